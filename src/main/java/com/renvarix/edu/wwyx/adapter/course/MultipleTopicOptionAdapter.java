/*
 * Draws each option of a multiple-choice question: its letter tag, HTML-rendered content, selected
 * styling and an optional picture. The picture is first fetched as a bitmap so the ImageView can
 * be sized to fit the row width, then loaded again into that view. Sizing uses getItemViewWidth
 * from TopicOptionAdapter and falls back to the screen width when that is 0.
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
import com.bumptech.glide.request.target.Target;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.TopicModel;
import com.renvarix.edu.wwyx.constant.Constant;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.LogUtil;
import com.torvetec.common.utlil.TextViewHtmlUtils;

import java.util.List;

/**
 * 题目选项 多选适配器
 */

public class MultipleTopicOptionAdapter extends TopicOptionAdapter {

    public MultipleTopicOptionAdapter(Context ctx, List<TopicModel.Option> lists, int layoutId) {
        super(ctx, lists, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, TopicModel.Option option, int position) {

        TextView tvOptionTag = viewHolder.getView(R.id.tv_option_tag);
        TextView tvOptionContent = viewHolder.getView(R.id.tv_option_content);
        ImageView ivOptionImg = viewHolder.getView(R.id.iv_option_img);
        View vDivider = viewHolder.getView(R.id.v_divider);

        //选项标识
        String ansSort = option.getAnsSort();
        if (!TextUtils.isEmpty(ansSort)) {
            tvOptionTag.setText(ansSort);
        }

        //选项内容
        String ansContent = option.getAnsContent();
        if (!TextUtils.isEmpty(ansContent)) {
            tvOptionContent.setText(TextViewHtmlUtils.createSpanned(ansContent, tvOptionContent, mContext));
        }

        //选中对象
        if (option.isSelect()) {
            tvOptionTag.setBackgroundResource(R.drawable.shape_oval_50_white_stoke_blue);
            tvOptionTag.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
            tvOptionContent.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
        } else {
            tvOptionTag.setBackgroundResource(R.drawable.shape_oval_50_white_stoke_gray969696);
            tvOptionTag.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
            tvOptionContent.setTextColor(ContextCompat.getColor(mContext, R.color.black_333));
        }

        //选项图片
        String optionImg = option.getAnsImg();
        if (!TextUtils.isEmpty(optionImg)) {
            // Any address not starting with http is treated as a path on Constant.HOST.
            if (!optionImg.startsWith("http")) {
                optionImg = Constant.HOST + optionImg;
            }

            ivOptionImg.setVisibility(View.VISIBLE);
            LogUtil.e("SingleTopicOptionAdapter optionImg:" + optionImg);
            String finalOptionImg = optionImg;
            // The row keeps the address it now shows, so a late answer for a recycled row is dropped.
            ivOptionImg.setTag(R.id.iv_option_img, finalOptionImg);
            Glide.with(mContext)
                    .load(optionImg)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (!finalOptionImg.equals(ivOptionImg.getTag(R.id.iv_option_img))) {
                                return;
                            }

                            int imgWidth = resource.getWidth();
                            int imgHeight = resource.getHeight();

                            //调整图片的实际尺寸
                            ViewGroup.LayoutParams layoutParams = ivOptionImg.getLayoutParams();
                            int itemViewWidth = getItemViewWidth();
                            int width = 0;
                            // When getItemViewWidth gives 0, the screen width stands in, and the
                            // cast requires mContext to be an Activity. Either way, 15dp is
                            // subtracted.
                            if (itemViewWidth == 0) {
                                width = CommonUtils.getScreenSize((Activity) mContext)[0] - CommonUtils.dp2px(mContext, 15);
                            } else {
                                width = itemViewWidth - CommonUtils.dp2px(mContext, 15);
                            }

                            // Wider images are scaled down keeping their ratio, and narrower ones
                            // keep their own size. For example, a 1200x600 bitmap with 1000px
                            // available becomes 1000 wide and 600*1000/1200 = 500 high. The
                            // division is integer, so the 1.0f applies after truncation.
                            if (imgWidth > width) {
                                layoutParams.width = width;
                                layoutParams.height = (int) (imgHeight * width / imgWidth * 1.0f);
                            } else {
                                layoutParams.width = imgWidth;
                                layoutParams.height = imgHeight;
                            }
                            ivOptionImg.setLayoutParams(layoutParams);

                            // The second load fills the view once its size is set; the first load
                            // only served to measure the bitmap.
                            Glide.with(mContext).load(finalOptionImg).asBitmap().into(ivOptionImg);

                        }
                    });
        } else {
            // Clearing the tag makes any pending load for this row's previous picture fail the
            // address check.
            ivOptionImg.setTag(R.id.iv_option_img, null);
            ivOptionImg.setVisibility(View.GONE);
        }

        //分割线
        vDivider.setVisibility(View.VISIBLE);
        // The divider is reset to visible first, since rows are recycled, and hidden only under
        // the last option.
        if (position == getItemCount() - 1) {
            vDivider.setVisibility(View.GONE);
        }
    }
}
