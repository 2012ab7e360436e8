/*
 * Feeds a drop-down list with strings and highlights one chosen row. setCheckItem stores the
 * chosen position and triggers a redraw. getView reuses rows through a holder kept in the row tag,
 * and fillValue writes the text and picks the orange color for the chosen row and the unselected
 * color for all others.
 */
package com.renvarix.edu.wwyx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;

import java.util.List;

public class SortItmeListAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    /**
     * Null until setCheckItem is first called. While it is null, no row is highlighted.
     */
    private Integer checkItemPosition;

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public SortItmeListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position. Row text comes only from list, through fillValue.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is stored in the row tag. A recycled row must therefore have been inflated
        // by this method.
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.item_default_drop_down, null);
            holder = new ViewHolder();
            holder.mText = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(list.get(position));
        // Every path sets a color, so a recycled row never keeps the orange of the row it showed
        // before.
        if (checkItemPosition != null) {
            if (checkItemPosition.intValue() == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            }
        } else holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
    }

    static class ViewHolder {
        TextView mText;
    }

}
