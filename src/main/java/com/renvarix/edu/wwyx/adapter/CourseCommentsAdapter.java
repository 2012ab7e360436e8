/*
 * Binds each CourseCommentEntity to a comment row showing the avatar, name, date, satisfaction
 * rating and text. convert fills the views found in the holder for each position. Relative avatar
 * paths are resolved against the server host, and the divider is hidden under the last row.
 */
package com.renvarix.edu.wwyx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.course.CourseCommentEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.viewholder.ViewHolder;
import com.torvetec.common.utlil.GlideUtils;

import java.util.List;

public class CourseCommentsAdapter extends CommonRcyAdapter<CourseCommentEntity>{

    public CourseCommentsAdapter(Context context, List<CourseCommentEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CourseCommentEntity item, int position) {
        RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.riv_avatar);
        TextView tv_name = (TextView) holder.getView(R.id.tv_followers_name);
        TextView tv_time = (TextView) holder.getView(R.id.tv_comment_time);
        SimpleRatingBar ratingBar = (SimpleRatingBar) holder.getView(R.id.srb);
        TextView tv_content = (TextView) holder.getView(R.id.tv_comment_content);
        View v_divider = holder.getView(R.id.v_divider);
        tv_name.setText(item.getUsername());
        tv_time.setText(item.getCreatedate());
        ratingBar.setRating(item.getSatisfaction());
        tv_content.setText(item.getContent());

        String imagUrl = item.getUimage();

        // Avatar paths that contain neither http: nor https: are treated as relative to the
        // server. For example, "/upload/a.jpg" becomes Constant.HOST + "/upload/a.jpg". Empty or
        // null values go to GlideUtils unchanged.
        if(!TextUtils.isEmpty(imagUrl)){
            if(!imagUrl.contains("http:") && !imagUrl.contains("https:")){
                imagUrl = Constant.HOST + imagUrl;
            }
        }
        GlideUtils.loadImageAsBitmap2(mContext,imagUrl,imageView);

        // Example: with five comments, position 4 hides the divider and positions 0 to 3 show it.
        v_divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

    }
}
