/*
 * Shows a grid of images from WallpaperAdapter, with the title and tap action chosen by the "name"
 * intent extra. Under "Wall Papers" a tap opens FullScreenImage at the tapped position, and if an
 * interstitial ad is loaded the ad shows first. Under "Puzzle" a tap opens ActorPuzzle at that
 * position directly. An ad is loaded on creation and loaded again on resume whenever none is held.
 * The ad's dismissal and show-failure callbacks start the stored intent, so the wallpaper still
 * opens.
 */
package com.brarovio.movies.vijayashanti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class WallpaperGridMenu extends AppCompatActivity {
   private InterstitialAd interstitialAd;
    AdRequest adRequest;
    /**
     * Set by each wallpaper tap before the ad shows, so the ad callbacks open the tapped
     * wallpaper.
     */
    Intent intent;

    /**
     * Makes the toolbar's up arrow act like back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    public void loadInterstitial()
    {


        // Needs adRequest to be built first, which onCreate does before calling this.
        InterstitialAd.load(this, getString(R.string.adunitid),adRequest,new InterstitialAdLoadCallback(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                WallpaperGridMenu.this.interstitialAd=null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                WallpaperGridMenu.this.interstitialAd = interstitialAd;
                WallpaperGridMenu.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        WallpaperGridMenu.this.interstitialAd=null;
                        // Opens the wallpaper tap that was waiting behind the ad.
                        startActivity(intent);
                    }

                    // If the ad fails to show, the reference is cleared and the wallpaper is
                    // opened for that tap all the same.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        WallpaperGridMenu.this.interstitialAd=null;
                        startActivity(intent);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }
        });
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_gridmenu);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        setTitle(R.string.wallpapertitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adRequest = new AdRequest.Builder().build();
        loadInterstitial();

        // The starting intent must supply "name", since a null here fails on equals. Any value
        // other than "Wall Papers" gets the puzzle title, and taps act only for "Wall Papers" or
        // "Puzzle".
        final String category=getIntent().getStringExtra("name");
        int heading=R.string.wallpapertitle;
        if(!category.equals("Wall Papers"))
            heading=R.string.puzzletitle;
        setTitle(heading);

        GridView grid = findViewById(R.id.grid);
        WallpaperAdapter adapter = new WallpaperAdapter(this);
        grid.setAdapter(adapter);

        adapter.loadImages();

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

             @Override
             public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                    if(category.equals("Wall Papers")) {
                         intent = new Intent(WallpaperGridMenu.this, FullScreenImage.class);
                         // passing array index
                         intent.putExtra("position", position);
                         // With an ad ready, the activity start is left to the ad callbacks;
                         // otherwise it starts at once.
                         if(interstitialAd!=null)
                         {
                          interstitialAd.show(WallpaperGridMenu.this);
                         }
                         else
                             startActivity(intent);
                    }
                    else
                        if(category.equals("Puzzle"))
                        {
                            // This local intent hides the field, so puzzle taps never change what
                            // the ad callbacks open.
                            Intent intent=new Intent(WallpaperGridMenu.this,ActorPuzzle.class);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }

                }
            });
    }

    @Override
    public void onResume() {
        // A shown ad clears its reference on dismissal or failure, so returning here starts a new
        // load.
        if(interstitialAd==null)
        loadInterstitial();
        super.onResume();
    }



}
