/*
 * Shows one certificate picture fetched by id. openCertificateDetail puts the id in the intent,
 * initData reads it back and sends it through CertificateDetailPresenter, and the presenter
 * answers through one of the view callbacks below. When a certificate is found, the picture is
 * shown at full screen width with its own proportions. When there is none, a tip links to the
 * member profile screen. mCertificateImg holds the final picture URL, which the loader and the
 * tap-to-preview handler share, so the preview shows a picture only after onGetCertificateInfo has
 * set it.
 */
package com.renvarix.edu.wwyx.ui.activity.plan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.plan.CertificateEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.plan.CertificateDetailPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.activity.mine.MemberInfoActivity;
import com.renvarix.edu.wwyx.ui.viewinterface.plan.CertificateDetailView;
import com.renvarix.edu.wwyx.utils.ImageLoader;
import com.renvarix.edu.wwyx.widget.MultipleStatusView;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.GlideUtils;
import com.torvetec.common.utlil.NetUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：证书详情Activity
 */

public class CertificateDetailActivity extends BaseActivity2<CertificateDetailPresenter> implements CertificateDetailView {

    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_no_certificate_tip)
    TextView tvTip;

    @BindView(R.id.msv)
    MultipleStatusView msv;

    /**
     * Absolute URL of the certificate picture. It stays null until onGetCertificateInfo runs, and
     * that method prefixes it with Constant.HOST when the server sends a relative path.
     */
    private String mCertificateImg;

    /**
     * The extra key must match the one initData reads, or initData gets a null id.
     */
    public static void openCertificateDetail(Context context, String certificateId) {
        Intent intent = new Intent(context, CertificateDetailActivity.class);
        intent.putExtra("certificateId", certificateId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Builds a three-part tip in which only the middle phrase, complete the profile, gets the
        // theme colour. The click listener set in initListener covers the whole TextView, not just
        // that phrase.
        SpannableStringBuilder builder = new SpanUtils()
                .append("个人资料不全，")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_999999))
                .append("补全资料")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.theme_color))
                .append("后可在pc端打印")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_999999))
                .create();
        tvTip.setText(builder);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // setImageLoader is static, so this loader applies to NineGridView everywhere. The cast
        // requires each context it receives to be an Activity. Returning null from getCacheImage
        // means no cached bitmap is offered.
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                new ImageLoader((Activity) context).loadImage(url, R.drawable.default_icon,
                        R.drawable.default_icon, imageView);
            }

            @Override
            public Bitmap getCacheImage(String url) {
                return null;
            }
        });

        ivPic.setOnClickListener(view -> {
            List<ImageInfo> imageInfo = new ArrayList<>();
            ImageInfo info = new ImageInfo();
            // Passes the picture's on-screen size and position so the preview can start from where
            // the picture sits. The Y value drops the status bar height: a window Y of 300 with a
            // 75 px status bar gives 225.
            info.imageViewWidth = ivPic.getWidth();
            info.imageViewHeight = ivPic.getHeight();
            int[] location = new int[2];
            ivPic.getLocationInWindow(location);
            info.imageViewX = location[0];
            info.imageViewY = location[1] - CommonUtils.getStatusBarHeight(mContext);
            info.thumbnailUrl = mCertificateImg;
            info.bigImageUrl = mCertificateImg;
            imageInfo.add(info);

            Intent previewIntent = new Intent(mContext, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
            bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, 0);
            previewIntent.putExtras(bundle);
            mContext.startActivity(previewIntent);
            // Turns off the system transition between the two screens.
            overridePendingTransition(0, 0);
        });

        tvTip.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, MemberInfoActivity.class));
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (!NetUtil.isConnectedByState(mContext)) {
            msv.showNoNetwork();
            return;
        }
        try {
            msv.showLoading();
            String certificateId = getIntent().getStringExtra("certificateId");

            Map<String, String> params = new HashMap<>();
            JSONObject json = new JSONObject();
            json.put("certificateId", certificateId);
            params.put("body", json.toString());
            createPresenter();
            basePresenter.execute(Constant.GET_CERTIFICATE_DETAIL, 0, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the base setup first, then attaches a new presenter only if basePresenter is still
     * null, so repeated calls from initData reuse the attached one.
     */
    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (basePresenter == null) {
            basePresenter = new CertificateDetailPresenter();
            basePresenter.attachView(this);
        }
    }

    /**
     * The picture replaces the tip even when the entity has no image. In that case nothing is
     * loaded and mCertificateImg keeps the empty or null value.
     */
    @Override
    public void onGetCertificateInfo(CertificateEntity entity) {
        msv.showContent();
        ivPic.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.GONE);
        mCertificateImg = entity.getCertificateImg();
        if (TextUtils.isEmpty(mCertificateImg)) {
            return;
        }
        // Any URL containing http: or https: counts as absolute. Anything else, such as
        // /upload/a.png, becomes Constant.HOST followed by that path.
        if (!mCertificateImg.contains("http:") && !mCertificateImg.contains("https:")) {
            mCertificateImg = Constant.HOST + mCertificateImg;
        }

        //获取图片宽度
        Glide.with(mContext)
                .load(mCertificateImg)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // The full-size bitmap is loaded only to read its proportions, then the
                        // view is stretched to the screen width with the same aspect. For example,
                        // a 1000x700 picture on a 1080 px screen gives ratio 0.7 and a height of
                        // 756. The layout params are changed in place before GlideUtils loads the
                        // picture into the view.
                        float ratio = height * 1.0f / width;
                        int screenWidth = CommonUtils.getScreenSize(mContext).x;
                        ViewGroup.LayoutParams lp = ivPic.getLayoutParams();
                        lp.width = screenWidth;
                        lp.height = (int) (screenWidth * ratio);
                        GlideUtils.loadImageAsBitmap(mContext, mCertificateImg, ivPic);
                    }
                });
    }

    /**
     * Hides the picture and shows the profile tip, whose click opens MemberInfoActivity.
     */
    @Override
    public void onNoCertificate() {
        msv.showContent();
        ivPic.setVisibility(View.GONE);
        tvTip.setVisibility(View.VISIBLE);
    }

    /**
     * Errors, empty results and expired logins all let the base class react first, then switch the
     * status view. Errors and logins both show the error state.
     */
    @Override
    public void showErrMsg(String msg, int code) {
        super.showErrMsg(msg, code);
        msv.showError();
    }

    @Override
    public void onDataEmpty(int code) {
        super.onDataEmpty(code);
        msv.showEmpty();
    }

    @Override
    public void toLogin(String msg, int code) {
        super.toLogin(msg, code);
        msv.showError();
    }
}
