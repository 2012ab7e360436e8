/*
 * Holds process-wide application state and sets up networking when the process starts. onCreate
 * stores the context and the instance in static fields first, then builds the OkHttp client handed
 * to OkHttpUtils and configures OkGo with common request parameters. On API 28 and above it also
 * runs closeAndroidPDialog. Activities register through addACtivity so that exit can finish them
 * all at once. The remaining fields are public holders for beans, read and written directly or
 * through their accessors.
 */
package com.renvarix.edu.wwyx;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.renvarix.edu.wwyx.bean.CourseDeatilsBean;
import com.renvarix.edu.wwyx.bean.DeclareBean;
import com.renvarix.edu.wwyx.bean.UpdateSoftBean;
import com.renvarix.edu.wwyx.bean.VideoBean;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.download.SystemParams;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.log.LoggerInterceptor;
import com.torvetec.common.utlil.DeviceUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.xiaopan.android.preference.PreferencesUtils;

import okhttp3.OkHttpClient;

public class App extends MultiDexApplication {
    public static App app;
    public static Context context;
    /**
     * Owned by this instance: addACtivity drops finished or destroyed entries from it and exit
     * empties it, so it holds activities registered since the last exit.
     */
    public List<Activity> activities = new ArrayList<Activity>();
    public VideoBean videoBean;
    public List<DeclareBean.DataBean.CreditListBean> creditListBean;
    public UpdateSoftBean updateSoftBean;
    public CourseDeatilsBean courseDeatilsBean;

    public static App getApplication() {
        return app;
    }

    public static void setApplication(App app) {
        App.app = app;
    }

    public List<DeclareBean.DataBean.CreditListBean> getCreditListBean() {
        return creditListBean;
    }

    public void setCreditListBean(List<DeclareBean.DataBean.CreditListBean> creditListBean) {
        this.creditListBean = creditListBean;
    }

    @Override
    public void onCreate() {
        // context and app are assigned before super.onCreate and before the initialisation below,
        // so getContext and getApplication already return them to any code that runs during this
        // method.
        context = getApplicationContext();
        app = this;
        super.onCreate();
        SystemParams.init(this);
        //okhttp初始化
        PersistentCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));
        // Connect and read both time out after 10 seconds. The cookie jar keeps cookies in
        // SharedPreferences, so a session survives a restart of the process.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("SweatLau"))
                .cookieJar(cookieJar)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        initNetworkLibrary();
        // API level 28 is Android P, the release that closeAndroidPDialog is written for.
        if (Build.VERSION.SDK_INT >= 28) {
            closeAndroidPDialog();
        }

    }

    private void initNetworkLibrary() {
        //初始化网络请求框架
        HttpParams params = new HttpParams();
        params.put("siteId", Constant.SITEID);
        // The device id is generated once and stored under "deviceId", so later launches send the
        // same mid. A missing or empty stored value causes it to be regenerated and saved again.
        String deviceId = PreferencesUtils.getString(this, "deviceId");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtils.getUniqueId(this);
            PreferencesUtils.putString(this, "deviceId", deviceId);
        }
        params.put("mid", deviceId);
        // After this call, every OkGo request carries siteId and mid as common parameters, skips
        // the cache and is retried once on failure.
        OkGo.getInstance().init(this)
                .setCacheMode(CacheMode.NO_CACHE)
                .setRetryCount(1)
                .addCommonParams(params);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the running application, which onCreate sets, or else lazily creates one.
     */
    public static App getInstance() {
        if (app == null) {
            app = new App();
        }
        return app;
    }

    /**
     * Registers an activity for exit, first letting go of those already finished or destroyed.
     */
    public void addACtivity(Activity activity) {
        // The loop uses an explicit iterator because removing inside a for-each loop would throw
        // ConcurrentModificationException. The pruning stops the list from keeping finished
        // activities between exits.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity registered = it.next();
            if (registered.isFinishing() || registered.isDestroyed()) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    /**
     * Finishes every activity registered through addACtivity, and empties the list.
     */
    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    public CourseDeatilsBean getCourseDeatilsBean() {
        return courseDeatilsBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public UpdateSoftBean getUpdateSoftBean() {
        return updateSoftBean;
    }

    public void setUpdateSoftBean(UpdateSoftBean updateSoftBean) {
        this.updateSoftBean = updateSoftBean;
    }

    /**
     * 关闭Android P上使用隐藏API时弹出的警告对话框
     */
    private void closeAndroidPDialog() {
        // This first block only looks up a constructor and makes it accessible. It catches
        // exceptions separately from the second block, so a failure here does not skip the flag
        // change below.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the process's ActivityThread through its static currentActivityThread method
            // and sets its mHiddenApiWarningShown field to true. Any reflection failure is printed
            // and otherwise ignored.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
