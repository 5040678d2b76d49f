package com.brarovio.movies.vijayashanti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen. Each button opens one part of the app; the wallpaper grid is opened for
 * wallpapers or for puzzles by its "name" extra.
 */
public class MainMenu extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		openOnClick(R.id.movies, new Intent(this, MoviesList.class));
		openOnClick(R.id.quiz, new Intent(this, ActorQuiz.class));
		// WallpaperGridMenu takes its title from this extra and opens a picture differently for
		// each value. MainMenuTest expects these exact strings.
		openOnClick(R.id.wallpapers, new Intent(this, WallpaperGridMenu.class).putExtra("name", "Wall Papers"));
		openOnClick(R.id.puzzle, new Intent(this, WallpaperGridMenu.class).putExtra("name", "Puzzle"));
	}

	/**
	 * Each intent is built once and reused on every click.
	 */
	private void openOnClick(int buttonId, final Intent intent)
	{
		findViewById(buttonId).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(intent);
			}
		});
	}
}
