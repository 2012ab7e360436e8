/*
 * Plays a course video full-screen in landscape and reports study time to the server while it
 * plays. onCreate reads the course and courseware ids from the intent and checks the network. Two
 * self-repeating timers post through submitVideoTime: a heartbeat every 15 s and a progress update
 * every 30 s. Pausing, a screen on or off event, a lost network, mobile data or a failed request
 * stops both timers. Unlocking the screen, a reconnect, coming back on wifi or confirming mobile
 * data restarts them. closeVideo sends a last progress update unless the account was logged out,
 * opens the course details and requests portrait. The next change to portrait then finishes the
 * activity.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.MessageDataEvent;
import com.renvarix.edu.wwyx.bean.VideoBean;
import com.renvarix.edu.wwyx.broadcastReceiver.ScreenListener;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.builder.PostFormBuilder;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity;
import com.renvarix.edu.wwyx.utils.SIMCardInfo;
import com.renvarix.edu.wwyx.utils.UserInfosUtil;
import com.renvarix.edu.wwyx.utils.Utils;
import com.renvarix.edu.wwyx.widget.mysnackbar.Prompt;
import com.renvarix.edu.wwyx.widget.mysnackbar.TSnackbar;
import com.umeng.analytics.MobclickAgent;
import com.torvetec.common.utlil.LogUtil;

import java.util.HashMap;
import java.util.Map;

import me.xiaopan.android.preference.PreferencesUtils;
import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class VideoViewActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pl_video_view;
    }

   private static final String TAG = "VideoViewActivity";

    private Toast mToast = null;
    private String mVideoPath = null;
    /**
     * Starts true, so toasts and the reconnect loop treat the activity as paused until onResume
     * first runs.
     */
    private boolean mIsActivityPaused = true;
    private View mContainer;
    private boolean mVideoFinish;
    /**
     * Set by setScreenOrientationPortraitAndFinish; onConfigurationChanged finishes only when this
     * is true.
     */
    private boolean mFinish;
    /**
     * Set when the server answers code "100"; closeVideo then skips its final progress submission.
     */
    private boolean mOffline;
    private View mLoadingView;
    String lessonlocation;
    String studystatus;
    /**
     * Sent as the lessonlocation number in every progress body.
     */
    int lessonlocations;
    private View mCoverView = null;
    private int mIsLiveStreaming = 0;

    /**
     * The only message what that mHandler handles.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;

    String cwno;
    String Cwname;
    String courseid;
    String coursewareid;
    /**
     * Sent as heatbeatSrc in every heartbeat body.
     */
    String heatbeatSrc="21";
    String siteid = Constant.SITEID;
    /**
     * Sent as dragConfig in every progress body.
     */
    String dragConfig = "yes";
  private   ScreenListener screenListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // closeVideo acts only while the requested orientation is still the landscape one set
        // here.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        mCoverView = findViewById(R.id.CoverView);
        mContainer = findViewById(R.id.container);
        mLoadingView = findViewById(R.id.LoadingView);
        mLoadingView.setVisibility(View.VISIBLE);

        cwno = getIntent().getStringExtra("Cwno");
        Cwname  = getIntent().getStringExtra("Cwname");
        courseid = getIntent().getStringExtra("courseId");
        coursewareid = getIntent().getStringExtra("coursewareid");
         studystatus = getIntent().getStringExtra("studystatus");
        // Bundle.getInt gives 0 when the "lessonlocation" key is absent.
        lessonlocations = getIntent().getExtras().getInt("lessonlocation");
        // -1 is handled as no network and 0 as mobile data; any other value falls through to
        // playback setup.
        int netWorkState = inspectNet();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The snackbar is attached to the root view so it spans the full-screen window.
        viewGroup = (ViewGroup) viewGroup.getRootView();
        switch (netWorkState) {
            case -1:
                heartbeatHandler.removeCallbacks(heartbeatRunnable);
                progressHandler.removeCallbacks(progressRunnable);
                noSnackBar = TSnackbar.make(viewGroup, "温馨提示:当前无网络!!!", -2, 1);
                noSnackBar.addIcon(R.mipmap.login_logo, 100, 100);
                noSnackBar.setAction("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                    }
                });
                noSnackBar.setPromptThemBackground(Prompt.ERROR);
                noSnackBar.show();


                // Returning here leaves mVideoPath null and creates no screen listener.
                return;
            case 0:
                heartbeatHandler.removeCallbacks(heartbeatRunnable);
                progressHandler.removeCallbacks(progressRunnable);
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("温馨提示!").setMessage("当前移动4G网络,是否继续播放.");
                // A null listener only dismisses the dialog; unlike onNetChange, no timers start
                // here.
                dialog.setPositiveButton("确定",
                        null);
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeVideo();
                    }
                }).show();
                break;
            case 1:
                break;
        }
        // The courseware number from the intent serves as the video path.
        mVideoPath = cwno;
        mIsLiveStreaming = 0;
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                heartbeatHandler.removeCallbacks(heartbeatRunnable);
                progressHandler.removeCallbacks(progressRunnable);
            }

            @Override
            public void onScreenOff() {
                heartbeatHandler.removeCallbacks(heartbeatRunnable);
                progressHandler.removeCallbacks(progressRunnable);
            }

            @Override
            public void onUserPresent() {
                // First heartbeat after 30000 ms and first progress update after 120000 ms; after
                // that each runnable reschedules itself.
                heartbeatHandler.postDelayed(heartbeatRunnable, 30000);
                progressHandler.postDelayed(progressRunnable, 60 * 1000 * 2);
            }
        });
    }


    /**
     * Runs on the main looper, so handleMessage may touch views.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    // A reconnect attempt gives up and closes the video if live streaming is
                    // unavailable or the activity is paused.
                    if (!Utils.isLiveStreamingAvailable() || mIsActivityPaused) {
                        closeVideo();
                        return;
                    }
                    if (!Utils.isNetworkAvailable(VideoViewActivity.this)) {
                        // With no network it re-posts itself 500 ms later, looping until the
                        // network returns or the activity pauses.
                        sendReconnectMessage();
                        return;
                    }
                    // Once the network is back, the timers restart with the same first delays as
                    // after an unlock.
                    heartbeatHandler.postDelayed(heartbeatRunnable, 30000);
                    progressHandler.postDelayed(progressRunnable, 60 * 1000 * 2);
                    break;
            }
        }
    };


    private void setOptions(int codecType) {
        int mIsLiveStreaming = this.mIsLiveStreaming;
    }

    @Override
    public void onNetChange(int netWorkState) {
        super.onNetChange(netWorkState);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        viewGroup = (ViewGroup) viewGroup.getRootView();
        // Same branches as in onCreate, but the activity keeps running after the no-network
        // prompt. The prompt of an earlier change goes first.
        if (noSnackBar != null) {
            noSnackBar.dismiss();
        }
        switch (netWorkState) {
            case -1:
                heartbeatHandler.removeCallbacks(heartbeatRunnable);
                progressHandler.removeCallbacks(progressRunnable);
                noSnackBar = TSnackbar.make(viewGroup, "温馨提示:当前无网络!!!", -2, 0);
                noSnackBar.addIcon(R.mipmap.login_logo, 100, 100);
                noSnackBar.setAction("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                    }
                });
                noSnackBar.setPromptThemBackground(Prompt.ERROR);
                noSnackBar.show();

                break;
            case 0:
                heartbeatHandler.removeCallbacks(heartbeatRunnable);
                progressHandler.removeCallbacks(progressRunnable);
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("温馨提示!").setMessage("当前移动4G网络,是否继续播放.");
                // Going on over mobile data restarts the timers, as coming back on wifi does.
                dialog.setPositiveButton("确定", (dialogInterface, which) -> {
                    heartbeatHandler.postDelayed(heartbeatRunnable, 30000);
                    progressHandler.postDelayed(progressRunnable, 60 * 1000 * 2);
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeVideo();
                    }
                }).show();
                break;
            case 1:
                // Back on wifi, the timers restart with the same delays as after a reconnect.
                heartbeatHandler.removeCallbacks(heartbeatRunnable);
                progressHandler.removeCallbacks(progressRunnable);
                heartbeatHandler.postDelayed(heartbeatRunnable, 30000);
                progressHandler.postDelayed(progressRunnable, 60 * 1000 * 2);
                break;
        }
    }


    public boolean isSeekTo(){
        // Returns false only for status "01" or "02"; any other value, null included, returns
        // true.
        if("02".equals(studystatus)||"01".equals(studystatus)){

            return  false;
        }
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only the paused flag is cleared here; the timers restart only through the triggers
        // listed above.
        mIsActivityPaused = false;
        MobclickAgent.onPageStart("视频播放");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the reference means showToastTips does not cancel this toast later.
        mToast = null;
        mIsActivityPaused = true;
        MobclickAgent.onPageEnd("视频播放");
        // No heartbeat or progress is sent while the activity is paused.
        heartbeatHandler.removeCallbacks(heartbeatRunnable);
        progressHandler.removeCallbacks(progressRunnable);


    }

    public void onClickSwitchScreen(View v) {
    }

    private void setScreenOrientationPortraitAndFinish() {
        // The flag has to be set before the request, so the configuration change the request
        // causes finds it true.
        mFinish = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * After the first call the requested orientation is portrait, so later calls, such as several
     * failure snackbars each pressing exit, do nothing.
     */
    private void closeVideo() {
        //横屏的时候关掉视频要回到之前的页面
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if(!mOffline){
                submitVideoTime(false);
            }
            Bundle bundle = new Bundle();
            bundle.putString("courseId", courseid);
            // Course details are opened with this courseId and the scene value "2".
            bundle.putString("scene", "2");
            startActivity(new Intent(this, CourseDetailsActivity.class).putExtras(bundle));
            setScreenOrientationPortraitAndFinish();
        }
    }

    private void showToastTips(final String tips) {
        // Tips are dropped while paused. Otherwise the previous toast is cancelled, so only the
        // latest one shows.
        if (mIsActivityPaused)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(VideoViewActivity.this, tips, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    private void sendReconnectMessage() {
        showToastTips("正在重连...");
        mLoadingView.setVisibility(View.VISIBLE);
        // Clearing every pending message keeps at most one reconnect queued, however often this is
        // called.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    protected Handler heartbeatHandler = new Handler();
    protected Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            submitVideoTime(true);
            // Repeats every 60 * 1000 / 4 = 15000 ms until a removeCallbacks call stops it.
            heartbeatHandler.postDelayed(this, 60 * 1000 / 4);
        }
    };
    protected Handler progressHandler = new Handler();
    protected Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            submitVideoTime(false);
            LogUtil.e(TAG, "提交进度");
            // Repeats every 60 * 1000 / 2 = 30000 ms.
            progressHandler.postDelayed(this, 60 * 1000 / 2);
        }
    };

    /**
     * Kept so the next network change can dismiss the prompt it replaces.
     */
    private TSnackbar noSnackBar = null;


    /**
     * 提交视频心跳（isHeartbeat 为 true）或学习进度
     */
    public void submitVideoTime( final boolean isHeartbeat ) {
      Map<String,String> params = new HashMap<>();
        // Each request carries the device IMEI as mid, the stored token and the site id.
        params.put("mid", SIMCardInfo.getInstance(this).getImei());
            params.put("token", PreferencesUtils.getString(mContext,"token"));
            params.put("siteId", Constant.SITEID);
        params.put("serviceName", "courseWareService");

        // The method name and body differ by kind. Heartbeat uses getBodyParams(), progress uses
        // getLocationBodyParams().
        if(isHeartbeat){
            params.put("method", "updateForRefreshStudyOnlineStatus");
            params.put("body", getBodyParams());
            params.put("", "21");
        }else{
            params.put("method", "updateLocationFromPage");
            params.put("body", getLocationBodyParams());
        }
        // Both kinds of request post to Constant.HOST + "/" + Constant.SINGLE and differ only in
        // method and body.
        PostFormBuilder builder = OkHttpUtils.post().url(Constant.HOST + "/" + Constant.SINGLE);

        builder.params(params).build().execute(new GenericsCallback<VideoBean>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a failed progress update is shown: a toast plus an indefinite snackbar
                // whose action closes the video. This is skipped while mVideoFinish is true.
                if(!isHeartbeat){
                    if (mVideoFinish) {
                        return;
                    }
                    ToastUtils.toastS(VideoViewActivity.this, "学时同步失败");
                    Snackbar.make(mContainer, "学时同步失败!!!", Snackbar.LENGTH_INDEFINITE).setAction("退出播放", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeVideo();
                        }
                    }).show();
                }

                // Any failed request, heartbeat or progress, stops both timers until one of the
                // restart triggers fires.
                heartbeatHandler.removeCallbacks(heartbeatRunnable);
                progressHandler.removeCallbacks(progressRunnable);


            }

            @Override
            public void onResponse(VideoBean response, int id) {
                // Code "100" means the account signed in elsewhere. mOffline is set before
                // closeVideo so the closing progress update is not sent for a cleared session.
                if ("100".equals(response.getCode())) {
                    ToastUtils.toastS(VideoViewActivity.this, "您的账号在其它端口登录,请重新登录");
                    EventBus.getDefault().post(new MessageDataEvent("100"));
                    mOffline = true;
                    UserInfosUtil.clearUserInfos(mContext);
                    closeVideo();
                } else {
                    // Heartbeat replies are checked only for "100". For progress replies, "400"
                    // alone gives a message, and other codes besides "000" are ignored.
                    if(!isHeartbeat){
                        if(!"000".equals(response.getCode())){
                            if("400".equals(response.getCode())){
                                ToastUtils.toastS(VideoViewActivity.this, "系统故障请联系研发人员！！！");
                            }
                        }
                    }
                 }
                    }

        });
    }

    /**
     * 视频心跳请求的 body 参数
     */
    public String getBodyParams() {
        String sourceId = PreferencesUtils.getString(VideoViewActivity.this, "uid");
        StringBuffer params = new StringBuffer();
        // Values are appended unescaped, and a null one shows up as the text null. For courseid
        // "C1" and uid "U1" this gives {0:{"courseid":"C1", "userid":"U1", ...}}, with an unquoted
        // outer key 0.
        params.append("{0:{\"courseid\":\"").append(courseid).append("\", \"userid\":\"").append(sourceId).append("\", \"siteid\":\"").append(siteid).append("\", \"coursewareid\":\"").append(coursewareid)
                .append("\", \"isAutoAddTime\":\"").append("0").append("\", \"heatbeatSrc\":\"").append(heatbeatSrc)
                .append("\"}}");
        return params.toString();
    }

    /**
     * 提交学习进度请求的 body 参数
     */
    public String getLocationBodyParams() {
        String sourceId = PreferencesUtils.getString(VideoViewActivity.this, "uid");
        StringBuffer params = new StringBuffer();
        // lessonlocation is written as a bare number, such as "lessonlocation":0 when the intent
        // had no value.
        params.append("{0:{\"courseid\":\"").append(courseid).append("\", \"userid\":\"").append(sourceId).append("\", \"siteid\":\"").append(siteid).append("\", \"coursewareid\":\"").append(coursewareid)
                .append("\", \"lessonlocation\":").append(lessonlocations).append(", \"dragConfig\":\"").append(dragConfig)
                .append("\"}}");
        return params.toString();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向
        if (newConfig.orientation == Configuration
                .ORIENTATION_PORTRAIT) {//竖屏
            // Portrait reached on its own, without closeVideo having set mFinish, does not finish
            // the activity.
            if (mFinish) {
                finish();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.e(TAG, "横屏了");
        }
    }


    @Override
    protected void onDestroy() {
        // Both timers are removed so no queued runnable posts after the activity is gone.
        super.onDestroy();
        heartbeatHandler.removeCallbacks(heartbeatRunnable);
        progressHandler.removeCallbacks(progressRunnable);
        // 无网络启动时 onCreate 提前返回，screenListener 未创建
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }
}
