/*
 * Main screen with a navigation drawer of sections and a content area that holds one fragment at a
 * time. onCreate builds the drawer rows from resource arrays and adds one RadioButton per day page
 * from a PagerAdapter, then opens section 0. mostrarSeccion adjusts the toolbar and loads the
 * section's fragment through mostrar. Fragments can take over the back button through
 * setOnBackPressedListener and can check connectivity with isOnline.
 */
package com.raldalia.beisbolmexico.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.adapter.ConfiguracionAdapter;
import com.raldalia.beisbolmexico.adapter.PagerAdapter;
import com.raldalia.beisbolmexico.model.Configuracion;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public interface OnBackPressedListener {
        void doBack();
    }

    /**
     * Public so code outside the activity can reach the toolbar spinner. mostrarSeccion shows it
     * only for section 1.
     */
    public Spinner mSpinner;
    /**
     * While this is non-null, onBackPressed calls it instead of the default back behaviour.
     */
    private OnBackPressedListener onBackPressedListener;
    private DrawerLayout mDrawerLayout;
    private RadioGroup mTabs;
    private String[] secciones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mSpinner = (Spinner) mToolbar.findViewById(R.id.toolbar_spinner);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Menu lateral: Resultados, Lideres, Posiciones, Favoritos
        secciones = getResources().getStringArray(R.array.secciones);
        // subtitulos and iconos are read at the same index as secciones, so both must be at least
        // as long. getResourceId returns -1 for an icon entry that has no resource.
        String[] subtitulos = getResources().getStringArray(R.array.secciones_subtitulos);
        TypedArray iconos = getResources().obtainTypedArray(R.array.secciones_iconos);
        List<Configuracion> configuraciones = new ArrayList<>();
        for (int i = 0; i < secciones.length; i++) {
            configuraciones.add(new Configuracion(secciones[i], subtitulos[i], iconos.getResourceId(i, -1)));
        }
        // Releases the TypedArray once every id has been read.
        iconos.recycle();
        ListView drawerList = (ListView) findViewById(R.id.drawer_list);
        drawerList.setAdapter(new ConfiguracionAdapter(this, configuraciones));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mostrarSeccion(position);
                mDrawerLayout.closeDrawers();
            }
        });

        // Una pestaña por dia: Ayer, Hoy, Mañana
        mTabs = (RadioGroup) findViewById(R.id.tabs_group);
        // The adapter is never attached to a ViewPager here. It only supplies each day's title and
        // fragment to the RadioButtons.
        final PagerAdapter dias = new PagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.dias), 3);
        for (int i = 0; i < dias.getCount(); i++) {
            // A final copy of the loop index, so that each tab's listener opens its own day.
            final int dia = i;
            RadioButton tab = new RadioButton(this);
            tab.setText(dias.getPageTitle(i));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostrar(dias.getItem(dia));
                }
            });
            mTabs.addView(tab);
        }
        // This must run after secciones is set and the tabs are added, because mostrarSeccion
        // reads both.
        mostrarSeccion(0);
    }

    /**
     * Needs at least two tabs, because index 1 is checked and, for section 0, clicked. Position 0
     * shows the tabs, 1 shows the spinner with no title, and 2 and 3 use the section name as the
     * title. Any other position loads no fragment.
     */
    public void mostrarSeccion(int position) {
        mTabs.check(mTabs.getChildAt(1).getId()); // al volver de otra seccion, doBack muestra Hoy
        mTabs.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mSpinner.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(position != 1);
        getSupportActionBar().setTitle(position == 0 ? getString(R.string.title_home) : secciones[position]);
        switch (position) {
            case 0:
                // The click runs the tab's listener, so section 0 always opens on that tab's day
                // fragment.
                mTabs.getChildAt(1).performClick();
                break;
            case 1:
                mostrar(new LideresFragment());
                break;
            case 2:
                mostrar(new PosicionesFragment());
                break;
            case 3:
                mostrar(FavoritoFragment.newInstance());
                break;
        }
    }

    private void mostrar(Fragment fragment) {
        // replace is called without addToBackStack, so back never pops a fragment, and every
        // section uses the same tag.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_body, fragment, getString(R.string.drawerTAG))
                .commit();
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public void onBackPressed() {
        if (onBackPressedListener != null) {
            onBackPressedListener.doBack();
        } else {
            super.onBackPressed();
        }
    }

    public boolean isOnline() {
        NetworkInfo red = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as offline. A network that is still
        // connecting counts as online.
        return red != null && red.isConnectedOrConnecting();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about_title) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
