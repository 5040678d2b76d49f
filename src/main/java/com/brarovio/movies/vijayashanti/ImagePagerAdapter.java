/*
 * Supplies a ViewPager with one page per picture name, loading each name from the "pics" assets
 * folder with Glide into a full-size, centre-cropped ImageView. The pager calls instantiateItem to
 * add a page's view to its container and destroyItem to remove it. Because the view itself is
 * returned as the page key, isViewFromObject is a plain identity check.
 */
package com.brarovio.movies.vijayashanti;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One full-page picture from the "pics" assets folder for each page.
 */
public class ImagePagerAdapter extends PagerAdapter
{
	private final Activity activity;
	private final ArrayList<String> pictures;
	private final Context context;

	public ImagePagerAdapter(Activity activity, ArrayList<String> pictures, Context context)
	{
		this.activity = activity;
		this.pictures = pictures;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return pictures.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Glide.with(context).load("file:///android_asset/pics/" + pictures.get(position))
				.into(imageView);
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}
}
