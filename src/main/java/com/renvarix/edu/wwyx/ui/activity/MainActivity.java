/*
 * Hosts the app's three bottom tabs and runs the start-up checks, keeping one lazily created
 * fragment per tab in a shared container. initView(Bundle) registers with EventBus and the
 * download broadcast, clears leftover container fragments after a recreation, and shows the plan
 * tab. It then checks for a pending new order and asks the server for the latest app version. Tab
 * clicks go through changeSelect, which marks one tab selected, and changeFragment, which hides
 * every created fragment before adding or showing the chosen one. EventBus messages drive tab
 * switches and logout, and onDestroy undoes the registrations and cancels the version request.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renvarix.edu.wwyx.App;
import com.renvarix.edu.wwyx.QueryNewOrderStatusService;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.MessageDataEvent;
import com.renvarix.edu.wwyx.bean.UpdateSoftBean;
import com.renvarix.edu.wwyx.bean.loginreg.LoginStatusEvent;
import com.renvarix.edu.wwyx.bean.plan.OrderPayEntity;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.download.DownLoadUtils;
import com.renvarix.edu.wwyx.download.DownloadApk;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.renvarix.edu.wwyx.ui.fragment.mine.MineFragment;
import com.renvarix.edu.wwyx.ui.fragment.plan.PlansFragment;
import com.renvarix.edu.wwyx.utils.UserInfosUtil;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.net.NetworkUtils;
import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * APP主页
 */
public class MainActivity extends BaseActivity2 {

