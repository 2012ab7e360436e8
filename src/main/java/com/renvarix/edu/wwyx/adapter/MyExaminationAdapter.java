/*
 * Lists the user's exams in a RecyclerView and opens the exam screen when a row is tapped.
 * onCreateViewHolder inflates the row and attaches a click handler that reads the tapped row's
 * bean and calls ExaminationActivity.toTest with its paper id and exam status. onBindViewHolder
 * sets the cover image, the course name and a status label, and shows a 查看答案 (view answers) link
 * for failed or passed exams.
 */
package com.renvarix.edu.wwyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.MyExaminationBean;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.ui.activity.ExaminationActivity;
import com.renvarix.edu.wwyx.widget.clickListener.NoDoubleClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyExaminationAdapter extends RecyclerView.Adapter<MyExaminationAdapter.MyViewHolder> {
    Context context;
    List<MyExaminationBean.DataBean> dataBeen;

    public MyExaminationAdapter(Context context, List<MyExaminationBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public MyExaminationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_examination_item, parent, false);
        final MyExaminationAdapter.MyViewHolder holder = new MyExaminationAdapter.MyViewHolder(view);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //position点击项的位置  得到当前被点击item的位置
                int position = holder.getAdapterPosition();
                // A holder whose item was removed reports NO_POSITION (-1); returning here keeps
                // that value from being used as a list index.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                MyExaminationBean.DataBean dataBean = dataBeen.get(position);
                String paperId = dataBean.getId();
                    // A row with a null or empty id does nothing on tap.
                    if(!TextUtils.isEmpty(paperId)){
                        // Both id and status are read from the bean at tap time, not at bind time.
                        String status = dataBean.getExamstatus();
                        ExaminationActivity.toTest(context, paperId,status);
                    }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyExaminationAdapter.MyViewHolder holder, int position) {
        // The cover URL is Constant.HOST plus the bean's image path, with default_icon shown until
        // it loads.
        Picasso.with(context).load(Constant.HOST + dataBeen.get(position).getCimage()).placeholder(R.drawable.default_icon).into(holder.newsImage);
        holder.newsContext.setText(dataBeen.get(position).getCname());
        // "01" (not taken) hides the answer link with GONE so it takes no space; "03" (failed) and
        // "02" (passed) make it visible again, because a recycled holder keeps the visibility left
        // by the last row bound to it.
        switch (dataBeen.get(position).getExamstatus()) {
            case "01":
                holder.newsTime.setText("未考试");
                holder.newsBrowsingNumber.setVisibility(View.GONE);
                break;
            case "03":
                holder.newsTime.setText("未通过");
                holder.newsBrowsingNumber.setText("查看答案");
                holder.newsBrowsingNumber.setVisibility(View.VISIBLE);
                break;
            case "02":
                holder.newsTime.setText("已通过");
                holder.newsBrowsingNumber.setText("查看答案");
                holder.newsBrowsingNumber.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataBeen != null ? dataBeen.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_image)
        ImageView newsImage;
        @BindView(R.id.news_context)
        TextView newsContext;
        @BindView(R.id.news_time)
        TextView newsTime;
        @BindView(R.id.news_browsing_number)
        TextView newsBrowsingNumber;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
