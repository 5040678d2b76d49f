/*
 * Shows the pics asset images in a full-screen, title-less ViewPager, opening at the page given by
 * the position extra. The asset name list is handed to ImagePagerAdapter, so page numbers follow
 * the order in which the asset list returns them.
 */
package com.brarovio.movies.vijayashanti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.util.ArrayList;

public class FullScreenImage extends Activity
{

	ArrayList<String> pictures;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Requesting no title has to happen before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_fullscreen_view);
		pictures = new ArrayList<String>();

		try
		{
			pictureNames = this.getAssets().list("pics");
		} catch (IOException e) {

			e.printStackTrace();
		}
		for (int i = 0; i < pictureNames.length; i++)
		{
			pictures.add(pictureNames[i]);
		}
		Intent mintent = getIntent();
		int index = mintent.getIntExtra("position", 0);

		ViewPager viewPager = findViewById(R.id.pager);
		ImagePagerAdapter ipagerAdapter = new ImagePagerAdapter(FullScreenImage.this, pictures,
				getApplicationContext());
		viewPager.setAdapter(ipagerAdapter);
		viewPager.setCurrentItem(index);
	}

	String[] pictureNames;


}
