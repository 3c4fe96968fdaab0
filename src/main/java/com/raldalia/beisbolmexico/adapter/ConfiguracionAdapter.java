/*
 * Shows Configuracion entries as rows with a title, a subtitle and an icon, inflating rows from
 * the activity's layout inflater and reusing recycled rows through a ViewHolder kept in each row's
 * tag.
 */
package com.raldalia.beisbolmexico.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.model.Configuracion;

import java.util.List;

public class ConfiguracionAdapter extends ArrayAdapter<Configuracion> {

    private static final String TAG = "ConfiguracionAdapter";
    private Activity context;
    private List<Configuracion> configuraciones;

    public ConfiguracionAdapter(Activity context, List<Configuracion> configuraciones) {
        super(context, R.layout.item_configuracion, configuraciones);
        this.context = context;
        this.configuraciones = configuraciones;
    }

    /**
     * Holds the three child views, which are found once per inflated row, so that a recycled row
     * is rebound without lookups.
     */
    static class ViewHolder {
        public TextView titulo;
        public TextView subtitulo;
        public ImageView logo;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // reuse views
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_configuracion, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.titulo = (TextView) convertView.findViewById(R.id.item_titulo);
            viewHolder.subtitulo = (TextView) convertView.findViewById(R.id.item_subtitulo);
            viewHolder.logo = (ImageView) convertView.findViewById(R.id.icono);


            convertView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) convertView.getTag();
        Configuracion configuracion = configuraciones.get(position);
        holder.titulo.setText(configuracion.getTitulo());
        holder.subtitulo.setText(configuracion.getSubtitulo());
        // getLogo is used as a drawable resource id.
        holder.logo.setImageResource(configuracion.getLogo());


        return convertView;
    }





}
