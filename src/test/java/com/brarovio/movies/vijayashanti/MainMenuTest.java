/*
 * Launches the app from its manifest launcher entry, then checks that each menu button shows its
 * label and, when clicked, starts the expected screen with the expected "name" extra. Robolectric
 * records started activities instead of opening them, so each click's intent is read back from the
 * shadow in turn.
 */
package com.brarovio.movies.vijayashanti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
	/** Starts the app as Android does, from the manifest's launcher entry. */
	private static Activity launch() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// Resolving the launcher intent, rather than building MainMenu directly, also checks that
		// the manifest makes the menu the launch screen.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, launcher).setup().get();
	}

	@Test
	public void eachButtonOpensItsScreen() throws Exception
	{
		Activity menu = launch();
		assertOpens(menu, R.id.movies, "Movies", MoviesList.class, null);
		assertOpens(menu, R.id.quiz, "Quiz", ActorQuiz.class, null);
		assertOpens(menu, R.id.wallpapers, "Wall Papers", WallpaperGridMenu.class, "Wall Papers");
		assertOpens(menu, R.id.puzzle, "Puzzle", WallpaperGridMenu.class, "Puzzle");
	}

	private static void assertOpens(Activity menu, int id, String label, Class<?> screen, String name)
	{
		Button button = menu.findViewById(id);
		assertEquals(label, button.getText().toString());
		button.performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// A null expected name asserts that the intent carries no "name" extra at all.
		assertEquals(name, started.getStringExtra("name"));
	}
}
