/*
 * Shows the file names in the "pics" assets folder as fixed-height grid cells, each loaded and
 * centre-cropped by Glide. The adapter starts empty and shows nothing until loadImages fills the
 * name array and tells the grid to redraw; each position doubles as the item id.
 */
package com.brarovio.movies.vijayashanti;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;

/**
 * Grid cells for the pictures in the "pics" assets folder, in the order the asset list gives,
 * which is the order FullScreenImage and ActorPuzzle index by position.
 */
public class WallpaperAdapter extends BaseAdapter
{
	private final Activity activity;
	private String[] pictureNames = new String[0];

	public WallpaperAdapter(Activity activity)
	{
		this.activity = activity;
	}

	public void loadImages()
	{
		try
		{
			// If listing fails, the earlier array stays, which at first is empty, so the grid
			// shows no cells.
			pictureNames = activity.getAssets().list("pics");
		} catch (IOException e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return pictureNames.length;
	}

	@Override
	public Object getItem(int position)
	{
		return pictureNames[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled cell is reused with its layout params kept; only its picture is replaced.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null)
		{
			imageView = new ImageView(activity);
			// Converts 160 density-independent pixels to pixels, so at density 2.0 a cell is 320
			// pixels high.
			int height = (int) (160 * activity.getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
					height));
		}
		Glide.with(activity).load("file:///android_asset/pics/" + pictureNames[position])
				.centerCrop().into(imageView);
		return imageView;
	}
}
