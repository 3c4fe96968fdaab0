/*
 * Fills an AdapterView standings table from Posicion objects, one item_tabla row per entry, using
 * the view-holder pattern. A row is inflated only when no recycled view is offered. Its child
 * views are looked up once and kept in the row's tag, and later binds reuse them and overwrite
 * every shown field.
 */
package com.raldalia.beisbolmexico.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.model.Posicion;

import java.util.List;

public class PosicionesAdapter extends ArrayAdapter<Posicion> {

    private static final String TAG = PosicionesAdapter.class.getSimpleName();
    /**
     * Stored as an Activity rather than a plain Context because getView inflates through its
     * getLayoutInflater.
     */
    private Activity context;
    /**
     * This is the same list handed to ArrayAdapter, so the superclass's count and this class's
     * get(position) read one list.
     */
    private List<Posicion> posiciones;

    public PosicionesAdapter(Activity context, List<Posicion> posiciones) {
        // The layout id also goes to the superclass, but rows are built by the overriding getView
        // below.
        super(context, R.layout.item_tabla, posiciones);
        this.context = context;
        this.posiciones = posiciones;
    }


    static class ViewHolder
    {
        public TextView tvTeam;
        public TextView points;
        public TextView tvWins;
        public TextView tvLoses;
        public TextView tvPct;
        public TextView tvL10;
        public TextView tvStreak;
        public TextView tvGb;
        public ImageView equipo_logo;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        // reuse views
        if (rowView == null) {
            rowView = context.getLayoutInflater().inflate(R.layout.item_tabla, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvTeam = rowView.findViewById(R.id.ekipao);
            viewHolder.tvWins = rowView.findViewById(R.id.ganado);
            viewHolder.tvLoses = rowView.findViewById(R.id.perdido);
            viewHolder.tvPct = rowView.findViewById(R.id.pct);
            viewHolder.tvGb = rowView.findViewById(R.id.gb);
            viewHolder.tvL10 = rowView.findViewById(R.id.u10);
            viewHolder.tvStreak = rowView.findViewById(R.id.racha);
            viewHolder.equipo_logo = rowView.findViewById(R.id.equipo_logo);
            // Storing the holder in the tag is what lets a recycled row skip every findViewById
            // call.
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();
        // Reads from this class's own reference, which is the same list the superclass counts.
        Posicion posicion = posiciones.get(position);

        // getLogo is passed as a drawable resource id. Every displayed field is set on each bind,
        // so a recycled row never keeps another team's values.
        holder.equipo_logo.setImageResource(posicion.getLogo());
        holder.tvTeam.setText(posicion.getTeam());
        holder.tvWins.setText(posicion.getWins());
        holder.tvLoses.setText(posicion.getLoses());
        holder.tvPct.setText(posicion.getPct());
        holder.tvGb.setText(posicion.getGb());
        holder.tvL10.setText(posicion.getL10());
        holder.tvStreak.setText(posicion.getStreak());

        return rowView;
    }

}
