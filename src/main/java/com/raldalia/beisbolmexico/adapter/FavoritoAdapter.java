/*
 * Lists Favorito teams, each with a name, a logo and a like button that subscribes to or cancels
 * notifications for that team. When the device is online, getView wires the button so that each
 * toggle sends or deletes a OneSignal tag named after the team. The same choice is saved as a
 * boolean under that name in the BeisbolConfig shared preferences. Offline, the button is hidden,
 * and since isOnline is checked on every bind, the button appears or disappears as rows are
 * redrawn.
 */
package com.raldalia.beisbolmexico.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.model.Favorito;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.onesignal.OneSignal;

import java.util.List;

public class FavoritoAdapter extends ArrayAdapter<Favorito> {

    private static final String TAG = "FavoritoAdapter";
    private Activity context;
    private List<Favorito> favoritos;

    public FavoritoAdapter(Activity context, List<Favorito> favoritos) {
        super(context, R.layout.item_tabla, favoritos);
        this.context = context;
        this.favoritos = favoritos;
    }

    /**
     * Returns true while the active network is connected or connecting, and false when there is no
     * active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }



    static class ViewHolder {
        public TextView nombre;
        public ImageView logo;
        public LikeButton activa;

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // reuse views
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_favorito, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.nombre = (TextView) convertView.findViewById(R.id.nombre_equipo);
            viewHolder.logo = (ImageView) convertView.findViewById(R.id.equipo_logo);
            viewHolder.activa = (LikeButton) convertView.findViewById(R.id.star_button);
            convertView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final Favorito favorito = favoritos.get(position);
        holder.nombre.setText(favorito.getNombre());
        holder.logo.setImageResource(favorito.getLogo());

        if(!isOnline()){
            holder.activa.setVisibility(View.INVISIBLE);
        }else{
            holder.activa.setVisibility(View.VISIBLE);
            // A new listener is set on each bind so that it captures this row's Favorito. Each
            // listener opens one preferences editor and reuses it for both callbacks.
            holder.activa.setOnLikeListener(new OnLikeListener() {
                SharedPreferences settings = getContext().getSharedPreferences("BeisbolConfig", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();

                @Override
                public void liked(LikeButton likeButton) {
                    Toast.makeText(getContext(), "Se suscribió a las notificaciones de " + favorito.getNombre(), Toast.LENGTH_SHORT).show();
                    // The tag key is the team name, so two entries with the same name would share
                    // one subscription and one saved preference.
                    OneSignal.sendTag(favorito.getNombre(), "true");
                    editor.putBoolean(favorito.getNombre(), true);
                    editor.apply();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    OneSignal.deleteTag(favorito.getNombre());
                    Toast.makeText(getContext(), "Se canceló la suscripción a las notificaciones de " + favorito.getNombre(), Toast.LENGTH_SHORT).show();
                    editor.putBoolean(favorito.getNombre(), false);
                    editor.apply();
                }
            });

            // Sets the button's shown state from the Favorito's isActiva flag on each bind.
            holder.activa.setLiked(favorito.isActiva());
        }


        return convertView;
    }


}
