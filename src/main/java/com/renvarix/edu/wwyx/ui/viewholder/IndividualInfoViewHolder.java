/*
 * Fills the profile header of a MineFunctionEntity list with an avatar and a nickname. The
 * constructor pads the header below the status bar once; bindHolder loads the avatar, sets the
 * name and colors the divider, while bindSomeData repeats only the first two steps.
 */
package com.renvarix.edu.wwyx.ui.viewholder;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.mine.MineFunctionEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.torvetec.common.ui.viewholder.TypeAbstractViewHolder;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.GlideUtils;

public class IndividualInfoViewHolder extends TypeAbstractViewHolder<MineFunctionEntity> {



    public IndividualInfoViewHolder(View itemView) {
        super(itemView);
        // Top padding equals the status bar height so the row sits below it, and each side gets
        // 10dp.
        int statusBarHeight = CommonUtils.getStatusBarHeight(mContext);
        LinearLayout llUserInfo = itemView.findViewById(R.id.ll_user_info);
        int padding = CommonUtils.dp2px(mContext, 10);
        llUserInfo.setPadding(padding, statusBarHeight, padding, 0);

    }

    @Override
    public void bindHolder(MineFunctionEntity data) {
        RoundedImageView roundedImageView = itemView.findViewById(R.id.riv_avatar);
        View divider = itemView.findViewById(R.id.v_divider);

        String extra = data.getExtra();
        // The extra value is used as the avatar address: a non-empty value without "http" is
        // treated as a path on Constant.HOST, so "/a.png" becomes HOST + "/a.png", while null,
        // empty or full URLs go to Glide unchanged.
        if (!TextUtils.isEmpty(extra) && !extra.contains("http") && !extra.contains("https:")){
            extra = Constant.HOST+extra;
        }
        GlideUtils.loadImageAsBitmap2(mContext,extra,roundedImageView);

        TextView tvNickName = itemView.findViewById(R.id.tv_nickname);
        tvNickName.setText(data.getName());

        divider.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_f4f7fa));
    }

    /**
     * Applies the same host-prefix rule as bindHolder but leaves the divider untouched.
     */
    public void bindSomeData(MineFunctionEntity data){
        RoundedImageView roundedImageView = itemView.findViewById(R.id.riv_avatar);
        String extra = data.getExtra();
        if (!TextUtils.isEmpty(extra) && !extra.contains("http") && !extra.contains("http") && !extra.contains("https:")){
            extra = Constant.HOST+extra;
        }
        GlideUtils.loadImageAsBitmap2(mContext,extra,roundedImageView);
        TextView tvNickName = itemView.findViewById(R.id.tv_nickname);
        tvNickName.setText(data.getName());
    }
}
