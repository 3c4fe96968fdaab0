/*
 * Shows each team's batting order for one game. onCreateView reads the Partido from the "partido"
 * argument, which must be present, queues a request for the game's boxscore file and returns the
 * view at once. The response listener later fills the home and visiting TextViews from the batting
 * entries.
 */
package com.raldalia.beisbolmexico.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldalia.beisbolmexico.AppController;
import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.model.Partido;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlineacionesFragment extends Fragment {

    private TextView alineacion_visita, alineacion_casa;
    private Partido partido;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_alineaciones, container, false);
        alineacion_visita = (TextView) rootView.findViewById(R.id.alineacion_visita);
        alineacion_casa = (TextView) rootView.findViewById(R.id.alineacion_casa);
        partido = (Partido) getArguments().getSerializable("partido");

        // boxscore.json esta en la misma carpeta del juego que linescore.json
        JsonObjectRequest jsonObjReq = new JsonObjectRequest("http://mlb.mlb.com/gdcross/" + partido.getUrl() + "/boxscore.json", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray equipos = response.getJSONObject("data").getJSONObject("boxscore").getJSONArray("batting");
                    for (int i = 0; i < equipos.length(); i++) {
                        JSONObject equipo = equipos.getJSONObject(i);
                        // Each batting entry is one team. Its team_flag picks both the name that
                        // heads the text and the target TextView, and any flag other than "home"
                        // goes to the visitor side.
                        boolean casa = equipo.getString("team_flag").equals("home");
                        StringBuilder texto = new StringBuilder(casa ? partido.getEquipo_casa() : partido.getEquipo_visitante());
                        JSONArray bateadores = equipo.getJSONArray("batter");
                        for (int j = 0; j < bateadores.length(); j++) {
                            JSONObject bateador = bateadores.getJSONObject(j);
                            // bo arrives as text such as "200". getInt parses it and integer
                            // division by 100 gives the printed order, so "200" prints as "2." and
                            // so does any value from 200 to 299.
                            texto.append('\n').append(bateador.getInt("bo") / 100).append(". ")
                                    .append(bateador.getString("name_display_first_last")).append(", ").append(bateador.getString("pos"));
                        }
                        (casa ? alineacion_casa : alineacion_visita).setText(texto);
                    }
                } catch (JSONException e) {
                    // A missing field stops parsing. A team already written keeps its text, and
                    // the other view stays as it was.
                    e.printStackTrace();
                }
            }
        }, null);
        AppController.getInstance().addToRequestQueue(jsonObjReq);
        return rootView;
    }
}
