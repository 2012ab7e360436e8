/*
 * Shows one RecyclerView row per yearly record, with a heading built from the year and three
 * credit values in separate text views. Rows are inflated in onCreateViewHolder, and their views
 * are bound by ButterKnife in the holder. onBindViewHolder reads the record at the same position
 * from the list passed to the constructor. The list is kept by reference, so the caller must call
 * a notify method after changing it.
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
import com.renvarix.edu.wwyx.bean.ArchivesBean;

import java.util.List;

public class PublicNeedsAdapter extends RecyclerView.Adapter<PublicNeedsAdapter.ViewHolder> {
    private Context context;
    private List<ArchivesBean.DataBean> dataBeen;

    public PublicNeedsAdapter(Context context, List<ArchivesBean.DataBean> dataBeen) {
        this.context = context;
        this.dataBeen = dataBeen;
    }

    @Override
    public PublicNeedsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.public_needs_itme, parent, false);
        return new  ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(PublicNeedsAdapter.ViewHolder holder, int position) {
        // The heading is the year followed by a fixed suffix, e.g. 2019 gives "2019年申报情况".
        holder.title.setText(dataBeen.get(position).getYear()+ "年申报情况");
        // Each credit getter's value goes straight to setText, one per column, in the same order
        // as the bound fields.
        holder.publicNeedsText.setText(dataBeen.get(position).getGxCredit());
        holder.professionalText.setText(dataBeen.get(position).getZyCredit());
        holder.electiveText.setText(dataBeen.get(position).getXxCredit());
    }

    @Override
    public int getItemCount() {
        // No null check here, so the list given to the constructor must not be null.
        return dataBeen.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.publicneeds_text)
        TextView publicNeedsText;
        @BindView(R.id.professional_text)
        TextView professionalText;
        @BindView(R.id.elective_text)
        TextView electiveText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
