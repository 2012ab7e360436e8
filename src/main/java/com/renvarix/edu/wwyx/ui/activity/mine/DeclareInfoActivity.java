/*
 * Takes one credit record from the intent extra "data", shows its course, hours, code and image,
 * and pre-fills name, ID number and employer from the cached user JSON. Choosing a year fetches
 * the year list from the base-data service and shows a YearPicker, which stores the chosen id in
 * mYearId. Saving checks the year and the three fields, then posts them with the credit id. Both
 * requests build their token, site id and body parameters through params, and both stop handling
 * the reply when loggedOutElsewhere reports the account as signed out.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.DeclareBean;
import com.renvarix.edu.wwyx.bean.YearBean;
import com.renvarix.edu.wwyx.bean.mine.UserInfo;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity;
import com.renvarix.edu.wwyx.utils.UserInfosUtil;
import com.renvarix.edu.wwyx.widget.ProgressBar;
import com.renvarix.edu.wwyx.widget.picker.YearPicker;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declaring one credit: the course, a year to declare it for, and the name, ID number and
 * employer, filled in from the profile. Saving sends it to course/applyCredit.
 */
public class DeclareInfoActivity extends BaseActivity {
    @BindView(R.id.course_image)
    ImageView courseImage;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.course_time)
    TextView courseTime;
    @BindView(R.id.course_amount)
    TextView courseAmount;
    @BindView(R.id.yearly)
    TextView yearly;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.ids)
    EditText ids;
    @BindView(R.id.work_monad)
    EditText workMonad;
    @BindView(R.id.declare_year)
    TextView declare_year;
    @BindView(R.id.save_delare)
    Button saveDelare;
    @BindView(R.id.course_type_name)
    TextView courseTypeName;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.title)
    TextView title;

    private DeclareBean.DataBean.CreditListBean mCredit;
    private String mYearId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen here, before the first use of any bound field below.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("学分申报");
        more_back.setVisibility(View.VISIBLE);
        // The spinner stays hidden until a save is under way.
        progressbar.setVisibility(View.GONE);
        // The extra is cast without a check, so the launching screen must put a CreditListBean
        // under "data".
        mCredit = (DeclareBean.DataBean.CreditListBean) getIntent().getSerializableExtra("data");
        courseName.setText(mCredit.getCoursename());
        // For example, a credit of 2 shows as "2学时".
        courseTime.setText(mCredit.getCredit() + "学时");
        courseTypeName.setText(mCredit.getCodeno());
        // getCoursemode supplies a path that is appended to Constant.HOST; default_icon is shown
        // while the image loads.
        Picasso.with(this).load(Constant.HOST + mCredit.getCoursemode()).placeholder(R.drawable.default_icon)
                .into(courseImage);
        String userData = PreferencesUtils.getString(this, "userInfo");
        // With no cached profile, the three fields stay empty for manual input.
        if (!TextUtils.isEmpty(userData)) {
            UserInfo userInfo = new Gson().fromJson(userData, UserInfo.class);
            name.setText(userInfo.getRealname());
            ids.setText(userInfo.getCardno());
            workMonad.setText(userInfo.getOrgname());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.declare_info_activity;
    }

    public void back() {
        finish();
    }

    /**
     * Picks the year to declare for, from the years the server offers.
     */
    public void onViewClicked(View view) {
        // Requests base data of type 13 from baseDataService.select through the SINGLE endpoint,
        // using the same token and site id as the save.
        Map<String, String> params = params("{0:{\"basetype\":13}}");
        params.put("serviceName", "baseDataService");
        params.put("method", "select");
        OkHttpUtils.post().url(Constant.HOST + "/" + Constant.SINGLE).params(params).build()
                .execute(new GenericsCallback<YearBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(DeclareInfoActivity.this, "请求失败");
                    }

                    @Override
                    public void onResponse(YearBean years, int id) {
                        // When loggedOutElsewhere returns true, the reply is dropped.
                        if (UserInfosUtil.loggedOutElsewhere(DeclareInfoActivity.this, years.getCode())) {
                            return;
                        }
                        // A null list and an empty list are treated alike: no picker opens, only a
                        // toast saying the course has no applicable year.
                        if (years.getData() == null || years.getData().isEmpty()) {
                            ToastUtils.toastS(DeclareInfoActivity.this, "该课程无适用年度，无法申报");
                            return;
                        }
                        YearPicker picker = new YearPicker(DeclareInfoActivity.this, years.getData());
                        picker.setLabel("年份");
                        // Only the id is sent later, and the text is only displayed; picking again
                        // overwrites both.
                        picker.setOnYearListener((yearId, text, code) -> {
                            mYearId = yearId;
                            declare_year.setText(text);
                        });
                        picker.show();
                    }
                });
    }

    public void saveDeclare() {
        // The year is checked first, so a missing year is reported even when the other fields are
        // empty too.
        if (TextUtils.isEmpty(mYearId)) {
            ToastUtils.toastS(this, "请选择申报年度");
            return;
        }
        String realname = name.getText().toString().trim();
        String cardno = ids.getText().toString().trim();
        String orgname = workMonad.getText().toString().trim();
        // The fields are trimmed first, so an entry of only spaces counts as empty.
        if (realname.isEmpty() || cardno.isEmpty() || orgname.isEmpty()) {
            ToastUtils.toastS(this, "请填写姓名、身份证号和工作单位");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("creditId", mCredit.getId());
            body.put("yearId", mYearId);
            body.put("realname", realname);
            body.put("cardno", cardno);
            body.put("orgname", orgname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown here and hidden in both callbacks, so the spinner clears whether the request fails
        // or returns.
        progressbar.setVisibility(View.VISIBLE);
        OkHttpUtils.post().url(Constant.SAVECOURSECREDIT).params(params(body.toString())).build()
                .execute(new GenericsCallback<DeclareBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressbar.setVisibility(View.GONE);
                        ToastUtils.toastS(DeclareInfoActivity.this, "申报失败");
                    }

                    @Override
                    public void onResponse(DeclareBean response, int id) {
                        // Hidden before the logout check so the spinner does not stay up after an
                        // early return.
                        progressbar.setVisibility(View.GONE);
                        if (UserInfosUtil.loggedOutElsewhere(DeclareInfoActivity.this, response.getCode())) {
                            return;
                        }
                        // Any code other than 000 shows a generic failure and keeps the form open;
                        // only 000 closes the screen.
                        ToastUtils.toastS(DeclareInfoActivity.this,
                                "000".equals(response.getCode()) ? "申报成功" : "申报失败");
                        if ("000".equals(response.getCode())) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Each call builds a fresh map with the token as stored at that moment.
     */
    private Map<String, String> params(String body) {
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferencesUtils.getString(this, "token"));
        params.put("siteId", Constant.SITEID);
        params.put("body", body);
        return params;
    }
}
