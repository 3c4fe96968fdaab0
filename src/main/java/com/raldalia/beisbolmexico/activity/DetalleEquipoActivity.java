/*
 * Shows one team's season schedule. onCreate reads the team from the launching Intent, adds its id
 * to the endpoint and starts a Volley request. The response handler turns each game into a
 * Partido, groups the games by local calendar day and lists them under sticky day headers. The
 * handler owns the partidos list that both the adapter and the item click read, so a list position
 * maps straight to a Partido. Game times are shifted from a fixed GMT-4 offset to the device zone
 * before they set the headers. The activity also handles the share and about menu items, Analytics
 * start/stop reporting, and an interstitial ad that may be loaded on creation and is shown on back
 * navigation.
 */
package com.raldalia.beisbolmexico.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.raldalia.beisbolmexico.AppController;
import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.adapter.CalendarioEquipoAdapter;
import com.raldalia.beisbolmexico.model.Favorito;
import com.raldalia.beisbolmexico.model.Partido;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class DetalleEquipoActivity extends AppCompatActivity implements InterstitialAdListener {

    /**
     * Used only as the tag for the Volley error log.
     */
    public static final String TAG = "CalendarioFragment";
    CalendarioEquipoAdapter adapter;
    AdView adView;
    ImageView imageView;
    TextView nombre_equipo;
    /**
     * Replaced with a new list on every response; the adapter and the click listener both read
     * this same instance.
     */
    List<Partido> partidos;
    RelativeLayout linear_equipo;
    StickyListHeadersListView stickyList;
    private ShareActionProvider mShareActionProvider;
    /**
     * Base endpoint; onCreate appends the team id once, so cargarPartidos must run after that
     * append.
     */
    private String url = "http://api.example/beisbol/api/mx/equipo/";
    /**
     * Uses the default locale, so in English a header reads like "Tue, Oct 15"; equal strings mark
     * games of the same day.
     */
    DateFormat format_header = new SimpleDateFormat("EEE, MMM dd");
    private Toolbar mToolbar;
    /**
     * Team passed in as the "equipo" extra; its name, id and logo drive the title, the endpoint
     * and the home/away naming of each game.
     */
    private Favorito equipo;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout mLoading;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_equipo);

        linear_equipo = findViewById(R.id.relative_equipo);

        mToolbar = findViewById(R.id.toolbar);

        Intent intent = getIntent();
        imageView = findViewById(R.id.jg_roster);
        nombre_equipo = findViewById(R.id.jg_nombre);
        if (intent != null) {
            // The url concatenation and the views below all read equipo, so it has to be set
            // before them.
            equipo = (Favorito) intent.getSerializableExtra("equipo");
        }

        nombre_equipo.setText(equipo.getNombre());
        url = url + equipo.getId();

        mToolbar.setTitle(equipo.getNombre());

        imageView.setImageResource(equipo.getLogo());
        setSupportActionBar(mToolbar);

        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is drawn in the toolbar and the jg_nombre view rather than by the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppController application = (AppController) getApplication();

        application.getDefaultTracker();


        stickyList = findViewById(R.id.list_calendario);

        stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), DetalleActivity.class);
                // Positions index partidos directly, which holds because the adapter was built on
                // that same sorted list.
                intent.putExtra("detalle", partidos.get(position));
                startActivity(intent);
            }
        });

        mLoading = findViewById(R.id.loadingPanel);
        // Started after mLoading is found, because both the success and error paths hide that
        // panel.
        cargarPartidos();

        //Publicidad en un 24% de los casos
        if (Math.random() * 100 < 24) {
            // Math.random() is in [0,1), so values below 24 after scaling happen about 24 times in
            // 100 launches.
            loadInterstitialAd();
        }
    }

    private void loadInterstitialAd() {
        // The placement id comes from the fb_inter string resource; this activity receives every
        // ad callback below.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_inter));
        // Set the adListener
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // interstitialAd stays null when the random draw skipped loading, and a load still in
        // progress is not shown.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        // Normal back handling runs whether or not the ad was shown, so the ad appears as the
        // activity finishes.
        super.onBackPressed();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.d("FBAudienceNetwork", "Mostrado el interstitial");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.d("FBAudienceNetwork", "Cancelado el interstitial");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e("FBAudienceNetwork", adError.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detalle, menu);
        return true;
    }

    private void compartirEquipo() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // The shared text is built from the team name at the moment the menu item is chosen.
        intent.putExtra(Intent.EXTRA_TEXT, "El mejor equipo es: " + equipo.getNombre() + ". Disfruta de la mejor app de la Liga Mexicana del Pacifico" + " https://share.example/app");
        startActivity(Intent.createChooser(intent, "Compartir via"));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed so the interstitial check also applies to the
                // toolbar arrow.
                onBackPressed();
                return true;
            case R.id.menu_item_share:
                compartirEquipo();
                return true;
            case R.id.about_title:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void cargarPartidos() {

        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Midnight of today; seconds and milliseconds still come from now, so only
                        // whole-day comparisons are meant.
                        Date hoy = new Date();
                        hoy.setHours(0);
                        hoy.setMinutes(0);
                        // Set once any game is dated after hoy, which is the condition for
                        // auto-scrolling below.
                        boolean stickInfo = false;
                        // Counts games dated before hoy; used as the list index of the first game
                        // not yet played.
                        int next_id = 0;

                        partidos = new ArrayList<>();
                        // If there is no base context, a fresh request is made instead (see the
                        // else branch).
                        if (getBaseContext() != null) {
                            adapter = new CalendarioEquipoAdapter(getBaseContext(), partidos);
                            stickyList.setAdapter(adapter);

                            try {

                                JSONObject todoEquipo = response.getJSONObject("schedule_team_sponsors");
                                // A missing key anywhere on this path throws JSONException and
                                // skips the rest of the loop.
                                JSONArray juegos = todoEquipo.getJSONObject("schedule_team_complete").getJSONObject("queryResults").getJSONArray("row");
                                String anterior = "";
                                // Header ids start at 1 and rise each time the day string changes,
                                // e.g. Oct 15, Oct 15, Oct 16 gives ids 1, 1, 2.
                                int id_header = 0;
                                // Recorre todos los partidos
                                for (int i = 0; i < juegos.length(); i++) {
                                    JSONObject juego = juegos.getJSONObject(i);

                                    Partido partido = new Partido();

                                    String dateInString = juego.getString("game_time_et");
                                    partido.setEstado(juego.getString("game_status_ind"));

                                    try{
                                        Date fecha_mostrar = convertirATimeZone(dateInString);

                                        // A game exactly at hoy counts as neither past nor future.
                                        if(fecha_mostrar.before(hoy)) next_id++;
                                        else if(fecha_mostrar.after(hoy) && !stickInfo) stickInfo = true;


                                        String date_header = format_header.format(fecha_mostrar);

                                        // Only the previous game's day is compared, so grouping
                                        // depends on the response listing same-day games next to
                                        // each other.
                                        if (anterior.equals(date_header)) {
                                            partido.setHeader_id(id_header);
                                            partido.setHeader(date_header);
                                        } else {
                                            id_header++;
                                            anterior = date_header;
                                            partido.setHeader_id(id_header);
                                            partido.setHeader(date_header);

                                        }
                                    }catch (Exception e){}

                                    // game_id must have at least four slash-separated parts or
                                    // transformarUrl throws.
                                    partido.setUrl(transformarUrl(juego.getString("game_id")));
                                    // A value of "A" means the shown team is the visitor, so the
                                    // opponent fills the home fields.
                                    if (juego.getString("home_away_sw").equals("A")) {

                                        //Equipo visitante
                                        partido.setEquipo_casa(juego.getString("opponent_brief"));
                                        partido.setEquipo_visitante(equipo.getNombre());
                                        String nombre = "equipo" + juego.getInt("opponent_id");
                                        // Logos are drawables named "equipo" plus the numeric id;
                                        // getIdentifier returns 0 when no such drawable exists.
                                        int logo = getResources().getIdentifier(nombre, "drawable", getPackageName());
                                        partido.setLogo_casa(logo);

                                        nombre = "equipo" + juego.getInt("team_id");
                                        logo = getResources().getIdentifier(nombre, "drawable", getPackageName());
                                        partido.setLogo_visita(logo);

                                        //Estados de los partidos
                                        if (partido.getEstado().equals("S") || partido.getEstado().equals("P") || partido.getEstado().equals("PW")) {
                                            partido.setFecha_partido(convertirATimeZone(dateInString));
                                        } else if (partido.getEstado().equals("I")) {
                                            // Scores are swapped into home/visitor slots: the
                                            // opponent is home in this branch.
                                            partido.setRun_casa(juego.getInt("opponent_score"));
                                            partido.setRun_visitante(juego.getInt("team_score"));
                                            partido.setInning(juego.getInt("inning"));
                                        } else if (partido.getEstado().equals("F") || partido.getEstado().equals("O") || partido.getEstado().equals("FR") || partido.getEstado().equals("FP")) {
                                            partido.setRun_casa(juego.getInt("opponent_score"));
                                            partido.setRun_visitante(juego.getInt("team_score"));
                                        } else if (partido.getEstado().equals("DP") || partido.getEstado().equals("DR")) {
                                            // Sin datos adicionales para estos estados
                                        } else if (partido.getEstado().equals("IP") || partido.getEstado().equals("IR")) {
                                            partido.setRun_casa(juego.getInt("opponent_score"));
                                            partido.setRun_visitante(juego.getInt("team_score"));
                                            partido.setInning(juego.getInt("inning"));
                                        }

                                    } else {
                                        //Equipo Local
                                        partido.setEquipo_visitante(juego.getString("opponent_brief"));
                                        // Mirror of the away branch: the shown team is home, so
                                        // team_score feeds the home runs.
                                        partido.setEquipo_casa(equipo.getNombre());
                                        String nombre = "equipo" + juego.getInt("team_id");
                                        int logo = getResources().getIdentifier(nombre, "drawable", getPackageName());
                                        partido.setLogo_casa(logo);

                                        nombre = "equipo" + juego.getInt("opponent_id");
                                        logo = getResources().getIdentifier(nombre, "drawable", getPackageName());
                                        partido.setLogo_visita(logo);

                                        //Estados de los partidos
                                        if (partido.getEstado().equals("S") || partido.getEstado().equals("P") || partido.getEstado().equals("PW") || partido.getEstado().equals("PR")) {
                                            partido.setFecha_partido(convertirATimeZone(dateInString));
                                        } else if (partido.getEstado().equals("I")) {
                                            partido.setRun_casa(juego.getInt("team_score"));
                                            partido.setRun_visitante(juego.getInt("opponent_score"));
                                            partido.setInning(juego.getInt("inning"));
                                        } else if (partido.getEstado().equals("F") || partido.getEstado().equals("O") || partido.getEstado().equals("FR") || partido.getEstado().equals("FP")) {
                                            partido.setRun_casa(juego.getInt("team_score"));
                                            partido.setRun_visitante(juego.getInt("opponent_score"));
                                        } else if (partido.getEstado().equals("DP") || partido.getEstado().equals("DR")) {
                                            // Sin datos adicionales para estos estados
                                        } else if (partido.getEstado().equals("IP") || partido.getEstado().equals("IR")) {
                                            partido.setRun_casa(juego.getInt("team_score"));
                                            partido.setRun_visitante(juego.getInt("opponent_score"));
                                            partido.setInning(juego.getInt("inning"));
                                        }
                                    }

                                    partidos.add(partido);

                                }

                                // On a JSONException this is skipped and the panel stays visible,
                                // while the games parsed so far are still sorted and shown.
                                mLoading.setVisibility(View.GONE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            //Ordena la lista de resultados
                            Collections.sort(partidos, new Comparator<Partido>() {
                                @Override
                                public int compare(Partido partido, Partido partido2) {
                                    if (partido.getHeader_id() < partido2.getHeader_id()) {
                                        return -1;
                                    }
                                    if (partido.getHeader_id() > partido2.getHeader_id()) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            });

                            adapter.notifyDataSetChanged();

                            // Scrolls to the first game on or after today, which relies on past
                            // games being the first next_id entries after sorting.
                            if(stickInfo && stickyList.getCount() > next_id) stickyList.smoothScrollToPosition(next_id);

                        } else {
                            // Re-issues the whole request; it recurses as often as the base
                            // context is still null when a response arrives.
                            cargarPartidos();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or parse failures of the request itself land here; the list stays empty
                // and a short no-connection toast is shown.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                mLoading.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), R.string.no_conexion, Toast.LENGTH_SHORT).show();
            }
        });


// Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }

    /**
     * Reads a time as if it were at GMT-4 and returns the same instant as a device-zone wall-clock
     * Date. Example in a GMT-6 zone: "2019-10-15T20:00:00" is 20:00 at GMT-4, i.e. 00:00 GMT, and
     * comes back as 18:00 on Oct 15.
     */
    private Date convertirATimeZone(String dateInString) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Date date = new Date();

        try {

            // If parsing fails, date keeps the current time, so the game is placed at now rather
            // than rejected.
            date = formatter.parse(dateInString);

        } catch (Exception e1) {

        }

        // This calendar starts at the current time, so every field that matters is overwritten
        // below, milliseconds excepted.
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT-4:00"));
        calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
        calendar.set(Calendar.MINUTE, date.getMinutes());
        // Date.getYear counts from 1900, hence the offset; getMonth is already zero-based like
        // Calendar.MONTH.
        calendar.set(Calendar.YEAR, date.getYear() + 1900);
        calendar.set(Calendar.MONTH, date.getMonth());
        calendar.set(Calendar.DATE, date.getDate());
        calendar.set(Calendar.SECOND, date.getSeconds());

        Calendar cal = new GregorianCalendar(TimeZone.getDefault());
        // Same instant, now seen through the device zone's fields.
        cal.setTimeInMillis(calendar.getTimeInMillis());

        String resultString = formatter.format(cal.getTime());

        Date fecha = new Date();

        try {
            // Formatting and re-parsing with the same pattern drops the leftover milliseconds; on
            // failure fecha stays at now.
            fecha = formatter.parse(resultString);
        } catch (Exception e) {

        }

        return fecha;

    }

    /**
     * Builds a relative game path from a slash-separated id, e.g. "2019/10/15/abc-def-1" becomes
     * "/components/game/win/year_2019/month_10/day_15/gid_2019_10_15_abc_def_1".
     */
    private String transformarUrl(String id) {

        String[] partes = id.split("/");
        String url = "year_" + partes[0] + "/month_" + partes[1] + "/day_" + partes[2] + "/gid_" + partes[0] +
                "_" + partes[1] + "_" + partes[2] + "_" + partes[3].replace("-", "_");
        return "/components/game/win/" + url;

    }

    @Override
    public void onStart() {
        super.onStart();

        // Report the activity start to Analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop the analytics tracking
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the banner view, if one is held, before the activity is torn down.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }
}
