/*
 * Shows one course's details and plays its courseware videos one after another while reporting
 * watch progress to the server. initData reads the scene and course id from the intent and asks
 * the presenter for details; the first reply fills the header, builds three tab fragments and
 * loads every courseware into the list player. Once a video is prepared, a Timer sends a heartbeat
 * and a progress submission every 15 seconds after a 30 second delay. onSubmitPlayProgressOk sets
 * a flag and fetches details again, so later replies only mark the playing row in the courseware
 * fragment instead of rebuilding the tabs. mClickPosition is the shared courseware index used by
 * event-bus selection, auto-advance, request bodies and row updates.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.CourePagerAdapter;
import com.renvarix.edu.wwyx.bean.course.CourseDetailsEntity;
import com.renvarix.edu.wwyx.bean.course.CoursewareInfo;
import com.renvarix.edu.wwyx.bean.course.CoursewareVideoPlayEvent;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.course.CourseDetailsPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.activity.ShoppingCarActivity;
import com.renvarix.edu.wwyx.ui.fragment.course.CoureDetailsBriefFragment;
import com.renvarix.edu.wwyx.ui.fragment.course.CourewaresFragment;
import com.renvarix.edu.wwyx.ui.fragment.course.CourseCommentsFragment;
import com.renvarix.edu.wwyx.ui.viewinterface.course.CourseDetailsView;
import com.renvarix.edu.wwyx.widget.pagerslidingTabStrip.PagerSlidingTabStrip;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.MyVideoCallback;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.torvetec.common.utlil.CommonUtils;
import com.torvetec.common.utlil.GlideUtils;
import com.torvetec.common.utlil.LogUtil;
import com.torvetec.common.utlil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.xiaopan.android.preference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseDetailsActivity extends BaseActivity2<CourseDetailsPresenter> implements
        CourseDetailsView,MyVideoCallback{
    /**
     * Read from the intent extras; in bindCourseDetails "1" opens tab 0 and "2" opens tab 1.
     */
    String scene;
    private String mCourseId;
    /**
     * Assigned true only in onSubmitPlayProgressOk; once true, onGetCourseDetails stops rebuilding
     * the screen and only refreshes the playing row.
     */
    private boolean mIsSomeCoursewareProgressChanged;
    /**
     * Assigned only in bindCourseDetails, so later detail replies do not replace the list the
     * player and request bodies index into.
     */
    private List<CoursewareInfo> mCoursewareInfos;
    /**
     * Index of the courseware being played; starts at 0 to match setUp(urls, true, 0), is set by
     * the event bus, incremented on auto-complete and clamped to the last index in onPrepared and
     * onGetCourseDetails.
     */
    private int mClickPosition;
    /**
     * The "scene" and "courseId" keys must match the ones initData reads back.
     */
    public static void openCourseDetail(Context packageContext, String scene,String id){
        Intent intent=new Intent(packageContext,CourseDetailsActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("scene",scene);
        bundle.putString("courseId",id);
        intent.putExtras(bundle);
        packageContext.startActivity(intent);
    }

    @BindView(R.id.ll_course_detail_toolbar)
    LinearLayout llCourseDetailToolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_course_coverage)
    ImageView ivCourseCoverage;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.psts_tabs)
    public PagerSlidingTabStrip pstsTabs;
    @BindView(R.id.vp_container)
    public ViewPager vpContainer;
    @BindView(R.id.lgsy_video_player)
    ListGSYVideoPlayer lgsyVideoPlayer;
    @BindView(R.id.tv_course_year)
    TextView tvCourseYear;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.v_place_holder)
    View vPlaceHolder;
    /**
     * Filled in bindCourseDetails; its order must match the titles array given to the pager
     * adapter.
     */
    List<Fragment> fragments=new ArrayList<>();
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        LinearLayout.LayoutParams toolbarParams
                = (LinearLayout.LayoutParams) llCourseDetailToolbar.getLayoutParams();
        // Shifts the toolbar down by the status bar height so it is not drawn under the status
        // bar.
        toolbarParams.topMargin=CommonUtils.getStatusBarHeight(mContext);
        // Lets onSomeCouresewareVideoPlay receive CoursewareVideoPlayEvent; paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void initData() {
        // Extras must be present, since both values are read from them without a null check.
        Bundle extras = getIntent().getExtras();
        scene=extras.getString("scene");
        mCourseId = extras.getString("courseId");//课程id
        getCourseDetails();
    }

    /**
     * Shows the progress dialog, then sends the course id as the request body for COURSE_DETAIL;
     * the details come back through onGetCourseDetails. Called at start and after each successful
     * progress submission.
     */
    private void getCourseDetails() {
        //显示进度条
        if (cpd==null){
            createCommonProgressDialog();
        }
        cpd.setMessage("请求中...");
        cpd.show();
        Map<String,String>  params=new HashMap<>();
        params.put("body",mCourseId);
        // Creates and attaches the presenter here if it does not exist yet, so the request can be
        // sent.
        if (basePresenter==null){
            basePresenter=new CourseDetailsPresenter();
            basePresenter.attachView(this);
        }
        basePresenter.execute(Constant.COURSE_DETAIL, Constant.GET_COURSE_DETAIL_CODE, params);
    }
    /**
     * isPlay turns true in onPrepared and false on auto-complete; isPause follows onResume,
     * onPause and toLogin. Together they decide whether a rotation is forwarded to the player.
     */
    protected boolean isPlay;
    protected boolean isPause;
    protected OrientationUtils orientationUtils;
    /**
     * Builds one GSYVideoModel per courseware, with getCwreleasedir as the URL and getCwname as
     * the title, and loads the whole list starting at index 0. initVideo runs first so
     * orientationUtils exists before onPrepared checks it.
     */
    private void setVideoPlayterParams(List<CoursewareInfo> list) {
        initVideo();

        List<GSYVideoModel> urls = new ArrayList<>();
        for (CoursewareInfo coursewareInfo : list) {
            urls.add(new GSYVideoModel(coursewareInfo.getCwreleasedir(), coursewareInfo.getCwname()));
        }
        //noinspection unchecked
        lgsyVideoPlayer.setUp(urls, true, 0);

        //增加title
        resolveNormalVideoUI();

        //设置触摸是否可以修改秒数
        lgsyVideoPlayer.setIsTouchWiget(true);
        // true for rotate view
        lgsyVideoPlayer.setRotateViewAuto(false);
        //是否自动全屏
        lgsyVideoPlayer.setLockLand(false);
        //是否全屏后可滑动
        lgsyVideoPlayer.setIsTouchWigetFull(false);
        //是否可以滑动界面改变进度，声音等
        lgsyVideoPlayer.setIsTouchWiget(false);
        //是否开启全屏动画
        lgsyVideoPlayer.setShowFullAnimation(false);
        //不过滤boolean isAutoFullWithSize
        lgsyVideoPlayer.setAutoFullWithSize(true);
        //监听
        lgsyVideoPlayer.setVideoAllCallBack(this);
        // While the screen is locked, orientation following is switched off so rotation does not
        // change the player.
        lgsyVideoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        // Routes the player's back button through onBackPressed so progress is submitted before
        // leaving.
        lgsyVideoPlayer.getBackButton().setOnClickListener(view->onBackPressed());
    }

    /**
     * With 3 coursewares and mClickPosition 5, the index is clamped to 2 before that row is marked
     * as playing in the fresh list handed to the fragment.
     */
    @Override
    public void onGetCourseDetails(CourseDetailsEntity courseDetailsEntity) {
        if (!mIsSomeCoursewareProgressChanged){
        bindCourseDetails(courseDetailsEntity);
        }else {
            if (courewaresFragment!=null){
                List<CoursewareInfo> list = courseDetailsEntity.getList();
                if (mClickPosition>=list.size()){
                    mClickPosition=list.size()-1;
                }

                list.get(mClickPosition).setPlaying(true);
                courewaresFragment.notifyItemChanges(list);
            }
        }
    }
