/*
 * Fetches one category of league leader statistics as JSON over the network and shows the rows in
 * a RecyclerView, with a loading panel, a no-data panel, a banner ad and pull-to-refresh. The
 * category is an index from 0 to 10 taken from a spinner that lives in the host activity's
 * toolbar. The spinner's selection, a refresh gesture and view creation all call
 * cargarEstadisticas with that index. It enqueues a Volley request tagged with TAG for one of
 * eleven fixed query URLs, and its callback rebuilds mLiderList and a fresh LideresAdapter from
 * the response's "row" array. onPause cancels every request queued under TAG. doBack, which
 * MainActivity invokes once this fragment registers itself, swaps the fragment for HomeFragment
 * and restores the toolbar.
 */
package com.raldalia.beisbolmexico.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldalia.beisbolmexico.AppController;
import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.adapter.LideresAdapter;
import com.raldalia.beisbolmexico.model.Lider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so the fragment itself can be handed over as a callback:
 * onCreateView passes it to the SwipeRefreshLayout for refresh gestures, and onViewCreated passes
 * it to MainActivity for back presses. MainActivity's interface requires doBack;
 * SwipeRefreshLayout's requires onRefresh.
 */
public class LideresFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, MainActivity.OnBackPressedListener {
    /**
     * Serves as the Volley request tag in every addToRequestQueue call and in the
     * cancelPendingRequests call in onPause. The two uses must stay the same string, or paused
     * fragments would stop cancelling their own requests.
     */
    public static final String TAG = "LideresFragment";
    /**
     * Bundle keys that newInstance writes and onCreate reads back. Both sides must use the same
     * constants for the values to round-trip through the fragment arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Concatenated into every URL constant below when the class is initialised, so changing this
     * one value changes the season queried by all eleven categories at once.
     */
    static final int TEMPORADA = 2019;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Backing list for the adapter. Each successful response replaces this reference with a new
     * list and builds a new adapter around it, so rows are never appended onto the list from an
     * earlier response.
     */
    private List<Lider> mLiderList = new ArrayList<>();
    /**
     * Replaced together with mLiderList on every successful response. The instance built in
     * onCreateView only serves until the first response arrives.
     */
    private LideresAdapter adapter;
    private RecyclerView listView;
    /**
     * Panel shown when there is no connection or the query reports no results. Its tvMensaje text
     * is set by cargarEstadisticas before each request, so the panel shows the message that fits
     * the current situation.
     */
    private RelativeLayout mNoData;
    /**
     * Centered loading panel. It is shown only for loads that did not start from a swipe gesture,
     * because a swipe already shows the SwipeRefreshLayout's own indicator.
     */
    private RelativeLayout mLoading;
    /**
     * Its isRefreshing state decides two things: whether cargarEstadisticas shows mLoading, and
     * whether hideLoading must stop the swipe indicator.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AdView mAdView;
    /**
     * Lives in the activity's toolbar rather than in this fragment's layout, so the listener
     * installed here stays on that shared view after the fragment leaves.
     */
    private Spinner mSpinner;
    /**
     * Last category index requested through the spinner or the initial load. onRefresh replays it,
     * so a pull-to-refresh reloads the category the user is looking at.
     */
    private int actualPosition;
    /**
     * Category indices that double as spinner positions, because onItemSelected passes the raw
     * position straight into the switch in cargarEstadisticas. Indices 0 to 5 query the hitting
     * leader endpoint and 6 to 10 the pitching one. A position outside 0 to 10 matches no case, so
     * no request is sent.
     */
    public static final int TIPO_H = 0;
    public static final int TIPO_R = 1;
    public static final int TIPO_RBI = 2;
    public static final int TIPO_AVG = 3;
    public static final int TIPO_HR = 4;
    public static final int TIPO_SB = 5;
    public static final int TIPO_ERA = 6;
    public static final int TIPO_SV = 7;
    public static final int TIPO_W = 8;
    public static final int TIPO_L = 9;
    public static final int TIPO_SO = 10;
    /**
     * The six hitting queries differ only in their sort_column parameter. All of them request
     * descending order, so the largest value arrives first and becomes the first row of the list.
     */
    private static final String URL_H = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=132&season=" + TEMPORADA + "&sort_order=%27desc%27&sort_column=h&game_type=%27R%27";
    private static final String URL_R = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=132&season=" + TEMPORADA + "&sort_order=%27desc%27&sort_column=r&game_type=%27R%27";
    private static final String URL_RBI = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=132&season=" + TEMPORADA + "&sort_order=%27desc%27&sort_column=rbi&game_type=%27R%27";
    private static final String URL_AVG = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=132&season=" + TEMPORADA + "&sort_order=%27desc%27&sort_column=avg&game_type=%27R%27";
    private static final String URL_HR = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=132&season=" + TEMPORADA + "&sort_order=%27desc%27&sort_column=hr&game_type=%27R%27";
    private static final String URL_SB = "http://mlb.mlb.com/lookup/json/named.milb_leader_hitting.bam?league_id=132&season=" + TEMPORADA + "&sort_order=%27desc%27&sort_column=sb&game_type=%27R%27";
    /**
     * URL_ERA is the only query sorted ascending: the lowest value comes first. The other four
     * pitching queries sort descending like the hitting ones.
     */
    private static final String URL_ERA = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=132&season=" + TEMPORADA + "&sort_order=%27asc%27&sort_column=era&game_type=%27R%27";
    private static final String URL_SV = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=132&season=" + TEMPORADA + "&sort_order=%27desc%27&sort_column=sv&game_type=%27R%27";
    private static final String URL_W = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=132&season=" + TEMPORADA + "&sort_order=%27desc%27&sort_column=w&game_type=%27R%27";
    private static final String URL_L = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=132&season=" + TEMPORADA + "&sort_order=%27desc%27&sort_column=l&game_type=%27R%27";
    private static final String URL_SO = "http://mlb.mlb.com/lookup/json/named.milb_leader_pitching.bam?league_id=132&season=" + TEMPORADA + "&sort_order=%27desc%27&sort_column=so&game_type=%27R%27";

