/*
 * Supplies the detail screen's tabs. Each page is a new fragment chosen by position, each gets the
 * same Partido under the "partido" argument key, and each is titled from the titles array.
 */
package com.raldalia.beisbolmexico.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.raldalia.beisbolmexico.activity.AlineacionesFragment;
import com.raldalia.beisbolmexico.activity.DetalleFragment;
import com.raldalia.beisbolmexico.activity.JugadasFragment;
import com.raldalia.beisbolmexico.model.Partido;

public class DetallePagerAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[];
    int NumbOfTabs;
    Partido partido;

    public DetallePagerAdapter(FragmentManager mgr, CharSequence[] titles, int NumbOfTabs,Partido partido) {
        super(mgr);

        this.Titles = titles;
        this.NumbOfTabs = NumbOfTabs;
        this.partido = partido;
    }

    @Override
    public Fragment getItem(int position) {

        Bundle data = new Bundle();

        data.putSerializable("partido",partido);


        // Positions 0, 1 and 2 get DetalleFragment, AlineacionesFragment and JugadasFragment. Any
        // other position keeps this plain Fragment, which still receives the arguments.
        Fragment frag = new Fragment();

        switch(position) {

            case 0:
                frag = new DetalleFragment();
                break;
            case 1:
                frag = new AlineacionesFragment();
                break;
            case 2:
                frag = new JugadasFragment();
                break;
        }

        frag.setArguments(data);
        return frag;

    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles must hold at least NumbOfTabs entries, or this lookup throws for the last tabs.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

}
