/*
 * Shows one player's season statistics, read from the serialized Lider that the launching Intent
 * carries under "lider". onCreate uses a pitcher layout when the position is exactly "P" and a
 * batter layout otherwise, fills that layout's text views and loads the player photo through the
 * app-wide Volley ImageLoader. It then sets up the toolbar and adds a banner ad to the layout's ad
 * container. On some launches it also preloads an interstitial, which onBackPressed shows if
 * loading has finished. The activity is its own interstitial listener, those callbacks only log,
 * and onStart/onStop report the screen to Google Analytics.
 */
package com.raldalia.beisbolmexico.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.raldalia.beisbolmexico.AppController;
import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.model.Lider;
import com.google.android.gms.analytics.GoogleAnalytics;

public class DetalleJugadorActivity extends AppCompatActivity implements InterstitialAdListener
{

    /**
     * Shared Volley image loader from AppController; NetworkImageView.setImageUrl needs it to
     * fetch and cache the photo.
     */
    ImageLoader imageLoader;
    private ProgressDialog pDialog;
    /**
     * Stays null unless the random draw in onCreate loads an interstitial, which is why
     * onBackPressed checks for null first.
     */
    private InterstitialAd interstitialAd;
    AdView adView;

    /**
     * Player data from the launching Intent; every view in onCreate is filled from it.
     */
    private Lider lider;
    private Toolbar mToolbar;
    ImageView imageView;
    private ShareActionProvider mShareActionProvider;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        imageLoader = AppController.getInstance().getImageLoader();
            // getSerializableExtra returns null when the extra is absent, and the getPos() call on
            // the next line would then throw, so any caller must put a Lider under "lider".
            lider = (Lider)getIntent().getSerializableExtra("lider");

        // The comparison is exact and case-sensitive: only "P" picks the pitcher layout, and any
        // other value, such as "SS" or "p", gets the batter layout.
        if (lider.getPos().equals("P")){

            // setContentView has to run before the findViewById calls. This layout must define
            // every id looked up below, or findViewById returns null and the matching setText
            // throws.
            setContentView(R.layout.activity_detalle_pitcher);

            NetworkImageView imageView=(NetworkImageView)findViewById(R.id.jg_roster);
            TextView nombre_text=(TextView)findViewById(R.id.jg_nombre);
            TextView equipo_text=(TextView)findViewById(R.id.jg_equipo);
            TextView posicion_text=(TextView)findViewById(R.id.jg_posicion);
            TextView pic_w = (TextView) findViewById(R.id.pic_w);
            TextView pic_l = (TextView) findViewById(R.id.pic_l);
            TextView pic_era = (TextView) findViewById(R.id.pic_era);
            TextView pic_g = (TextView) findViewById(R.id.pic_g);
            TextView pic_gs = (TextView) findViewById(R.id.pic_gs);
            TextView pic_sv = (TextView) findViewById(R.id.pic_sv);
            TextView pic_ip = (TextView) findViewById(R.id.pic_ip);
            TextView pic_h = (TextView) findViewById(R.id.pic_h);
            TextView pic_r = (TextView) findViewById(R.id.pic_r);
            TextView pic_er = (TextView) findViewById(R.id.pic_er);
            TextView pic_hr = (TextView) findViewById(R.id.pic_hr);
            TextView pic_bb = (TextView) findViewById(R.id.pic_bb);
            TextView pic_so = (TextView) findViewById(R.id.pic_so);
            TextView pic_avg = (TextView) findViewById(R.id.pic_avg);

            // Each getter's value goes straight to setText, so stats appear exactly as stored in
            // Lider, with no formatting.
            pic_w.setText(lider.getW());
            pic_l.setText(lider.getL());
            pic_era.setText(lider.getEra());
            pic_g.setText(lider.getG());
            pic_gs.setText(lider.getGs());
            pic_sv.setText(lider.getSv());
            pic_ip.setText(lider.getIp());
            pic_r.setText(lider.getR());
            pic_er.setText(lider.getEr());
            pic_h.setText(lider.getH());
            pic_hr.setText(lider.getHr());
            pic_bb.setText(lider.getBb());
            pic_so.setText(lider.getSo());
            pic_avg.setText(lider.getAvg());

            nombre_text.setText(lider.getNameDisplayFirstLast());
            // A null team abbreviation would throw here; otherwise the text is upper-cased using
            // the default locale.
            equipo_text.setText(lider.getTeamAbbrev().toUpperCase());
            posicion_text.setText(lider.getPos());

            // The URL is a fixed asset prefix, then the player id, then ".png"; for example, id
            // 123 yields a path ending in "74_123.png".
            imageView.setImageUrl("http://mlb.mlb.com/images/players/assets/74_" + lider.getPlayerId() + ".png",
                    imageLoader);
            // The same placeholder appears while the image loads and when the download fails.
            imageView.setDefaultImageResId(R.drawable.sinfoto_blanco);
            imageView.setErrorImageResId(R.drawable.sinfoto_blanco);

        }else{

        // Batter branch: it uses the same header view ids as the pitcher layout but different stat
        // ids, so both layouts must share jg_roster, jg_nombre, jg_equipo and jg_posicion.
        setContentView(R.layout.activity_detalle_bateador);
            NetworkImageView imageView=(NetworkImageView)findViewById(R.id.jg_roster);
            TextView nombre_text=(TextView)findViewById(R.id.jg_nombre);
            TextView equipo_text=(TextView)findViewById(R.id.jg_equipo);
            TextView posicion_text=(TextView)findViewById(R.id.jg_posicion);
            TextView bat_avg = (TextView) findViewById(R.id.bat_avg);
            TextView bat_g = (TextView) findViewById(R.id.bat_g);
            TextView bat_ab = (TextView) findViewById(R.id.bat_ab);
            TextView bat_r = (TextView) findViewById(R.id.bat_r);
            TextView bat_h = (TextView) findViewById(R.id.bat_h);
            TextView bat_2b = (TextView) findViewById(R.id.bat_2b);
            TextView bat_3b = (TextView) findViewById(R.id.bat_3b);
            TextView bat_hr = (TextView) findViewById(R.id.bat_hr);
            TextView bat_rbi = (TextView) findViewById(R.id.bat_rbi);
            TextView bat_tb = (TextView) findViewById(R.id.bat_tb);
            TextView bat_bb = (TextView) findViewById(R.id.bat_bb);
            TextView bat_so = (TextView) findViewById(R.id.bat_so);
            TextView bat_sb = (TextView) findViewById(R.id.bat_sb);
            TextView bat_slg = (TextView) findViewById(R.id.bat_slg);

            nombre_text.setText(lider.getNameDisplayFirstLast());
            equipo_text.setText(lider.getTeamAbbrev().toUpperCase());
            posicion_text.setText(lider.getPos());

            imageView.setImageUrl("http://mlb.mlb.com/images/players/assets/74_" + lider.getPlayerId() + ".png",
                    imageLoader);
            imageView.setDefaultImageResId(R.drawable.sinfoto_blanco);
            imageView.setErrorImageResId(R.drawable.sinfoto_blanco);

            bat_avg.setText(lider.getAvg());
            bat_g.setText(lider.getG());
            bat_ab.setText(lider.getAb());
            bat_r.setText(lider.getR());
            bat_h.setText(lider.getH());
            bat_2b.setText(lider.getDoble());
            bat_3b.setText(lider.getTriple());
            bat_hr.setText(lider.getHr());
            bat_rbi.setText(lider.getRbi());
            bat_so.setText(lider.getSo());
            bat_sb.setText(lider.getSb());
            bat_bb.setText(lider.getBb());
            bat_tb.setText(lider.getTb());
            bat_slg.setText(lider.getSlg());


        }

