/*
 * Binds a list of Lider objects to RecyclerView rows inflated from lista_estadisticas. Each row
 * shows the player's name, the team abbreviation with the position, a thumbnail loaded over the
 * network, and one statistic chosen by the item's tipo code. Tapping a row opens
 * DetalleJugadorActivity with the tapped Lider attached as an extra. The list passed to the
 * constructor is kept by reference, so binding, item counting and click handling all read the same
 * list.
 */
package com.raldalia.beisbolmexico.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.raldalia.beisbolmexico.AppController;
import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.activity.DetalleJugadorActivity;
import com.raldalia.beisbolmexico.model.Lider;

import java.util.List;

public class LideresAdapter extends RecyclerView.Adapter<LideresAdapter.ViewHolder> {
    private static final String TAG = LideresAdapter.class.getSimpleName();
    /**
     * Used only by row clicks, to build the Intent for the detail screen and start it.
     */
    private Context context;
    /**
     * Read by position in onBindViewHolder and in onClick, and its size drives getItemCount.
     */
    private List<Lider> mLiders;
    /**
     * Shared loader from the AppController singleton that NetworkImageView uses to fetch
     * thumbnails.
     */
    ImageLoader imageLoader;

    public LideresAdapter(Context context, List<Lider> liders) {
        this.context = context;
        this.mLiders = liders;
        imageLoader = AppController.getInstance().getImageLoader();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, and the
        // parent's context keeps the list's theme.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_estadisticas, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Lider lider = mLiders.get(position);
        holder.nombre.setText(lider.getNameDisplayFirstLast());
        // The abbreviation is uppercased and joined to the position, so "mex" and "SS" show as
        // "MEX, SS".
        holder.pos.setText(lider.getTeamAbbrev().toUpperCase() + ", " + lider.getPos());

        // Fetches the loader again if the field has been cleared after construction, because
        // setImageUrl needs a loader to request the image.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        // The URL is a fixed prefix, then the player id, then ".png", so for id 123 the path ends
        // in 74_123.png. The default and the error image are both sinfoto, so a missing photo and
        // a failed download look the same.
        holder.thumbNail.setImageUrl("http://mlb.mlb.com/images/players/assets/74_" + lider.getPlayerId() + ".png", imageLoader);
        holder.thumbNail.setDefaultImageResId(R.drawable.sinfoto);
        holder.thumbNail.setErrorImageResId(R.drawable.sinfoto);

        // Each of the eleven tipo codes maps to its own getter. Any other code leaves valor with
        // the text it already had, which on a recycled row is the previous item's value.
        if (lider.getTipo().equals("H")) {
            holder.valor.setText(lider.getH());
        } else if (lider.getTipo().equals("R")) {
            holder.valor.setText(lider.getR());
        } else if (lider.getTipo().equals("RBI")) {
            holder.valor.setText(lider.getRbi());
        } else if (lider.getTipo().equals("AVG")) {
            holder.valor.setText(lider.getAvg());
        } else if (lider.getTipo().equals("HR")) {
            holder.valor.setText(lider.getHr());
        } else if (lider.getTipo().equals("SB")) {
            holder.valor.setText(lider.getSb());
        } else if (lider.getTipo().equals("ERA")) {
            holder.valor.setText(lider.getEra());
        } else if (lider.getTipo().equals("SV")) {
            holder.valor.setText(lider.getSv());
        } else if (lider.getTipo().equals("W")) {
            holder.valor.setText(lider.getW());
        } else if (lider.getTipo().equals("L")) {
            holder.valor.setText(lider.getL());
        } else if (lider.getTipo().equals("SO")) {
            holder.valor.setText(lider.getSo());
        }
    }

    @Override
    public int getItemCount() {
        return mLiders.size();
    }

    /**
     * Not static, so that onClick can reach the adapter's context and mLiders.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nombre;
        public TextView valor;
        public TextView pos;
        public ImageView logo;
        NetworkImageView thumbNail;


        public ViewHolder(View itemView) {
            super(itemView);
            // Makes the whole row respond to taps and sends them to this holder's onClick.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            nombre = itemView.findViewById(R.id.estadistica_nombre);
            valor = itemView.findViewById(R.id.estadistica_value);
            thumbNail = itemView.findViewById(R.id.thumbnail);
            pos = itemView.findViewById(R.id.posicion);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, DetalleJugadorActivity.class);
            // getAdapterPosition gives the row's current place in the adapter, which stays right
            // after items shift. The Lider is stored under the key "lider".
            intent.putExtra("lider", mLiders.get(getAdapterPosition()));
            context.startActivity(intent);
        }


    }
}
