/*
 * Opens the puzzle screen with either a picture position or a photo path, collects its twelve
 * pieces and moves them with touch events. The tests check three cases: a piece dropped near its
 * home snaps there and becomes unmovable, one dropped far away stays where it was released and is
 * still movable, and placing the last piece shows a completion dialog whose button finishes the
 * screen. Idling the main looper after setup and after each drag lets posted layout work and
 * dialogs run before the checks.
 */
package com.brarovio.movies.vijayashanti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest
{
	private ActorPuzzle puzzle;

	/**
	 * Every piece is asserted to start with its bottom on the layout's bottom edge.
	 */
	private List<PuzzlePiece> open(Intent extras)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActorPuzzle.class)
				.putExtras(extras);
		puzzle = Robolectric.buildActivity(ActorPuzzle.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup layout = puzzle.findViewById(R.id.layout);
		List<PuzzlePiece> pieces = new ArrayList<>();
		for (int i = 0; i < layout.getChildCount(); i++)
		{
			if (layout.getChildAt(i) instanceof PuzzlePiece)
			{
				pieces.add((PuzzlePiece) layout.getChildAt(i));
			}
		}
		assertEquals(12, pieces.size());
		for (PuzzlePiece piece : pieces)
		{
			assertEquals(layout.getHeight(), piece.getBottom());
		}
		return pieces;
	}

	private static void touch(PuzzlePiece piece, int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		piece.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Drags the piece so that its corner ends at (x, y) of the layout, and lets go. */
	private static void drag(PuzzlePiece piece, int x, int y)
	{
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) piece.getLayoutParams();
		touch(piece, MotionEvent.ACTION_DOWN, 500, 500);
		// The finger moves by the gap between the target corner and the current margins: a piece
		// with left margin 40 dragged to x 100 moves to 560, which is 60 pixels right of the down
		// point at 500.
		touch(piece, MotionEvent.ACTION_MOVE, 500 + x - params.leftMargin, 500 + y - params.topMargin);
		touch(piece, MotionEvent.ACTION_UP, 500 + x - params.leftMargin, 500 + y - params.topMargin);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertAt(PuzzlePiece piece, int x, int y)
	{
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) piece.getLayoutParams();
		assertEquals(x, params.leftMargin);
		assertEquals(y, params.topMargin);
	}

	@Test
	public void placingEveryPieceCompletesThePuzzle()
	{
		List<PuzzlePiece> pieces = open(new Intent().putExtra("position", 0));
		for (PuzzlePiece piece : pieces)
		{
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			// A drop 3 pixels right of and 3 above home checks that a near miss still snaps
			// exactly onto the home margins.
			drag(piece, piece.homeX + 3, piece.homeY - 3);
			assertAt(piece, piece.homeX, piece.homeY);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Puzzle Completed", shadowOf(dialog).getTitle().toString());
		// Clicking the dialog's positive button is expected to finish the activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(puzzle.isFinishing());
	}

	@Test
	public void farDropStaysMovableAndPlacedPieceIgnoresDrags()
	{
		PuzzlePiece piece = open(new Intent().putExtra("position", 2)).get(5);
		// Half a piece width away is far enough not to snap, so the piece must stay exactly where
		// it was dropped.
		int farX = piece.homeX + piece.getWidth() / 2;
		drag(piece, farX, piece.homeY);
		assertAt(piece, farX, piece.homeY);
		assertTrue(piece.movable);

		drag(piece, piece.homeX, piece.homeY);
		assertFalse(piece.movable);
		// Once placed, the piece must ignore a further drag and keep its home margins, and placing
		// a single piece must not show the completion dialog.
		drag(piece, farX, piece.homeY);
		assertAt(piece, piece.homeX, piece.homeY);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void photoGivenAsAnExtraIsTheOneCut() throws Exception
	{
		Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(0, 137, 123));
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The photo path extra replaces the asset picture; the photo is one solid colour, so the
		// centre sample shows whether that file was the one cut.
		open(new Intent().putExtra("mCurrentPhotoPath", file.getPath()));
		Bitmap shown = ((BitmapDrawable) ((ImageView) puzzle.findViewById(R.id.imageView)).getDrawable()).getBitmap();
		assertEquals(Color.rgb(0, 137, 123), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
	}
}
