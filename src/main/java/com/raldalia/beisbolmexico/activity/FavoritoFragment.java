/*
 * Lists every team from three resource arrays read in parallel by index (names, logos, ids), each
 * with a favorite flag read from the "BeisbolConfig" preferences using the team name as key.
 * Tapping a row opens DetalleEquipoActivity for that team. A button appears only the first time
 * the view is built, and it calls doBack. doBack is also the back handler this fragment registers
 * with MainActivity: it shows the tabs again, puts a HomeFragment in the body container and
 * restores the home title.
 */
package com.raldalia.beisbolmexico.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.raldalia.beisbolmexico.AppController;
import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.adapter.FavoritoAdapter;
import com.raldalia.beisbolmexico.model.Favorito;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class FavoritoFragment extends Fragment  implements MainActivity.OnBackPressedListener {

    /**
     * Volley request tag; onPause cancels pending requests that carry it.
     */
    public static final String TAG = "FavoritoFragment";

    /**
     * Rebuilt on each onCreateView. The adapter receives this same list, so the click position
     * indexes it directly.
     */
    private List<Favorito> mFavoritosList;

    private FavoritoAdapter adapter;
    private ListView listView;
    public static FavoritoFragment newInstance() {
        return new FavoritoFragment();
    }


    /**
     * Static, so every instance shares these arrays and each onCreateView overwrites them.
     */
    private static TypedArray logos;
    private static String[] nombres ;
    private static String[] ids ;
    private AdView adView;
    Button ready;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppController application = (AppController) getActivity().getApplication();
        application.getDefaultTracker();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorito, container, false);

        // This one preferences file holds the per-team favorite flags, keyed by team name, and the
        // "primeraVez" flag.
        SharedPreferences prefs = getContext().getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE);


        nombres = getActivity().getResources().getStringArray(R.array.nombre_equipos);

        logos = getActivity().getResources().obtainTypedArray(R.array.logo_equipos);
        ids = getActivity().getResources().getStringArray(R.array.id_equipos);

          listView = (ListView) view.findViewById(R.id.listView);
          mFavoritosList = new ArrayList<Favorito>();


        // nombres.length bounds the loop, so logos and ids need at least that many entries.
        // getResourceId returns -1 for a non-resource entry, and a team with no saved flag
        // defaults to false.
        for (int i=0; i < nombres.length; i++) {
            mFavoritosList.add(new Favorito(logos.getResourceId(i,-1),  nombres[i],ids[i],prefs.getBoolean(nombres[i],false)));
        }

        ready = (Button) view.findViewById(R.id.btnReconectar);

        // On the first build "primeraVez" is unset (false), so the button is shown and the flag is
        // saved at once. Every later build hides the button, even if it was never pressed.
        if (!prefs.getBoolean("primeraVez", false)){
            ready.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("primeraVez", true);
            editor.apply();
        }else{
            ready.setVisibility(View.GONE);
        }

        ready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doBack();
            }
        });


        adapter = new FavoritoAdapter(getActivity(), mFavoritosList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetalleEquipoActivity.class);
                // The tapped Favorito goes to DetalleEquipoActivity as the "equipo" extra.
                intent.putExtra("equipo", mFavoritosList.get(position));
                startActivity(intent);
            }
        });
        cargarFavorito();
        return view;
    }



    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void onPause()
    {
        // Cancels this fragment's pending Volley requests when it leaves the foreground.
        AppController.getInstance().cancelPendingRequests(TAG);


        if (adView != null) {
            adView.resume();
        }
        super.onPause();
    }

    @Override
    public void onStart()
    {

        super.onStart();
    }

    @Override
    public void onStop()
    {

        super.onStop();
    }

    @Override
    public void onResume() {

        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }


    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Registers this fragment as MainActivity's back-press listener once its view exists; the cast
     * throws ClassCastException if the host is any other activity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setOnBackPressedListener(this);
    }


    @Override
    public void doBack() {

        // tabs_group is found in the activity's layout, not in this fragment's view; it is made
        // visible again before returning home.
        getActivity().findViewById(R.id.tabs_group).setVisibility(View.VISIBLE);
        Bundle args = new Bundle();
        // HomeFragment receives "date" = 1 in its arguments.
        args.putInt("date", 1);
        Fragment fragmento=new HomeFragment();
        fragmento.setArguments(args);

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        // Replaces the contents of container_body under the drawerTAG tag. The transaction is not
        // added to the back stack, so back does not return to this list.
        ft.replace(R.id.container_body, fragmento, getString(R.string.drawerTAG));

        ft.commit();

        // Any RuntimeException, such as a failed cast or a null action bar, is printed and
        // ignored, and the committed fragment swap above still stands.
        try {
            MainActivity mainActivity = (MainActivity)getActivity();
            mainActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            mainActivity.getSupportActionBar().setTitle(getString(R.string.title_home));

        }catch (RuntimeException e) {
            e.printStackTrace();
        }

    }


    private void cargarFavorito(){

    }


}
