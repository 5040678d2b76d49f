/*
 * Runs a 12-piece jigsaw on either a photo file path or a picture from the pics asset folder.
 * onCreate starts loading an interstitial ad. It then posts work to the image view so that, once
 * the view is sized, a loader decodes the picture into it and createPieces cuts the shown image
 * into masked pieces, which are shuffled and dropped along the bottom of the layout.
 * getDrawnBounds gives the on-screen rectangle of the image that the cutting is based on.
 * checkCompletion shows a dialog once no piece is movable, and its button goes through
 * onBackPressed, which shows a loaded ad first; dismissing that ad finishes the activity.
 */
package com.brarovio.movies.vijayashanti;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Jigsaw activity. It shows the photo file given as an extra, or else an asset picture, cuts it
 * into 12 pieces and scatters them along the bottom of the layout.
 */
public class ActorPuzzle extends AppCompatActivity
{
	/**
	 * Built once in onCreate and reused by loadInterstitialAd.
	 */
	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actor_puzzle);
		// The completion listener is empty, so the ad load below starts without waiting for
		// initialization to finish.
		MobileAds.initialize(ActorPuzzle.this, new OnInitializationCompleteListener()
		{
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus)
			{
			}
		});
		adRequest = new AdRequest.Builder().build();
		loadInterstitialAd();

		String selectedPicture;
		ArrayList<String> pictures = new ArrayList<String>();

		try
		{
			// Lists the asset names in pics; the intent's position extra indexes this list, so its
			// order decides which picture is chosen.
			pictureNames = this.getAssets().list("pics");
		} catch (IOException e) {

			e.printStackTrace();
		}
		for (int i = 0; i < pictureNames.length; i++)
		{
			pictures.add(pictureNames[i]);
		}
		RelativeLayout layout = findViewById(R.id.layout);
		final ImageView imageView = findViewById(R.id.imageView);
		Intent mintent = getIntent();
		int position = mintent.getIntExtra("position", 0);
		// The asset name is resolved even when a photo path is supplied; the path takes precedence
		// in the runnable below.
		selectedPicture = pictures.get(position);
		photoPath = mintent.getStringExtra("mCurrentPhotoPath");
		// Posting defers the work until the view has been measured, so the loaders and the margin
		// math below see real widths and heights rather than zero.
		imageView.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (photoPath != null)
				{
					loadFilePicture(photoPath, imageView);
				} else if (selectedPicture != null) {
					loadAssetPicture(selectedPicture,imageView);
				}
				// createPieces reads the drawable that the loader just set, so it must run after
				// the load.
				pieces = createPieces();
				PieceTouchListener touchListener = new PieceTouchListener(ActorPuzzle.this);
				// Shuffling changes the order in which pieces are added, which also sets their
				// stacking order in the layout.
				Collections.shuffle(pieces);
				for (PuzzlePiece puzzlePiece : pieces)
				{
					puzzlePiece.setOnTouchListener(touchListener);
					layout.addView(puzzlePiece);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) puzzlePiece
							.getLayoutParams();
					// Picks a random left edge from 0 up to, but not including, layout width minus
					// piece width; nextInt needs a positive bound, so the layout must be wider
					// than the piece.
					layoutParams.leftMargin = new Random().nextInt(layout.getWidth()
							- puzzlePiece.pieceWidth);
					// Each piece's bottom edge sits on the layout's bottom edge.
					layoutParams.topMargin = layout.getHeight() - puzzlePiece.pieceHeight;
					puzzlePiece.setLayoutParams(layoutParams);
				}

			}
		});
	}

	private String[] pictureNames;

	/**
	 * Filled by createPieces in the posted runnable and read by isSolved, so it is null until that
	 * runnable has run.
	 */
	private ArrayList<PuzzlePiece> pieces;
	/**
	 * Photo file path from the intent; null means the asset picture is used instead.
	 */
	private String photoPath;

	/**
	 * Returns {left, top, width, height} of the image as drawn inside the view, or all zeros when
	 * there is no view or drawable. Width and height are the intrinsic size times the image matrix
	 * scale; the offsets assume the image is centred. Example: a 1080x1500 view showing an
	 * 800x1000 drawable at scale 1.2 draws it at 960x1200, giving left 60 and top 150. An image
	 * larger than the view gives negative offsets.
	 */
	private int[] getDrawnBounds(ImageView imageView)
	{
		int[] bounds = new int[4];
		if (imageView == null || imageView.getDrawable() == null)
		{
			return bounds;
		}

		float[] values = new float[9];
		imageView.getImageMatrix().getValues(values);

		float actualScaleX = values[Matrix.MSCALE_X];
		float actualScaleY = values[Matrix.MSCALE_Y];
		Drawable imageViewDrawable = imageView.getDrawable();
		int intrinsicWidth = imageViewDrawable.getIntrinsicWidth();
		int intrinsicHeight = imageViewDrawable.getIntrinsicHeight();

		int drawnWidth = Math.round(intrinsicWidth * actualScaleX);
		int drawnHeight = Math.round(intrinsicHeight * actualScaleY);
		bounds[2] = drawnWidth;
		bounds[3] = drawnHeight;

		int widthImageView = imageView.getWidth();
		int heightImageView = imageView.getHeight();

		int topOff = (heightImageView - drawnHeight) / 2;
		int leftOff = (widthImageView - drawnWidth) / 2;
		bounds[0] = leftOff;
		bounds[1] = topOff;

		return bounds;
	}

	private boolean isSolved()
	{
		// The puzzle counts as solved only when no piece can still move.
		for (PuzzlePiece puzzlePiece : pieces)
		{
			if (puzzlePiece.movable)
				return false;
		}
		return true;
	}

	/**
	 * Public entry point for the completion test; it shows the dialog only when isSolved finds no
	 * movable piece.
	 */
	public void checkCompletion()
	{
		if (isSolved())
		{
			showCongratulationsDialog();
		}
	}

	private void showCongratulationsDialog()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		String title = "Puzzle Completed";
		ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.RED);
		Spannable spannable = new SpannableStringBuilder(title);
		spannable.setSpan(fcsRed,0,title.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The dialog can't be cancelled, so Ok is the only way out, and it goes through
		// onBackPressed so the ad can show before leaving.
		dialog.setCancelable(false);
		dialog.setTitle(spannable);
		dialog.setIcon(R.drawable.congrats);
		dialog.setMessage("Congratulations ! " + "\n \n " + "Succesfully Finished your Task");
		dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface d, int id)
			{
				onBackPressed();
			}
		});
		final AlertDialog alertDialog = dialog.create();
		alertDialog.getWindow().setBackgroundDrawableResource(R.color.transperent);
		alertDialog.show();

	}

	/**
	 * Returns a new bitmap rotated by angle; createBitmap fits the result to the rotated size, so
	 * 90 or 270 swaps width and height. Filtering smooths the resampled pixels.
	 */
	private static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
		Matrix mat = new Matrix();
		mat.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), mat, true);
	}

	// Cuts the drawn image into a 3 x 4 grid of jigsaw-shaped pieces.
	private ArrayList<PuzzlePiece> createPieces()
	{
		// The cast below needs the drawable to be a BitmapDrawable, which setImageBitmap in both
		// loaders provides.
		ImageView imageView = findViewById(R.id.imageView);
		ArrayList<PuzzlePiece> pieces = new ArrayList<PuzzlePiece>(12);

		BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
		Bitmap bitmap = bitmapDrawable.getBitmap();
		int[] bounds = getDrawnBounds(imageView);
		int left = bounds[0];
		int top = bounds[1];
		int width = bounds[2];
		int height = bounds[3];
		// Removes twice the offset from each dimension. When the image overflows the view the
		// offsets are negative and only the visible part is kept: an image drawn 1200 wide in a
		// 1080 view gives left -60 and an adjusted width of 1080.
		int adjustedWidth = width - StrictMath.abs(left) * 2;
		int adjustedHeight = height - StrictMath.abs(top) * 2;
		// Scales the source to its on-screen size so piece pixels match what the user saw, then
		// crops from the offset corner.
		Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, width, height, true);
		Bitmap adjustedBitmap = Bitmap.createBitmap(bitmapResized, StrictMath.abs(left),
				StrictMath.abs(top), adjustedWidth, adjustedHeight);

		// Integer division drops the remainder. Example: an adjusted 900x1200 image gives 300x300
		// pieces.
		int pieceWidth = adjustedWidth / 3;
		int pieceHeight = adjustedHeight / 4;
		for (int y = 0, row = 0; row < 4; y += pieceHeight, row++)
		{
			for (int x = 0, col = 0; col < 3; x += pieceWidth, col++)
			{
				// Pieces after the first column or row reach a third of a piece left or up into
				// their neighbour, which leaves room for their outward bumps. In the 300x300
				// example, column 1 row 1 has offsets of 100, is cut from (200, 200) and is
				// 400x400.
				int offsetX = 0;
				int offsetY = 0;
				if (col > 0)
				{
					offsetX = pieceWidth / 3;
				}
				if (row > 0)
				{
					offsetY = pieceHeight / 3;
				}
				int xCoord = x - offsetX;
				int yCoord = y - offsetY;
				int pieceWidthWithOffSet = pieceWidth + offsetX;
				int pieceHeightWithOffSet = pieceHeight + offsetY;
				Bitmap pieceBitmap = Bitmap.createBitmap(adjustedBitmap, xCoord, yCoord,
						pieceWidthWithOffSet, pieceHeightWithOffSet);
				PuzzlePiece piece = new PuzzlePiece(getApplicationContext());
				piece.setImageBitmap(pieceBitmap);
				// Layout position the cut came from: its place inside the image plus the image
				// view's own left and top.
				piece.homeX = xCoord + imageView.getLeft();
				piece.homeY = yCoord + imageView.getTop();
				piece.pieceWidth = pieceWidthWithOffSet;
				piece.pieceHeight = pieceHeightWithOffSet;
				Bitmap puzzlePiece = Bitmap.createBitmap(pieceWidthWithOffSet,
						pieceHeightWithOffSet, Bitmap.Config.ARGB_8888);
				// The bump depth is a quarter of the base piece height (75 in the example), so it
				// fits inside the one-third margin (100).
				int bumpSize = pieceHeight / 4;
				Canvas canvas = new Canvas(puzzlePiece);
				Path path = new Path();
				// The outline starts at the corner of the piece proper, past the margin, and runs
				// clockwise: top, right, bottom, left.
				path.moveTo(offsetX, offsetY);
				if (row == 0)
				{
					// top side piece
					path.lineTo(pieceBitmap.getWidth(), offsetY);
				} else
				{
					// top bump
					path.lineTo(offsetX + (pieceBitmap.getWidth() - offsetX) / 3, offsetY);
					// The top bump bulges up into the margin. It leaves the edge at one third,
					// curves toward offsetY minus bumpSize through control points at one sixth and
					// five sixths, and returns at two thirds.
					path.cubicTo(offsetX + (pieceBitmap.getWidth() - offsetX) / 6,
							offsetY - bumpSize,
							offsetX + (pieceBitmap.getWidth() - offsetX) / 6 * 5,
							offsetY - bumpSize,
							offsetX + (pieceBitmap.getWidth() - offsetX) / 3 * 2, offsetY);
					path.lineTo(pieceBitmap.getWidth(), offsetY);
				}
				if (col == 2)
				{
					// right side piece
					path.lineTo(pieceBitmap.getWidth(), pieceBitmap.getHeight());
				} else
				{
					// right bump
					path.lineTo(pieceBitmap.getWidth(), offsetY
							+ (pieceBitmap.getHeight() - offsetY) / 3);
					// The right bump curves inward by bumpSize, making the hole that the next
					// column's outward left bump fills.
					path.cubicTo(pieceBitmap.getWidth() - bumpSize, offsetY
							+ (pieceBitmap.getHeight() - offsetY) / 6, pieceBitmap.getWidth()
							- bumpSize,
							offsetY + (pieceBitmap.getHeight() - offsetY) / 6 * 5,
							pieceBitmap.getWidth(), offsetY + (pieceBitmap.getHeight() - offsetY)
							/ 3 * 2);
					path.lineTo(pieceBitmap.getWidth(), pieceBitmap.getHeight());
				}
				if (row == 3)
				{
					// bottom side piece
					path.lineTo(offsetX, pieceBitmap.getHeight());
				} else
				{
					// bottom bump
					path.lineTo(offsetX + (pieceBitmap.getWidth() - offsetX) / 3 * 2,
							pieceBitmap.getHeight());
					// The bottom bump also curves inward, matching the upward top bump of the
					// piece below.
					path.cubicTo(offsetX + (pieceBitmap.getWidth() - offsetX) / 6 * 5,
							pieceBitmap.getHeight() - bumpSize,
							offsetX + (pieceBitmap.getWidth() - offsetX) / 6,
							pieceBitmap.getHeight() - bumpSize,
							offsetX + (pieceBitmap.getWidth() - offsetX) / 3,
							pieceBitmap.getHeight());
					path.lineTo(offsetX, pieceBitmap.getHeight());
				}
				if (col == 0)
				{
					// left side piece
					path.close();
				} else
				{
					// left bump
					path.lineTo(offsetX, offsetY + (pieceBitmap.getHeight() - offsetY) / 3 * 2);
					// The left bump reaches out into the margin, mirroring the top bump.
					path.cubicTo(offsetX - bumpSize, offsetY + (pieceBitmap.getHeight() - offsetY)
							/ 6 * 5,
							offsetX - bumpSize,
							offsetY + (pieceBitmap.getHeight() - offsetY) / 6, offsetX, offsetY
							+ (pieceBitmap.getHeight() - offsetY) / 3);
					path.close();
				}
				Paint paint = new Paint();
				paint.setColor(Color.BLACK);
				paint.setStyle(Paint.Style.FILL);
				// The opaque fill becomes a mask: with SRC_IN, the bitmap drawn next is kept only
				// where the path was filled, so margin pixels outside the bumps stay transparent.
				canvas.drawPath(path, paint);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(pieceBitmap, 0, 0, paint);
				Paint borderPaint = new Paint();
				// A wide, half-transparent white stroke under a narrow, half-transparent black
				// stroke outlines the shape.
				borderPaint.setColor(0x80ffffff);
				borderPaint.setStyle(Paint.Style.STROKE);
				borderPaint.setStrokeWidth(6f);
				canvas.drawPath(path, borderPaint);
				Paint innerBorderPaint = new Paint();
				innerBorderPaint.setColor(0x80000000);
				innerBorderPaint.setStyle(Paint.Style.STROKE);
				innerBorderPaint.setStrokeWidth(3f);
				canvas.drawPath(path, innerBorderPaint);
				// Replaces the rectangular bitmap set earlier with the masked shape.
				piece.setImageBitmap(puzzlePiece);
				pieces.add(piece);
			}
		}
		return pieces;
	}
	/**
	 * Decodes a pics asset, subsampled to about the view size, and sets it on the view.
	 */
	private void loadAssetPicture(String selectedPicture, ImageView mImageView) {
		// Get the dimensions of the View
		int targetW = mImageView.getWidth();
		int targetH = mImageView.getHeight();
		AssetManager assetManager = getAssets();

		try (InputStream is = assetManager.open("pics/"+selectedPicture)) {
			// The stream is read twice, once for the bounds and once for the pixels. This relies
			// on reset() returning it to the start.
			// Get the dimensions of the bitmap
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inJustDecodeBounds = true;
			// This first pass only fills outWidth and outHeight; the Rect receives the image's
			// padding.
			BitmapFactory.decodeStream(is,new Rect(-1, -1, -1, -1),bmOptions);
			int photoW = bmOptions.outWidth;
			int photoH = bmOptions.outHeight;

			// Determine how much to scale down the image
			int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

			// Decode the image file into a Bitmap sized to fill the view
			is.reset();
			bmOptions.inJustDecodeBounds = false;
			// Uses the smaller of the integer size ratios, so the decoded image stays at least as
			// large as the view in both dimensions. Example: a 3000x4000 image for a 1000x1500
			// view gives min(3, 2) = 2 and decodes at about 1500x2000. A ratio below 1 gives 0,
			// which the decoder treats as 1.
			bmOptions.inSampleSize = scaleFactor;
			bmOptions.inPurgeable = true;

			Bitmap bitmap = BitmapFactory.decodeStream(is,new Rect(-1, -1, -1, -1),bmOptions);
			mImageView.setImageBitmap(bitmap);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * Uses the same sizing as loadAssetPicture but reads from a file path, then applies the EXIF
	 * rotation so the photo shows upright.
	 */
	private void loadFilePicture(String mCurrentPhotoPath,ImageView mImageView) {
		// Get the dimensions of the View
		int targetW = mImageView.getWidth();
		int targetH = mImageView.getHeight();

		// Get the dimensions of the bitmap
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;

		// Determine how much to scale down the image
		int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

		// Decode the image file into a Bitmap sized to fill the view
		bmOptions.inJustDecodeBounds = false;
		bmOptions.inSampleSize = scaleFactor;
		bmOptions.inPurgeable = true;
		Bitmap bm = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
		// Stays undefined if the EXIF data can't be read, which leaves the bitmap unrotated.
		int orientation = ExifInterface.ORIENTATION_UNDEFINED;
		try {
			ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);
		} catch (IOException e) {
		}

		// Only the three rotations are handled; any other orientation value, including mirrored
		// ones, leaves the decoded bitmap as it is.
		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_180:
				bm = rotateBitmap(bm, 180);
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				bm = rotateBitmap(bm, 270);
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				bm = rotateBitmap(bm, 90);
				break;
		}
		mImageView.setImageBitmap(bm);
	}
	/**
	 * Holds the loaded ad. It is null while loading, after a failed load, after a failed show and
	 * after dismissal, and onBackPressed checks it.
	 */
	private InterstitialAd interstitialAd;
	public void loadInterstitialAd()
	{

		InterstitialAd.load(this, getString(R.string.adunitid), adRequest, new InterstitialAdLoadCallback()
		{
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError)
			{

				interstitialAd = null;
			}

			@Override
			public void onAdLoaded(@NonNull InterstitialAd ad)
			{
				interstitialAd = ad;

				interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
				{
					@Override
					public void onAdDismissedFullScreenContent()
					{
						super.onAdDismissedFullScreenContent();
						interstitialAd = null;
						// Dismissing the ad ends the activity, completing the back navigation that
						// the ad interrupted.
						finish();
					}
					@Override
					public void onAdFailedToShowFullScreenContent(@NonNull AdError adError)
					{
						// Clearing the field means the next back press falls through to the
						// default behaviour.
						interstitialAd = null;
					}
					@Override
					public void onAdShowedFullScreenContent()
					{

					}
				});
			}

		});


	}

	@Override
	public void onBackPressed()
	{
		// When an ad is loaded, back shows it instead of leaving; the activity then finishes when
		// the ad is dismissed.
		if (interstitialAd != null)
		{
			interstitialAd.show(ActorPuzzle.this);
		}
		else
		{
			super.onBackPressed();
		}
	}
}
