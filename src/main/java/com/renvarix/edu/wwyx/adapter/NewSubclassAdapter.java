/*
 * Shows news items with their title, creation time and view count, and reports a tapped item to an
 * outside listener. The adapter owns its own ArrayList, created empty in the constructor; allList
 * replaces its contents. The click handler from onCreateViewHolder and onBindViewHolder both read
 * from that list by position.
 */
package com.renvarix.edu.wwyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.InformationBean;

import java.util.ArrayList;
import java.util.List;

public class NewSubclassAdapter extends RecyclerView.Adapter<NewSubclassAdapter.MyViewholder> {
    private Context context;
    List<InformationBean.DataBean.NewslistBean> newslistBeanList ;
    /**
     * Null until setOnItemClickListener runs; until then, taps do nothing beyond the list lookup.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public interface OnRecyclerViewItemClickListener {
         void onItemClick(View view , InformationBean.DataBean.NewslistBean newslistBean);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public NewSubclassAdapter(Context context) {
        this.context = context;
        newslistBeanList = new ArrayList<>();
    }

    /**
     * Clears and refills the owned list in place, so the passed list's items are copied in and
     * later adds or removes on that list are not seen. No change notification is sent here, so the
     * RecyclerView redraws only when the caller notifies it.
     */
    public void allList(List<InformationBean.DataBean.NewslistBean> newslist) {
        newslistBeanList.clear();
        newslistBeanList.addAll(newslist);
    }

    @Override
    public NewSubclassAdapter.MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_subclass_item_view, parent,false);
        final MyViewholder viewholder = new MyViewholder(view);
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it matches the row after inserts or
                // moves.
                int position=viewholder.getAdapterPosition();
                final InformationBean.DataBean.NewslistBean newslistBean = newslistBeanList.get(position);
                if (mOnItemClickListener != null) {
                    // 通过回调，将数据传出去，交给外面处理
                    mOnItemClickListener.onItemClick(view, newslistBean);
                }
            }
        });

        return viewholder;
    }

    @Override
    public void onBindViewHolder(NewSubclassAdapter.MyViewholder viewholder, int position) {
        viewholder.newsContext.setText(newslistBeanList.get(position).getTitle());
        viewholder.newsTime.setText(newslistBeanList.get(position).getCreatetime());
        // The view count gets the 人浏览 (people viewed) suffix, so 12 shows "12人浏览".
        viewholder.newsBrowsingNumber.setText(newslistBeanList.get(position).getViewcount()+"人浏览");
    }

    @Override
    public int getItemCount() {
        if(newslistBeanList!=null){
            return newslistBeanList.size();
        }else {
            return 0;
        }

    }

    class MyViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_context)
        TextView newsContext;
        @BindView(R.id.news_time)
        TextView newsTime;
        @BindView(R.id.news_browsing_number)
        TextView newsBrowsingNumber;
        public MyViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
