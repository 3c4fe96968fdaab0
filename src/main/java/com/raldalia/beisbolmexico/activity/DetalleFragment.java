/*
 * Shows the detail screen for one baseball game: score, hits and errors, inning-by-inning line
 * score, live count and bases, the current batter and pitcher or the winning, losing and save
 * pitchers, and a native ad. onCreate reads the game passed in the arguments. onCreateView binds
 * every view, builds the feed URL, fills the header from those arguments, then starts the ad load
 * and the first fetch. cargarDetalle queues a Volley JSON request whose response is parsed into
 * fresh model objects and pushed into the views, branching on the status string. A swipe reruns
 * the same fetch, and hideLoading stops the spinner on each exit path.
 */
package com.raldalia.beisbolmexico.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.raldalia.beisbolmexico.AppController;
import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.model.Bateador;
import com.raldalia.beisbolmexico.model.Partido;
import com.raldalia.beisbolmexico.model.Pitcher;
import com.raldalia.beisbolmexico.model.Pizarra;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetalleFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AdListener {

	private TextView equipo_v,equipo_c,marcador_v,marcador_c;
	private TextView bola,strike,out,inning,hora_juego,finalizado,venue,location;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Kept as a field so the ad and network callbacks, which arrive after onCreateView returns,
	 * can still look up views by id.
	 */
	View rootView;
	private ImageView diamante,bajaalta;
	/**
	 * Set only from the arguments; the response handler works on its own local Partido, so this
	 * field keeps the values the fragment was opened with.
	 */
	private Partido partido;
	private ImageLoader imageLoader;
	private LinearLayout boxscore_away,boxscore_home,boxscore;
	private NetworkImageView img_bateador,img_pitcher,img_pitcher_ganador,img_pitcher_perdedor,img_pitcher_salvado;
	private TextView nombre_bateador,avg,nombre_pitcher,era,ganado,perdido,equipo1,equipo2,hit1,hit2,error1,error2,carrera1,carrera2,nombre_pitcher_ga,nombre_pitcher_pe,era_ga,era_pe,ganado_ga,ganado_pe,perdido_ga,perdido_pe,nombre_pitcher_sa,era_sa,salvado;
	private ImageView logo_equipo_1,logo_equipo_2;
	/**
	 * Built once in onCreateView and reused unchanged by every refresh.
	 */
	private String url;
	/**
	 * Created in onCreateView and released in onDestroy.
	 */
	private NativeAd nativeAd;
	private Toolbar mToolbar;
	private Spinner spinner;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppController application = (AppController) getActivity().getApplication();
		application.getDefaultTracker();
		if (getArguments() != null) {
            // onCreateView dereferences this value without a check, so the fragment must be
            // created with a "partido" argument.
            partido = (Partido)getArguments().getSerializable("partido");
        }
	}

	/**
	 * Appends the player id to a fixed image path and adds ".png". A missing id parsed as 0 still
	 * yields a URL, and the error image set in onCreateView covers a failed load.
	 */
	private String generarUrlFotoJugador(int playerId){
		return "http://mlb.mlb.com/images/players/assets/74_"+playerId+".png";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.detalle_juego, container, false);

		imageLoader = AppController.getInstance().getImageLoader();
		mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.blue,
				R.color.blue,
				R.color.blue);
		inning = (TextView) rootView.findViewById(R.id.inning);
		equipo_v = (TextView) rootView.findViewById(R.id.nombre_equipo_1);
		equipo_c = (TextView) rootView.findViewById(R.id.nombre_equipo_2);
		marcador_v = (TextView) rootView.findViewById(R.id.marcador_equipo_1);
		marcador_c = (TextView) rootView.findViewById(R.id.marcador_equipo_2);
		diamante = (ImageView) rootView.findViewById(R.id.diamante);
		out = (TextView) rootView.findViewById(R.id.out);
		bola = (TextView) rootView.findViewById(R.id.bola);
		strike = (TextView) rootView.findViewById(R.id.strike);
		bajaalta = (ImageView) rootView.findViewById(R.id.bajalta);
		nombre_pitcher = (TextView) rootView.findViewById(R.id.nombre_pitcher);
		nombre_bateador = (TextView) rootView.findViewById(R.id.nombre_bateador);
		avg = (TextView) rootView.findViewById(R.id.avg);
		era = (TextView) rootView.findViewById(R.id.era);
		ganado = (TextView) rootView.findViewById(R.id.ganado);
		perdido = (TextView) rootView.findViewById(R.id.perdido);
		equipo1 = (TextView) rootView.findViewById(R.id.equipo1);
		equipo2 = (TextView) rootView.findViewById(R.id.equipo2);
		boxscore_away = (LinearLayout) rootView.findViewById(R.id.row_boxscore_away);
		boxscore_home = (LinearLayout) rootView.findViewById(R.id.row_boxscore_home);
		boxscore = (LinearLayout) rootView.findViewById(R.id.row_boxscore);
		hit1 = (TextView) rootView.findViewById(R.id.hit1);
		hit2 = (TextView) rootView.findViewById(R.id.hit2);
		carrera1 = (TextView) rootView.findViewById(R.id.carrera1);
		carrera2 = (TextView) rootView.findViewById(R.id.carrera2);
		error1 = (TextView) rootView.findViewById(R.id.error1);
		error2 = (TextView) rootView.findViewById(R.id.error2);
		logo_equipo_1 = (ImageView) rootView.findViewById(R.id.logo_equipo_1);
		logo_equipo_2 = (ImageView) rootView.findViewById(R.id.logo_equipo_2);
		finalizado = (TextView) rootView.findViewById(R.id.finalizado);
		hora_juego = (TextView) rootView.findViewById(R.id.hora_juego);
		venue = (TextView) rootView.findViewById(R.id.venue);
		location = (TextView) rootView.findViewById(R.id.lugar);
		nombre_pitcher_ga = (TextView) rootView.findViewById(R.id.nombre_pitcher_ga);
		nombre_pitcher_pe = (TextView) rootView.findViewById(R.id.nombre_pitcher_pe);
		nombre_pitcher_sa = (TextView) rootView.findViewById(R.id.nombre_pitcher_sa);
		era_ga = (TextView) rootView.findViewById(R.id.era_ga);
		era_pe = (TextView) rootView.findViewById(R.id.era_pe);
		era_sa = (TextView) rootView.findViewById(R.id.era_sa);
		ganado_ga = (TextView) rootView.findViewById(R.id.ganado_ga);
		ganado_pe = (TextView) rootView.findViewById(R.id.ganado_pe);
		perdido_ga = (TextView) rootView.findViewById(R.id.perdido_ga);
		perdido_pe = (TextView) rootView.findViewById(R.id.perdido_pe);
		salvado = (TextView) rootView.findViewById(R.id.salvado_sa);

		img_pitcher_ganador = (NetworkImageView) rootView.findViewById(R.id.foto_pitcher_ganador);
		img_pitcher_perdedor = (NetworkImageView) rootView.findViewById(R.id.foto_pitcher_perdedor);
		img_pitcher_salvado = (NetworkImageView) rootView.findViewById(R.id.foto_pitcher_salvado);
		img_pitcher = (NetworkImageView) rootView.findViewById(R.id.foto_pitcher);
		img_bateador = (NetworkImageView) rootView.findViewById(R.id.foto_bateador);
		// Each photo view shows the same placeholder while loading and when the download fails, so
		// a player without a photo never leaves an empty slot.
		img_pitcher_ganador.setDefaultImageResId(R.drawable.sinfoto2);
		img_pitcher_ganador.setErrorImageResId(R.drawable.sinfoto2);
		img_pitcher_perdedor.setDefaultImageResId(R.drawable.sinfoto2);
		img_pitcher_perdedor.setErrorImageResId(R.drawable.sinfoto2);
		img_pitcher_salvado.setDefaultImageResId(R.drawable.sinfoto2);
		img_pitcher_salvado.setErrorImageResId(R.drawable.sinfoto2);
		img_pitcher.setDefaultImageResId(R.drawable.sinfoto2);
		img_pitcher.setErrorImageResId(R.drawable.sinfoto2);
		img_bateador.setDefaultImageResId(R.drawable.sinfoto2);
		img_bateador.setErrorImageResId(R.drawable.sinfoto2);

		// The game's path segment from the arguments is embedded between a fixed prefix and
		// "/linescore.json"; refreshes reuse this URL.
		url = "http://mlb.mlb.com/gdcross/"+partido.getUrl()+"/linescore.json";

		equipo_v.setText(partido.getEquipo_visitante());
		equipo_c.setText(partido.getEquipo_casa());
		marcador_v.setText(partido.getRun_visitante() + "");
		marcador_c.setText(partido.getRun_casa() + "");
		// Fills the live widgets from the arguments before any network data arrives, so an
		// in-progress game shows its count and bases immediately. Whether these widgets are
		// visible is decided later by the response handler.
		if (partido.getEstado().trim().equals("In Progress") ||partido.getEstado().contains("Challenge")) {
			diamante.setImageResource(partido.getBases());
			out.setText(partido.getOuts()+" OUT");
			bola.setText(partido.getBalls() + "-");
			strike.setText(partido.getStrikes() + ",");
			inning.setText(partido.getInning()+ "");
			bajaalta.setImageResource(partido.getTop_inning());
		}
		logo_equipo_2.setImageResource(partido.getLogo_casa());
		logo_equipo_1.setImageResource(partido.getLogo_visita());

		// The ad loads in parallel with the game fetch; its result comes back through onAdLoaded
		// or onError on this fragment.
		nativeAd = new NativeAd(getContext(), getString(R.string.fb_native));
		nativeAd.setAdListener(this);
		nativeAd.loadAd();
		cargarDetalle();

		return rootView;
	}
		@Override
		public void onAdLoaded(Ad ad) {
			// The ad callback can arrive after the fragment has been detached, when getContext
			// returns null; rendering is skipped then, so no view is added.
			if(getContext() != null) {
				View anuncioView = NativeAdView.render(getContext(), nativeAd, NativeAdView.Type.HEIGHT_120);
				LinearLayout linear = (LinearLayout) rootView.findViewById(R.id.native_ad);
				linear.addView(anuncioView);
			}
		}

		@Override
		public void onAdClicked(Ad ad) {

		}
		@Override
		public void onLoggingImpression(Ad ad) {

		}

		@Override
		public void onError(Ad ad, AdError error) {

		}

	/**
	 * Fetches the feed and rebuilds the screen from it. It is called once from onCreateView and
	 * again on every swipe refresh, and each call queues a new request.
	 */
	private void cargarDetalle() {
		/** Making a request to url and getting response */

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				try {

					// The game object sits under data.game; if either key is missing,
					// getJSONObject throws and the outer catch only stops the spinner.
					JSONObject juego = response.getJSONObject("data").getJSONObject("game");
					// Fresh local models on every response, so values from a previous refresh
					// never leak into this one. The local partido shadows the field of the same
					// name.
					Partido partido = new Partido();
					Bateador bateador = new Bateador();
					Pitcher pitcher = new Pitcher();
					Pitcher pitcher_ganador = new Pitcher();
					Pitcher pitcher_perdedor = new Pitcher();
					Pitcher pitcher_salvado = new Pitcher();
					Pizarra pizarra = new Pizarra();

					// value unused, but a missing league id aborts the parse
					juego.getInt("home_league_id");
					String abreviatura_casa = juego.getString("home_name_abbrev");
					String abreviatura_visita = juego.getString("away_name_abbrev");
					// Venue and location fall back to fixed text when the feed omits them. Every
					// other string read with getString aborts the whole parse if absent.
					partido.setEstadio(juego.optString("venue","Por confirmar"));
					partido.setLugar(juego.optString("location","Venezuela"));
					partido.setEquipo_casa(juego.getString("home_team_name"));
					partido.setEquipo_visitante(juego.getString("away_team_name"));
					// Maps the team id to a drawable named "equipo" plus the id. For example, team
					// id 5 looks up "equipo5"; getIdentifier returns 0 when no such drawable
					// exists.
					partido.setLogo_casa(getResources().getIdentifier("equipo" + juego.getInt("home_team_id"), "drawable", getActivity().getPackageName()));
					partido.setLogo_visita(getResources().getIdentifier("equipo" + juego.getInt("away_team_id"), "drawable", getActivity().getPackageName()));

					// The display time is the feed's time and am/pm joined by a space.
					partido.setHora(juego.getString("time")+" "+juego.getString("ampm"));
					String juego_estado = juego.getString("status");
					partido.setEstado(juego_estado);
					// Runs, hits, errors and the line score are read only for statuses that have a
					// score: in progress, challenge, completed, final or game over. For other
					// statuses the Pizarra lists are never set.
					if(juego_estado.trim().equals("In Progress") || juego_estado.trim().contains("Completed") || juego_estado.trim().contains("Challenge") || juego_estado.trim().equals("Final") || juego_estado.trim().equals("Game Over")){
						partido.setRun_casa(juego.getInt("home_team_runs"));
						partido.setRun_visitante(juego.getInt("away_team_runs"));
						partido.setHit_casa(juego.getInt("home_team_hits"));
						partido.setHit_visitante(juego.getInt("away_team_hits"));
						partido.setError_casa(juego.getInt("home_team_errors"));
						partido.setError_visitante(juego.getInt("away_team_errors"));

						ArrayList<String> box_away = new ArrayList<>();
						ArrayList<String> box_home = new ArrayList<>();
						try {
							// The feed gives linescore as an array with one object per inning, or
							// as a single object. getJSONArray throws on an object, and the catch
							// then reads it as one inning. For example, after the first inning a
							// plain object gives one-element lists.
							JSONArray linescores = juego.getJSONArray("linescore");
							for (int j = 0; j < linescores.length(); j++) {
								JSONObject linescore = linescores.getJSONObject(j);
								box_away.add(linescore.getString("away_inning_runs"));
								box_home.add(linescore.getString("home_inning_runs"));
							}
						}catch(Exception e){
							JSONObject linescore = juego.getJSONObject("linescore");
							box_away.add(linescore.getString("away_inning_runs"));
							box_home.add(linescore.getString("home_inning_runs"));
						}
						pizarra.setBox_away(box_away);
						pizarra.setBox_home(box_home);
					}
					// The count, bases, batter and pitcher are read only for live statuses,
					// matching the visibility branch at 381.
					if(juego_estado.trim().equals("In Progress") || juego_estado.trim().contains("Challenge")){

						JSONObject batter = juego.getJSONObject("current_batter");
						JSONObject picher = juego.getJSONObject("current_pitcher");
						partido.setInning(juego.getInt("inning"));
						// "Y" in top_inning selects the "alto" arrow drawable; any other value
						// selects "bajo".
						if(juego.getString("top_inning").trim().equals("Y")){
							partido.setTop_inning(getResources().getIdentifier("alto", "drawable", getActivity().getPackageName()));
						}else{
							partido.setTop_inning(getResources().getIdentifier("bajo", "drawable", getActivity().getPackageName()));
						}

						partido.setOuts(juego.getInt("outs"));
						partido.setStrikes(juego.getInt("strikes"));
						partido.setBalls(juego.getInt("balls"));

						// Player ids are optional (default 0). Names, average, ERA and the
						// win/loss record are required and throw if missing.
						bateador.setId(batter.optInt("id",0));
						bateador.setNombre(batter.getString("first_name"));
						bateador.setApellido(batter.getString("last_name"));
						bateador.setAvg(batter.getString("avg"));

						pitcher.setId(picher.optInt("id",0));
						pitcher.setNombre(picher.getString("first_name"));
						pitcher.setApellido(picher.getString("last_name"));
						pitcher.setEra(picher.getString("era"));
						pitcher.setWin(picher.getInt("wins"));
						pitcher.setLose(picher.getInt("losses"));

						// The base image is the drawable named "base" plus the runner status
						// string, so each base-occupancy code needs its own drawable.
						partido.setBases(getResources().getIdentifier("base"+juego.getString("runner_on_base_status"), "drawable", getActivity().getPackageName()));
					}
					// Winning and losing pitchers are required for an exact "Completed" or any
					// status containing "Final". The save pitcher is optional: optJSONObject
					// returns null when it is absent.
					if(juego_estado.trim().equals("Completed") || juego_estado.trim().contains("Final")){
						JSONObject p_ganador = juego.getJSONObject("winning_pitcher");
						JSONObject p_perdedor = juego.getJSONObject("losing_pitcher");
						JSONObject p_salvado = juego.optJSONObject("save_pitcher");


						pitcher_ganador.setId(p_ganador.optInt("id",0));
						pitcher_ganador.setNombre(p_ganador.getString("first_name"));
						pitcher_ganador.setApellido(p_ganador.getString("last_name"));
						pitcher_ganador.setEra(p_ganador.getString("era"));
						pitcher_ganador.setWin(p_ganador.getInt("wins"));
						pitcher_ganador.setLose(p_ganador.getInt("losses"));

						pitcher_perdedor.setId(p_perdedor.optInt("id",0));
						pitcher_perdedor.setNombre(p_perdedor.getString("first_name"));
						pitcher_perdedor.setApellido(p_perdedor.getString("last_name"));
						pitcher_perdedor.setEra(p_perdedor.getString("era"));
						pitcher_perdedor.setWin(p_perdedor.getInt("wins"));
						pitcher_perdedor.setLose(p_perdedor.getInt("losses"));

						if(p_salvado != null){
							pitcher_salvado.setId(p_salvado.optInt("id",0));
							pitcher_salvado.setNombre(p_salvado.getString("first_name"));
							pitcher_salvado.setApellido(p_salvado.getString("last_name"));
							pitcher_salvado.setEra(p_salvado.getString("era"));
							// The save count is stored in the win field. The check at 424 reads it
							// back to decide whether the save card is shown, so a save pitcher
							// with 0 saves gets no card.
							pitcher_salvado.setWin(p_salvado.optInt("saves",0));
						}
					}

					// The spinner stops as soon as parsing has succeeded, before the views are
					// updated.
					hideLoading();
					logo_equipo_2.setImageResource(partido.getLogo_casa());
					logo_equipo_1.setImageResource(partido.getLogo_visita());
					equipo_v.setText(partido.getEquipo_visitante());
					equipo_c.setText(partido.getEquipo_casa());
					equipo1.setText(abreviatura_visita);
					equipo2.setText(abreviatura_casa);


					// This status list adds "Delayed" to the statuses parsed at 227. The inner
					// catch keeps a failed box-score fill from skipping the venue, visibility and
					// status updates that follow.
					if(partido.getEstado().trim().equals("In Progress") || partido.getEstado().trim().contains("Delayed") || partido.getEstado().trim().contains("Completed") || partido.getEstado().contains("Challenge") || partido.getEstado().equals("Final") || partido.getEstado().equals("Game Over")){
						try {
							marcador_v.setText(partido.getRun_visitante() + "");
							marcador_c.setText(partido.getRun_casa() + "");

							hit1.setText(partido.getHit_visitante() + "");
							hit2.setText(partido.getHit_casa() + "");
							error1.setText(partido.getError_visitante() + "");
							error2.setText(partido.getError_casa() + "");
							carrera1.setText(partido.getRun_visitante() + "");
							carrera2.setText(partido.getRun_casa() + "");
							// Walks innings 1..n and writes inning i into child i of each row.
							// Child 0 is skipped, and away and home share an index.
							for (int i = 1; i < pizarra.getBox_away().size() + 1; i++) {
								// Children before the runs total carrera1 are inning columns. For
								// example, if carrera1 is child 10, innings 1 to 9 are written in
								// place.
								if (i < boxscore_away.indexOfChild(carrera1)) { // the row has this inning's column
									TextView valor_away = (TextView) boxscore_away.getChildAt(i);
									valor_away.setText(pizarra.getBox_away().get(i - 1));

									TextView valor_home = (TextView) boxscore_home.getChildAt(i);
									valor_home.setText(pizarra.getBox_home().get(i - 1));
								} else if (i - 1 > 8) {
									// extra innings: the layout only has nine columns, add one per inning
									int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources()
											.getDisplayMetrics());
									TextView mInningTextView = new TextView(getActivity().getBaseContext());
									Typeface font = Typeface.create("sans-serif-light", Typeface.BOLD);
									mInningTextView.setTypeface(font);
									mInningTextView.setPadding(0, 2, 0, 6);
									mInningTextView.setTextSize(16);
									mInningTextView.setGravity(Gravity.CENTER_HORIZONTAL);
									// New cells copy the hit cells' text colors so they match the
									// columns from the layout.
									mInningTextView.setTextColor(hit1.getTextColors());
									mInningTextView.setText(String.valueOf(i));
									mInningTextView.setLayoutParams(new LinearLayout.LayoutParams(px, LinearLayout.LayoutParams.WRAP_CONTENT));
									boxscore.addView(mInningTextView, i);

									// Add the Runs for this inning
									TextView mRunsTextView = new TextView(getActivity().getBaseContext());
									font = Typeface.create("sans-serif-light", Typeface.NORMAL);
									mRunsTextView.setTypeface(font);
									mRunsTextView.setPadding(0, 2, 0, 6);
									mRunsTextView.setTextSize(16);
									mRunsTextView.setGravity(Gravity.CENTER_HORIZONTAL);
									mRunsTextView.setTextColor(hit1.getTextColors());
									mRunsTextView.setText(pizarra.getBox_home().get(i - 1));
									mRunsTextView.setLayoutParams(new LinearLayout.LayoutParams(px, LinearLayout.LayoutParams.WRAP_CONTENT));
									boxscore_home.addView(mRunsTextView, i);
									TextView mRunsTextView2 = new TextView(getActivity().getBaseContext());
									font = Typeface.create("sans-serif-light", Typeface.NORMAL);
									mRunsTextView2.setTypeface(font);
									mRunsTextView2.setPadding(0, 2, 0, 6);
									mRunsTextView2.setTextSize(16);
									mRunsTextView2.setGravity(Gravity.CENTER_HORIZONTAL);
									mRunsTextView2.setTextColor(hit1.getTextColors());
									mRunsTextView2.setText(pizarra.getBox_away().get(i - 1));
									mRunsTextView2.setLayoutParams(new LinearLayout.LayoutParams(px, LinearLayout.LayoutParams.WRAP_CONTENT));
									boxscore_away.addView(mRunsTextView2, i);
								}
							}
						} catch (Exception e) {
						}
					}
					venue.setText(partido.getEstadio());
					location.setText(partido.getLugar());

					// Live games show the count, the diamond and the batter and pitcher cards, and
					// hide every final-result card.
					if(partido.getEstado().trim().equals("In Progress") || partido.getEstado().contains("Challenge")) {
						diamante.setVisibility(View.VISIBLE);
						out.setVisibility(View.VISIBLE);
						bola.setVisibility(View.VISIBLE);
						strike.setVisibility(View.VISIBLE);
						inning.setVisibility(View.VISIBLE);
						bajaalta.setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.pitcher_relativo).setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.relativeLayoutbate).setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.pitcher_relativo_ga).setVisibility(View.GONE);
						rootView.findViewById(R.id.pitcher_relativo_ga2).setVisibility(View.GONE);
						rootView.findViewById(R.id.pitcher_relativo_pe).setVisibility(View.GONE);
						rootView.findViewById(R.id.pitcher_relativo_pe2).setVisibility(View.GONE);
						rootView.findViewById(R.id.pitcher_relativo_sa).setVisibility(View.GONE);
						rootView.findViewById(R.id.pitcher_relativo_sa2).setVisibility(View.GONE);
						diamante.setImageResource(partido.getBases());
						out.setText(partido.getOuts()+" OUT");
						bola.setText(partido.getBalls() + "-");
						strike.setText(partido.getStrikes() + ",");
						inning.setText(partido.getInning()+ "");
						bajaalta.setImageResource(partido.getTop_inning());
						nombre_bateador.setText(bateador.getNombre()+" "+bateador.getApellido());
						img_pitcher.setImageUrl(generarUrlFotoJugador(pitcher.getId()), imageLoader);
						nombre_pitcher.setText(pitcher.getNombre()+" "+pitcher.getApellido());
						img_bateador.setImageUrl(generarUrlFotoJugador(bateador.getId()), imageLoader);
						era.setText(pitcher.getEra());
						avg.setText(bateador.getAvg());
						ganado.setText(pitcher.getWin() + "-");
						perdido.setText(pitcher.getLose()+"");

					}else{
						diamante.setVisibility(View.INVISIBLE);
						out.setVisibility(View.INVISIBLE);
						bola.setVisibility(View.INVISIBLE);
						strike.setVisibility(View.INVISIBLE);
						inning.setVisibility(View.INVISIBLE);
						bajaalta.setVisibility(View.INVISIBLE);
						rootView.findViewById(R.id.pitcher_relativo).setVisibility(View.GONE);
						rootView.findViewById(R.id.relativeLayoutbate).setVisibility(View.GONE);
						rootView.findViewById(R.id.pitcher_relativo_ga).setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.pitcher_relativo_ga2).setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.pitcher_relativo_pe).setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.pitcher_relativo_pe2).setVisibility(View.VISIBLE);
						// The save card appears only with a nonzero save count. Otherwise both
						// save rows are removed from the layout, not just left blank.
						if(pitcher_salvado.getWin() != 0) {
							rootView.findViewById(R.id.pitcher_relativo_sa).setVisibility(View.VISIBLE);
							rootView.findViewById(R.id.pitcher_relativo_sa2).setVisibility(View.VISIBLE);
							nombre_pitcher_sa.setText(pitcher_salvado.getNombre() + " " + pitcher_salvado.getApellido());
							era_sa.setText(pitcher_salvado.getEra());
							salvado.setText(pitcher_salvado.getWin() + "");
							img_pitcher_salvado.setImageUrl(generarUrlFotoJugador(pitcher_salvado.getId()), imageLoader);
						}else{
							rootView.findViewById(R.id.pitcher_relativo_sa).setVisibility(View.GONE);
							rootView.findViewById(R.id.pitcher_relativo_sa2).setVisibility(View.GONE);
						}

						nombre_pitcher_ga.setText(pitcher_ganador.getNombre() + " " + pitcher_ganador.getApellido());
						img_pitcher_ganador.setImageUrl(generarUrlFotoJugador(pitcher_ganador.getId()), imageLoader);
						era_ga.setText(pitcher_ganador.getEra());
						ganado_ga.setText(pitcher_ganador.getWin() + "-");
						perdido_ga.setText(pitcher_ganador.getLose() + "");

						nombre_pitcher_pe.setText(pitcher_perdedor.getNombre() + " " + pitcher_perdedor.getApellido());
						img_pitcher_perdedor.setImageUrl(generarUrlFotoJugador(pitcher_perdedor.getId()), imageLoader);
						era_pe.setText(pitcher_perdedor.getEra());
						ganado_pe.setText(pitcher_perdedor.getWin() + "-");
						perdido_pe.setText(pitcher_perdedor.getLose() + "");
					}



					// The banner is shown for finished, postponed and delayed games. "Delayed" and
					// "Completed" are matched with contains, so any status holding those words
					// gets "Demorado" or "Finalizado".
					if (partido.getEstado().trim().equals("Final") || partido.getEstado().contains("Completed") || partido.getEstado().equals("Game Over") || partido.getEstado().equals("Postponed") || partido.getEstado().contains("Delayed")) {
						finalizado.setVisibility(View.VISIBLE);
						if(partido.getEstado().trim().equals("Final") || partido.getEstado().equals("Game Over") || partido.getEstado().contains("Completed"))
							finalizado.setText("Finalizado");
						else if(partido.getEstado().equals("Postponed")) {
							finalizado.setText("Pospuesto");
						}else if(partido.getEstado().contains("Delayed")) {
							finalizado.setText("Demorado");
						}
					}
					else
						finalizado.setVisibility(View.INVISIBLE);
					// Games not yet played show their start time and hide the winner, loser and
					// save cards that the branch at 411 made visible.
					if(partido.getEstado().trim().equals("Pre-Game") || partido.getEstado().trim().equals("Scheduled") || partido.getEstado().trim().equals("Preview") || partido.getEstado().trim().equals("Warmup")) {
						hora_juego.setText(partido.getHora());
						rootView.findViewById(R.id.pitcher_relativo_ga).setVisibility(View.GONE);
						rootView.findViewById(R.id.pitcher_relativo_ga2).setVisibility(View.GONE);
						rootView.findViewById(R.id.pitcher_relativo_pe).setVisibility(View.GONE);
						rootView.findViewById(R.id.pitcher_relativo_pe2).setVisibility(View.GONE);
						rootView.findViewById(R.id.pitcher_relativo_sa).setVisibility(View.GONE);
						rootView.findViewById(R.id.pitcher_relativo_sa2).setVisibility(View.GONE);
					}
					else{
						// Postponed games hide both the time and the result cards. Every other
						// status only hides the time.
						if(partido.getEstado().trim().equals("Postponed")){
							hora_juego.setVisibility(View.INVISIBLE);
							rootView.findViewById(R.id.pitcher_relativo_ga).setVisibility(View.GONE);
							rootView.findViewById(R.id.pitcher_relativo_ga2).setVisibility(View.GONE);
							rootView.findViewById(R.id.pitcher_relativo_pe).setVisibility(View.GONE);
							rootView.findViewById(R.id.pitcher_relativo_pe2).setVisibility(View.GONE);
							rootView.findViewById(R.id.pitcher_relativo_sa).setVisibility(View.GONE);
							rootView.findViewById(R.id.pitcher_relativo_sa2).setVisibility(View.GONE);
						}else
							hora_juego.setVisibility(View.INVISIBLE);
					}

				} catch (Exception e) {
					// Any parse or view error ends here: the spinner stops, and the views keep
					// whatever the handler had already written.
					hideLoading();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("error loco", "Error: " + error.getMessage());
				hideLoading();

			}
		});

		// Agregar JsonObjectRequest al RequestQueue
		AppController.getInstance().addToRequestQueue(jsonObjReq);
	}
	
	/**
	 * The first load from onCreateView never turns the spinner on, so this check leaves the view
	 * alone then. Only a refresh is actually stopped.
	 */
	private void hideLoading() {
		if (mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onDestroy() {
		// Null when the fragment is destroyed before onCreateView ran; otherwise the ad created
		// there is released.
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// The spinner is set on explicitly, and every exit of cargarDetalle (success, parse error,
		// network error) calls hideLoading.
		mSwipeRefreshLayout.setRefreshing(true);
		cargarDetalle();
		
	}
}
