/*
 * Detail screen for one game. It reads the Partido from the "detalle" intent extra, which must be
 * present, and titles the toolbar "visitor - home". It then gives the game, the tab title array
 * and the count 3 to a DetallePagerAdapter, which fills the ViewPager.
 */
package com.raldalia.beisbolmexico.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.adapter.DetallePagerAdapter;
import com.raldalia.beisbolmexico.model.Partido;

public class DetalleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle);

        Partido partido = (Partido) getIntent().getSerializableExtra("detalle");
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(partido.getEquipo_visitante() + " - " + partido.getEquipo_casa());
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new DetallePagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.titulos_detalle), 3, partido));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like back, returning to the screen that opened this one.
        onBackPressed();
        return true;
    }
}
