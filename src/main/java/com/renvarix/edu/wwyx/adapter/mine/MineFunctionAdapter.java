/*
 * Feeds the profile screen list. Position 0 is the personal-info row and every later position is a
 * common function row, each with its own layout and holder. Rows are bound from mFunctionEntities
 * by position. A bind that carries payloads refreshes the personal-info row through bindSomeData
 * instead of a full bind. Clicks on any row go to the OperateCallback with the holder's current
 * adapter position.
 */
package com.renvarix.edu.wwyx.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.mine.MineFunctionEntity;
import com.renvarix.edu.wwyx.ui.viewholder.IndividualInfoViewHolder;
import com.renvarix.edu.wwyx.ui.viewholder.MineOtherFunctionViewHolder;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;

import java.util.List;

public class MineFunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private OperateCallback mCallback;
    private List<MineFunctionEntity> mFunctionEntities;

    public MineFunctionAdapter(Context mContext, List<MineFunctionEntity> mFunctionData) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mFunctionEntities = mFunctionData;
    }


    public List<MineFunctionEntity> getFunctionEntities() {
        return mFunctionEntities;
    }

    @Override
    public int getItemCount() {
        // The list is read live, so changes made to it need the usual notify calls before they
        // show.
        return mFunctionEntities.size();
    }

    @Override
    public TypeAbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 普通个人信息的类型
        if (viewType == 0) {
            View itemView = mLayoutInflater.inflate(R.layout.item_mine_individula_info, parent, false);
            IndividualInfoViewHolder holder = new IndividualInfoViewHolder(itemView);
            // The position is read at click time, not at creation, so it stays right after items
            // move. The callback is checked then too, so setOperateCallback may be called after
            // rows exist.
            itemView.setOnClickListener(view -> {
                if (mCallback != null) {
                    int position = holder.getAdapterPosition();
                    mCallback.onItemClick(view, position);
                }
            });
            return holder;
            // 公共的功能都走一个type
        } else {
            View itemView = mLayoutInflater.inflate(R.layout.item_common_function, parent, false);
            MineOtherFunctionViewHolder holder = new MineOtherFunctionViewHolder(itemView);
            itemView.setOnClickListener(view -> {
                if (mCallback != null) {
                    int position = holder.getAdapterPosition();
                    mCallback.onItemClick(view, position);
                }
            });
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind; for example, notifyItemChanged(0, payload)
        // reaches onBindItemHolder instead.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindItemHolder(holder, position);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on getItemViewType returning the same type that onCreateViewHolder used
        // to build this holder.
        int viewType = getItemViewType(position);
        MineFunctionEntity mineFunctionEntity = mFunctionEntities.get(position);
        switch (viewType){
            case 0:
                ((IndividualInfoViewHolder) holder).bindHolder(mineFunctionEntity);
                break;

            case 1:
                ((MineOtherFunctionViewHolder) holder).bindHolder(mineFunctionEntity);
                break;
            default:
                break;
        }

    }

    private void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Partial updates only touch the personal-info row; a payload for any other position binds
        // nothing.
        if (viewType == 0) {
            ((IndividualInfoViewHolder) holder).bindSomeData(mFunctionEntities.get(position));
        }
    }

    public void setOperateCallback(OperateCallback callback){
        this.mCallback = callback;
    }



    @Override
    public int getItemViewType(int position) {
        // 第一项为个人信息，其余为公共功能
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Implemented by the screen to handle taps. The position can be RecyclerView.NO_POSITION if
     * the click arrives while adapter data is changing.
     */
    public interface OperateCallback {
        void onItemClick(View view, int position);
    }



}
