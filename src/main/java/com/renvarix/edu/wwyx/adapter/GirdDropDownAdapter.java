/*
 * Supplies rows for a drop-down filter list, each a single line of text naming one option. getView
 * reuses a row's holder through its tag. fillValue shows the option's description, falling back to
 * its name when the description is empty. setCheckItem stores one chosen position and redraws.
 * fillValue then gives that row the selected colour and a trailing check mark while all other rows
 * stay plain.
 */
package com.renvarix.edu.wwyx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.CourelistsBean;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.java.lang.StringUtils;

/**
 * 下拉菜单
 */

public class GirdDropDownAdapter extends BaseAdapter {
    private Context context;

    private List<CourelistsBean.DataBean> date = new ArrayList<CourelistsBean.DataBean>();
    private Integer checkItemPosition;

    /**
     * Any int is accepted; a position with no matching row just leaves every row unselected.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public GirdDropDownAdapter(Context context, List<CourelistsBean.DataBean> date) {
        this.context = context;
        this.date = date;
    }

    @Override
    public int getCount() {
        // Rows map one to one onto list indices, and getItemId returns that index.
        return date.size();
    }

    @Override
    public Object getItem(int position) {
        return date.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // The text view is looked up once here and kept in the holder, so later binds of the
            // recycled row skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
            holder = new ViewHolder();
            holder.mText = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        // For example, an option whose desc is empty shows its name instead.
        if(!StringUtils.isEmpty(date.get(position).getDesc())){
            holder.mText.setText(date.get(position).getDesc());
        }else{
            holder.mText.setText(date.get(position).getName());
        }

        // Rows other than the checked one are reset here. The checked row takes the selected
        // colour and a check mark, whatever row it was before.
        if (checkItemPosition != null) {
            if (checkItemPosition.intValue() != position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark, 0);
            }
        } else {
            // With no selection yet, every row is reset to plain, so a recycled row never keeps an
            // old check mark.
            holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Caches the single text view of a row; getView fills it by a direct lookup rather than
     * through ButterKnife.
     */
    static class ViewHolder {
        TextView mText;
    }
}
