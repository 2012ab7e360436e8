/*
 * Runs the settings screen: it shows whether an app update is available, starts a manual update
 * download, stores a cellular-data switch, clears the cache directory and signs the user out.
 * onCreate reads the static MainActivity.isNew flag and the update info held by App to choose
 * between the up-to-date row and the new-version row. Sign-out sends getBody's text with the
 * stored token, and the reply code decides whether the login screen opens or this screen just
 * closes. The download receiver registered in onCreate is released in onDestroy.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.renvarix.edu.wwyx.App;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.UpdateSoftBean;
import com.renvarix.edu.wwyx.bean.loginreg.LoginStatusEvent;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.download.DownLoadUtils;
import com.renvarix.edu.wwyx.download.DownloadApk;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity;
import com.renvarix.edu.wwyx.ui.activity.MainActivity;
import com.renvarix.edu.wwyx.ui.activity.loginreg.LoginActivity;
import com.renvarix.edu.wwyx.utils.UserInfosUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.more_back)
    LinearLayout more_back;
    @BindView(R.id.title)
    TextView title;
    @OnClick(R.id.more_back)
     public void back(){
        finish();
    }
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.layout_clear_cache)
    LinearLayout layoutClearCache;
    @BindView(R.id.app_update)
    public LinearLayout appUpdate;
    @BindView(R.id.app_info)
    public  TextView appInfo;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.latest_version)
    public LinearLayout latest_version;
    @BindView(R.id.newest)
    public LinearLayout newest;
    @BindView(R.id.switch_button)
    public
    SwitchButton switch_button;
    @BindView(R.id.signout)
    Button signout;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
     String siteId = Constant.SITEID;
    String onlySum = "true";
    /**
     * Update info taken from App in onCreate; when it is null, updateApp does nothing.
     */
    private UpdateSoftBean version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setVisibility(View.VISIBLE);
        title.setText("设置");
        more_back.setVisibility(View.VISIBLE);
        //app下载的相关内容
        DownloadApk.registerBroadcast(this);
        //删除安装包文件
        DownloadApk.removeFile(this);
        Constant.isMobile = PreferencesUtils.getBoolean(this, "isMobile");
        // The switch is set before its listener is attached further down, so restoring the stored
        // state shows no toast and writes nothing back.
        switch_button.setChecked(Constant.isMobile);
        version = App.getInstance().getUpdateSoftBean();

        // When isNew is set, the update row stops taking taps and the up-to-date row is shown. The
        // new-version row is made INVISIBLE rather than GONE, so it still keeps its space.
        if (MainActivity.isNew) {
            appUpdate.setClickable(false);
            newest.setVisibility(View.VISIBLE);
            tvVersionName.setText("已是最新版,版本号" + AppUtils.getAppVersionName());
            latest_version.setVisibility(View.INVISIBLE);
        } else if (version != null && !"".equals(version)) {
            // Otherwise, when update info is present, the label shows the version read from the
            // bean; when neither case holds, the rows keep the visibility set in the layout.
            newest.setVisibility(View.GONE);
            appInfo.setText("发现新版本(" + version.getData().getMobileVersion() + ")");
            latest_version.setVisibility(View.VISIBLE);
        }
        // 手动检查更新
        if (!MainActivity.isNew) {
            appUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static flag is checked again at tap time because it can be set after
                    // this listener was attached; in that case only a toast is shown.
                    if (MainActivity.isNew) {
                        ToastUtils.toastS(SettingActivity.this,"已是最新版本");
                        return;
                    }
                    updateApp();
                }
            });
        }
        //移动网络开关
        switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches store isChecked under the same key, and only the toast differs.
                // Constant.isMobile is not changed here, so it keeps the value read in onCreate.
                if (isChecked) {
                    ToastUtils.toastS(SettingActivity.this, "开启蜂窝数据");
                    PreferencesUtils.putBoolean(SettingActivity.this, "isMobile", isChecked);
                } else {
                    ToastUtils.toastS(SettingActivity.this, "关闭蜂窝数据");
                    PreferencesUtils.putBoolean(SettingActivity.this, "isMobile", isChecked);
                }
            }
        });
        progressbar.setVisibility(View.GONE);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.setting_activity;
    }

    /**
     * Builds a brace-wrapped list of userId, siteId and onlySum with each value in single quotes;
     * with a stored uid of 7 the text starts {userId='7', and ends onlySum='true'}.
     */
    public String getBody() {
        return "{" +
                "userId='" + PreferencesUtils.getString(mContext,"uid") + '\'' +
                ", siteId='" + siteId + '\'' +
                ", onlySum='" + onlySum + '\'' +
                '}';
    }
    @OnClick({R.id.signout,R.id.layout_clear_cache})
    public void signout(View view) {
        switch (view.getId()) {
            case R.id.layout_clear_cache://清除缓存

                // Only entries directly inside the app's internal cache directory are removed,
                // because deleteFilesByDirectory does not recurse.
                deleteFilesByDirectory(getCacheDir());
                ToastUtils.toastS(this,"清除成功");
                break;
            case R.id.signout:
                Map<String, String> map = new HashMap<>();
                map.put("body",getBody());
                map.put("token", PreferencesUtils.getString(mContext,"token"));
                map.put("siteId", siteId);
                // A failed request leaves the user signed in and this screen open, and says so.
                OkHttpUtils.post().url(Constant.OUTURL)
                        .params(map)
                        .build().execute(new GenericsCallback<Signout>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.toastS(mContext, "请求失败");
                    }

                    @Override
                    public void onResponse(Signout response, int id) {
                        // Reply code "100" is handled as a sign-in from elsewhere: user data is
                        // cleared, listeners get a LoginStatusEvent, and the login screen opens
                        // before this one closes.
                        if ("100".equals(response.getCode())) {
                            ToastUtils.toastS(mContext, "您的账号在其它端口登录,请重新登录");
                            UserInfosUtil.clearUserInfos(mContext);
                            EventBus.getDefault().post(new LoginStatusEvent());
                            LoginActivity.openLogin(SettingActivity.this);
                            SettingActivity.this.finish();
                        } else if ("000".equals(response.getCode())) {
                            //退出成功
                            UserInfosUtil.clearUserInfos(mContext);
                            // On "000" the same clearing and event happen, but no login screen
                            // opens; any other code changes nothing and leaves this screen open.
                            EventBus.getDefault().post(new LoginStatusEvent());
                            SettingActivity.this.finish();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 清空缓存
     * Deletes the files directly inside the specified directory.
     */
    private static void deleteFilesByDirectory(File directory) {
        // Items are deleted one level deep, and File.delete removes only files and empty folders,
        // so a non-empty subfolder stays with everything in it.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }


    /**
     * Reply shape for the sign-out call; the callback reads only code, and data is held but never
     * checked.
     */
    class Signout {

        private String code;
        private boolean data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isData() {
            return data;
        }

        public void setData(boolean data) {
            this.data = data;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate so it no longer gets download broadcasts
        // for this activity.
        DownloadApk.unregisterBroadcast(this);
    }

    //app手动版本更新
    public void updateApp(){
        // Without update info nothing happens. With it, the new-version row appears and a dialog
        // offers an immediate download or a later one.
        if(version!=null){
            appInfo.setText("发现新版本"+version.getData().getMobileVersion());
            latest_version.setVisibility(View.VISIBLE);
            View custom = getLayoutInflater().inflate(R.layout.checkver, null);
            TextView message = custom.findViewById(R.id.update_version);
            new AlertDialog.Builder(this).setView(custom).setTitle("检测到新版本").setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //下载最新的版本程序
                    if (DownLoadUtils.getInstance(getApplicationContext()).canDownload()) {
                        DownloadApk.downloadApk(getApplicationContext(), version.getData().getAndroidDownloadUrl(), "文文优学更新", "文文优学");
                    } else {
                        DownLoadUtils.getInstance(getApplicationContext()).skipToDownloadManager();
                    }
                }
            }).setNegativeButton("稍后更新", null).show();
            // message belongs to the dialog just shown, so setting its text after show() still
            // updates it. When isNew is set, it keeps its layout text and the up-to-date row is
            // shown instead.
            if (MainActivity.isNew) {
                newest.setVisibility(View.VISIBLE);
                latest_version.setVisibility(View.INVISIBLE);
            } else {
                message.setText("版本号:" + version.getData().getMobileVersion());
            }
        }
    }
}
