/*
 * Lets the user drag a puzzle piece and snaps it into place when dropped close enough to its home
 * position. The piece is positioned by the left and top margins of its RelativeLayout parameters.
 * Each gesture records the finger's offset on down, moves the margins on move, and on up compares
 * them with the piece's homeX and homeY. A snapped piece is locked by clearing movable, pushed to
 * the back of the draw order, and then the puzzle's checkCompletion runs.
 */
package com.brarovio.movies.vijayashanti;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class PieceTouchListener implements View.OnTouchListener {

    /**
     * Offset from the piece's top-left margin to the finger, taken on ACTION_DOWN so that moves
     * keep the same grip point.
     */
    private float startY, startX;
    private ActorPuzzle puzzle;

    public PieceTouchListener(ActorPuzzle puzzle) {
        this.puzzle = puzzle;
    }

    private void moveToBack(View view) {
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup == null) {
            return;
        }

        // remove the view and re-add it at position 0
        viewGroup.removeView(view);
        viewGroup.addView(view, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        float rawX = event.getRawX();
        float rawY = event.getRawY();

        // Snap tolerance is a tenth of the piece's diagonal; a 300x400 piece has a 500 diagonal,
        // so it snaps when both margins are within 50 of home.
        double OFFSET = Math.sqrt(Math.pow(v.getWidth(), 2) + Math.pow(v.getHeight(), 2)) / 10.0;

        PuzzlePiece piece = (PuzzlePiece) v;

        // do nothing if the piece is not allowed to move
        if (!piece.movable) {
            // Returning true still consumes the touch, so a placed piece ignores the whole
            // gesture.
            return true;
        }

        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = rawX - lParams.leftMargin;
                startY = rawY - lParams.topMargin;
                // Lifts the grabbed piece above the others while it is dragged.
                v.bringToFront();

                break;

            case MotionEvent.ACTION_UP:
                int xDiff = StrictMath.abs(piece.homeX - lParams.leftMargin);
                int yDiff = StrictMath.abs(piece.homeY - lParams.topMargin);

                if (xDiff <= OFFSET && yDiff <= OFFSET) {
                    lParams.leftMargin = piece.homeX;
                    lParams.topMargin = piece.homeY;

                    piece.setLayoutParams(lParams);
                    piece.movable = false;

                    // Re-adding at index 0 draws the placed piece beneath pieces that can still
                    // move, so they stay reachable.
                    moveToBack(piece);

                    // now let the puzzle know a piece was added
                    puzzle.checkCompletion();
                }
                break;


            case MotionEvent.ACTION_MOVE:
                lParams.leftMargin = (int) (rawX - startX);
                lParams.topMargin = (int)(rawY - startY);

                v.setLayoutParams(lParams);
                break;
        }
        return true;
    }
}
