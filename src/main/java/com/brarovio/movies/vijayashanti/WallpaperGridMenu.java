package com.brarovio.movies.vijayashanti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

/**
 * Grid of images. Tapping opens a full-screen wallpaper, shown behind an interstitial when one is
 * loaded, or opens a puzzle, depending on the "name" extra.
 */
public class WallpaperGridMenu extends androidx.appcompat.app.c_2 {
   private com.google.android.gms.ads.e0.a_2 interstitialAd;
    com.google.android.gms.ads.f adRequest;
    Intent intent;

    @Override
    public boolean H() {
        onBackPressed();
        return true;
    }
    public void loadInterstitial()
    {


        com.google.android.gms.ads.e0.a_2.b(this, getString(R.string.adunitid),adRequest,new com.google.android.gms.ads.e0.b_2(){
            @Override
            public void a(m loadAdError) {
                WallpaperGridMenu.this.interstitialAd=null;
            }

            @Override
            public void b(com.google.android.gms.ads.e0.a_2 interstitialAd) {
                WallpaperGridMenu.this.interstitialAd = interstitialAd;
                // The intent field holds the last tapped wallpaper; it is started only after the
                // ad closes.
                WallpaperGridMenu.this.interstitialAd.c(new l(){
                    @Override
                    public void b() {
                        super.b();
                        WallpaperGridMenu.this.interstitialAd=null;
                        startActivity(intent);
                    }

                    // If the ad fails to show, the reference is cleared but the wallpaper is not
                    // opened for that tap.
                    @Override
                    public void c(com.google.android.gms.ads.a_2 adError) {
                        WallpaperGridMenu.this.interstitialAd=null;
                    }

                    @Override
                    public void e() {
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

        J(toolbar);
        setTitle(R.string.wallpapertitle);
        B().r(true);
        B().s(true);
        MobileAds.a(this, new com.google.android.gms.ads.d0.c_2() {
            @Override
            public void a(com.google.android.gms.ads.d0.b_2 initializationStatus) {
            }
        });

        adRequest = new com.google.android.gms.ads.f.a_2().c();
        loadInterstitial();

        final String category=getIntent().getStringExtra("name");
        int heading=R.string.wallpapertitle;
        // Throws if the "name" extra is missing. Any value other than "Wall Papers" shows the
        // puzzle title.
        if(!category.equals("Wall Papers"))
            heading=R.string.puzzletitle;
        setTitle(heading);

        GridView grid = findViewById(R.id.grid);
        WallpaperAdapter adapter = new WallpaperAdapter(this);
        grid.setAdapter(adapter);

        adapter.loadImages();

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

             @Override
             public void onItemClick(AdapterView<?> arg0, View arg1,
                                                    int position, long arg3) {
                    if(category.equals("Wall Papers")) {
                         intent = new Intent(WallpaperGridMenu.this, FullScreenImage.class);
                         // passing array index
                         intent.putExtra("position", position);
                         if(interstitialAd!=null)
                         {
                          interstitialAd.e(WallpaperGridMenu.this);
                         }
                         else
                             startActivity(intent);
                    }
                    else
                        if(category.equals("Puzzle"))
                        {
                            // This local intent shadows the field, so a puzzle tap does not change
                            // what the ad callback opens.
                            Intent intent=new Intent(WallpaperGridMenu.this,ActorPuzzle.class);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }

                }
            });
    }

    @Override
    public void onResume() {
        // Reloads after a shown or failed ad has cleared the reference.
        if(interstitialAd==null)
        loadInterstitial();
        super.onResume();
    }



}
