/*
 * Opens the wallpaper grid with each "name" extra and taps a cell. It checks the screen title,
 * that the grid has one cell per file in the pics assets, and which screen the tap starts, with
 * the cell's position as its "position" extra. For wallpapers it then opens FullScreenImage and
 * checks that the pager starts on the tapped picture and draws it.
 */
package com.brarovio.movies.vijayashanti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest
{
	/** Opens the grid as the main menu does, taps cell position and returns what it started. */
	private static Intent tap(String name, String title, int position) throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperGridMenu.class)
				.putExtra("name", name);
		AppCompatActivity menu = Robolectric.buildActivity(WallpaperGridMenu.class, intent).setup().get();
		assertEquals(title, menu.getTitle());
		GridView grid = menu.findViewById(R.id.grid);
		assertEquals(menu.getAssets().list("pics").length, grid.getAdapter().getCount());
		// Idling lets the grid lay out its cells, so getChildAt can return the cell being tapped.
		shadowOf(Looper.getMainLooper()).idle();
		grid.performItemClick(grid.getChildAt(position), position, position);
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void wallpaperTapOpensThatPictureFullScreen() throws Exception
	{
		Intent intent = tap("Wall Papers", "Wall Papers", 1);
		assertEquals(FullScreenImage.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("position", -1));
		FullScreenImage full = Robolectric.buildActivity(FullScreenImage.class, intent).setup().get();
		ViewPager pager = full.findViewById(R.id.pager);
		// The pager is expected to hold three pages and to open on the tapped one rather than the
		// first.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		for (int i = 0; i < pager.getChildCount(); i++)
		{
			ImageView page = (ImageView) pager.getChildAt(i);
			// The page whose left edge equals the pager's scroll offset is the one on screen; the
			// other children are neighbouring pages kept alongside it.
			if (page.getLeft() == pager.getScrollX())
			{
				assertEquals(0xff2e7d32, Screens.centrePixel(page));
				return;
			}
		}
		throw new AssertionError("no page on screen");
	}

	@Test
	public void puzzleTapOpensThatPictureAsPuzzle() throws Exception
	{
		Intent intent = tap("Puzzle", "Puzzle", 2);
		assertEquals(ActorPuzzle.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("position", -1));
	}
}
