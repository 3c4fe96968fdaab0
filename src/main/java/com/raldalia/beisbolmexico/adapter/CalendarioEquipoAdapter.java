/*
 * Binds a list of Partido games to rows of a sticky-header list. Each row shows team names and
 * logos, plus either a start time or a run score chosen by the game's status code. The list calls
 * getView for each row, and getHeaderView and getHeaderId to group rows under headers. The adapter
 * keeps the caller's list by reference, so every method reads the same shared list.
 */
package com.raldalia.beisbolmexico.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.raldalia.beisbolmexico.AppController;
import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.model.Partido;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CalendarioEquipoAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater inflater;
    private List<Partido> partidos;
    Context context;
    ImageLoader imageLoader;


    /**
     * Keeps the context for the logo fallback's resource lookup and builds one inflater up front,
     * so each new row is inflated without looking it up again. The image loader comes from
     * AppController's shared instance.
     */
    public CalendarioEquipoAdapter(Context context, List<Partido> partidos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.partidos = partidos;
        imageLoader = AppController.getInstance().getImageLoader();
    }


    class HeaderViewHolder {
        TextView text;
    }

    /**
     * Caches a row's child views so that rebinding a recycled row skips the findViewById lookups;
     * one holder is stored as each row's tag.
     */
    class ViewHolder {
        TextView nombre_equipo_casa,nombre_equipo_visita,marcador_casa,marcador_visita,hora_juego,guion;
        ImageView banderita_casa,banderita_visita;


    }

    @Override
    public int getCount() {
        return partidos.size();
    }

    @Override
    public Object getItem(int position) {
        return partidos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView;
        // A null convertView means no recycled row is available, so a new row is inflated with the
        // parent's layout params but not attached, and its holder is stored in the tag. Otherwise
        // the recycled row and its holder are reused, which is why each branch below has to reset
        // every view it touches.
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_calendario, parent, false);
            holder.nombre_equipo_casa = (TextView) rowView.findViewById(R.id.nombre_equipo_casa);
            holder.nombre_equipo_visita = (TextView) rowView.findViewById(R.id.nombre_equipo_visita);
            holder.banderita_casa = (ImageView) rowView.findViewById(R.id.banderita_casa);
            holder.banderita_visita = (ImageView) rowView.findViewById(R.id.banderita_visita);
            holder.marcador_casa = (TextView) rowView.findViewById(R.id.marcador_casa);
            holder.marcador_visita = (TextView) rowView.findViewById(R.id.marcador_visita);
            holder.hora_juego = (TextView) rowView.findViewById(R.id.hora_juego);
            holder.guion = (TextView) rowView.findViewById(R.id.guion);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }

        try {
            holder.nombre_equipo_casa.setText(partidos.get(position).getEquipo_casa());
        } catch (Exception e) {
            holder.nombre_equipo_casa.setText(partidos.get(position).getEquipo_casa());
        }
        try {
            holder.nombre_equipo_visita.setText(partidos.get(position).getEquipo_visitante());
        } catch (Exception e) {
            holder.nombre_equipo_visita.setText(partidos.get(position).getEquipo_visitante());
        }

        // If setting the home logo throws, the image falls back to a mipmap resource looked up by
        // name at runtime through getIdentifier, which returns 0 when no such resource exists.
        try {
            holder.banderita_casa.setImageResource(partidos.get(position).getLogo_casa());
        } catch (Exception e){
            holder.banderita_casa.setImageResource(context.getResources().getIdentifier("escudo23", "mipmap", context.getPackageName()));
        }

        try {
            holder.banderita_visita.setImageResource(partidos.get(position).getLogo_visita());
        } catch (Exception e){
            holder.banderita_visita.setImageResource(context.getResources().getIdentifier("escudo23", "mipmap", context.getPackageName()));
        }

        // Status codes in this first group show only the start time and hide both scores and the
        // dash between them. A code outside every group tested here leaves the views as the
        // previously bound row left them.
        if(partidos.get(position).getEstado().equals("S") || partidos.get(position).getEstado().equals("P") || partidos.get(position).getEstado().equals("PW")){
            holder.hora_juego.setVisibility(View.VISIBLE);
            holder.guion.setVisibility(View.GONE);
            holder.marcador_casa.setVisibility(View.GONE);
            holder.marcador_visita.setVisibility(View.GONE);
            // Formats the game's Date in the device's default time zone as two-digit hour and
            // minute, so 7 hours and 5 minutes becomes 07:05.
            holder.hora_juego.setText(String.format("%02d", partidos.get(position).getFecha_partido().getHours()) + ":" + String.format("%02d",partidos.get(position).getFecha_partido().getMinutes()));
        }else if(partidos.get(position).getEstado().equals("FR") || partidos.get(position).getEstado().equals("F") || partidos.get(position).getEstado().equals("O")){
            holder.hora_juego.setVisibility(View.GONE);
            holder.guion.setVisibility(View.VISIBLE);
            holder.marcador_casa.setVisibility(View.VISIBLE);
            holder.marcador_visita.setVisibility(View.VISIBLE);
            holder.marcador_casa.setText(String.valueOf(partidos.get(position).getRun_casa()));
            holder.marcador_visita.setText(String.valueOf(partidos.get(position).getRun_visitante()));
        }else if(partidos.get(position).getEstado().equals("DP") || partidos.get(position).getEstado().equals("DR")){
            holder.hora_juego.setVisibility(View.GONE);
            holder.guion.setVisibility(View.VISIBLE);
            holder.marcador_casa.setVisibility(View.VISIBLE);
            holder.marcador_visita.setVisibility(View.VISIBLE);
            holder.marcador_casa.setText(String.valueOf(partidos.get(position).getRun_casa()));
            holder.marcador_visita.setText(String.valueOf(partidos.get(position).getRun_visitante()));
        }else if(partidos.get(position).getEstado().equals("I")){
            holder.hora_juego.setVisibility(View.GONE);
            holder.guion.setVisibility(View.VISIBLE);
            holder.marcador_casa.setVisibility(View.VISIBLE);
            holder.marcador_visita.setVisibility(View.VISIBLE);
            holder.marcador_casa.setText(String.valueOf(partidos.get(position).getRun_casa()));
            holder.marcador_visita.setText(String.valueOf(partidos.get(position).getRun_visitante()));
        }else if(partidos.get(position).getEstado().equals("IR") || partidos.get(position).getEstado().equals("IP")){
            holder.hora_juego.setVisibility(View.GONE);
            holder.guion.setVisibility(View.VISIBLE);
            holder.marcador_casa.setVisibility(View.VISIBLE);
            holder.marcador_visita.setVisibility(View.VISIBLE);
            holder.marcador_casa.setText(String.valueOf(partidos.get(position).getRun_casa()));
            holder.marcador_visita.setText(String.valueOf(partidos.get(position).getRun_visitante()));
        }
        return rowView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Inflates a header row and labels it with the header text of the Partido at this
        // position.
        HeaderViewHolder holder = new HeaderViewHolder();
        View rowView = inflater.inflate(R.layout.header_calendario_equipo, parent, false);
        holder.text = (TextView) rowView.findViewById(R.id.text_heade_calendario);

        rowView.setTag(holder);

        holder.text.setText(partidos.get(position).getHeader());

        return rowView;
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent rows with the same header id are drawn under one header. The id is taken
        // straight from the Partido, so the list must be ordered with each group's rows next to
        // each other.
        return partidos.get(position).getHeader_id();
    }
}
