/*
 * Shows Jugada plays in a sticky-header list, rendering each row's description as HTML and
 * grouping rows under headers by header id. Both row and header views are recycled through holders
 * kept in their tags.
 */
package com.raldalia.beisbolmexico.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldalia.beisbolmexico.R;
import com.raldalia.beisbolmexico.model.Jugada;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class JugadasAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater inflater;
    private List<Jugada> jugadas;


    public JugadasAdapter(Context context, List<Jugada> jugadas) {
        inflater = LayoutInflater.from(context);
        this.jugadas = jugadas;
    }


    class HeaderViewHolder {
        TextView text;
    }

    class ViewHolder {
        TextView text;

    }

    @Override
    public int getCount() {
        return jugadas.size();
    }

    @Override
    public Object getItem(int position) {
        return jugadas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView;
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_jugadas, parent, false);
            holder.text = (TextView) rowView.findViewById(R.id.tv_item);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }


        // getDes_es holds HTML, so tags in it are rendered as styled text rather than shown
        // literally.
        holder.text.setText(Html.fromHtml(jugadas.get(position).getDes_es()));

        return rowView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        View rowView;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            rowView = inflater.inflate(R.layout.header_jugadas, parent, false);
            holder.text = (TextView) rowView.findViewById(R.id.tv_header);

            rowView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
            rowView = convertView;
        }

        // A recycled header is relabelled from the Jugada at this position, so every play under
        // one header id should carry the same header text.
        holder.text.setText(jugadas.get(position).getHeader());

        return rowView;
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent plays with the same header id share one header. The id comes from Jugada
        // unchanged, so the list order must keep each group's plays together.
        return jugadas.get(position).getHeaderId();
    }
}
