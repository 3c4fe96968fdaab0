/*
 * Shows the league standings table. onCreateView looks up the list, loading and no-data panels and
 * calls cargarPosiciones, which queues a tagged request for season LideresFragment.TEMPORADA. The
 * response builds one Posicion per row and hands the list to a PosicionesAdapter. Requests still
 * pending under TAG are cancelled in onPause. The fragment registers as MainActivity's back
 * listener, so back returns to section 0 instead of leaving the activity.
 */
package com.raldalia.beisbolmexico.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldalia.beisbolmexico.AppController;
import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.adapter.PosicionesAdapter;
import com.raldalia.beisbolmexico.model.Posicion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosicionesFragment extends Fragment implements MainActivity.OnBackPressedListener {
    public static final String TAG = "PosicionesFragment";
    private static final String URL_POSICIONES = "http://mlb.mlb.com/lookup/json/named.milb_standings.bam?league_id=132&season=" + LideresFragment.TEMPORADA;
    private ListView listView;
    private RelativeLayout mNoData;
    private RelativeLayout mLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_posiciones, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        mLoading = (RelativeLayout) view.findViewById(R.id.loadingPanel);
        mNoData = (RelativeLayout) view.findViewById(R.id.no_data);
        cargarPosiciones();
        return view;
    }

    private void cargarPosiciones() {
        // The host must be MainActivity for this cast. Offline, the panel shows the no-connection
        // text at once. Online, it starts hidden and holds the no-data text in case the feed comes
        // back empty. The request is sent either way.
        boolean online = ((MainActivity) getActivity()).isOnline();
        ((TextView) mNoData.findViewById(R.id.tvMensaje)).setText(online ? R.string.posiciones_no_data : R.string.no_conexion);
        mNoData.setVisibility(online ? View.GONE : View.VISIBLE);
        JsonObjectRequest jsonObjectReq = new JsonObjectRequest(URL_POSICIONES, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The loading panel is hidden on both success and error, so it never stays up once
                // Volley answers.
                mLoading.setVisibility(View.GONE);
                try {
                    JSONObject query = response.getJSONObject("milb_standings").getJSONObject("queryResults");
                    // An empty result shows the no-data panel and leaves the list without an
                    // adapter.
                    if (query.getInt("totalSize") <= 0) {
                        mNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                    JSONArray equipos = query.getJSONArray("row");
                    List<Posicion> posiciones = new ArrayList<>();
                    for (int i = 0; i < equipos.length(); i++) {
                        JSONObject temp = equipos.getJSONObject(i);
                        Posicion posicion = new Posicion();
                        posicion.setTeam(temp.getString("team_full"));
                        posicion.setWins(temp.getString("w"));
                        posicion.setLoses(temp.getString("l"));
                        posicion.setPct(temp.getString("pct"));
                        posicion.setGb(temp.getString("gb"));
                        posicion.setL10(temp.getString("last_ten"));
                        posicion.setStreak(temp.getString("streak"));
                        // The logo is found by drawable name, "equipo" plus team_id, so team_id 5
                        // looks up equipo5. getIdentifier returns 0 when no drawable has that
                        // name.
                        posicion.setLogo(getResources().getIdentifier("equipo" + temp.getInt("team_id"), "drawable", getActivity().getPackageName()));
                        posiciones.add(posicion);
                    }
                    listView.setAdapter(new PosicionesAdapter(getActivity(), posiciones));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoading.setVisibility(View.GONE);
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectReq, TAG);
    }

    @Override
    public void onPause() {
        // Cancelling by TAG before pausing means Volley will not deliver a late response to views
        // that have left the screen.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setOnBackPressedListener(this);
    }

    /**
     * Back calls mostrarSeccion(0), which brings back the day tabs and clicks the second one.
     */
    @Override
    public void doBack() {
        ((MainActivity) getActivity()).mostrarSeccion(0);
    }
}
