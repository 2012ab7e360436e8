/*
 * Shows the "专业提升" list screen by fetching one page of entries and displaying them in a vertical
 * RecyclerView. onCreate binds the views, starts the request, and sets up the header: title and
 * back button visible, shopping car hidden. getdata() posts the body from toString() with the site
 * ID and a stored token to Constant.ARCHIVES. A reply code of "100" shows a re-login toast, posts
 * MessageDataEvent("100") on the default EventBus and closes the screen. Any other reply builds a
 * PublicNeedsAdapter over the reply data.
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

public class ProfessionalActivity extends BaseActivity {

    @BindView(R.id.archives_list)
    RecyclerView archivesList;

    @BindView(R.id.more_back)
    LinearLayout more_back;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.shopping_car)
    RelativeLayout shoppingCar;

    /**
     * Created only once a reply arrives, so it is null until then.
     */
    private PublicNeedsAdapter adapter;

    /**
     * Paging values read only by toString(); nothing here changes them, so each request asks for
     * the same page.
     */
    String Rows = "5" ;
    String pageNum = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The request is started before the header is set up, and its reply is handled later by
        // the callback.
        getdata();
        title.setVisibility(View.VISIBLE);
        title.setText("专业提升");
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
        // With the defaults this gives {Rows='5', pageNum='0'}; "\'" and '\'' both append a single
        // quote.
        return "{" +
                "Rows='" +Rows + "\'" +
                ", pageNum='" +pageNum+'\'' +
                '}';
    }

    private void getdata(){
        Map<String, String> map = new HashMap<>();
        map.put("body", toString());
        map.put("siteId", Constant.SITEID);
        // The saved login token goes with each request; the "100" reply below is how the server
        // reports that this session is no longer valid.
        map.put("token",PreferencesUtils.getString(mContext,"token"));
        OkHttpUtils
                .post()
                .url(Constant.ARCHIVES)
                .params(map)
                .build()
                .execute(new GenericsCallback<ArchivesBean>(new JsonGenericsSerializator()) {
                    // On failure the list stays empty and a toast tells of it.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(ProfessionalActivity.this, "请求失败");
                    }

                    @Override
                    public void onResponse(ArchivesBean response, int id){
                        if ("100".equals(response.getCode())){
                            ToastUtils.toastS(ProfessionalActivity.this,"您的账号在其它端口登录,请重新登录");
                            // Other subscribers get the "100" code through the event bus and can
                            // react to the logout; this screen only closes itself.
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            finish();
                        }else {
                            // Adapter and layout manager are both set on the response, so the list
                            // shows nothing until the first successful reply.
                            adapter = new PublicNeedsAdapter(ProfessionalActivity.this,response.getData());
                            LinearLayoutManager manager = new LinearLayoutManager(ProfessionalActivity.this);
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
        // Must match the name passed to onPageEnd in onPause so the analytics page span is closed.
        MobclickAgent.onPageStart("专业");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("专业");
    }
}
