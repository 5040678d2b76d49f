/*
 * Lists movie names read line by line from an asset file named by a string resource, paired by
 * position with detail strings from ArtistDataLoader. Tapping a row opens MovieDetails with the
 * name and the detail string at that same position.
 */
package com.brarovio.movies.vijayashanti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MoviesList extends AppCompatActivity
{
	String[] movieNames = null;
	Integer[] movieIcons = null;
	ArrayList<String> movieDetails = new ArrayList<String>();
	/**
	 * Each trimmed line becomes one name, blank lines included, and every row gets the same arrow
	 * icon. If the file can't be read, a toast shows the error and both arrays stay null.
	 */
	private void loadMovies()
	{
		String artistMoviesFile = getString(R.string.artistmovies);
		// Use a BufferedReader to read lines
		BufferedReader reader = null;
		try
		{
			// Get the asset
			InputStream stream = getAssets().open(artistMoviesFile);
			reader = new BufferedReader(new InputStreamReader(stream));
			// Put each line into a list
			ArrayList<String> lines = new ArrayList<String>();
			String line;
			while ((line = reader.readLine()) != null)
			{
				lines.add(line.trim());
			}

			// Copy the lines into the name and icon arrays
			movieNames = new String[lines.size()];
			movieIcons = new Integer[lines.size()];
			int n = 0;
			for (String l : lines)
			{
				movieNames[n] = l;
				movieIcons[n] = R.drawable.arrow;
				n++;
			}
			reader.close();
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movieslistmenu);
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.movielisttile));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		loadMovies();

		ArtistDataLoader artist = new ArtistDataLoader();
		// Row position indexes both this list and movieNames, so the data needs an entry for every
		// name line.
		movieDetails = artist.loadData(getString(R.string.artistdata), getApplicationContext());
		ListView listView;
		listView=findViewById(R.id.androidmovieslist);
		MovieListAdapter movielistAdapter = new MovieListAdapter(MoviesList.this, movieNames,
				movieIcons);
		listView.setAdapter(movielistAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent moviesDetails = new Intent(MoviesList.this, MovieDetails.class);
				moviesDetails.putExtra("moviename", movieNames[position]);
				moviesDetails.putExtra("moviedetails", movieDetails.get(position));
				startActivity(moviesDetails);
			}
		});
	}

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
