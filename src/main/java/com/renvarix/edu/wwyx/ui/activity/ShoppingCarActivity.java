/*
 * Sets up the cart screen: shows the title and the back button, then posts the stored token and
 * site id to Constant.SHOPPINGCARLIST. On reply it lists the returned courses in lv_cart through
 * CourseDigestAdapter.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.CourseDigestAdapter;
import com.renvarix.edu.wwyx.bean.CurriculumListBean;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

/**
 * The shopping cart: the courses in it, from Constant.SHOPPINGCARLIST.
 */
public class ShoppingCarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("购物车");
        View back = findViewById(R.id.more_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        ListView list = findViewById(R.id.lv_cart);
        Map<String, String> params = new HashMap<>();
        // Token and site id are the only parameters, so the cart returned is the one for whichever
        // account the stored token names.
        params.put("token", PreferencesUtils.getString(this, "token"));
        params.put("siteId", Constant.SITEID);
        OkHttpUtils.post().url(Constant.SHOPPINGCARLIST).params(params).build()
                .execute(new GenericsCallback<CurriculumListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parse failures only toast; the list stays empty and the
                        // screen stays open.
                        ToastUtils.toastS(ShoppingCarActivity.this, "请求失败");
                    }

                    @Override
                    public void onResponse(CurriculumListBean response, int id) {
                        // Code 100 means the account was signed in from another place, so the
                        // screen toasts and closes instead of showing data. Any other code with
                        // null data leaves the list empty and shows no message.
                        if ("100".equals(response.getCode())) {
                            ToastUtils.toastS(ShoppingCarActivity.this, "您的账号在其它端口登录,请重新登录");
                            finish();
                        } else if (response.getData() != null) {
                            // The callback can reach list because it is effectively final; each
                            // reply replaces the adapter.
                            list.setAdapter(new CourseDigestAdapter(ShoppingCarActivity.this, response.getData()));
                        }
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shopping_car_activity;
    }
}
