/*
 * Lists the play-by-play of one game under half-inning headers. onCreateView queues a request for
 * the game's events file and returns at once. The listener walks every inning through arreglo and
 * passes each half to agregarJugadas, which turns its at-bats into Jugada rows. It then sets a
 * JugadasAdapter on the sticky-header list.
 */
package com.raldalia.beisbolmexico.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldalia.beisbolmexico.AppController;
import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.adapter.JugadasAdapter;
import com.raldalia.beisbolmexico.model.Jugada;
import com.raldalia.beisbolmexico.model.Partido;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class JugadasFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_jugadas, container, false);
        final StickyListHeadersListView lista = (StickyListHeadersListView) rootView.findViewById(R.id.lista_jugadas);
        Partido partido = (Partido) getArguments().getSerializable("partido");

        JsonObjectRequest jsonObjReq = new JsonObjectRequest("http://mlb.mlb.com/gdcross/" + partido.getUrl() + "/game_events.json", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                List<Jugada> jugadas = new ArrayList<>();
                try {
                    JSONArray innings = arreglo(response.getJSONObject("data").getJSONObject("game"), "inning");
                    for (int i = 0; i < innings.length(); i++) {
                        JSONObject inning = innings.getJSONObject(i);
                        int num = inning.getInt("num");
                        // Header ids come from the inning number: top gets num*2 and bottom gets
                        // num*2+1. Inning 1 gives 2 and 3 and inning 2 gives 4 and 5, so each half
                        // has its own id and the ids rise in play order. optJSONObject returns
                        // null for a missing half.
                        agregarJugadas(jugadas, inning.optJSONObject("top"), "Alta " + num, num * 2);
                        agregarJugadas(jugadas, inning.optJSONObject("bottom"), "Baja " + num, num * 2 + 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs even after a JSONException, so the list shows the plays parsed before
                // the failure, or none at all.
                lista.setAdapter(new JugadasAdapter(lista.getContext(), jugadas));
            }
        }, null);
        AppController.getInstance().addToRequestQueue(jsonObjReq);
        return rootView;
    }

    // Una jugada por turno al bate de la mitad de inning, todas bajo el mismo encabezado
    private static void agregarJugadas(List<Jugada> jugadas, JSONObject mitad, String header, long headerId) throws JSONException {
        // A missing half, or a half without an "atbat" key, adds nothing. A lone at-bat object is
        // wrapped by arreglo. Every at-bat needs des_es, or the JSONException ends the whole
        // parse.
        JSONArray turnos = mitad == null || !mitad.has("atbat") ? null : arreglo(mitad, "atbat");
        for (int i = 0; turnos != null && i < turnos.length(); i++) {
            jugadas.add(new Jugada(turnos.getJSONObject(i).getString("des_es"), header, headerId));
        }
    }

    // Si solo hay un elemento, el feed lo entrega como objeto y no como arreglo
    private static JSONArray arreglo(JSONObject padre, String nombre) throws JSONException {
        try {
            return padre.getJSONArray(nombre);
        } catch (JSONException e) {
            // If the key holds neither an array nor an object, getJSONObject throws and the
            // JSONException reaches the caller.
            return new JSONArray().put(padre.getJSONObject(nombre));
        }
    }
}
