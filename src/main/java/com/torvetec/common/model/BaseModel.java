/*
 * Sends form POST requests through OkGo and turns each reply into calls on an MVPCallback. Both
 * request methods reject a null params map at once, tag the request with this model, and hand a
 * successful HTTP reply to processResponseData. That method reads the JSON code field and chooses
 * success, not-logged-in or error. Every callback reports mRequestCode as read when the callback
 * fires, not when the request starts, so calling setRequestCode between sending and reply changes
 * the code reported.
 */
package com.torvetec.common.model;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torvetec.common.callback.MVPCallback;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel {

  protected final String TAG = getClass().getSimpleName();
  protected final String SYSTERM_ERROR_MESSAGE = "系统异常";
  protected final String LOGIN_MESSAGE = "请登录";
  /**
   * Echoed back in every callback so one callback can tell several requests apart; it stays 0
   * unless set.
   */
  protected int mRequestCode;
  protected Map<String, String> mParams;

  public BaseModel() {
  }

  public BaseModel(Map<String, String> params) {
    mParams = params;
  }

  public void requestGetAPI(String api, Map params, final MVPCallback callback) {

  }

  public void requestPostAPI(String api, Map params, final MVPCallback callback) {
    if (params == null) {
      callback.onError("params null", mRequestCode);
      return;
    }

    PostRequest<String> request = OkGo.<String>post(api).tag(this).params(params);
    request.execute(new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        processResponseData(response, callback);
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        // Transport failures report only the generic system-error text to the callback.
        callback.onError(SYSTERM_ERROR_MESSAGE, mRequestCode);
      }

      @Override
      public void onFinish() {
        super.onFinish();
        // OkGo calls onFinish after success or error, so onComplete follows whichever of those
        // ran.
        callback.onComplete(mRequestCode);
      }
    });
  }

  public void requestSubmitFiles(String api, Map params, List<File> files,
      final MVPCallback callback) {
    if (params == null) {
      callback.onError("params null", mRequestCode);
      return;
    }

    PostRequest<String> request = OkGo.<String>post(api).tag(this).params(params);
    // Every file is sent under the same form key, imgFile.
    request.addFileParams("imgFile", files);
    request.execute(new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        processResponseData(response, callback);
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        callback.onError(SYSTERM_ERROR_MESSAGE, mRequestCode);
      }

      @Override
      public void onFinish() {
        super.onFinish();
        callback.onComplete(mRequestCode);
      }
    });
  }

  public void requestSubmitFile(String api, Map params, File file,
      final MVPCallback callback) {
    requestSubmitFiles(api, params, Collections.singletonList(file), callback);
  }

  protected void processResponseData(Response<String> response, MVPCallback callback) {
    String json = response.body();
    if (json == null) {
      callback.onError(SYSTERM_ERROR_MESSAGE, mRequestCode);
      return;
    }
    try {
      // A JSONException from parsing, or from a missing code or message key, lands in the catch
      // below and becomes the generic error.
      JSONObject object = new JSONObject(json);
      String code = object.getString("code");
      if (TextUtils.isEmpty(code)) {
        callback.onError(SYSTERM_ERROR_MESSAGE, mRequestCode);
        return;
      }
      switch (code) {
        // Code 000 passes the raw JSON string on and leaves parsing of data to the callback. Code
        // 100 goes to onNotLogin with the server message or the login text. Any other value, such
        // as 200, goes to processError.
        case "000":
          callback.onSuccess(json, mRequestCode);
          break;
        case "100":
          String message = object.getString("message");
          callback.onNotLogin(TextUtils.isEmpty(message) ? LOGIN_MESSAGE : message, getRequestCode());
          break;
        default:
          processError(callback, object);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
      callback.onError(SYSTERM_ERROR_MESSAGE, mRequestCode);
    }
  }

  protected void processError(MVPCallback callback, JSONObject object) throws JSONException {
    // Uses the server message when it is non-empty, else the generic text. A missing key throws
    // JSONException, which processResponseData catches.
    String message = object.getString("message");
    callback.onError(TextUtils.isEmpty(message) ? SYSTERM_ERROR_MESSAGE : message, mRequestCode);
  }

  public BaseModel setRequestCode(int requestCode) {
    mRequestCode = requestCode;
    return this;
  }

  public int getRequestCode() {
    return mRequestCode;
  }
}
