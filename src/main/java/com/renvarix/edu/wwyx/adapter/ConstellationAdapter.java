/*
 * Adapts a list of course data beans to single-line drop-down rows and marks one chosen row.
 * setCheckItem stores a position and redraws the list. getView reuses recycled row views through
 * ViewHolder, and fillValue sets each row's text and colour. No row is marked until setCheckItem
 * has been called.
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

import java.util.List;

import me.xiaopan.java.lang.StringUtils;

public class ConstellationAdapter extends BaseAdapter {

    private Context context;
    private List<CourelistsBean.DataBean> datelist;
    /**
     * Null means no selection. The field is a boxed Integer so that no position, not even 0,
     * counts as chosen by default.
     */
    private Integer checkItemPosition;

    public void setCheckItem(int position){
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public ConstellationAdapter(Context context, List<CourelistsBean.DataBean> list) {
        this.context = context;
        this.datelist = list;
    }

    @Override
    public int getCount() {
        return datelist.size();
    }

    @Override
    public Object getItem(int position) {
        return datelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A recycled view already carries its ViewHolder as its tag, so the TextView is looked up
        // only once for each inflated row.
        if (convertView != null) {
            mHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
            mHolder = new ViewHolder();
            mHolder.mText = convertView.findViewById(R.id.text);
            convertView.setTag(mHolder);
        }
        fillValue(position, mHolder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder viewHolder) {
        // Shows desc when it is non-empty and falls back to name otherwise.
        if (!StringUtils.isEmpty(datelist.get(position).getDesc())) {
            viewHolder.mText.setText(datelist.get(position).getDesc());
        } else {
            viewHolder.mText.setText(datelist.get(position).getName());
        }
        if(checkItemPosition != null){
            // Example: after setCheckItem(2), row 2 turns orange, while rows 0, 1 and 3 take the
            // unselected colour and lose their compound drawables. The chosen row keeps whatever
            // drawables its view already has, from the layout or from earlier use.
            if(checkItemPosition == position){
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.orange));
            }else{
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                viewHolder.mText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
        }else{
            viewHolder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            viewHolder.mText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }

    static class ViewHolder {
        TextView mText;
    }
}