    /**
     * Set in initView from the package versionName; static, so every instance of this screen
     * shares one value.
     */
    public static String localVersion;// 手机版本号
    /**
     * Filled from each successful update response before any comparison, even when no dialog
     * follows.
     */
    public static String serverVersion;// 服务器版本号
    /**
     * The address the update dialog's positive button hands to DownloadApk.
     */
    public static String downloadurl;// 下载地址
    /**
     * Double-back exit flag: true for one second after the first back press, then cleared by a
     * timer thread.
     */
    private static Boolean isExit = false;
    /**
     * Set true when offline, when the server sends no version, or when the server version is not
     * newer. Set false when the request fails. Left unchanged when the update dialog is shown or
     * parsing throws.
     */
    public static boolean isNew = false;
    private String introduce;// 新功能介绍
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.ll_study)
    LinearLayout llStudy;
    @BindView(R.id.tv_person)
    LinearLayout tvPerson;


    /**
     * Ignores taps on the tab already shown, so a repeat tap builds no transaction. Otherwise it
     * updates the highlight, swaps the fragment and records the new current tab.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() != currentId) {
                changeSelect(v.getId());
                changeFragment(v.getId());
                currentId = v.getId();
            }
        }
    };
    /**
     * Starts at the plan tab, matching the fragment that initView() adds, so a first tap on the
     * plan tab does nothing.
     */
    private int currentId = R.id.ll_plan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        EventBus.getDefault().register(this);
        DownloadApk.registerBroadcast(this);//注册广播
        DownloadApk.removeFile(this);//删除已下载的安装包
        // After a recreation the tab fragments come back by themselves. They are dropped, as the
        // screen starts again on the plan tab with fragments of its own.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.main_container) {
                    restored.remove(fragment);
                }
            }
            // commitNow runs the removal at once, so it is finished before initView() adds the new
            // plan fragment to the same container.
            restored.commitNow();
        }
        // 显示底部选中默认
        initView();
        try {
            // On failure the exception is only printed and localVersion keeps its previous value,
            // possibly null. VersionComparison rejects that value with an
            // IllegalArgumentException, which onResponse catches.
            localVersion = String.valueOf(this.getVersionCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getNewestData();
        checkVersion(); // 版本检查
    }

    /**
     * Starts QueryNewOrderStatusService only when four things hold: a stored token, a stored
     * "orderPay" JSON, isNewOrderPlaced true on the parsed entity, and a non-empty new order id.
     * Any missing piece ends the check silently. Runs at start-up and again on every
     * LoginStatusEvent.
     */
    private void getNewestData() {
        String token = PreferencesUtils.getString(mContext, "token");
        if (!TextUtils.isEmpty(token)) {
            String orderPayEntityStr = PreferencesUtils.getString(mContext, "orderPay");
            if (!TextUtils.isEmpty(orderPayEntityStr)) {
                OrderPayEntity orderPayEntity = new Gson().fromJson(orderPayEntityStr, OrderPayEntity.class);
                boolean newOrderPlaced = orderPayEntity.isNewOrderPlaced();
                if (newOrderPlaced) {
                    String newOrderId = orderPayEntity.getNewOrderId();
                    if (!TextUtils.isEmpty(newOrderId)) {
                        mContext.startService(new Intent(mContext, QueryNewOrderStatusService.class));
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent event) {
        // The message text acts as a command. "去选购" and "请先登录" both switch to the second tab.
        // "100" switches to the person tab and then posts a follow-up event, on which the stored
        // user is cleared.
        if ("去选购".equals(event.message)) {
            llStudy.performClick();
        } else if ("请先登录".equals(event.message)) {
            llStudy.performClick();
        } else if ("100".equals(event.message)) {
            // The follow-up post reaches this same subscriber, which clears the user and posts
            // LoginStatusEvent; onLoginStatusChange then reruns getNewestData.
            tvPerson.performClick();
            EventBus.getDefault().post(new MessageDataEvent("退出账号回到登录"));
        } else if ("退出账号回到登录".equals(event.message)) {
            UserInfosUtil.clearUserInfos(mContext);
            EventBus.getDefault().post(new LoginStatusEvent());
        }
    }

    private void initView() {
        // 第一次默认显示第一页
        llPlan.setSelected(true);
        // Created directly here, so changeFragment later finds plansFragment non-null and only
        // shows it.
        plansFragment = PlansFragment.newInstance(PlansFragment.TYPE_ALL_PLANS);
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, plansFragment).commit();
        llPlan.setOnClickListener(tabClickListener);
        llStudy.setOnClickListener(tabClickListener);
        tvPerson.setOnClickListener(tabClickListener);
    }

    /**
     * Each stays null until its tab is first opened; once created it is kept and only hidden or
     * shown, never removed.
     */
    PlansFragment plansFragment;
    PlansFragment minePlansFragment;
    MineFragment mineFragment;

    //切换页卡
    private void changeFragment(int id) {
        // Every created fragment is hidden first, then the chosen one is shown, or created and
        // added on first use. Example: the first tap on the person tab hides the plan fragment and
        // adds a new MineFragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (id == R.id.ll_plan) {
            if (plansFragment == null) {
                plansFragment = PlansFragment.newInstance(PlansFragment.TYPE_ALL_PLANS);
                transaction.add(R.id.main_container, plansFragment);
            } else {
                transaction.show(plansFragment);
            }
        } else if (id == R.id.ll_study) {
            if (minePlansFragment == null) {
                minePlansFragment = PlansFragment.newInstance(PlansFragment.TYPE_MINE_PLANS);
                transaction.add(R.id.main_container, minePlansFragment);
            } else {
                transaction.show(minePlansFragment);
            }
        } else if (id == R.id.tv_person) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                transaction.add(R.id.main_container, mineFragment);
            } else {
                transaction.show(mineFragment);
            }
        }
        // Lets a switch requested after the activity state is saved go through instead of
        // throwing; such a switch is not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    //隐藏置空碎片
    private void hideFragments(FragmentTransaction transaction) {
        if (plansFragment != null) {
            transaction.hide(plansFragment);
        }

        if (minePlansFragment != null) {
            transaction.hide(minePlansFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Clears all three highlights before setting one, so at most one tab is selected; an id
     * outside the three tabs leaves none selected.
     */
    private void changeSelect(int viewId) {
        llPlan.setSelected(false);
        llStudy.setSelected(false);
        tvPerson.setSelected(false);
        switch (viewId) {
            case R.id.ll_plan:
                llPlan.setSelected(true);
                break;
            case R.id.ll_study:
                llStudy.setSelected(true);
                break;
            case R.id.tv_person:
                tvPerson.setSelected(true);
                break;
        }
    }

    /**
     * Every back press goes to exitByClick. The method returns false for all keys and does not
     * call the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByClick();
        }
        return false;
    }

    /**
     * Two back presses within 1000 ms close the activity. The first press sets isExit and shows a
     * toast, a java.util.Timer clears the flag on its own thread one second later, and a press
     * while the flag is set calls finish.
     */
    private void exitByClick() {
        if (!isExit) {
            isExit = true; // 准备退出，isExit变为TRUE
            ToastUtils.toastS(this, "再按一次退出程序");
            // 1秒后重置退出标记
            new java.util.Timer().schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 1000);
        } else {
            finish(); // 退出
        }
    }

    /**
     * 检查版本
     */

    public void checkVersion() {
        // When offline, no request is sent and the app is treated as current.
        if (!NetworkUtils.isConnectedByState(MainActivity.this)) {
            isNew = true;
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("siteId", Constant.SITEID);
            // Tagged with this screen, so onDestroy cancels it.
            OkHttpUtils.post().url(Constant.UPDATEAPP).tag(this).params(params).build().execute(new GenericsCallback<UpdateSoftBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    isNew = false;
                }

                @Override
                public void onResponse(UpdateSoftBean response, int id) {
                    // Code "100" is handled before any data is read. It shows a toast, posts a
                    // "100" event that switches to the person tab and starts logout, then
                    // finishes; the version fields are left untouched.
                    if ("100".equals(response.getCode())) {
                        ToastUtils.toastS(MainActivity.this, "您的账号在其它端口登录,请重新登录");
                        EventBus.getDefault().post(new MessageDataEvent("100"));
                        finish();
                        return;
                    }
                    serverVersion = response.getData().getMobileVersion();
                    downloadurl = response.getData().getAndroidDownloadUrl();
                    App.getInstance().setUpdateSoftBean(response);
                    try {
                        if (serverVersion == null || "".equals(serverVersion)) {
                            isNew = true;
                        } else {
                            // The dialog appears only when the server version is strictly greater.
                            // Example: "2.1.0" against "2.0.9" returns 1; an equal or older
                            // version sets isNew instead.
                            if (VersionComparison(serverVersion, localVersion) == 1) {
                                View view = getLayoutInflater().inflate(R.layout.checkver, null);
                                TextView tv = view.findViewById(R.id.update_version);
                                WebView wv = view.findViewById(R.id.update_feature);
                                new AlertDialog.Builder(MainActivity.this)
                                        .setView(view)
                                        .setTitle("检测到新版本")
                                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                if (DownLoadUtils.getInstance(getApplicationContext()).canDownload()) {
                                                    // Used when DownLoadUtils reports that a download
                                                    // can start; otherwise the user is sent to the
                                                    // download manager instead.
                                                    DownloadApk.downloadApk(getApplicationContext(),
                                                            downloadurl, "文文优学更新", "文文优学");
                                                } else {
                                                    DownLoadUtils.getInstance(getApplicationContext()).skipToDownloadManager();
                                                }
                                            }
                                        }).setNegativeButton("稍后更新", null).show();
                                // The text and the feature page are filled after show(); they
                                // still appear because they belong to the same inflated view the
                                // dialog displays.
                                tv.setText("版本号:" + serverVersion);
                                wv.loadDataWithBaseURL(null, introduce, "text/html", "UTF-8", null);
                            } else {
                                isNew = true;
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 得到当前的版本
     */
    public String getVersionCode() throws Exception {
        // Flag 0 asks only for basic package info; a lookup failure propagates to the caller,
        // whose catch handles it.
        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        return packageInfo.versionName;
    }

    /**
     * 用途：比较两串字符串版本大小
     *
     * @param version1 字符串版本1（" 101.102.30" ）
     * @param version2 字符串版本2（" 101.102.31" ）
     * @return 1：version1大于version2 ，-1：v1小于v2，0：v1等于v2
     */
    private int VersionComparison(String version1, String version2) {
        // Compares the strings dot-separated segment by segment as ints, so "1.10" beats "1.9",
        // and returns at the first difference. If one string runs out first, the one with segments
        // left is larger. For "1.2" against "1.2.0", index1 reaches 4, past length 3, while index2
        // is 4 of 5, so the result is -1.
        if (version1 == null || version1.length() == 0 || version2 == null
                || version2.length() == 0) {
            throw new IllegalArgumentException("Invalid parameter!");
        }
        int index1 = 0;
        int index2 = 0;
        while (index1 < version1.length() && index2 < version2.length()) {
            int[] number1 = getValue(version1, index1);
            int[] number2 = getValue(version2, index2);

            if (number1[0] < number2[0]) {
                return -1;
            } else if (number1[0] > number2[0]) {
                return 1;
            } else {
                // Moves past the dot that ended the segment, ready for the next one.
                index1 = number1[1] + 1;
                index2 = number2[1] + 1;
            }
        }
        // Each index ends one past the last segment's end.
        if (index1 >= version1.length() && index2 >= version2.length()) {
            return 0;
        }

        if (index1 < version1.length())
            return 1;
        else
            return -1;
    }

    /**
     * 用途：从指定的版本号的指定位置开始截取连续的数字
     *
     * @param version 版本号
     * @param index   起始位置
     * @return 连续的数字及其结束位置
     */
    public static int[] getValue(String version, int index) {
        // Collects characters from index up to the next dot or the end and parses them. For
        // "101.102.30" at index 4 it returns {102, 7}, where 7 is the position of the dot. An
        // empty or non-digit segment makes parseInt throw NumberFormatException.
        int[] value_length = new int[2];
        StringBuilder sb = new StringBuilder();
        while (index < version.length() && version.charAt(index) != '.') {
            sb.append(version.charAt(index));
            index++;
        }
        value_length[0] = Integer.parseInt(sb.toString());
        value_length[1] = index;

        return value_length;
    }

    /**
     * No thread mode is given, so this runs on the posting thread; in the logout chain that is the
     * main thread.
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent loginStatusEvent) {
        getNewestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged version request so its callback does not reach a destroyed screen.
        // The unregister calls pair with the registrations in initView(Bundle).
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        DownloadApk.unregisterBroadcast(this);//解绑广播
    }
}
