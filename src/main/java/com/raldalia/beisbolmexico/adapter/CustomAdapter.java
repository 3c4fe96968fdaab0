/*
 * Feeds Partido games into a RecyclerView, one card per game, showing team names, logos, score or
 * start time, series standing and live count details. onBindViewHolder decides what each card
 * shows from the game's status text and game type. Tapping a card opens DetalleActivity and passes
 * the Partido at that position as an extra. The click handler reads the same list field, so
 * updateList both swaps the list and has every card rebound.
 */
package com.raldalia.beisbolmexico.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.activity.DetalleActivity;
import com.raldalia.beisbolmexico.model.Partido;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {


    private static final String TAG = "CustomAdapter";
    private List<Partido> partidos;
    private Context context;
    private LayoutInflater inflater;



    public CustomAdapter(Context context, List<Partido> partidos) {
        this.context = context;
        this.partidos = partidos;

    }

    /**
     * Swaps the list reference and requests a full rebind, which also keeps click positions
     * pointing into the new list.
     */
    public void updateList(List<Partido> partidos) {
        this.partidos = partidos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_juegos, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Partido partido = partidos.get(position);
        holder.home.setText(partido.getEquipo_casa());
        holder.away.setText(partido.getEquipo_visitante());
        holder.logo_away.setImageResource(partido.getLogo_visita());
        holder.logo_home.setImageResource(partido.getLogo_casa());

        // Before the game starts, the card shows the start time in place of the runs. Any other
        // status shows both run totals and hides the time; later checks may show the time view
        // again with a status word.
        if(partido.getEstado().trim().equals("Pre-Game") || partido.getEstado().trim().equals("Preview") || partido.getEstado().trim().equals("Warmup")){
            holder.run_home.setVisibility(View.INVISIBLE);
            holder.run_away.setVisibility(View.INVISIBLE);
            holder.hora.setText(partido.getHora());
            holder.hora.setVisibility(View.VISIBLE);
        }else{
            holder.run_home.setText(partido.getRun_casa() + "");
            holder.run_away.setText(partido.getRun_visitante() + "");
            holder.run_home.setVisibility(View.VISIBLE);
            holder.run_away.setVisibility(View.VISIBLE);
            holder.hora.setVisibility(View.INVISIBLE);
        }

        // The series line appears only for game types D, W and L, and only when both win counts
        // are set. The visitor's count comes first, so 2 away wins and 1 home win read "Serie: 2 -
        // 1".
        if(partido.getTipo_juego().equals("D") || partido.getTipo_juego().equals("W") || partido.getTipo_juego().equals("L")) {
            if(partido.getGanados_casa() != null && partido.getGanados_visita() != null) {
                holder.serie.setVisibility(View.VISIBLE);
                holder.serie.setText("Serie: " + partido.getGanados_visita() + " - " + partido.getGanados_casa());
            }else {
                holder.serie.setVisibility(View.GONE);
            }
        }else {
            holder.serie.setVisibility(View.GONE);
        }


        // Live states, including any status containing Challenge, show the base diagram, inning,
        // outs, balls and strikes. The balls text carries a trailing dash, so 3 balls and 2
        // strikes give "3-" and "2" in separate views. Every other state hides these views with
        // INVISIBLE, so the card keeps its size.
        if(partido.getEstado().trim().equals("In Progress") || partido.getEstado().trim().contains("Challenge")){
            holder.bases.setImageResource(partido.getBases());
            holder.inning.setText(partido.getInning() + " ");
            holder.out.setText(partido.getOuts() + " OUT");
            holder.strikes.setText(partido.getStrikes() + "");
            holder.balls.setText(partido.getBalls() + "-");
            holder.top_inning.setImageResource(partido.getTop_inning());
            holder.bases.setVisibility(View.VISIBLE);
            holder.inning.setVisibility(View.VISIBLE);
            holder.out.setVisibility(View.VISIBLE);
            holder.strikes.setVisibility(View.VISIBLE);
            holder.balls.setVisibility(View.VISIBLE);
            holder.top_inning.setVisibility(View.VISIBLE);

        }else{
            holder.bases.setVisibility(View.INVISIBLE);
            holder.inning.setVisibility(View.INVISIBLE);
            holder.out.setVisibility(View.INVISIBLE);
            holder.strikes.setVisibility(View.INVISIBLE);
            holder.balls.setVisibility(View.INVISIBLE);
            holder.top_inning.setVisibility(View.INVISIBLE);
        }

        // These three checks run after the time-or-runs choice and overwrite the time view with a
        // status word, so their order decides the final text. Postponed and Delayed cards keep the
        // run totals visible beside that word, and Final cards show Finalizado where the time
        // would be.
        if(partido.getEstado().trim().equals("Postponed")){
            holder.hora.setText("Pospuesto");
            holder.hora.setVisibility(View.VISIBLE);
        }

        if(partido.getEstado().trim().contains("Delayed")){
            holder.hora.setText("Demorado");
            holder.hora.setVisibility(View.VISIBLE);
        }


        if(partido.getEstado().trim().equals("Final") || partido.getEstado().trim().contains("Completed") || partido.getEstado().trim().equals("Game Over")){
            holder.hora.setText("Finalizado");
            holder.hora.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return partidos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView home, away, run_home, run_away,out,inning,hora,strikes,balls,serie;
        public ImageView logo_home,logo_away,bases,top_inning;


        /**
         * Makes the whole card clickable and finds every child view once. The home team uses the
         * views numbered 2 and the visitor those numbered 1.
         */
        public ViewHolder(View v) {
            super(v);
            v.setClickable(true);
            v.setOnClickListener(this);

            home = (TextView)v.findViewById(R.id.nombre_equipo_2);
            away = (TextView)v.findViewById(R.id.nombre_equipo_1);
            logo_home = (ImageView)v.findViewById(R.id.logo_equipo_2);
            logo_away = (ImageView)v.findViewById(R.id.logo_equipo_1);
            run_home = (TextView)v.findViewById(R.id.marcador_equipo_2);
            run_away = (TextView)v.findViewById(R.id.marcador_equipo_1);
            bases = (ImageView) v.findViewById(R.id.diamante);
            out = (TextView)v.findViewById(R.id.out);
            inning = (TextView)v.findViewById(R.id.inning);
            hora = (TextView) v.findViewById(R.id.hora_juego);
            strikes = (TextView) v.findViewById(R.id.strike);
            balls = (TextView) v.findViewById(R.id.bola);
            serie = (TextView) v.findViewById(R.id.serie);
            top_inning = (ImageView) v.findViewById(R.id.bajalta);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, DetalleActivity.class);
            intent.putExtra("detalle",partidos.get(getPosition()));
            context.startActivity(intent);
            Log.d(TAG, "onClick " + getPosition() + "holaaa");
        }
    }
}
