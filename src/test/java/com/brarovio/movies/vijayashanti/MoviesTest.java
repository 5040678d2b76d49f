/*
 * Drives the movie list and details screens under Robolectric. The list must show every line of
 * movies.txt as a row, in file order, under the title Movies. Clicking a row must start
 * MovieDetails with that film's fields, and the poster view's centre pixel tells a film with its
 * own poster from one showing the no-image picture.
 */
package com.brarovio.movies.vijayashanti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoviesTest
{
	/**
	 * Colours compared with the poster view's centre pixel, one for a film with a poster and one
	 * for the no-image picture.
	 */
	private static final int POSTER = 0xff6a1b9a;
	private static final int NO_IMAGE = 0xff9e9e9e;

	private static MovieDetails open(int row) throws Exception
	{
		MoviesList list = Robolectric.buildActivity(MoviesList.class).setup().get();
		// Clicking through the ListView's shadow runs the item click listener as a tap would, so
		// the intent captured next is the one the app builds for that row.
		shadowOf((ListView) list.findViewById(R.id.androidmovieslist)).performItemClick(row);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(MovieDetails.class.getName(), intent.getComponent().getClassName());
		// Building MovieDetails from the captured intent passes the row's extras to the details
		// screen.
		return Robolectric.buildActivity(MovieDetails.class, intent).setup().get();
	}

	private static String text(MovieDetails details, int id)
	{
		return ((TextView) details.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsTheFileTitlesInOrder() throws Exception
	{
		MoviesList list = Robolectric.buildActivity(MoviesList.class).setup().get();
		ListView view = list.findViewById(R.id.androidmovieslist);
		List<String> titles = Screens.assetLines("movies.txt");
		assertEquals(titles.size(), view.getAdapter().getCount());
		for (int i = 0; i < titles.size(); i++)
		{
			TextView name = view.getAdapter().getView(i, null, view).findViewById(R.id.name);
			assertEquals(titles.get(i), name.getText().toString());
		}
		assertEquals("Movies", list.getSupportActionBar().getTitle());
	}

	@Test
	public void rowOpensThatFilmsDetailsWithoutPoster() throws Exception
	{
		// Row 3 is expected to fill every detail field for its film, with the last field shown in
		// the view whose id is actress, and to show the no-image picture.
		MovieDetails details = open(3);
		assertEquals("Muddula Mavayya", details.getTitle());
		assertEquals("Muddula Mavayya", text(details, R.id.title));
		assertEquals("1989", text(details, R.id.releasedate));
		assertEquals("Kodi Ramakrishna", text(details, R.id.director));
		assertEquals("S. Gopal Reddy", text(details, R.id.producer));
		assertEquals("Balakrishna", text(details, R.id.actress));
		assertEquals(NO_IMAGE, Screens.centrePixel(details.findViewById(R.id.videoimage)));
	}

	@Test
	public void filmWithPosterShowsItAndBackFinishes() throws Exception
	{
		MovieDetails details = open(0);
		assertEquals(POSTER, Screens.centrePixel(details.findViewById(R.id.videoimage)));
		// Pressing back on the details screen is expected to finish it.
		details.onBackPressed();
		assertTrue(details.isFinishing());
	}
}