    /**
     * Android recreates fragments through this no-argument constructor, which is why values are
     * passed in the arguments Bundle from newInstance rather than through constructor parameters.
     */
    public LideresFragment() {
        // Required empty public constructor
    }

    /**
     * Factory that stores both strings in the arguments Bundle. The framework keeps that Bundle
     * when it recreates the fragment, and onCreate copies the values back into mParam1 and
     * mParam2.
     */
    public static LideresFragment newInstance(String param1, String param2) {
        LideresFragment fragment = new LideresFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the hosting Application to AppController. The app's application class must be
        // AppController, or this throws ClassCastException when the fragment is created.
        AppController application = (AppController) getActivity().getApplication();
        application.getDefaultTracker();
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance; in that case both params keep their default null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        actualPosition=0;
        View view = inflater.inflate(R.layout.fragment_lideres, container, false);

        //AD
        mAdView = (AdView) view.findViewById(R.id.adView);
        // The builder registers one test device id before building the request. The same request
        // object is then passed to loadAd on the AdView from this layout.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("C07028BC0719A7567CC58E66F692800C")
                .build();
        mAdView.loadAd(adRequest);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipe_refresh_layout);

        // Routes swipe gestures to onRefresh on this fragment, which re-requests the category
        // stored in actualPosition.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Passes the same color resource three times, so the refresh indicator cycles through one
        // single color.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue,
                R.color.blue, R.color.blue);
        mLoading = (RelativeLayout) view.findViewById(R.id.loadingPanel);
        listView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Sets up an empty list and adapter so the RecyclerView has an adapter before any data
        // arrives. The response callbacks later replace both references.
        mLiderList = new ArrayList<>();
        adapter = new LideresAdapter(this.getContext(), mLiderList);
        listView.setAdapter(adapter);
        // A LinearLayoutManager lays the leader rows out as one scrolling list, one row per Lider.
        listView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        mNoData = (RelativeLayout) view.findViewById(R.id.no_data);

        // Looks up the toolbar through the activity, so the activity's layout must contain
        // R.id.toolbar with a toolbar_spinner inside it. If either view is missing, findViewById
        // returns null and the next dereference throws NullPointerException.
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        mSpinner = (Spinner)toolbar.findViewById(R.id.toolbar_spinner);
        // Takes the spinner's existing selection so the first load matches the category the
        // toolbar already shows, for example after returning to this screen with index 6 selected.
        actualPosition = mSpinner.getSelectedItemPosition();
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Loads the chosen category first, then stores the index so that later calls to
                // onRefresh replay the same category.
                cargarEstadisticas(position);
                actualPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        cargarEstadisticas(actualPosition);
        return view;
    }

    /**
     * Forwards the Uri to the registered host listener. It does nothing while mListener is null,
     * which is the case after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host callback so the fragment holds no reference to an activity it is no
        // longer attached to.
        mListener = null;
    }

    @Override
    public void onPause() {
        // Cancels every queued or in-flight request tagged with TAG before the fragment pauses.
        // Volley does not deliver responses for cancelled requests, so none of the callbacks below
        // touch views or getActivity() after pause. onResume does not reload, so a load cancelled
        // here is only repeated by a new spinner selection, a refresh gesture or a new view.
        AppController.getInstance().cancelPendingRequests(
                TAG);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        cargarEstadisticas(actualPosition);
    }

    /**
     * Updates the no-data panel for the connection state, shows the loading state, then builds and
     * enqueues one Volley request for the category index. All eleven cases follow the same
     * pattern: a success callback that parses the response into Lider objects and an error
     * callback that only logs and hides the loading state. The request is enqueued whether or not
     * isOnline returned true. Offline, the error callback runs and the no-connection panel stays
     * visible.
     */
    public void cargarEstadisticas(int position) {
        // Casts the host to MainActivity for its isOnline check, so this fragment only works
        // inside MainActivity.
        if (!((MainActivity) getActivity()).isOnline()) {
            ((TextView) mNoData.findViewById(R.id.tvMensaje)).setText(getString(R.string.no_conexion));
            // Offline: the panel shows the no-connection message straight away, and the request
            // below still goes out.
            mNoData.setVisibility(View.VISIBLE);
        } else {
            ((TextView) mNoData.findViewById(R.id.tvMensaje)).setText(getString(R.string.lideres_no_data));
            mNoData.setVisibility(View.GONE);
        }
        // A swipe-started load already displays the SwipeRefreshLayout indicator, so the centered
        // panel is shown only for spinner selections and the initial load. hideLoading clears
        // whichever of the two is active.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            showLoading();
        }
        // Each case builds its request from a different URL constant and a different tag string
        // for setTipo. The pitching cases also read a different JSON root key and a different set
        // of fields.
        switch (position){
            case TIPO_H:
                // Built from the URL and the two listeners only, so the request carries no JSON
                // body. Both listeners run on the main thread, which lets them touch views
                // directly.
                JsonObjectRequest jsonObjectReq = new JsonObjectRequest(
                        URL_H,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Called before parsing, so the loading state clears even when the
                                // JSON turns out malformed and the catch block below runs.
                                hideLoading();
                                try {
                                    // A fresh list and adapter replace the previous ones instead
                                    // of clearing the old list in place, so the adapter currently
                                    // attached never sees its list change without being notified.
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(LideresFragment.this.getContext(), mLiderList);
                                    listView.setAdapter(adapter);
                                    // Expected shape: response.milb_leader_hitting.queryResults.
                                    // If either key is missing, getJSONObject throws
                                    // JSONException, parsing stops, and the list stays empty.
                                    JSONObject query = response.getJSONObject("milb_leader_hitting").getJSONObject("queryResults");
                                    // A totalSize of zero or less shows mNoData, which carries the
                                    // message set in cargarEstadisticas; the new empty adapter is
                                    // still notified below. A positive totalSize does not hide the
                                    // panel here.
                                    if (query.getInt("totalSize") <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        // Each element of "row" becomes one Lider in array order,
                                        // so the sort order requested in the URL is the order
                                        // shown.
                                        JSONArray hitting = query.getJSONArray("row");
                                        // The condition is written length > i but runs the usual
                                        // way: with 3 rows, i takes the values 0, 1 and 2.
                                        for (int i = 0; hitting.length()>i; i++){
                                            JSONObject temp = hitting.getJSONObject(i);
                                            Lider lider = new Lider();
                                            // org.json's getString returns a number as its text,
                                            // for example 12 becomes "12". It throws JSONException
                                            // when the key is absent, which aborts the rest of the
                                            // loop. Every Lider field is therefore kept as a
                                            // string.
                                            lider.setPlayerId(temp.getString("player_id"));
                                            // Records which category produced the row. Each case
                                            // passes its own literal, so a new category needs a
                                            // new literal here as well as a new TIPO constant and
                                            // URL.
                                            lider.setTipo("H");
                                            lider.setTeamAbbrev(temp.getString("team"));
                                            lider.setPos(temp.getString("pos"));
                                            lider.setAb(temp.getString("ab"));
                                            lider.setG(temp.getString("g"));
                                            lider.setAvg(temp.getString("avg"));
                                            lider.setHr(temp.getString("hr"));
                                            lider.setRbi(temp.getString("rbi"));
                                            lider.setSlg(temp.getString("slg"));
                                            lider.setBb(temp.getString("bb"));
                                            lider.setTb(temp.getString("tb"));
                                            lider.setSo(temp.getString("so"));
                                            lider.setR(temp.getString("r"));
                                            lider.setSb(temp.getString("sb"));
                                            lider.setH(temp.getString("h"));
                                            lider.setDoble(temp.getString("d"));
                                            lider.setTriple(temp.getString("t"));
                                            lider.setTeamName(temp.getString("team_name"));
                                            lider.setTeamId(temp.getString("team_id"));
                                            // Builds a drawable name from the team id, for example
                                            // team_id 17 gives "equipo17", and resolves it in the
                                            // app's package. getIdentifier returns 0 when no such
                                            // drawable exists. getInt needs the id to be numeric
                                            // or numeric text, otherwise it throws JSONException
                                            // and the loop ends.
                                            lider.setLogoId(getResources().getIdentifier("equipo"+ temp.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(temp.getString("name_display_first_last"));

                                            // Adds the row to the list the new adapter was built
                                            // around, so the adapter sees it once
                                            // notifyDataSetChanged runs.
                                            mLiderList.add(lider);
                                        }
                                    }
                                    // Only reached when parsing finished without an exception. It
                                    // tells the new adapter to render every row collected into
                                    // mLiderList.
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    // A parse failure is only printed. The loading state was
                                    // already hidden, and the new adapter keeps whatever rows were
                                    // added before the failure.
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP failure the message is logged and the loading state
                        // is hidden. The adapter is not replaced, so the rows from the previous
                        // successful load stay on screen and mNoData keeps its current visibility.
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });
                // Tagged with TAG so that onPause can cancel it along with any other pending
                // requests from this fragment.
                AppController.getInstance().addToRequestQueue(jsonObjectReq, TAG);
                break;
            case TIPO_R:
                // Reuses the variable declared in the TIPO_H case. A variable declared in one case
                // of a switch is in scope for the cases that follow, but each case must assign it
                // before using it, as this one does.
                jsonObjectReq = new JsonObjectRequest(
                        URL_R,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(LideresFragment.this.getContext(), mLiderList);
                                    listView.setAdapter(adapter);
                                    JSONObject query = response.getJSONObject("milb_leader_hitting").getJSONObject("queryResults");
                                    if (query.getInt("totalSize") <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray hitting = query.getJSONArray("row");
                                        for (int i = 0; hitting.length()>i; i++){
                                            JSONObject temp = hitting.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos(temp.getString("pos"));
                                            // Same parsing as the TIPO_H case, with the setters in
                                            // a different order. The fields read are identical;
                                            // only the URL and the tag "R" differ.
                                            lider.setTipo("R");
                                            lider.setPlayerId(temp.getString("player_id"));
                                            lider.setTeamAbbrev(temp.getString("team"));
                                            lider.setAb(temp.getString("ab"));
                                            lider.setG(temp.getString("g"));
                                            lider.setAvg(temp.getString("avg"));
                                            lider.setHr(temp.getString("hr"));
                                            lider.setRbi(temp.getString("rbi"));
                                            lider.setSlg(temp.getString("slg"));
                                            lider.setBb(temp.getString("bb"));
                                            lider.setSo(temp.getString("so"));
                                            lider.setR(temp.getString("r"));
                                            lider.setTb(temp.getString("tb"));
                                            lider.setSb(temp.getString("sb"));
                                            lider.setH(temp.getString("h"));
                                            lider.setDoble(temp.getString("d"));
                                            lider.setTriple(temp.getString("t"));
                                            lider.setTeamName(temp.getString("team_name"));
                                            lider.setTeamId(temp.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo"+ temp.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(temp.getString("name_display_first_last"));

                                            mLiderList.add(lider);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectReq, TAG);
                break;
            case TIPO_RBI:
                jsonObjectReq = new JsonObjectRequest(
                        URL_RBI,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(LideresFragment.this.getContext(), mLiderList);
                                    listView.setAdapter(adapter);
                                    // The three remaining hitting cases read the same
                                    // milb_leader_hitting.queryResults path and the same row
                                    // fields as TIPO_H.
                                    JSONObject query = response.getJSONObject("milb_leader_hitting").getJSONObject("queryResults");
                                    if (query.getInt("totalSize") <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray hitting = query.getJSONArray("row");
                                        for (int i = 0; hitting.length()>i; i++){
                                            JSONObject temp = hitting.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos(temp.getString("pos"));
                                            // Tag for the TIPO_RBI list. Apart from this literal
                                            // and URL_RBI, the row parsing matches the other
                                            // hitting cases field for field.
                                            lider.setTipo("RBI");
                                            lider.setPlayerId(temp.getString("player_id"));
                                            lider.setTeamAbbrev(temp.getString("team"));
                                            lider.setAb(temp.getString("ab"));
                                            lider.setG(temp.getString("g"));
                                            lider.setAvg(temp.getString("avg"));
                                            lider.setHr(temp.getString("hr"));
                                            lider.setRbi(temp.getString("rbi"));
                                            lider.setSlg(temp.getString("slg"));
                                            lider.setBb(temp.getString("bb"));
                                            lider.setSo(temp.getString("so"));
                                            lider.setR(temp.getString("r"));
                                            lider.setSb(temp.getString("sb"));
                                            lider.setH(temp.getString("h"));
                                            lider.setDoble(temp.getString("d"));
                                            lider.setTb(temp.getString("tb"));
                                            lider.setTriple(temp.getString("t"));
                                            lider.setTeamName(temp.getString("team_name"));
                                            lider.setTeamId(temp.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo"+ temp.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(temp.getString("name_display_first_last"));

                                            mLiderList.add(lider);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectReq, TAG);
                break;
            case TIPO_AVG:
                jsonObjectReq = new JsonObjectRequest(
                        URL_AVG,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(LideresFragment.this.getContext(), mLiderList);
                                    listView.setAdapter(adapter);
                                    JSONObject query = response.getJSONObject("milb_leader_hitting").getJSONObject("queryResults");
                                    if (query.getInt("totalSize") <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray hitting = query.getJSONArray("row");
                                        for (int i = 0; hitting.length()>i; i++){
                                            JSONObject temp = hitting.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos(temp.getString("pos"));
                                            lider.setPlayerId(temp.getString("player_id"));
                                            // Tag for the TIPO_AVG list. Its URL sorts the hitting
                                            // endpoint by the avg column in descending order.
                                            lider.setTipo("AVG");
                                            lider.setTeamAbbrev(temp.getString("team"));
                                            lider.setAb(temp.getString("ab"));
                                            lider.setG(temp.getString("g"));
                                            lider.setAvg(temp.getString("avg"));
                                            lider.setHr(temp.getString("hr"));
                                            lider.setRbi(temp.getString("rbi"));
                                            lider.setSlg(temp.getString("slg"));
                                            lider.setBb(temp.getString("bb"));
                                            lider.setSo(temp.getString("so"));
                                            lider.setR(temp.getString("r"));
                                            lider.setSb(temp.getString("sb"));
                                            lider.setH(temp.getString("h"));
                                            lider.setDoble(temp.getString("d"));
                                            lider.setTriple(temp.getString("t"));
                                            lider.setTb(temp.getString("tb"));
                                            lider.setTeamName(temp.getString("team_name"));
                                            lider.setTeamId(temp.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo"+ temp.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(temp.getString("name_display_first_last"));

                                            mLiderList.add(lider);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectReq, TAG);
                break;
            case TIPO_HR:
                jsonObjectReq = new JsonObjectRequest(
                        URL_HR,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(LideresFragment.this.getContext(), mLiderList);
                                    listView.setAdapter(adapter);
                                    JSONObject query = response.getJSONObject("milb_leader_hitting").getJSONObject("queryResults");
                                    if (query.getInt("totalSize") <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray hitting = query.getJSONArray("row");
                                        for (int i = 0; hitting.length()>i; i++){
                                            JSONObject temp = hitting.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos(temp.getString("pos"));
                                            // Tag for the TIPO_HR list. The fields copied into
                                            // each Lider match the TIPO_H case.
                                            lider.setTipo("HR");
                                            lider.setPlayerId(temp.getString("player_id"));
                                            lider.setTeamAbbrev(temp.getString("team"));
                                            lider.setAb(temp.getString("ab"));
                                            lider.setG(temp.getString("g"));
                                            lider.setAvg(temp.getString("avg"));
                                            lider.setHr(temp.getString("hr"));
                                            lider.setRbi(temp.getString("rbi"));
                                            lider.setSlg(temp.getString("slg"));
                                            lider.setBb(temp.getString("bb"));
                                            lider.setSo(temp.getString("so"));
                                            lider.setR(temp.getString("r"));
                                            lider.setSb(temp.getString("sb"));
                                            lider.setH(temp.getString("h"));
                                            lider.setDoble(temp.getString("d"));
                                            lider.setTriple(temp.getString("t"));
                                            lider.setTb(temp.getString("tb"));
                                            lider.setTeamName(temp.getString("team_name"));
                                            lider.setTeamId(temp.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo"+ temp.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(temp.getString("name_display_first_last"));

                                            mLiderList.add(lider);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectReq, TAG);
                break;
            case TIPO_SB:
                jsonObjectReq = new JsonObjectRequest(
                        URL_SB,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(LideresFragment.this.getContext(), mLiderList);
                                    listView.setAdapter(adapter);
                                    JSONObject query = response.getJSONObject("milb_leader_hitting").getJSONObject("queryResults");
                                    if (query.getInt("totalSize") <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray hitting = query.getJSONArray("row");
                                        for (int i = 0; hitting.length()>i; i++){
                                            JSONObject temp = hitting.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos(temp.getString("pos"));
                                            // Tag for the TIPO_SB list, the last of the six
                                            // hitting categories, which cover indices 0 to 5.
                                            lider.setTipo("SB");
                                            lider.setPlayerId(temp.getString("player_id"));
                                            lider.setTeamAbbrev(temp.getString("team"));
                                            lider.setAb(temp.getString("ab"));
                                            lider.setG(temp.getString("g"));
                                            lider.setAvg(temp.getString("avg"));
                                            lider.setHr(temp.getString("hr"));
                                            lider.setRbi(temp.getString("rbi"));
                                            lider.setSlg(temp.getString("slg"));
                                            lider.setBb(temp.getString("bb"));
                                            lider.setSo(temp.getString("so"));
                                            lider.setR(temp.getString("r"));
                                            lider.setSb(temp.getString("sb"));
                                            lider.setH(temp.getString("h"));
                                            lider.setTb(temp.getString("tb"));
                                            lider.setDoble(temp.getString("d"));
                                            lider.setTriple(temp.getString("t"));
                                            lider.setTeamName(temp.getString("team_name"));
                                            lider.setTeamId(temp.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo"+ temp.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(temp.getString("name_display_first_last"));

                                            mLiderList.add(lider);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectReq, TAG);
                break;
            // First of the five pitching categories, indices 6 to 10. They share one parsing
            // pattern that differs from the hitting cases in its root key, its fixed position and
            // the fields it reads.
            case TIPO_ERA:
                jsonObjectReq = new JsonObjectRequest(
                        URL_ERA,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(LideresFragment.this.getContext(), mLiderList);
                                    listView.setAdapter(adapter);
                                    // Pitching responses are nested under milb_leader_pitching
                                    // instead of milb_leader_hitting. Any other root key throws
                                    // JSONException, and the list stays empty.
                                    JSONObject query = response.getJSONObject("milb_leader_pitching").getJSONObject("queryResults");
                                    if (query.getInt("totalSize") <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray pitching = query.getJSONArray("row");
                                        for (int i = 0; pitching.length()>i; i++){
                                            JSONObject temp = pitching.getJSONObject(i);
                                            Lider lider = new Lider();
                                            // Pitching rows do not read a "pos" key. Every row
                                            // gets the literal "P" instead, so the JSON may omit
                                            // it.
                                            lider.setPos("P");
                                            lider.setPlayerId(temp.getString("player_id"));
                                            lider.setTipo("ERA");
                                            lider.setTeamAbbrev(temp.getString("team"));
                                            // Pitching rows fill era, sv, w, l, gs, ip, er and
                                            // whip. The hitting-only setters (ab, rbi, slg, tb,
                                            // sb, doble, triple) are not called, so those Lider
                                            // fields are not set by this case.
                                            lider.setEra(temp.getString("era"));
                                            lider.setSv(temp.getString("sv"));
                                            lider.setW(temp.getString("w"));
                                            lider.setL(temp.getString("l"));
                                            lider.setG(temp.getString("g"));
                                            lider.setAvg(temp.getString("avg"));
                                            lider.setGs(temp.getString("gs"));
                                            lider.setIp(temp.getString("ip"));
                                            lider.setH(temp.getString("h"));
                                            lider.setR(temp.getString("r"));
                                            lider.setEr(temp.getString("er"));
                                            lider.setHr(temp.getString("hr"));
                                            lider.setBb(temp.getString("bb"));
                                            lider.setSo(temp.getString("so"));
                                            lider.setWhip(temp.getString("whip"));
                                            lider.setTeamName(temp.getString("team_name"));
                                            lider.setTeamId(temp.getString("team_id"));
                                            // Uses the same "equipo" plus team_id lookup as the
                                            // hitting cases, so one set of drawables serves both
                                            // kinds of rows.
                                            lider.setLogoId(getResources().getIdentifier("equipo"+ temp.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(temp.getString("name_display_first_last"));

                                            mLiderList.add(lider);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectReq, TAG);
                break;
            case TIPO_SV:
                jsonObjectReq = new JsonObjectRequest(
                        URL_SV,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(LideresFragment.this.getContext(), mLiderList);
                                    listView.setAdapter(adapter);
                                    // Same pitching root key and row fields as the TIPO_ERA case.
                                    // The differences are URL_SV, which sorts descending, and the
                                    // tag "SV".
                                    JSONObject query = response.getJSONObject("milb_leader_pitching").getJSONObject("queryResults");
                                    if (query.getInt("totalSize") <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray pitching = query.getJSONArray("row");
                                        for (int i = 0; pitching.length()>i; i++){
                                            JSONObject temp = pitching.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos("P");
                                            lider.setPlayerId(temp.getString("player_id"));
                                            lider.setTeamAbbrev(temp.getString("team"));
                                            lider.setEra(temp.getString("era"));
                                            lider.setSv(temp.getString("sv"));
                                            // Tag for the TIPO_SV list, set partway through the
                                            // setters. Its position in the sequence does not
                                            // affect the result, because each setter writes its
                                            // own field.
                                            lider.setTipo("SV");
                                            lider.setW(temp.getString("w"));
                                            lider.setL(temp.getString("l"));
                                            lider.setG(temp.getString("g"));
                                            lider.setGs(temp.getString("gs"));
                                            lider.setIp(temp.getString("ip"));
                                            lider.setAvg(temp.getString("avg"));
                                            lider.setH(temp.getString("h"));
                                            lider.setR(temp.getString("r"));
                                            lider.setEr(temp.getString("er"));
                                            lider.setHr(temp.getString("hr"));
                                            lider.setBb(temp.getString("bb"));
                                            lider.setSo(temp.getString("so"));
                                            lider.setWhip(temp.getString("whip"));
                                            lider.setTeamName(temp.getString("team_name"));
                                            lider.setTeamId(temp.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo"+ temp.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(temp.getString("name_display_first_last"));

                                            mLiderList.add(lider);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectReq, TAG);
                break;
            case TIPO_W:
                jsonObjectReq = new JsonObjectRequest(
                        URL_W,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(LideresFragment.this.getContext(), mLiderList);
                                    listView.setAdapter(adapter);
                                    JSONObject query = response.getJSONObject("milb_leader_pitching").getJSONObject("queryResults");
                                    if (query.getInt("totalSize") <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray pitching = query.getJSONArray("row");
                                        for (int i = 0; pitching.length()>i; i++){
                                            JSONObject temp = pitching.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos("P");
                                            // Tag for the TIPO_W list. The fields read match the
                                            // TIPO_ERA case, with avg set later in the sequence.
                                            lider.setTipo("W");
                                            lider.setPlayerId(temp.getString("player_id"));
                                            lider.setTeamAbbrev(temp.getString("team"));
                                            lider.setEra(temp.getString("era"));
                                            lider.setSv(temp.getString("sv"));
                                            lider.setW(temp.getString("w"));
                                            lider.setL(temp.getString("l"));
                                            lider.setG(temp.getString("g"));
                                            lider.setGs(temp.getString("gs"));
                                            lider.setIp(temp.getString("ip"));
                                            lider.setH(temp.getString("h"));
                                            lider.setR(temp.getString("r"));
                                            lider.setEr(temp.getString("er"));
                                            lider.setHr(temp.getString("hr"));
                                            lider.setBb(temp.getString("bb"));
                                            lider.setSo(temp.getString("so"));
                                            lider.setAvg(temp.getString("avg"));
                                            lider.setWhip(temp.getString("whip"));
                                            lider.setTeamName(temp.getString("team_name"));
                                            lider.setTeamId(temp.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo"+ temp.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(temp.getString("name_display_first_last"));

                                            mLiderList.add(lider);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectReq, TAG);
                break;
            case TIPO_L:
                jsonObjectReq = new JsonObjectRequest(
                        URL_L,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(LideresFragment.this.getContext(), mLiderList);
                                    listView.setAdapter(adapter);
                                    JSONObject query = response.getJSONObject("milb_leader_pitching").getJSONObject("queryResults");
                                    if (query.getInt("totalSize") <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray pitching = query.getJSONArray("row");
                                        for (int i = 0; pitching.length()>i; i++){
                                            JSONObject temp = pitching.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos("P");
                                            lider.setPlayerId(temp.getString("player_id"));
                                            // Tag for the TIPO_L list. Like every pitching case,
                                            // the row's position is the fixed "P" set just above.
                                            lider.setTipo("L");
                                            lider.setTeamAbbrev(temp.getString("team"));
                                            lider.setEra(temp.getString("era"));
                                            lider.setSv(temp.getString("sv"));
                                            lider.setW(temp.getString("w"));
                                            lider.setL(temp.getString("l"));
                                            lider.setG(temp.getString("g"));
                                            lider.setGs(temp.getString("gs"));
                                            lider.setAvg(temp.getString("avg"));
                                            lider.setIp(temp.getString("ip"));
                                            lider.setH(temp.getString("h"));
                                            lider.setR(temp.getString("r"));
                                            lider.setEr(temp.getString("er"));
                                            lider.setHr(temp.getString("hr"));
                                            lider.setBb(temp.getString("bb"));
                                            lider.setSo(temp.getString("so"));
                                            lider.setWhip(temp.getString("whip"));
                                            lider.setTeamName(temp.getString("team_name"));
                                            lider.setTeamId(temp.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo"+ temp.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(temp.getString("name_display_first_last"));

                                            mLiderList.add(lider);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectReq, TAG);
                break;
            case TIPO_SO:
                jsonObjectReq = new JsonObjectRequest(
                        URL_SO,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                hideLoading();
                                try {
                                    mLiderList = new ArrayList<>();
                                    adapter = new LideresAdapter(LideresFragment.this.getContext(), mLiderList);
                                    listView.setAdapter(adapter);
                                    JSONObject query = response.getJSONObject("milb_leader_pitching").getJSONObject("queryResults");
                                    if (query.getInt("totalSize") <= 0) {
                                        mNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        JSONArray pitching = query.getJSONArray("row");
                                        for (int i = 0; pitching.length()>i; i++){
                                            JSONObject temp = pitching.getJSONObject(i);
                                            Lider lider = new Lider();
                                            lider.setPos("P");
                                            lider.setPlayerId(temp.getString("player_id"));
                                            lider.setTeamAbbrev(temp.getString("team"));
                                            lider.setEra(temp.getString("era"));
                                            // Tag for the TIPO_SO list, the last category in the
                                            // switch. Index 10 is the highest value that starts a
                                            // request.
                                            lider.setTipo("SO");
                                            lider.setSv(temp.getString("sv"));
                                            lider.setW(temp.getString("w"));
                                            lider.setL(temp.getString("l"));
                                            lider.setG(temp.getString("g"));
                                            lider.setGs(temp.getString("gs"));
                                            lider.setIp(temp.getString("ip"));
                                            lider.setH(temp.getString("h"));
                                            lider.setR(temp.getString("r"));
                                            lider.setEr(temp.getString("er"));
                                            lider.setHr(temp.getString("hr"));
                                            lider.setBb(temp.getString("bb"));
                                            lider.setAvg(temp.getString("avg"));
                                            lider.setSo(temp.getString("so"));
                                            lider.setWhip(temp.getString("whip"));
                                            lider.setTeamName(temp.getString("team_name"));
                                            lider.setTeamId(temp.getString("team_id"));
                                            lider.setLogoId(getResources().getIdentifier("equipo"+ temp.getInt("team_id"), "drawable", getActivity().getPackageName()));
                                            lider.setNameDisplayFirstLast(temp.getString("name_display_first_last"));

                                            mLiderList.add(lider);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Volley error", error.getMessage());
                        hideLoading();
                    }
                });
                AppController.getInstance().addToRequestQueue(jsonObjectReq, TAG);
                break;
        }


    }

    /**
     * Shared by every success and error callback. It hides the centered panel and stops the swipe
     * indicator if one is running, so the screen leaves its loading state whichever way the load
     * began.
     */
    private void hideLoading() {
        mLoading.setVisibility(View.GONE);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows only the centered panel. The swipe indicator is started by the SwipeRefreshLayout
     * itself when the user pulls, which is why there is no matching setRefreshing(true) call here.
     */
    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setOnBackPressedListener(this);
    }

    /**
     * Leaves the leaders screen: it shows the activity's tabs again, swaps in a new HomeFragment
     * carrying a "date" argument of 1, and resets the action bar title and spinner. Calling commit
     * only schedules the replacement, so this fragment is still attached and getActivity() still
     * returns the activity for the toolbar changes below.
     */
    @Override
    public void doBack() {
        getActivity().findViewById(R.id.tabs_group).setVisibility(View.VISIBLE);
        Bundle args = new Bundle();
        args.putInt("date",1);
        Fragment fragmento = new HomeFragment();
        fragmento.setArguments(args);
        FragmentTransaction trans = getActivity()
                .getSupportFragmentManager()
                .beginTransaction();
        // Replaces whatever is in container_body and tags the new fragment with the drawerTAG
        // string, so it can be found later through the fragment manager by that tag.
        trans.replace(R.id.container_body, fragmento, getString(R.string.drawerTAG));
        trans.commit();
        // A null action bar, a host that is not MainActivity or a null spinner field raises a
        // RuntimeException. It is printed here, and the fragment swap committed above still goes
        // ahead.
        try {
            MainActivity mainActivity = (MainActivity) getActivity();// used getActivity as it is fragment
            mainActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            mainActivity.getSupportActionBar().setTitle(getString(R.string.title_home)); // changing the title
            // Hides the activity's spinner on the way out, because the home screen does not use
            // the category selector.
            mainActivity.mSpinner.setVisibility(View.GONE);
        } catch (RuntimeException e){
            e.printStackTrace();
        }
    }

    /**
     * Callback contract for the host activity. Within this class, onButtonPressed is its only
     * caller, and it calls it only while mListener is non-null.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
