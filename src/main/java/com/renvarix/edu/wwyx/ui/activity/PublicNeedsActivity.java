/*
 * Shows the "公需" list screen and sends the same request as ProfessionalActivity, with the same
 * layout, but with its own title and analytics page name. onCreate binds the views, starts
 * getdata(), and sets up the header. getdata() posts the toString() body, the site ID and the
 * stored token to Constant.ARCHIVES. A "100" reply raises a re-login event and closes the screen.
 * Any other reply fills a vertical list through PublicNeedsAdapter.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.PublicNeedsAdapter;
import com.renvarix.edu.wwyx.bean.ArchivesBean;
import com.renvarix.edu.wwyx.bean.MessageDataEvent;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PublicNeedsActivity extends BaseActivity {

    @BindView(R.id.archives_list)
    RecyclerView archivesList;

    @BindView(R.id.more_back)
    LinearLayout more_back;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.shopping_car)
    RelativeLayout shoppingCar;

    /**
     * Null until the first reply that is not code "100" arrives.
     */
    private PublicNeedsAdapter adapter;

    /**
     * Only toString() reads these, and nothing here changes them, so every request is for the same
     * page.
     */
    String Rows = "5" ;
    String pageNum = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Asynchronous; the reply is handled later in the callback, not before the header lines
        // below.
        getdata();
        title.setVisibility(View.VISIBLE);
        title.setText("公需");
        more_back.setVisibility(View.VISIBLE);
        shoppingCar.setVisibility(View.GONE);
    }

    @OnClick(R.id.more_back)
    public void back(){
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.public_needs_activity;
    }

    // Request body with the paging parameters
    @Override
    public String toString() {
        // With the defaults this gives {Rows='5', pageNum='0'}.
        return "{" +
                "Rows='" +Rows + "\'" +
                ", pageNum='" +pageNum+'\'' +
                '}';
    }

    private void getdata(){
        Map<String, String> map = new HashMap<>();
        map.put("body", toString());
        map.put("siteId", Constant.SITEID);
        // The token read from preferences goes with each request; the "100" reply below means the
        // server rejected this session.
        map.put("token",PreferencesUtils.getString(mContext,"token"));
        OkHttpUtils
                .post()
                .url(Constant.ARCHIVES)
                .params(map)
                .build()
                .execute(new GenericsCallback<ArchivesBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the list keeps no adapter and only this toast appears.
                        ToastUtils.toastS(PublicNeedsActivity.this, "请求失败");
                    }

                    @Override
                    public void onResponse(ArchivesBean response, int id){
                        if ("100".equals(response.getCode())){
                            ToastUtils.toastS(PublicNeedsActivity.this,"您的账号在其它端口登录,请重新登录");
                            // Other screens hear the re-login request through this event; here the
                            // screen only closes itself.
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            finish();
                        }else {
                            // The list appears only at this point, after a successful reply.
                            adapter = new PublicNeedsAdapter(PublicNeedsActivity.this,response.getData());
                            LinearLayoutManager manager = new LinearLayoutManager(PublicNeedsActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            archivesList.setLayoutManager(manager);
                            archivesList.setAdapter(adapter);
                        }
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Must match the name passed to onPageEnd in onPause so analytics can pair the page start
        // and end.
        MobclickAgent.onPageStart("公需");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("公需");
    }
}
