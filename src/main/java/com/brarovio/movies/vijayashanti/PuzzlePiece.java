package com.brarovio.movies.vijayashanti;

import android.content.Context;
import android.widget.ImageView;

/**
 * One jigsaw piece. Its home is its solved position in the puzzle layout; it can be dragged until
 * it is placed there.
 */
public class PuzzlePiece extends ImageView
{
	public int homeX;
	public int homeY;
	public int pieceWidth;
	public int pieceHeight;
	/**
	 * Cleared once the piece is dropped at home; after that, drags leave it where it is.
	 */
	public boolean movable = true;

	public PuzzlePiece(Context context)
	{
		super(context);
	}
}
