/*
 * Parses an OkHttp response body into a list of course data beans with Gson. The anonymous
 * TypeToken keeps the List element type, which type erasure would otherwise drop. The error and
 * success hooks do nothing, so results are dropped unless a subclass overrides them.
 */
package com.renvarix.edu.wwyx.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.CourelistsBean;
import com.renvarix.edu.wwyx.okHttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CourelistsBeanCallBack extends Callback<List<CourelistsBean.DataBean>> {
    @Override
    public List<CourelistsBean.DataBean> parseNetworkResponse(Response response, int id) throws Exception {
        String json = response.body().string();
        List<CourelistsBean.DataBean> dataBeen = new Gson().fromJson(json, new TypeToken<List<CourelistsBean.DataBean>>() {
        }.getType());
        return dataBeen;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(List<CourelistsBean.DataBean> response, int id) {

    }
}
