/*
 * Shows a message screen. onCreate binds the views, titles the bar "消息" and reveals the back
 * control, whose click finishes the activity. onResume and onPause report the page start and end
 * to MobclickAgent under that same name.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.wwyx.R;
import com.umeng.analytics.MobclickAgent;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.title)
    TextView title;

    @OnClick(R.id.more_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("消息");
        more_back.setVisibility(View.VISIBLE);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.messager_activity;
    }

    /**
     * 友盟统计start
     */
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause; both must use the identical page name.
        MobclickAgent.onPageStart("消息");
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("消息");
    }

}
