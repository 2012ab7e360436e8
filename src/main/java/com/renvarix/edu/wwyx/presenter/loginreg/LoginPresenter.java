/*
 * Sends a login form as a POST and turns the JSON reply into view callbacks. execute starts the
 * request and shows loading. The callback passes the raw body to processResponseData, which checks
 * the "code" field. A success body goes to processData; any other code becomes an error message,
 * and repeated failures also ask for a captcha. On success processData stores profile fields and
 * the token in preferences before calling onLoginOk, and onFinish hides the loading indicator.
 */
package com.renvarix.edu.wwyx.presenter.loginreg;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.loginreg.LoginResponse;
import com.renvarix.edu.wwyx.bean.loginreg.UserInfoEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.loginreg.LoginView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;
import com.torvetec.common.utlil.LogUtil;

import java.lang.reflect.Type;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {
    @Override
    public void execute(String methodName,int requestCode, @NonNull Map<String, String> params){
        if(isViewAttached()){
            getView().showLoading(requestCode);
        }
        OkGo.<String>post(Constant.HOST+"/"+methodName)
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is interpreted by the shared path below; transport failures go to
                // onError instead.
                processResponseData(response,requestCode);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Shows the same generic system-error text used for unparseable replies; the
                // response body is not inspected.
                getView().showErrMsg("系统异常",requestCode);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Balances the showLoading call in execute, so the indicator is cleared whichever
                // callback ran before it.
                getView().hideLoading(requestCode);
            }
        });
    }

    /**
     * A body that is null, is not JSON, or lacks "code" ends in the generic error message.
     * getString throws JSONException for a missing key, and the outer catch handles it.
     */
    private void processResponseData(Response<String> response, int requestCode) {
        String data = response.body();
        if(data == null){
            getView().showErrMsg("系统异常",requestCode);
            return;
        }
        try{
            JSONObject json = new JSONObject(data);
            String statusCode = json.getString("code");
            if(TextUtils.isEmpty(statusCode)){//如果code为空则认定为数据异常
                getView().showErrMsg("系统异常",requestCode);
            }else{
                switch (statusCode){
                    // Only the success code passes the body on, and processData parses it again
                    // with Gson rather than reusing this JSONObject.
                    case Constant.SUCCESS:
                        processData(data,requestCode);
                        break;
                    default:
                        // The message argument is always empty here, so the user sees the built-in
                        // text for that code.
                        processLoginErrorMessage(statusCode,"",requestCode);
                        // A missing or null "data" object or "failCount" only skips the captcha
                        // prompt. The error message has already been shown.
                        try {
                            JSONObject failData = (JSONObject) json.get("data");
                            // The captcha is requested from the third failure onward, so failCount
                            // 3 passes this check and 2 does not.
                            if(failData.getInt("failCount")>2){
                                getView().onNeedInputCaptcha();
                            }
                        } catch (JSONException | ClassCastException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }catch (Exception e){
            // Also catches runtime errors thrown from processData, such as a Gson parse failure,
            // so a bad reply shows the generic error.
            e.printStackTrace();
            getView().showErrMsg("系统异常",requestCode);
        }
    }

    @Override
    public void processData(String data, int requestCode) {
        LoginView loginView = getView();
        switch (requestCode){
            case 0:
                Type type = new TypeToken<BaseJsonBean<LoginResponse>>(){}.getType();
                BaseJsonBean baseJsonBean = new
                        GsonBuilder().registerTypeAdapter(BaseJsonBean.class,new
                        BaseJsonBeanDeserializer<LoginResponse>(LoginResponse.class)).create().fromJson(data,type);
                LoginResponse loginResponse = (LoginResponse) baseJsonBean.getData();
                // A success code with no data object still counts as a failure.
                if(loginResponse == null){
                    getView().showErrMsg(loginView.getContext().getString(R.string.system_error), requestCode);
                }else{
                    UserInfoEntity userInfoEntity = loginResponse.getUserinfo();
                    if(userInfoEntity != null){
                        // Profile fields are saved before the token is checked, so a reply with
                        // userinfo but an empty token leaves them stored while the view gets an
                        // error.
                        saveUserInfo(userInfoEntity,loginView.getContext());
                    }
                    String token = loginResponse.getToken();
                    if(TextUtils.isEmpty(token)){
                        getView().showErrMsg(loginView.getContext().getString(R.string.system_error), requestCode);
                    }else{
                        // The token is stored under "token", and onLoginOk runs only after this
                        // write.
                        PreferencesUtils.putString(loginView.getContext(),"token", token);
                        LogUtil.e(TAG,"token saved");
                        getView().onLoginOk();
                    }
                }
                break;
        }
    }

    /**
     * Writes profile fields to shared preferences. Most string fields are written only when
     * non-empty, so an empty value keeps whatever an earlier login stored.
     */
    private void saveUserInfo(UserInfoEntity userInfoEntity, Context context) {
        String nickName = userInfoEntity.getUserName();
        if(!TextUtils.isEmpty(nickName)){
            PreferencesUtils.putString(context,"nickName", nickName);
        }
        String userAvatarUrl = userInfoEntity.getUserPhoto();
        // Unlike the other strings, the avatar URL is always written, as an empty string when
        // null, so an avatar from an earlier login does not linger.
        PreferencesUtils.putString(context,"userAvatarUrl", userAvatarUrl==null?"":userAvatarUrl);
        String birthday = userInfoEntity.getBirthday();
        if(!TextUtils.isEmpty(birthday)){
            PreferencesUtils.putString(context,"birthday", birthday);
        }
        String province = userInfoEntity.getProvince();
        if(!TextUtils.isEmpty(province)){
            PreferencesUtils.putString(context,"province", province);
        }
        String city = userInfoEntity.getCity();
        if(!TextUtils.isEmpty(city)){
            PreferencesUtils.putString(context,"city", city);
        }
        String country = userInfoEntity.getCountry();
        if(!TextUtils.isEmpty(country)){
            PreferencesUtils.putString(context,"country", country);
        }
        String id = userInfoEntity.getId();
        if(!TextUtils.isEmpty(id)){
            PreferencesUtils.putString(context,"uid", id);
        }
        // userType is an int and is always written.
        PreferencesUtils.putInt(context,"userType", userInfoEntity.getUserType());
        String cardNo = userInfoEntity.getCardNo();
        if(!TextUtils.isEmpty(cardNo)){
            // The card number goes under the key "id", while the user id above is stored under
            // "uid".
            PreferencesUtils.putString(context,"id", cardNo);
        }
        String realName = userInfoEntity.getRealName();
        if(!TextUtils.isEmpty(realName)){
            PreferencesUtils.putString(context,"realName", realName);
        }
    }

    /**
     * Maps a server error code to a message and shows it; a non-empty message replaces the
     * built-in text for every code. Two literals share the captcha-error text, and unlisted codes
     * get a generic login-failure text.
     */
    private void processLoginErrorMessage(String errorCode, String message,int requestCode) {
        LoginView loginView = getView();
        switch(errorCode) {
            case "UC1E01":
                if(TextUtils.isEmpty(message)) {
                    message = "您输入的登录名或密码错误";
                }

                loginView.showErrMsg(message, requestCode);
                break;
            case Constant.ACCOUNT_NOT_EXIST:
                if(TextUtils.isEmpty(message)) {
                    message = "账号不存在";
                }

                loginView.showErrMsg(message, requestCode);
                break;
            case Constant.ACCOUNT_DUPLICATE:
                if(TextUtils.isEmpty(message)) {
                    message = "您输入的登录名有多个用户";
                }

                loginView.showErrMsg(message, requestCode);
                break;
            case Constant.ACCOUNT_PASSWORD_ERROR:
                if(TextUtils.isEmpty(message)) {
                    message = "密码不正确,请重新输入";
                }

                loginView.showErrMsg(message, requestCode);
                break;
            case "UL1E05":
            case "101":
                if(TextUtils.isEmpty(message)) {
                    message = "验证码错误";
                }

                loginView.showErrMsg(message, requestCode);
                break;
            case Constant.ERROR_COUNT_MORE:
                if(TextUtils.isEmpty(message)) {
                    message = "您登录出错次数过多";
                }

                loginView.showErrMsg(message, requestCode);
                break;
            case "UL1E08":
                if(TextUtils.isEmpty(message)) {
                    message = "弱密码,登录必填验证码";
                }

                loginView.showErrMsg(message, requestCode);
                break;
            case "UL1E09":
                if(TextUtils.isEmpty(message)) {
                    message = "禁止跨站登录";
                }

                loginView.showErrMsg(message, requestCode);
                break;
            default:
                if(TextUtils.isEmpty(message)) {
                    message = "系统错误，登录失败";
                }

                loginView.showErrMsg(message, requestCode);
        }

    }
}
