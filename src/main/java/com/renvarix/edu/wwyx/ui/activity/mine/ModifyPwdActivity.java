/*
 * Screen that lets a user change the login password. It checks three text fields, sends the old
 * and new password through ModifyPwdPresenter, and closes itself when onModifyPwdOk is called
 * back. onViewClicked validates in a fixed order and stops at the first failure with a toast. Only
 * when every check passes does it show a progress dialog and submit.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.mine.ModifyPwdPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.ModifyPwdView;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码的页面
 */
public class ModifyPwdActivity extends BaseActivity2<ModifyPwdPresenter> implements ModifyPwdView {
    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd_1)
    EditText etNewPwd1;
    @BindView(R.id.et_new_pwd_2)
    EditText etNewPwd2;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Input is trimmed, so a whitespace-only entry counts as empty and surrounding spaces are
        // not part of the submitted password.
        String oldPwd = etOldPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showToast(mContext, "请输入旧密码");
            return;
        }
        String newPwd1 = etNewPwd1.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd1)) {
            ToastUtils.showToast(mContext, "请输入要设置的新密码");
            return;
        }
        // The presenter may not exist yet at the first click, so it is created and attached here
        // before isMatchPwd is used. Calling it again is harmless because both steps are guarded.
        createPresenter();
        if (!basePresenter.isMatchPwd(newPwd1)) {
            ToastUtils.showToast(mContext, "新密码需是6-12位，数字和字母的组合");
            return;
        }
        String newPwd2 = etNewPwd2.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd2)) {
            ToastUtils.showToast(mContext, "请重复输入要设置的新密码");
            return;
        }
        // The repeat field is compared only after newPwd1 has passed the format check, so 'abc123'
        // against 'abc124' fails here.
        if (!TextUtils.equals(newPwd1, newPwd2)) {
            ToastUtils.showToast(mContext, "您前后两次输入的新密码不一致");
            return;
        }
        createCommonProgressDialog();
        cpd.setMessage("提交中...");
        cpd.show();
        try {
            // The request carries a single map entry 'body' whose value is the JSON text, e.g.
            // {"userpasswd":"old1","newPassword":"abc123"}.
            Map<String, String> paramMap = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userpasswd", oldPwd);
            jsonObject.put("newPassword", newPwd1);
            paramMap.put("body", jsonObject.toString());
            basePresenter.execute(Constant.MODIFY_LOGIN_PWD, 0, paramMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        if (null == basePresenter) {
            basePresenter = new ModifyPwdPresenter();
        }
        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onModifyPwdOk() {
        ToastUtils.showToast(mContext, "密码修改成功");
        finish();
    }
}