        // Runs after either branch, so both layouts need a toolbar view. setSupportActionBar must
        // come before getSupportActionBar, or the latter returns null.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The Up arrow sends android.R.id.home, which onOptionsItemSelected handles as a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppController application = (AppController) getApplication();
        application.getDefaultTracker();


        // The banner uses the placement id in the fb_banner string and a fixed 50dp height.
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Load an interstitial roughly 24% of the time
        if (Math.random() * 100 < 24) {
            // Loading is asynchronous. If it has not finished when the user leaves, isAdLoaded is
            // false and no ad appears on that exit.
            loadInterstitialAd();
        }
    }

    /**
     * Each call builds a new interstitial from the fb_inter placement and registers this activity
     * as listener before loadAd, so the load result reaches onAdLoaded or onError.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_inter));
        // Set the adListener
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Shows the ad only if one was requested and has finished loading. super.onBackPressed
        // still runs right after show(), so the activity finishes behind the interstitial.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        // Needed to complete back-press
        super.onBackPressed();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // interstitial displayed
        Log.d("FBAudienceNetwork", "Mostrado el interstitial");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // interstitial dismissed
        Log.d("FBAudienceNetwork", "Cancelado el interstitial");
    }

    /**
     * On a failed load, interstitialAd stays non-null but isAdLoaded stays false, so a back press
     * simply skips the ad.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e("FBAudienceNetwork", adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("FBAudienceNetwork", "Cargado el interstitial");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d("FBAudienceNetwork", "Clickeado el interstitial");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present

        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Returning true makes the inflated menu_main items appear.
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for the items it handles, which stops further dispatch; any other id goes
        // to the superclass.
        switch (item.getItemId()) {

            case R.id.about_title:
                startActivity(new Intent(this, AboutActivity.class));
                return true;

            // Up navigation reuses onBackPressed, so a loaded interstitial can also show here.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Nulling the field after dismiss turns repeat calls into no-ops.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }



    @Override
    public void onStart()
    {
        super.onStart();
        // Paired with reportActivityStop in onStop so analytics sees when this screen starts and
        // stops.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }


    @Override
    public void onResume()
    {

        super.onResume();
    }

    @Override
    public void onPause()
    {

        super.onPause();
    }

    @Override
    public void onDestroy()
    {

        // Releases the banner created in onCreate before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }
}
