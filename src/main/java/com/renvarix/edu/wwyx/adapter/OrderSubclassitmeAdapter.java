/*
 * Shows the courses of an order as RecyclerView rows, each with an image, a text and a price.
 * onCreateViewHolder inflates a row and builds a holder whose views ButterKnife binds.
 * onBindViewHolder then loads the course image by course id with Picasso, sets the same fixed text
 * on every row and writes the item's price. The adapter also records the measured height of a
 * laid-out row, which callers read through getItemHeight.
 */
package com.renvarix.edu.wwyx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.mine.CourseOfOrderInfo;
import com.renvarix.edu.wwyx.constant.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderSubclassitmeAdapter extends RecyclerView.Adapter<OrderSubclassitmeAdapter.MyViewHolder> {
    /**
     * Set only by the pre-draw listener added in onCreateViewHolder. It is in pixels, because it
     * comes from getMeasuredHeight.
     */
    private int itemHeight;
    List<CourseOfOrderInfo> detailBeen;
    Context context;

    public int getItemHeight() {
        return itemHeight;
    }

    public OrderSubclassitmeAdapter(List<CourseOfOrderInfo> detailBeen, Context context) {
        this.detailBeen = detailBeen;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_subclass_item_chir_view, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // Records the row's measured height for getItemHeight, once per row, then stops
        // listening. The value stays 0 until a row has been laid out, and later rows overwrite
        // it. Returning true lets the draw go ahead.
        myViewHolder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                itemHeight = view.getMeasuredHeight();
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The image URL joins Constant.HOST, the site id and this row's course id. The placeholder
        // drawable shows until Picasso has loaded the image.
        Picasso.with(context).load(Constant.HOST + "/course/cimage?siteid=" + Constant.SITEID + "&courseid=" + detailBeen.get(position).getCourseid()).placeholder(R.drawable.default_icon).into(holder.orderImg);
        holder.orderContext.setText("河北省2019年度公需科目培训");
        // Appending an empty string passes setText a String, so a numeric price is shown as text
        // and never taken as a resource id.
        holder.orderPrice.setText(detailBeen.get(position).getPrice() + "");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is requested and get is never called on null.
        return detailBeen == null ? 0 : detailBeen.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_img)
        ImageView orderImg;
        @BindView(R.id.order_context)
        TextView orderContext;
        @BindView(R.id.order_price)
        TextView orderPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields through the matching ViewBinding. A layout without
            // one of those ids makes this throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
