/*
 * Shows the declaration list as four tabbed pages, one MyDeclareFragment per entry of TITLES, in a
 * ViewPager driven by a sliding tab strip, plus a year button for choosing a year. onCreate binds
 * the views, builds the pages with dataLoad and then starts the year request with getyear. The
 * response fills the shared data list, which onOptionPicker later hands to a YearPicker. A picked
 * year is written on the button and posted on the default EventBus as an EventBean for any
 * subscriber. A response code of "100" instead closes the screen.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.EventBean;
import com.renvarix.edu.wwyx.bean.MessageDataEvent;
import com.renvarix.edu.wwyx.bean.YearBean;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.renvarix.edu.wwyx.ui.fragment.MyDeclareFragment;
import com.renvarix.edu.wwyx.widget.pagerslidingTabStrip.PagerSlidingTabStrip;
import com.renvarix.edu.wwyx.widget.picker.YearPicker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:我的申报页面
 */

public class MyDeclareActivity extends BaseActivity {
    @BindView(R.id.more_back)
    LinearLayout moreBack;
    @BindView(R.id.title)
    TextView title;
    /**
     * Array order sets the tab position and the index given to each fragment, so "未申报" is page 1
     * and gets newInstance(1).
     */
    public static String[] TITLES = {"全部", "未申报", "申报失败", "申报成功"};
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.course_sliding)
    PagerSlidingTabStrip courseSliding;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Made visible by getyear's response whenever the code is not "100", even if that response
     * carries no years.
     */
    @BindView(R.id.years)
    Button year;
    Adapter adapter;
    /**
     * Year options for the picker, empty until getyear's response adds the server's entries behind
     * a leading "全部" entry. It is created with the object and never replaced, so it is never null.
     */
    List<YearBean.DataBean> data = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.my_declare_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lines below, because they and dataLoad use the bound fields and
        // would hit null views otherwise.
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("我的申报");
        moreBack.setVisibility(View.VISIBLE);
        dataLoad();
        getyear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause in onPause, so page and duration statistics cover
        // exactly the time the screen is in front.
        MobclickAgent.onPageStart("我的申报"); //统计页面
        MobclickAgent.onResume(this);           //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的申报");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.more_back)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.years)
    public void yearClick(View view) {
        onOptionPicker(view);
    }

    /**
     * 重写 Adapter
     */
    protected static class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<CharSequence> titles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, CharSequence title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int pos) {
            return fragments.get(pos);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Builds a new MyDeclareFragment for the given tab index, in the same way dataLoad does
     * inline.
     */
    protected Fragment getFragment(int index) {
        return MyDeclareFragment.newInstance(index);
    }

    /**
     * Adds one fragment per title, indices 0 to 3, before setting the adapter. The tab strip is
     * attached last because it takes its tabs from the pager's adapter.
     */
    private void dataLoad() {
        this.adapter = new Adapter(getSupportFragmentManager());
        for (int i = 0; i < TITLES.length; i++) {
            Fragment fragment = MyDeclareFragment.newInstance(i);
            adapter.addFragment(fragment, TITLES[i]);
        }
        viewPager.setAdapter(adapter);
        courseSliding.setViewPager(viewPager);
    }

    /**
     * desc 请求年份选项 网络请求
     */
    public void getyear() {
        // Sent as form parameters. The token comes from stored preferences, and the service,
        // method and body values are fixed for this year lookup.
        Map<String, String> map = new HashMap<>();
        map.put("token", PreferencesUtils.getString(mContext, "token"));
        map.put("siteId", Constant.SITEID);
        map.put("serviceName", "baseDataService");
        map.put("method", "select");
        map.put("body", "{0:{\"basetype\":13}}");
        // Posts to Constant.HOST joined by "/" to Constant.SINGLE, and the JSON reply is parsed
        // into a YearBean by the generic serializer.
        OkHttpUtils.post().url(Constant.HOST + "/" + Constant.SINGLE).params(map)
                .build()
                .execute(new GenericsCallback<YearBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(YearBean bean, int id) {
                        // The toast tells the user the account signed in elsewhere. A
                        // MessageDataEvent("100") is posted before this screen finishes.
                        if ("100".equals(bean.getCode())) {
                            ToastUtils.toastS(MyDeclareActivity.this, "您的账号在其它端口登录,请重新登录");
                            EventBus.getDefault().post(new MessageDataEvent("100"));
                            finish();
                        } else {
                            year.setVisibility(View.VISIBLE);
                            // With null data the button still shows but the list stays empty, so a
                            // tap only gives the toast. If the server returns three years, data
                            // ends with four entries.
                            if (bean.getData() != null) {
                                data.addAll(bean.getData());
                                YearBean.DataBean dataBean = new YearBean.DataBean();
                                dataBean.setCodeName("全部");
                                dataBean.setId(null);
                                dataBean.setCodeParent(null);
                                // Inserted at position 0 so the "全部" entry is first and matches
                                // setSelectedIndex(0) in the picker.
                                data.add(0, dataBean);
                            }
                        }

                    }

                });
    }

    /**
     * desc 显示年份选项
     *
     * @param view 控件
     */
    public void onOptionPicker(View view) {
        // Before the year response arrives, or when it had no years, the size is 0, so a toast is
        // shown and no picker opens.
        if (data == null || data.size() == 0) {
            ToastUtils.toastS(this, "该课程无适用年度，无法申报");
            return;
        }
        YearPicker picker = new YearPicker(this, data);
        picker.setOffset(2);
        // Preselects index 0, which is the "全部" entry when the list came from getyear.
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLabel("年份");
        picker.setOnYearListener(new YearPicker.OnYearListener() {
            @Override
            public void onYeardata(String id, String text, String code) {
                // Shows the chosen label on the button, then posts the picker's id, text and code
                // together in one EventBean.
                year.setText(text);
                EventBus.getDefault().post(new EventBean(id, text, code));
            }
        });
        picker.show();
    }
}
