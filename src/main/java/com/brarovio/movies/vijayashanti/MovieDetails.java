/*
 * Shows one movie's details from intent extras. The name becomes the title, the comma-separated
 * details string fills four text views, and Glide loads a poster from the posters asset folder, or
 * a placeholder when none exists. An interstitial ad is loaded at start; back and up navigation
 * show it when it is ready, and dismissing it finishes the activity.
 */
package com.brarovio.movies.vijayashanti;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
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

public class MovieDetails extends AppCompatActivity
{
	/**
	 * Returns true only when the asset opens. The opened stream is closed at once.
	 */
	public boolean assetExists(String name)
	{
		boolean exists = false;
		try
		{
			// Try to get the asset
			getResources().getAssets().open(name).close();
			exists = true;
		}
		catch (IOException ioe) {}
		return exists;
	}
	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moviedetails);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// Initialization isn't awaited; the ad load starts right after.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		adRequest = new AdRequest.Builder().build();
		loadInterstitialAd();
		ImageView myMovieGif = findViewById(R.id.mygif);
		Glide.with(getApplicationContext()).load(R.drawable.blosom).into(myMovieGif);
		Intent intent = getIntent();
		String moviename = intent.getStringExtra("moviename");
		setTitle(moviename);
		String moviedetails = intent.getStringExtra("moviedetails");
		// Splits on every comma. Index 0 is not shown, and indexes 1 to 4 fill release date,
		// director, producer and actress, so the string needs at least five fields.
		String[] movie_details = moviedetails.split(",");
		TextView title = findViewById(R.id.title);
		ImageView videoimage = findViewById(R.id.videoimage);
		TextView actress = findViewById(R.id.actress);
		TextView producer  = findViewById(R.id.producer);
		TextView director = findViewById(R.id.director);
		TextView releasedate = findViewById(R.id.releasedate);
		releasedate.setText(movie_details[1]);
		director.setText(movie_details[2]);
		producer.setText(movie_details[3]);
		actress.setText(movie_details[4]);
		title.setText(moviename);
		// Names the same file twice: as an asset path for the existence check and as an
		// android_asset URL for Glide. The movie name must match the file name exactly, extension
		// aside.
		String Path = "posters/"+moviename+".webp";
		String posterPath = "file:///android_asset/posters/"+moviename+".webp";
		if(assetExists(Path)) {

			Glide.with(getApplicationContext()).load(posterPath).centerCrop()
					.into(videoimage);
		}
		else
		{
			Glide.with(getApplicationContext()).load(R.drawable.noimage).centerCrop().into(videoimage);
		}
	}
	public boolean onSupportNavigateUp()
	{
		onBackPressed();
		return true;
	}
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * Null until an ad loads, and null again after it is dismissed or fails to show; back
	 * navigation checks it.
	 */
	public InterstitialAd interstitialAd;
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
						// Dismissing the ad closes this screen, completing the interrupted back
						// navigation.
						finish();
					}
					@Override
					public void onAdFailedToShowFullScreenContent(@NonNull AdError adError)
					{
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
		// With an ad ready, back shows it instead of leaving.
		if (interstitialAd != null)
		{
			interstitialAd.show(MovieDetails.this);
		}
		else
		{
			super.onBackPressed();
		}
	}
}
