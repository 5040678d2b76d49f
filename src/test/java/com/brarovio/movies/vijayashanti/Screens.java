package com.brarovio.movies.vijayashanti;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** What the tests read off the app's assets and screens. */
final class Screens
{
	static List<String> assetLines(String name) throws Exception
	{
		List<String> lines = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getAssets().open(name))))
		{
			for (String line; (line = reader.readLine()) != null; )
			{
				lines.add(line);
			}
		}
		return lines;
	}

	/** The colour drawn at the centre of the view, once Glide has handed it its picture. */
	static int centrePixel(ImageView view) throws InterruptedException
	{
		// Waits up to 100 rounds of 20 ms, about 2 s, for Glide to deliver the drawable; after
		// that it reads whatever is drawn.
		for (int i = 0; i < 100 && view.getDrawable() == null; i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Drawing the view itself into a bitmap gives the pixel as shown, with the view's scale
		// type applied.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}
}
