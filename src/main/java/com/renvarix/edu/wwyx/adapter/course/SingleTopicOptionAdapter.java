/*
 * Binds one answer option of a topic into a list row: its sort label, its HTML-rendered content, a
 * selected or unselected colour scheme taken from the option's select flag, an optional image and
 * a divider. The image is fetched twice with Glide. The first fetch gets a bitmap so its pixel
 * size can set the view's width and height. The second fetch loads it into the ImageView. The
 * width used for sizing comes from the inherited itemViewWidth, with the screen width as fallback.
 * selectPosition is only stored and returned through its accessors here.
 */
package com.renvarix.edu.wwyx.adapter.course;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chinaums.pppay.util.LogUtil;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.TopicModel;
import com.renvarix.edu.wwyx.constant.Constant;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.TextViewHtmlUtils;

import java.util.List;

public class SingleTopicOptionAdapter extends TopicOptionAdapter {


    /**
     * Starts at -1, meaning no position has been stored yet.
     */
    private int selectPosition = -1;

    public SingleTopicOptionAdapter(Context context, List<TopicModel.Option> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }


    @Override
    public void convert(ViewHolder holder, TopicModel.Option entity, int position) {

        TextView optionTag = holder.getView(R.id.tv_option_tag);
        TextView optionContent = holder.getView(R.id.tv_option_content);
        ImageView optionImg = holder.getView(R.id.iv_option_img);
        View dividerView = holder.getView(R.id.v_divider);

        String tag = entity.getAnsSort();
        if (!TextUtils.isEmpty(tag)) {
            optionTag.setText(tag);
        }
        String content = entity.getAnsContent();
        if (!TextUtils.isEmpty(content)) {
            optionContent.setText(TextViewHtmlUtils.createSpanned(content,optionContent,mContext));
        }

        // Every bind writes the background and both text colours in either branch, so a reused row
        // never keeps the previous option's look.
        if (entity.isSelect()){
            optionTag.setBackgroundResource(R.drawable.shape_oval_50_white_stoke_blue);
            optionTag.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
            optionContent.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
        } else {
            optionTag.setBackgroundResource(R.drawable.shape_oval_50_white_stoke_gray969696);
            optionTag.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
            optionContent.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
        }

        String optionImgStr = entity.getAnsImg();
        if (!TextUtils.isEmpty(optionImgStr)) {
            // Paths that don't start with http (or https) are treated as relative and prefixed
            // with Constant.HOST.
            if (!optionImgStr.startsWith("http")) {
                optionImgStr = Constant.HOST + optionImgStr;
            }

            // Set visible on every bind with an image because the else branch hides the view for
            // options without one, and rows are reused.
            optionImg.setVisibility(View.VISIBLE);

            LogUtil.e("SingleTopicOptionAdapter optionImg:"+ optionImgStr);

            final String imageUrl = optionImgStr;
            // The row keeps the address it now shows, so a late answer for a recycled row is dropped.
            optionImg.setTag(R.id.iv_option_img, imageUrl);
            // load once at original size to measure, then scale the view to fit the item width
            Glide.with(mContext)
                    .load(imageUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // A later bind without an image clears the tag to null, so equals
                            // fails and this result is ignored as well.
                            if (!imageUrl.equals(optionImg.getTag(R.id.iv_option_img))) {
                                return;
                            }
                            int oWidth = resource.getWidth();
                            int oHeight = resource.getHeight();

                            ViewGroup.LayoutParams layoutParams = optionImg.getLayoutParams();
                            int mWidth = getItemViewWidth();
                            // A width of 0 means setItemViewWidth was never called, so the screen
                            // width is used instead. That path casts mContext to Activity and
                            // throws for any other context. Both paths subtract 15dp.
                            if (mWidth == 0) {
                                mWidth = CommonUtils.getScreenSize((Activity) mContext)[0] - CommonUtils.dp2px(mContext, 15);
                            } else {
                                mWidth = getItemViewWidth() - CommonUtils.dp2px(mContext, 15);
                            }

                            // Only images wider than the target are shrunk, keeping the aspect
                            // ratio in integer arithmetic. For example, a 1200x600 image with a
                            // 1000px target gets height 600*1000/1200 = 500. Narrower images keep
                            // their own pixel size.
                            if (oWidth > mWidth) {
                                layoutParams.width = mWidth;
                                layoutParams.height = (int) (oHeight * mWidth / oWidth * 1.0f);
                            } else {
                                layoutParams.width = oWidth;
                                layoutParams.height = oHeight;
                            }

                            optionImg.setLayoutParams(layoutParams);

                            // The second request loads the same address into the view once its
                            // layout size has been fixed.
                            Glide.with(mContext).load(imageUrl).asBitmap().into(optionImg);

                        }
                    });

        } else {
            optionImg.setTag(R.id.iv_option_img, null);
            optionImg.setVisibility(View.GONE);
        }

        // Reset to visible first because a reused holder may last have been the final row. Only
        // the last position hides the divider; with 4 options, that is position 3.
        dividerView.setVisibility(View.VISIBLE);
        if (position == getItemCount() - 1) {
            dividerView.setVisibility(View.GONE);
        }

    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

}
