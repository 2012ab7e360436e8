/*
 * Keeps the profile as a mutable JsonObject parsed from the cached "userInfo", and bindUserInfo
 * redraws every field from it. Each tap opens a text, list or region picker. Every pick goes
 * through save, which holds the single change in mChange, shows the progress dialog and has the
 * presenter post it. The presenter's success callback merges mChange into the JsonObject, writes
 * it back to the cache, redraws and posts ModifyUserInfoEvent. A certificate photo goes from the
 * camera result into a cache file and is uploaded; the returned URL then takes the same merge
 * path.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.ModifyUserInfoEvent;
import com.renvarix.edu.wwyx.bean.mine.AdminRegionEntity;
import com.renvarix.edu.wwyx.bean.mine.TitleEntitiy;
import com.renvarix.edu.wwyx.bean.mine.UserInfo;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.mine.UserInfoPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.dialog.PicSelectDialog;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.UserInfoView;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.GlideUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The user's profile, read from the cached "userInfo". Each field is edited on its own and saved
 * on the server (code 14); once saved, the cache is updated and ModifyUserInfoEvent tells the
 * mine tab. The certificate photo is chosen in PicSelectDialog and uploaded (code 12).
 */
public class MemberInfoActivity extends BaseActivity2<UserInfoPresenter> implements UserInfoView {
    /** The province whose cities the company address is picked from (河北省). */
    private static final String PROVINCE_ID = "130000";
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to choose how to read
     * the image.
     */
    private static final int REQUEST_ALBUM = 0;
    private static final int REQUEST_CAMERA = 1;
    /**
     * Fixed choices for the education field; the chosen string itself is what gets saved.
     */
    private static final String[] EDUCATIONS = {"中专", "大专", "本科", "硕士", "博士"};

    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.relayout_name)
    RelativeLayout rlRealName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.relayout_sex)
    RelativeLayout rlGenger;
    @BindView(R.id.educational_status)
    TextView educationalStatus;
    @BindView(R.id.relayout_educational_status)
    RelativeLayout relayoutEducationalStatus;
    @BindView(R.id.job_title)
    TextView tvJobTitle;
    @BindView(R.id.relayout_job_title)
    RelativeLayout relayoutJobTitle;
    @BindView(R.id.company_name)
    TextView tvCorporationName;
    @BindView(R.id.tv_corporation_address)
    TextView tvCorporationAddress;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.riv_card_photo)
    RoundedImageView rivCardPhoto;
    @BindView(R.id.iv_next_real_name)
    ImageView ivNextRealName;
    @BindView(R.id.iv_next_gender)
    ImageView ivNextGenger;
    @BindView(R.id.iv_next_card_photo)
    ImageView ivNextCardPhoto;

    /**
     * The cached profile as loose JSON, so single fields can be replaced by key and the whole
     * object written back.
     */
    private JsonObject mUserInfo;
    /**
     * Holds only the most recent change; onModifyUserInfoOk merges whatever it holds when the
     * reply arrives.
     */
    private JsonObject mChange;
    private PicSelectDialog mPicSelectDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Unregistered in onDestroy; the picked district arrives as an AdminRegionEntity.
        EventBus.getDefault().register(this);
        String rawUserInfo = PreferencesUtils.getString(mContext, "userInfo");
        // An empty cache starts an empty object, so bindUserInfo shows blanks.
        mUserInfo = TextUtils.isEmpty(rawUserInfo) ? new JsonObject()
                : new JsonParser().parse(rawUserInfo).getAsJsonObject();
        bindUserInfo();
    }

    private void bindUserInfo() {
        UserInfo info = new Gson().fromJson(mUserInfo, UserInfo.class);
        tvRealName.setText(info.getRealname());
        tvId.setText(info.getCardno());
        // Sex is stored as Constant.MAM or Constant.WOMAM; any other value, or none, shows as
        // blank.
        sex.setText(Constant.MAM.equals(info.getSex()) ? "男" : Constant.WOMAM.equals(info.getSex()) ? "女" : "");
        educationalStatus.setText(info.getEducation());
        tvJobTitle.setText(info.getJobtitle());
        tvCorporationName.setText(info.getOrgname());
        tvCorporationAddress.setText(info.getOrgaddress());
        tvReceiverName.setText(info.getReceiver());
        String photo = info.getCardphoto();
        // Relative photo paths get Constant.HOST put in front, so "/a.jpg" becomes HOST +
        // "/a.jpg". Values containing http: or https: and empty values are passed on unchanged.
        if (!TextUtils.isEmpty(photo) && !photo.contains("http:") && !photo.contains("https:")) {
            photo = Constant.HOST + photo;
        }
        GlideUtils.loadImageAsBitmap2(mContext, photo, rivCardPhoto);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Created and attached on first need; later calls reuse the same presenter.
        if (basePresenter == null) {
            basePresenter = new UserInfoPresenter();
            basePresenter.attachView(this);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relayout_name:
                editText("真实姓名", "realname");
                break;
            case R.id.relayout_sex:
                new AlertDialog.Builder(mContext).setTitle("性别").setItems(new String[]{"男", "女"},
                        (dialog, which) -> save("sex", which == 0 ? Constant.MAM : Constant.WOMAM)).show();
                break;
            case R.id.relayout_educational_status:
                new AlertDialog.Builder(mContext).setTitle("学历").setItems(EDUCATIONS,
                        (dialog, which) -> save("education", EDUCATIONS[which])).show();
                break;
            case R.id.relayout_job_title:
                createPresenter();
                Map<String, String> params = new HashMap<>();
                params.put("serviceName", "baseDataService");
                params.put("method", "select");
                // Asks for base data of type 12; the reply arrives in onGetTitles.
                params.put("body", "{0:{basetype='12'}}");
                basePresenter.execute(Constant.GET_TITLES, Constant.GET_TITLES_CODE, params);
                break;
            case R.id.ll_corporation:
                editText("单位名称", "orgname");
                break;
            case R.id.ll_corporation_address:
                // Opens the region picker at city level within the fixed province; the chosen
                // district comes back through EventBus to onDistrictSelected.
                ProviceCityDistrictActivity.openAdministativeRegion(mContext, PROVINCE_ID,
                        ProviceCityDistrictActivity.REGION_CITY, "河北省");
                break;
            case R.id.ll_receiver:
                editText("证书收件人", "receiver");
                break;
            case R.id.riv_card_photo:
                mPicSelectDialog = new PicSelectDialog(mContext);
                // Every choice in the dialog starts the system camera; without an output file, its
                // small bitmap comes back in the result extras under "data".
                mPicSelectDialog.setOnUploadTypeCallback(type ->
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA));
                mPicSelectDialog.show();
                break;
        }
    }

    private void editText(String title, String key) {
        EditText input = new EditText(mContext);
        input.setSingleLine();
        // Pre-fills the current value; a missing key or a JSON null leaves the box empty.
        if (mUserInfo.has(key) && !mUserInfo.get(key).isJsonNull()) {
            input.setText(mUserInfo.get(key).getAsString());
        }
        int padding = CommonUtils.dp2px(mContext, 20);
        input.setPadding(padding, padding, padding, padding);
        new AlertDialog.Builder(mContext).setTitle(title).setView(input)
                .setPositiveButton("保存", (dialog, which) -> save(key, input.getText().toString().trim()))
                .setNegativeButton("取消", null).show();
    }

    /**
     * Saves one field on the server; it reaches the cache only once the server has taken it.
     */
    private void save(String key, String value) {
        // A fresh object on each call, holding just this key and value, for example
        // {"education":"本科"}.
        mChange = new JsonObject();
        mChange.addProperty(key, value);
        // Shown here; BaseActivity2.hideLoading closes it when the request ends.
        createCommonProgressDialog();
        cpd.setMessage("提交中...");
        cpd.show();
        createPresenter();
        Map<String, String> params = new HashMap<>();
        params.put("body", mChange.toString());
        // Only the changed field is sent as the body, tagged with MODIFY_USER_INFO_CODE.
        basePresenter.execute(Constant.MODIFY_USER_INFO, Constant.MODIFY_USER_INFO_CODE, params);
    }

    @Override
    public void onModifyUserInfoOk() {
        // Each key in mChange replaces the same key in the profile; keys not in mChange keep their
        // values.
        for (String key : mChange.keySet()) {
            mUserInfo.add(key, mChange.get(key));
        }
        // Writing the whole object back preserves the cached fields that this screen does not
        // show.
        PreferencesUtils.putString(mContext, "userInfo", mUserInfo.toString());
        bindUserInfo();
        // Posted after the cache write, so listeners that read the cache see the new value.
        EventBus.getDefault().post(new ModifyUserInfoEvent());
    }

    @Override
    public void onUploadCertificateCardOk(String newUrl) {
        // Makes the uploaded URL the pending cardphoto change so it takes the same merge, cache
        // and redraw path.
        mChange = new JsonObject();
        mChange.addProperty("cardphoto", newUrl);
        onModifyUserInfoOk();
    }

    @Override
    public void onGetTitles(List<TitleEntitiy> data) {
        // Names are copied in list order so the picked index maps back to the same title; an empty
        // list gives a dialog with no items.
        String[] titles = new String[data.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = data.get(i).getCodeName();
        }
        new AlertDialog.Builder(mContext).setTitle("职称").setItems(titles,
                (dialog, which) -> save("jobtitle", titles[which])).show();
    }

    @Subscribe
    public void onDistrictSelected(AdminRegionEntity entity) {
        // Stored as the parent name, a space, then the district name; for example, parent "A" and
        // district "B" give "A B".
        save("orgaddress", entity.getParentName() + " " + entity.getCodeName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data end here, and the picker dialog stays open.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (mPicSelectDialog != null) {
            mPicSelectDialog.dismiss();
        }
        // The same cache file is overwritten on every pick.
        File photo = new File(getCacheDir(), "card_photo.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            // Album results are copied byte for byte; camera results are the thumbnail re-encoded
            // as JPEG at quality 90. Any other case returns without uploading.
            if (requestCode == REQUEST_ALBUM && data.getData() != null) {
                copy(getContentResolver().openInputStream(data.getData()), out);
            } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                return;
            }
        } catch (IOException e) {
            // Reported with the upload request code through the base class toast.
            showErrMsg("证件照读取失败", Constant.UPLOAD_CERTIFICATE_PHOTO_CODE);
            return;
        }
        createCommonProgressDialog();
        cpd.setMessage("上传中...");
        cpd.show();
        createPresenter();
        // Sent with no extra form fields; the new URL comes back in onUploadCertificateCardOk.
        basePresenter.executeUpload(Constant.UPLOAD_CERTIFICATE_PHOTO, Constant.UPLOAD_CERTIFICATE_PHOTO_CODE,
                new HashMap<>(), photo);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // This try closes the input stream; the output stream is closed by the caller's try.
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; each chunk read is written
            // out in full before the next read.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
