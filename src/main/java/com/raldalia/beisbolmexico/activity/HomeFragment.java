/*
 * Shows one day's baseball games from a remote JSON scoreboard in a swipe-to-refresh list and
 * keeps that list current. onCreateView turns the "date" argument into a day offset and builds the
 * feed address for that day. onResume starts a one-minute timer, and swipe refresh and the
 * reconnect button also call cargarPartidos. That method sends a Volley request whose response
 * handler rebuilds partidosList and the adapter from scratch, keeping only games whose home league
 * id is 132 and whose original date matches the chosen day or whose description contains "ppd",
 * with start times converted from New York time by convertirATimeZone. onPause stops the timer and
 * cancels requests tagged TAG, so each resume starts a new timer.
 */
package com.raldalia.beisbolmexico.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldalia.beisbolmexico.AppController;
import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.adapter.CustomAdapter;
import com.raldalia.beisbolmexico.model.Partido;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own swipe-refresh listener and as the host activity's back-press callback, which is
 * registered in onViewCreated.
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, MainActivity.OnBackPressedListener {

    /**
     * Used as the request tag, so cancelPendingRequests(TAG) drops only this fragment's requests.
     */
    public static final String TAG="HomeFragment";
    /**
     * onCreateView replaces this with the address for the chosen day before onResume or the
     * refresh controls send any request.
     */
    private String url = "http://mlb.mlb.com/gdcross/components/game/mlb/year_2015/month_09/day_19/master_scoreboard.json";
    private ProgressDialog pDialog;
    private CustomAdapter adapter;
    /**
     * Replaced with a new list on every successful response, and the adapter built in the same
     * step holds the new reference.
     */
    private List<Partido> partidosList = new ArrayList<Partido>();
    private RecyclerView listView;
    /**
     * The day being shown, set in onCreateView with a 1-based month; used both for the request
     * address and to match each game's original_date.
     */
    int year,month,day;
    protected Activity mActivity;
    private static int TIEMPO_REFRESH=1000*60;   // constante que determina frecuencia de refresco en ms
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout mLoading;
    private RelativeLayout mNoData;
    /**
     * Parses feed times in convertirATimeZone; Locale.US keeps the AM/PM marker readable whatever
     * the device language.
     */
    SimpleDateFormat format_fecha= new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.US);
    SimpleDateFormat format_hora= new SimpleDateFormat("hh:mm aa");
    private Button btnReconectar;
    /**
     * Created in onResume and cancelled in onPause; a cancelled Timer cannot be scheduled again,
     * so each resume needs a new one.
     */
    private Timer autoUpdate;
    private String date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController application = (AppController) getActivity().getApplication();
        application.getDefaultTracker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Day offset from the base date, where an offset of 1 means the base date itself.
        int difference=getArguments().getInt("date");

        Date hoy = new Date();
        Date lastDay = new Date(116,Calendar.OCTOBER,6); //6 de octubre de 2016
        Calendar calendar = Calendar.getInstance();
        if(hoy.before(lastDay)) { //Si la fecha de hoy es antes del ultimo dia del calendario, setup la fecha especifica
            calendar.set(Calendar.YEAR, 2016);
            calendar.set(Calendar.MONTH, Calendar.OCTOBER);
            calendar.set(Calendar.DAY_OF_MONTH, 6);
        } //Si la fecha de hoy es despues del ultimo dia del calendario, dejamos el calendario con la fecha actual
        // Example: before the cutoff the base is 6 October 2016, so difference 3 adds 2 days and
        // gives 8 October, while difference 0 gives 5 October. Adding on DAY_OF_YEAR rolls over
        // month and year boundaries.
        calendar.add(Calendar.DAY_OF_YEAR,difference-1);
        day=calendar.get(Calendar.DAY_OF_MONTH);
        month=calendar.get(Calendar.MONTH)+1;//-Agrega+1 a mes porque Calendar empieza en cero el mes de Enero
        year=calendar.get(Calendar.YEAR);
        // Month and day are zero-padded, so 8 October 2016 gives year_2016/month_10/day_08 in the
        // address.
        url= "http://mlb.mlb.com/gdcross/components/game/win/year_"+year+
                "/month_"+String.format("%02d",month)+"/day_"+String.format("%02d",day)+"/master_scoreboard.json";

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);

        mLoading = (RelativeLayout) rootView.findViewById(R.id.loadingPanel);
        mNoData = (RelativeLayout) rootView.findViewById(R.id.no_data);
        listView = (RecyclerView)rootView.findViewById(R.id.recyclerView);
        // The adapter first wraps the empty list; cargarPartidos swaps in a new adapter and list
        // once data arrives.
        adapter= new CustomAdapter(getContext(), partidosList);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        btnReconectar = (Button) rootView.findViewById(R.id.btnReconectar);
        btnReconectar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the load by hand after a connection failure; the button is made visible
                // only by the error listener.
                cargarPartidos();
            }
        });

        return rootView;
    }

    @Override
    public void onRefresh() {
        // Both request listeners clear this spinner when the request ends, on success or failure.
        mSwipeRefreshLayout.setRefreshing(true);
        this.cargarPartidos();
    }
    //Convierte la hora que viene del mlb.json (America/New_York) a la zona horaria del dispositivo
    private String convertirATimeZone(String fechaHora,String zonaHoraria) {
        Log.d("format",fechaHora);
        SimpleDateFormat format_hora_hora= new SimpleDateFormat("hh:mm aa", Locale.US);
        // Both start as the current time; if parsing fails, date keeps it, so the current local
        // clock time is converted as if it were New York time.
        Date date_hora=new Date(),date=new Date();
        try {
            date =format_fecha.parse(fechaHora);
            Log.d("date",date.toString());
        }catch (Exception ex){
            Log.d("Error fecha",date.toString());
        }
        // Builds a New York calendar holding the parsed hour, minute and second on today's date
        // from the device clock, so the parsed year, month and day are not used. getHours reads
        // the parsed value in the device zone, the same zone format_fecha parsed in, so the
        // wall-clock digits carry over unchanged.
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("America/New_York"));
        cal.set(Calendar.HOUR_OF_DAY,date.getHours());
        Log.d("hours",""+date.getHours());
        cal.set(Calendar.MINUTE, date.getMinutes());
        cal.set(Calendar.YEAR, date_hora.getYear()+1900);
        cal.set(Calendar.MONTH,date_hora.getMonth());
        cal.set(Calendar.DATE, date_hora.getDate());
        cal.set(Calendar.SECOND, date.getSeconds());
        Calendar local = new GregorianCalendar(TimeZone.getDefault());
        // The same instant viewed from the device zone. Example: "7:05 PM" becomes 19:05 in New
        // York, and on a device one hour behind New York the result is "06:05 PM".
        local.setTimeInMillis(cal.getTimeInMillis());
        String format = format_hora_hora.format(local.getTime());
        Log.d("Format",format);
        return format;

    }

    @Override
    public void onResume() {
        super.onResume();
        autoUpdate = new Timer();

        // The first run is immediate (delay 0), then one every TIEMPO_REFRESH ms. TimerTask runs
        // on the timer's background thread, so the load is posted to the UI thread because it
        // touches views.
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        cargarPartidos();
                    }
                });
            }
        }, 0, TIEMPO_REFRESH);
    }

    private void cargarPartidos(){
        // Volley request with no body, sent as GET; its listeners run on the main thread, so they
        // update views directly.
        JsonObjectRequest jObjReq=new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jObj) {
                btnReconectar.setVisibility(View.GONE); //Esconder el boton
                // A fresh list and adapter on each response drop games from the previous load
                // instead of adding duplicates to them.
                partidosList = new ArrayList<>();
                adapter = new CustomAdapter(getContext(), partidosList);
                listView.setAdapter(adapter);
                // Hides the first-load panel on every successful response.
                hideLoading();
                if(mSwipeRefreshLayout.isRefreshing()){ //si estaba haciendo un SwipeRefresh, dejar de mostrar el circulo
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                try {
                    JSONObject resultado = jObj.getJSONObject("data");
                    JSONObject juego= resultado.getJSONObject("games");

                    //Captura partidos
                    JSONArray partidos = null;
                    // getJSONArray throws when "game" is a single object rather than an array, and
                    // the empty catch leaves partidos null to pick the single-game branch. If
                    // "game" is absent, the getJSONObject below throws to the outer catch and the
                    // list stays empty.
                    try {
                        partidos=juego.getJSONArray("game");
                    }catch (Exception ex){

                    }
                    if(partidos == null){ //Si "game" no es un JSONArray, solo hay un juego
                        JSONObject pd = juego.getJSONObject("game"); //Este es el unico partido
                        Partido nvo_partido= new Partido();
                        int liga =  pd.getInt("home_league_id");
                        String descripcionJuego=pd.getString("description");
                        String fecha_juego = pd.getString("original_date");
                        // Builds the same yyyy/MM/dd form as original_date, for example
                        // 2016/10/08, so only games of the requested day match.
                        boolean diaCorrecto= fecha_juego.trim().equals(year+"/"+String.format("%02d", month)+"/"+String.format("%02d",day));
                        if(liga == 132 && ( diaCorrecto || descripcionJuego.contains("ppd"))) //filtramos solo juegos de Liga Mexicana del dia correcto
                                                                                              // o pospuestos
                        {
                            String tipoJuego=pd.getString("game_type");
                            nvo_partido.setTipo_juego(tipoJuego);
                            nvo_partido.setEquipo_casa(pd.getString("home_team_name"));
                            nvo_partido.setEquipo_visitante(pd.getString("away_team_name"));
                            // Logos are looked up by the drawable name "equipo" plus the team id,
                            // for example team id 5 gives equipo5; getIdentifier returns 0 when no
                            // such drawable exists.
                            nvo_partido.setLogo_casa(getResources().getIdentifier("equipo" + pd.getInt("home_team_id"), "drawable", getActivity().getPackageName()));
                            nvo_partido.setLogo_visita(getResources().getIdentifier("equipo" + pd.getInt("away_team_id"), "drawable", getActivity().getPackageName()));
                            nvo_partido.setUrl(pd.getString("game_data_directory"));
                            JSONObject status = pd.getJSONObject("status");
                            String estado = status.getString("status");
                            // time_date and ampm are joined to match the format_fecha pattern
                            // before conversion to device time.
                            String hora=convertirATimeZone(pd.getString("time_date") + " " + pd.getString("ampm"),TimeZone.getDefault().getDisplayName());
                            nvo_partido.setHora(hora);
                            nvo_partido.setEstado(estado);

                            // series_num defaults to 4 when absent, which lies inside the 1 to 7
                            // range, so D, W and L games without that field still get their series
                            // wins.
                            int vueltas= pd.optInt("series_num",4);
                            if((tipoJuego.equals("D") || tipoJuego.equals("W") || tipoJuego.equals("L"))
                                    && vueltas>0 && vueltas<8){

                                nvo_partido.setGanados_casa(pd.optInt("home_win"));
                                nvo_partido.setGanados_visita(pd.optInt("away_win"));
                            }

                            //CARGAR RUNS SI YA COMENZO EL JUEGO (ACTUAL,PAUSA), SI ACABO (FINAL) O CHALLENGE
                            if((estado.trim().equals("In Progress") || estado.trim().contains("Completed") ||
                                                estado.trim().equals("Final") || estado.trim().equals("Game Over") ||
                                                estado.trim().contains("Challenge"))) {
                                // There is no inner catch here: getJSONObject throws on a missing
                                // key, which reaches the outer catch, and this game is not added.
                                JSONObject linescore = pd.getJSONObject("linescore");
                                if (linescore != null) {
                                    JSONObject entradas = linescore.getJSONObject("r");
                                    nvo_partido.setRun_casa(entradas.getInt("home"));
                                    nvo_partido.setRun_visitante(entradas.getInt("away"));
                                }
                            }

                            // Inning, count and bases are filled only for games in progress or
                            // under challenge; in this branch a Delayed status gets none of them.
                            if (estado.trim().equals("In Progress") || estado.trim().contains("Challenge")) {  //solo resultado actual

                                JSONObject resultado_juego = pd.getJSONObject("status");
                                nvo_partido.setInning(resultado_juego.getInt("inning"));
                                if (resultado_juego.getString("top_inning").trim().equals("Y")) {
                                    nvo_partido.setTop_inning(getResources().getIdentifier("alto", "drawable", getActivity().getPackageName()));
                                } else {
                                    nvo_partido.setTop_inning(getResources().getIdentifier("bajo", "drawable", getActivity().getPackageName()));
                                }
                                nvo_partido.setOuts(resultado_juego.getInt("o"));
                                nvo_partido.setStrikes(resultado_juego.getInt("s"));
                                nvo_partido.setBalls(resultado_juego.getInt("b"));
                                JSONObject basesEquipo = pd.getJSONObject("runners_on_base");
                                // The drawable name is "base" plus the runner status, so status 3
                                // looks up base3.
                                nvo_partido.setBases(getResources().getIdentifier("base" + basesEquipo.getInt("status"), "drawable", getActivity().getPackageName()));
                            }
                            if (nvo_partido.getEstado().trim().equals("In Progress") || estado.trim().contains("Challenge")) {
                                // Inserting at index 0 puts live games first but reverses their
                                // feed order: live games A then B end up listed as B, A.
                                partidosList.add(0,nvo_partido);                //juegos en curso al inicio de la lista
                            }
                            else{
                                partidosList.add(nvo_partido);
                            }
                            // Hides the no-data panel as soon as this single game passes the
                            // filter.
                            mNoData.setVisibility(View.GONE);
                         }

                    }
                    else {//si hay mas de un partido
                        // Counts games that pass the filter; the no-data panel is hidden only when
                        // the count is above zero.
                        int correctos=0;
                        for (int i = 0; i < partidos.length(); i++) {                     //itera por cada partido y crea el objeto partido
                            JSONObject pd = partidos.getJSONObject(i);
                            Partido nvo_partido = new Partido();
                            int liga = pd.getInt("home_league_id");
                            String descripcionJuego=pd.getString("description");
                            String tipoJuego=pd.getString("game_type");
                            nvo_partido.setTipo_juego(tipoJuego);


                            int vueltas= pd.optInt("series_num",4);
                            if((tipoJuego.equals("D") || tipoJuego.equals("W") || tipoJuego.equals("L"))
                                    && vueltas>0 && vueltas<8){
                                // Series wins are shown only when both sides agree, for example
                                // home_win 3, away_loss 3, away_win 2 and home_loss 2 pass and set
                                // 3 and 2.
                                if((pd.optInt("away_win")==pd.optInt("home_loss")) &&
                                        (pd.optInt("home_win")==pd.optInt("away_loss"))){
                                    nvo_partido.setGanados_casa(pd.optInt("home_win"));
                                    nvo_partido.setGanados_visita(pd.optInt("away_win"));
                                }
                            }

                            String fecha_juego=pd.getString("original_date").trim();
                            boolean diaCorrecto= fecha_juego.equals(year+"/"+String.format("%02d", month)+"/"+String.format("%02d",day));
                            if(liga == 132 &&
                                   ( diaCorrecto || descripcionJuego.contains("ppd"))) {//filtramos solo juegos de Mexico del dia correcto
                                                                         //o pospuestos
                                       correctos++;

                                nvo_partido.setEquipo_casa(pd.getString("home_team_name"));
                                nvo_partido.setEquipo_visitante(pd.getString("away_team_name"));
                                nvo_partido.setLogo_casa(getResources().getIdentifier("equipo" + pd.getInt("home_team_id"), "drawable", getActivity().getPackageName()));
                                nvo_partido.setLogo_visita(getResources().getIdentifier("equipo" + pd.getInt("away_team_id"), "drawable", getActivity().getPackageName()));
                                nvo_partido.setUrl(pd.getString("game_data_directory"));
                                JSONObject status = pd.getJSONObject("status");
                                String estado = status.getString("status");
                                String hora=convertirATimeZone(pd.getString("time_date") + " " + pd.getString("ampm"),TimeZone.getDefault().getDisplayName());
                                nvo_partido.setHora(hora);
                                nvo_partido.setEstado(estado);


                                //CARGAR RUNS SI YA COMENZO EL JUEGO (ACTUAL,PAUSA), SI ACABO (FINAL) O CHALLENGE
                                if((estado.trim().equals("In Progress") || estado.trim().contains("Delayed") ||estado.trim().contains("Completed") ||
                                        estado.trim().equals("Final") || estado.trim().equals("Game Over") ||
                                        estado.trim().contains("Challenge"))) {
                                    // Delayed games also get runs in this branch; a missing
                                    // linescore or r object is swallowed, so the game is still
                                    // listed without runs.
                                    try {
                                        JSONObject linescore = pd.getJSONObject("linescore");
                                        if (linescore != null) {
                                            JSONObject entradas = linescore.getJSONObject("r");
                                            nvo_partido.setRun_casa(entradas.getInt("home"));
                                            nvo_partido.setRun_visitante(entradas.getInt("away"));
                                        }
                                    } catch (Exception ex) {
                                        //sin marcador disponible, se muestra el partido sin carreras
                                    }
                                }
                                if (estado.trim().equals("In Progress") || estado.trim().contains("Delayed")
                                        || estado.trim().contains("Challenge")) {  //solo resultado actual

                                    // A missing live field stops filling at that point, keeping
                                    // the fields already set, and the game is still added below.
                                    try {
                                        JSONObject resultado_juego = pd.getJSONObject("status");
                                        nvo_partido.setInning(resultado_juego.getInt("inning"));
                                        if (resultado_juego.getString("top_inning").trim().equals("Y")) {
                                            nvo_partido.setTop_inning(getResources().getIdentifier("alto", "drawable", getActivity().getPackageName()));
                                        } else {
                                            nvo_partido.setTop_inning(getResources().getIdentifier("bajo", "drawable", getActivity().getPackageName()));
                                        }
                                        nvo_partido.setOuts(resultado_juego.getInt("o"));
                                        nvo_partido.setStrikes(resultado_juego.getInt("s"));
                                        nvo_partido.setBalls(resultado_juego.getInt("b"));
                                        JSONObject basesEquipo = pd.getJSONObject("runners_on_base");
                                        nvo_partido.setBases(getResources().getIdentifier("base" + basesEquipo.getInt("status"), "drawable", getActivity().getPackageName()));
                                    } catch (Exception ex) {
                                        //datos en vivo incompletos, se muestra el partido de todos modos
                                    }
                                }
                                if (nvo_partido.getEstado().trim().equals("In Progress") || nvo_partido.getEstado().trim().contains("Challenge")) {
                                    partidosList.add(0,nvo_partido);                //juegos en vivo al inicio de la lista
                                }
                                else{
                                    partidosList.add(nvo_partido);
                                }
                            }
                        }
                        // Checked once after the loop, so the panel changes at most once per
                        // response.
                        if(correctos>0)
                            mNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A parsing failure ends processing early, but games added before it stay in
                    // the list.
                    e.printStackTrace();
                }
                // Runs even after an exception, so whatever was added is drawn with the new
                // adapter.
                adapter.notifyDataSetChanged();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeRefreshLayout.setRefreshing(false);
                hideLoading();
                // A 404 leaves the message text and the button unchanged; any other failure,
                // including no response at all, shows the connection message and the reconnect
                // button.
                if (error.networkResponse == null || error.networkResponse.statusCode != 404){  //Error de conexion, o el servidor no pudo responder
                    ((TextView) mNoData.findViewById(R.id.tvMensaje)).setText(getString(R.string.no_conexion));
                    btnReconectar.setVisibility(View.VISIBLE);
                }
            }
        });
        // A 5 second timeout with zero retries sends a failure to the error listener after one
        // attempt; the tag lets onPause and onDestroy cancel the request.
        jObjReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jObjReq,TAG);
    }

    @Override
    public  void onAttach(Activity activity){
        super.onAttach(activity);
        mActivity =activity;
    }

    private void hideLoading() {
        // The dialog is nulled after dismissing, so a later call does not dismiss it again.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
        mLoading.setVisibility(View.GONE);
    }

    public void onStop(){
        super.onStop();
    }

    public void onPause(){
        // Stops the periodic loads and drops in-flight requests, so no response updates the views
        // of a paused fragment.
        autoUpdate.cancel();
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onPause();
    }

    public void onDestroy(){
        // Cancels any request still queued under TAG before the fragment is destroyed.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The cast needs the host to be MainActivity; from here on, back presses are handed to
        // doBack.
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setOnBackPressedListener(this);
    }
    @Override
    public void doBack() {
        // Starts the home screen in a new task, which moves this app to the background while
        // leaving it running.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