private CourewaresFragment courewaresFragment;
    /**
     * Fills the header views, creates the brief, courseware and comment fragments, wires the pager
     * to the tab strip and, when coursewares exist, sets up the player.
     */
    private void bindCourseDetails(CourseDetailsEntity courseDetailsEntity) {
        String cimage = courseDetailsEntity.getCimage();
        // A relative path such as "/img/a.jpg" becomes Constant.HOST + "/img/a.jpg"; URLs already
        // containing "http:" or "https:" are used as they are.
        if (cimage!=null&&!cimage.contains("http:")&&!cimage.contains("https:")) {
            cimage=Constant.HOST +cimage;
        }
        GlideUtils.loadImage(mContext,cimage,ivCourseCoverage,R.drawable.default_course_cover);
        String creditYear = courseDetailsEntity.getCreditYear();
        tvCourseYear.setText("适用年份："+creditYear);
        String cname = courseDetailsEntity.getCname();
        tvCourseName.setText(cname);
        String courseTypeName = courseDetailsEntity.getCourseTypeName();
        tvCourseType.setText("科目："+courseTypeName);
        float creditnum = courseDetailsEntity.getCreditnum();
        tvCourseTime.setText("学时"+creditnum+"学时");
        String courseStatus = courseDetailsEntity.getCourseStatus();
        //fragments
        CoureDetailsBriefFragment briefFragment=new CoureDetailsBriefFragment();
        briefFragment.setCourseDetailsEntity(courseDetailsEntity);
        // Read again from the intent; it is the same value as mCourseId.
        String courseId = getIntent().getExtras().getString("courseId");
        mCoursewareInfos = courseDetailsEntity.getList();
         courewaresFragment = CourewaresFragment.newInstance(courseStatus, courseId);
        courewaresFragment.setCoursewareInfos(mCoursewareInfos);
        CourseCommentsFragment commentsFragment = CourseCommentsFragment.newInstance(courseId,courseDetailsEntity.isCommenEnable());
        
        fragments.add(briefFragment);
        fragments.add(courewaresFragment);


        fragments.add(commentsFragment);




        // Titles line up with the fragments by position: brief, catalog, comments.
        String[] titles={"简介","目录","评论"};
        CourePagerAdapter adapter=new CourePagerAdapter(getSupportFragmentManager(),titles,fragments);
        vpContainer.setAdapter(adapter);
        pstsTabs.setViewPager(vpContainer);
        // Any other value leaves the pager on its default page; scene must not be null, since a
        // switch on a null String throws.
        switch (scene){
            case "1":
                vpContainer.setCurrentItem(0);
                break;
            case "2":
                vpContainer.setCurrentItem(1);
                break;
        }

        //视频播放器部分
        if (mCoursewareInfos==null||mCoursewareInfos.isEmpty()){
            return;
        }else {
            setVideoPlayterParams(mCoursewareInfos);
        }
    }

    /**
     * Only tag "02" does anything, opening ShoppingCarActivity; every other tag falls through
     * doing nothing.
     */
    private void bindSomeData(String tag) {
        switch (tag){
            case "01":
                break;
            case "02":
                Intent intent=new Intent(this,ShoppingCarActivity.class);
                startActivity(intent);
                break;
            case "03":
                break;
            case "04":
                break;
            case "05":
                break;
            case "06":
                break;
            case "07":
                break;
        }
    }

    /**
     * Creates OrientationUtils in the disabled state; onPrepared enables it once playback can
     * start. The fullscreen button calls showFull.
     */
    private void initVideo() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        //设置全屏按键功能
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFull();
                    clickForFullScreen();
                }
            });
        }

    }

    private ListGSYVideoPlayer getGSYVideoPlayer() {
        return lgsyVideoPlayer;
    }
    private void clickForFullScreen() {

    }
    /**
     * Rotates to landscape first unless getIsLand already reports 1, then opens the fullscreen
     * window, hiding the action bar and status bar as the two flags below return.
     */
    private void showFull() {
        if (orientationUtils.getIsLand() != 1) {
            //直接横屏
            orientationUtils.resolveByClick();
        }

        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        getGSYVideoPlayer().startWindowFullscreen(mContext, hideActionBarWhenFull(), hideStatusBarWhenFull());

    }
    /**
     * Fixed settings: onPrepared enables rotation as getDetailOrientationRotateAuto() &&
     * !isAutoFullWithSize(), which gives true && !false = true.
     */
    public boolean isAutoFullWithSize() {
        return  false;
    }
    public boolean hideActionBarWhenFull() {
        return true;
    }
    public boolean hideStatusBarWhenFull() {
        return true;
    }
    private void resolveNormalVideoUI() {
        //增加title
        lgsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        lgsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
    }
    ///是否启动旋转横屏，true表示启动
    public boolean getDetailOrientationRotateAuto() {
        return  true;
    }
    /**
     * The click callbacks here only log.
     */
    @Override
    public void onClickStartIcon(String url, Object... objects) {
        LogUtil.e(TAG, "onClickStartIcon url"+url );
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        LogUtil.e(TAG, "url" );
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        LogUtil.e(TAG, "onClickStop" );
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        LogUtil.e(TAG, "url" );
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        LogUtil.e(TAG, "onClickResume" );
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        LogUtil.e(TAG, "url" );
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        LogUtil.e(TAG, "url" );
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    /**
     * Runs when a video is ready: enables rotation, marks playback, highlights the current row and
     * restarts the reporting timers.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        if (orientationUtils == null) {
            // Fails fast if initVideo has not created orientationUtils.
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        //开始播放了才能旋转和全屏
        orientationUtils.setEnable(getDetailOrientationRotateAuto() && !isAutoFullWithSize());
        isPlay = true;
        if(mCoursewareInfos==null)
            return;
        lgsyVideoPlayer.getPlayPosition();
        // Keeps the index valid; with 4 coursewares an index of 4 becomes 3.
        if (mClickPosition>=mCoursewareInfos.size()){
            mClickPosition=mCoursewareInfos.size()-1;
        }
        if (courewaresFragment!=null)
        courewaresFragment.notifySomeItemChange(mClickPosition,true);

        toKeepConnectionWithServerAndSubmitPlayProgress();
    }
    private TimerTask mConnectionTask;
    private TimerTask mSubmitProgressTask;
    private Timer mTimer;
    /**
     * Reuses the Timer, but a TimerTask can only be scheduled once, so old tasks are cancelled and
     * new ones created on every call. Prepared at 0 s, both tasks run at 30 s, 45 s, 60 s and so
     * on.
     */
    private void toKeepConnectionWithServerAndSubmitPlayProgress() {
        if (mTimer==null){
            mTimer=new Timer();
        }
        if (mConnectionTask != null) {
            mConnectionTask.cancel();
        }
        mConnectionTask = new TimerTask() {
            @Override
            public void run() {
                keepConnectionWithServer();
            }
        };
        if (mSubmitProgressTask!=null){
            mSubmitProgressTask.cancel();
        }
        mSubmitProgressTask=new TimerTask() {
            @Override
            public void run() {
                submitPlayProgress(false);
            }
        };
        // Both tasks run on the Timer's own background thread, not the UI thread.
        mTimer.schedule(mConnectionTask,30*1000,15*1000);
        mTimer.schedule(mSubmitProgressTask,30*1000,15*1000);
    }

    /**
     * Sends a heartbeat for the current course and courseware through the SINGLE endpoint, with
     * the body built by getConnectionBodyParams.
     */
    private void keepConnectionWithServer() {
        Map<String,String>params=new HashMap<>();
        params.put("serviceName","courseWareService");
        params.put("method","updateForRefreshStudyOnlineStatus");
        String body = getConnectionBodyParams();
        params.put("body",body);
        params.put("heatbeatSrc","21");
        basePresenter.execute(Constant.SINGLE, Constant.KEEP_CONNECTION_WITH_SERVER_CODE, params);
    }

    /**
     * Produces a string of the form {0:{"courseid":"<course>", "userid":"<uid>",
     * "siteid":"<site>", "coursewareid":"<courseware>", "isAutoAddTime":"0", "heatbeatSrc":"21"}},
     * with the uid taken from preferences and the courseware from mClickPosition.
     */
    public String getConnectionBodyParams() {
        String coursewareId = mCoursewareInfos.get(mClickPosition).getId();
        String uid = PreferencesUtils.getString(this, "uid");
        StringBuilder sb=new StringBuilder();
        sb.append("{0:{\"courseid\":\""+mCourseId);
        sb.append("\", \"userid\":\""+ uid);
        sb.append("\", \"siteid\":\""+ Constant.SITEID);
        sb.append("\", \"coursewareid\":\""+coursewareId);
        sb.append("\", \"isAutoAddTime\":\"");
        sb.append("0");
        sb.append("\", \"heatbeatSrc\":\"");
        sb.append("21");
        sb.append("\"}}");
        return sb.toString();
    }

    @Override
    public void onKeepConnectionWithServer() {

    }

    /**
     * isAutoComplete true reports the full duration instead of the current position; success
     * arrives in onSubmitPlayProgressOk.
     */
    private void submitPlayProgress(boolean isAutoComplete) {
        Map<String,String>params=new HashMap<>();
        params.put("serviceName","courseWareService");
        params.put("method","updateLocationFromPage");
        String body = getSumbitProgressBodyParams(isAutoComplete);
        params.put("body",body);
        basePresenter.execute(Constant.SINGLE, Constant.SUBMIT_VIDEO_PLAY_PROGRESS_CODE, params);
    }

    private String getSumbitProgressBodyParams(boolean isAutoComplete) {
        String uid = PreferencesUtils.getString(this, "uid");
        // Position in whole seconds: 95,400 ms becomes 95. On completion a 600,000 ms duration
        // becomes 600.
        int lessonlocation = lgsyVideoPlayer.getCurrentPositionWhenPlaying()/1000;
        if (isAutoComplete)
            lessonlocation=lgsyVideoPlayer.getDuration()/1000;
        String coursewareId = mCoursewareInfos.get(mClickPosition).getId();
        StringBuilder sb=new StringBuilder();
        sb.append("{0:{\"courseid\":\""+mCourseId);
        sb.append("\", \"userid\":\""+ uid);
        sb.append("\", \"siteid\":\""+ Constant.SITEID);
        sb.append("\", \"coursewareid\":\""+coursewareId);
        // lessonlocation is written as a bare number, unlike the quoted string fields.
        sb.append("\", \"lessonlocation\":");
        sb.append(lessonlocation);
        sb.append(", \"dragConfig\":\"yes\"");
        sb.append("}}");
        return sb.toString();
    }

    @Override
    public void onSubmitPlayProgressOk() {
        // Set before fetching again so the reply only refreshes rows; with the timer running this
        // fetch follows every 15 second submission.
        mIsSomeCoursewareProgressChanged=true;
        getCourseDetails();
    }

    /**
     * Hides the back button of the fullscreen player, which the callback passes as its second
     * extra argument.
     */
    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        ((GSYVideoPlayer)objects[1]).getBackButton().setVisibility(View.GONE);

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        LogUtil.e(TAG, "onAutoComplete url："+url);
        isPlay=false;
        if (courewaresFragment!=null) {
            courewaresFragment.notifySomeItemChange(mClickPosition, false);
        }

        //提交最新的播放进度
        submitPlayProgress(true);
        // Cancelling also nulls the Timer, because a cancelled Timer cannot schedule again; the
        // next onPrepared creates a new one.
        cancelTimerTask();

        //播放下一个
        if (mClickPosition<mCoursewareInfos.size()-1) {
            mClickPosition++;
            playNext();
        }
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    /**
     * Shows an error toast, clears the row highlight and stops reporting.
     */
    @Override
    public void onPlayError(String url, Object... objects) {
        LogUtil.e(TAG, "onPlayError url"+url );
        ToastUtils.showToast(mContext,"视频解析错误");
        if (courewaresFragment!=null){
            courewaresFragment.notifySomeItemChange(mClickPosition,false);
        }
        cancelTimerTask();
    }
    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // Restores portrait orientation when fullscreen ends.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

    }
    @Override
    public void toLogin(String desc, int requestCode) {
        super.toLogin(desc, requestCode);
        // Pauses playback while the login screen is shown and records the pause so rotation is not
        // forwarded.
        if (lgsyVideoPlayer.isInPlayingState()){
            getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
            isPause=true;
        }
    }

    @Subscribe
    public void onSomeCouresewareVideoPlay(CoursewareVideoPlayEvent event){
        // The event carries the courseware index chosen in the list; it becomes the index used by
        // playNext and by later progress reports.
        mClickPosition = event.getPosition();
        playNext();

    }

    /**
     * Loads only the selected courseware as a one-item list. Finished items (lessonprocess 100 or
     * more) allow dragging and touch gestures; others disable them and resume from the saved
     * lessonlocation, so 95 seconds seeks to 95,000 ms. With no coursewares it only clears the row
     * highlight.
     */
    private void playNext() {
        if (mCoursewareInfos!=null) {
            List<GSYVideoModel> list = new ArrayList<>();
            CoursewareInfo info = mCoursewareInfos.get(mClickPosition);
            list.add(new GSYVideoModel(info.getCwreleasedir(), info.getCwname()));
            //进度
            if (info.getLessonprocess() >= 100) {
                lgsyVideoPlayer.setCanDrag(true);
                lgsyVideoPlayer.setIsTouchWigetFull(true);
                lgsyVideoPlayer.setIsTouchWiget(true);
            } else {
                lgsyVideoPlayer.setCanDrag(false);
                lgsyVideoPlayer.setIsTouchWigetFull(false);
                lgsyVideoPlayer.setIsTouchWiget(false);
                // The 1000L factor makes the product a long before it is passed as milliseconds.
                lgsyVideoPlayer.setSeekOnStart(info.getLessonlocation() * 1000L);
            }
            lgsyVideoPlayer.setVisibility(View.VISIBLE);
            lgsyVideoPlayer.setUp(list, true, 0);
            lgsyVideoPlayer.startPlayLogic();
        }else {
            if (courewaresFragment!=null){
                courewaresFragment.notifySomeItemChange(mClickPosition,false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the current player, which may be the fullscreen one, and clears the pause flag.
        getGSYVideoPlayer().getCurrentPlayer().onVideoResume();
        isPause=false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_details;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current player when the activity leaves the foreground.
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils, hideActionBarWhenFull(), hideStatusBarWhenFull());
        }
    }

    /**
     * Restores portrait; if a fullscreen window was closed, the press is used up there. Otherwise
     * progress is submitted when a video has played, then the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        if (isPlay){
            submitPlayProgress(false);
        }
        super.onBackPressed();
    }

    /**
     * Stops the Timer and both tasks; safe to call repeatedly because each field is null-checked.
     */
    private void cancelTimerTask() {
        if (mTimer!=null){
            mTimer.cancel();
            mTimer=null;
        }
        if (mConnectionTask!=null){
            mConnectionTask.cancel();
        }
        if (mSubmitProgressTask!=null){
            mSubmitProgressTask.cancel();}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and stops the timers so no reports run after the activity is
        // gone.
        EventBus.getDefault().unregister(this);
        cancelTimerTask();
    }
}
