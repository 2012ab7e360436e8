/*
 * Drives CourseDetailsActivity under Robolectric against the test gateway. Each test opens a
 * course id with scene "2" and walks the pager's pages: brief at 0, catalogue at 1, comments at 2.
 * The tests check header and page texts, which catalogue rows may play, playback position and
 * server reporting, the fullscreen back path, and posting a comment. The account logged in
 * beforehand decides what the catalogue allows. Tests that start the player wait until it has read
 * the video and then destroy the controller. Player time is moved by idling the main looper, not
 * by real waiting.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.TestSupport;
import com.renvarix.edu.wwyx.ui.activity.loginreg.LoginActivity;
import com.renvarix.edu.wwyx.ui.fragment.course.CommentDialogFragment;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseDetailsActivityTest extends TestSupport {

    /**
     * Returns the controller rather than the activity, so tests can pause, resume or destroy it.
     * Pages exist only once the pager has an adapter, so it waits for one before returning.
     */
    private static ActivityController<CourseDetailsActivity> open(String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                .putExtra("scene", "2").putExtra("courseId", courseId);
        ActivityController<CourseDetailsActivity> course = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup();
        waitFor(() -> ((ViewPager) course.get().findViewById(R.id.vp_container)).getAdapter() != null);
        return course;
    }

    private static View page(CourseDetailsActivity course, int index) {
        ViewPager pager = course.findViewById(R.id.vp_container);
        // Index 0 is the brief, 1 the catalogue and 2 the comments, as the tests use them. The
        // fragment is read from the adapter and returned only once its view exists.
        pager.setCurrentItem(index);
        android.support.v4.app.Fragment fragment =
                ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /** Plays the first lecture from the catalogue; the player, once it has read the video. */
    private static ListGSYVideoPlayer playFirstLecture(CourseDetailsActivity course) {
        View rows = page(course, 1);
        waitFor(() -> find(rows, "第一讲 教学目标") != null);
        clickText(rows, "第一讲 教学目标");
        ListGSYVideoPlayer player = course.findViewById(R.id.lgsy_video_player);
        // A positive duration is what these tests take as the video having been read.
        waitFor(() -> player.getDuration() > 0);
        return player;
    }

    private static void advance(long seconds) {
        // idleFor moves the main looper clock by that span and runs every task due in it, so
        // player progress and timers fire at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void headerBriefAndCatalogueShowTheCourse() {
        login(ZHANG_SAN, "abc123");
        CourseDetailsActivity course = open("c5").get();
        assertEquals("课堂教学设计\n适用年份：2019\n科目：选修\n学时2.0学时\n",
                texts((View) course.findViewById(R.id.tv_course_name).getParent()));
        View catalogue = page(course, 1);
        waitFor(() -> texts(catalogue).contains("第三讲 课堂观察"));
        // Each row gives title, length and share watched; the first lecture's 25% matches the 60 s
        // saved point of its 240 s, since 60 / 240 = 25%.
        assertEquals("第一讲 教学目标\n04:00\n25%\n第二讲 教学评价\n00:00\n0%\n第三讲 课堂观察\n05:00\n0%\n",
                texts(catalogue));
        View brief = page(course, 0);
        assertTrue(texts(brief), texts(brief).startsWith("暂无介绍\n适用年份\n没有可申报的年份\n讲师介绍\n孙丽\n"));
    }

    @Test
    public void catalogueRefusesWhatCannotBePlayed() {
        // With nobody logged in, a playable row sends the user to LoginActivity instead of
        // playing.
        CourseDetailsActivity loggedOut = open("c5").get();
        View rows = page(loggedOut, 1);
        waitFor(() -> find(rows, "第一讲 教学目标") != null);
        clickText(rows, "第一讲 教学目标");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // An account that has not chosen the course gets a toast rather than playback.
        login("zhaoliu", "zhao6789");
        View notChosen = page(open("c5").get(), 1);
        waitFor(() -> find(notChosen, "第一讲 教学目标") != null);
        clickText(notChosen, "第一讲 教学目标");
        assertEquals("请到培训学习页面，选择该课程", toast());
        login(ZHANG_SAN, "abc123");
        ActivityController<CourseDetailsActivity> playing = open("c5");
        View chosen = page(playing.get(), 1);
        waitFor(() -> find(chosen, "第二讲 教学评价") != null);
        clickText(chosen, "第二讲 教学评价");
        // The second lecture has no video and the third has an unsupported format; each only
        // toasts.
        assertEquals("该课件没有视屏", toast());
        clickText(chosen, "第三讲 课堂观察");
        assertEquals("视屏格式有误，暂不支持", toast());
        clickText(chosen, "第一讲 教学目标");
        // The second click on the row already playing is refused with a toast.
        clickText(chosen, "第一讲 教学目标");
        assertEquals("请勿重复点击", toast());
        ListGSYVideoPlayer player = playing.get().findViewById(R.id.lgsy_video_player);
        waitFor(() -> player.getDuration() > 0); // the player has read the video before the screen goes
        playing.destroy();
    }

    @Test
    public void theLastCoursewareEndsWithoutAnother() {
        login(ZHANG_SAN, "abc123");
        ActivityController<CourseDetailsActivity> controller = open("c4");
        View rows = page(controller.get(), 1);
        waitFor(() -> find(rows, "第二讲 智慧课堂") != null);
        clickText(rows, "第二讲 智慧课堂");
        ListGSYVideoPlayer player = controller.get().findViewById(R.id.lgsy_video_player);
        // 360000 ms is 360 s, so advancing 360 s reaches the end. Because c4's second lecture is
        // its last, the player stops and keeps that title.
        waitFor(() -> player.getDuration() == 360000);
        advance(360);
        assertEquals(360, player.getCurrentPositionWhenPlaying() / 1000);
        assertFalse(player.isInPlayingState());
        pause(200);
        assertEquals("第二讲 智慧课堂", player.getTitleTextView().getText().toString());
        controller.destroy();
    }

    @Test
    public void playingFromTheSavedPointIsReportedAndTheNextCoursewareFollows() throws Exception {
        login(ZHANG_SAN, "abc123");
        ActivityController<CourseDetailsActivity> controller = open("c5");
        CourseDetailsActivity course = controller.get();
        ListGSYVideoPlayer player = playFirstLecture(course);
        waitFor(() -> player.getDuration() == 240000);
        assertEquals(View.VISIBLE, player.getVisibility());
        // Playback resumes at the saved 60 s; +120 s gives 180, a paused activity holds 180 over
        // 30 s, and after resuming +60 s reaches 240, the end.
        assertEquals(60, player.getCurrentPositionWhenPlaying() / 1000);
        advance(120);
        assertEquals(180, player.getCurrentPositionWhenPlaying() / 1000);
        controller.pause();
        advance(30);
        assertEquals(180, player.getCurrentPositionWhenPlaying() / 1000);
        controller.resume();
        advance(60);
        // Reaching the end moves on to the third lecture, whose video fails to parse.
        waitFor(() -> toast() != null && toast().equals("视频解析错误"));
        // The end is reported as the next courseware starts, whose error toast can come first.
        waitFor(() -> {
            try {
                return serverPost("course/coursedetail", "c5").contains("\"lessonlocation\":240,\"lessonprocess\":100");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        controller.destroy();
        View reloaded = page(open("c5").get(), 1);
        // A fresh screen reads the finished lecture back from the server as 100%.
        waitFor(() -> texts(reloaded).contains("100%"));
    }

    @Test
    public void progressAndHeartbeatGoOnTheirTimers() throws Exception {
        login(ZHANG_SAN, "abc123");
        ActivityController<CourseDetailsActivity> controller = open("c5");
        CourseDetailsActivity course = controller.get();
        ListGSYVideoPlayer player = playFirstLecture(course);
        waitFor(() -> {
            try {
                // A reported progress whose digits begin with 3 shows the timer has sent progress
                // beyond the 25% the lecture started at.
                return serverPost("course/coursedetail", "c5").contains("\"lessonprocess\":3");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 40000);
        click(player.getFullscreenButton());
        // Fullscreen turns the screen landscape and hides the player's back button.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, course.getRequestedOrientation());
        assertEquals(View.GONE, player.getCurrentPlayer().getBackButton().getVisibility());
        course.onBackPressed();
        // The first back only leaves fullscreen and returns to portrait; the second finishes the
        // activity.
        assertFalse(course.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, course.getRequestedOrientation());
        course.onBackPressed();
        assertTrue(course.isFinishing());
        controller.destroy();
    }

    @Test
    public void commentsShowWithStarsAndANewOneIsStored() {
        login(ZHANG_SAN, "abc123");
        CourseDetailsActivity course = open("c1").get();
        View comments = page(course, 2);
        waitFor(() -> texts(comments).contains("讲得很清楚"));
        // The heading counts the stored comments, two before this test adds one.
        assertTrue(texts(comments), texts(comments).startsWith("（2）份评价\n写评论\n李四\n2019-04-02 09:30:00\n讲得很清楚，受益匪浅。\n赵六"));
        click(comments.findViewById(R.id.tv_to_comment));
        CommentDialogFragment dialog = (CommentDialogFragment)
                course.getSupportFragmentManager().findFragmentByTag("commentDialogFragment");
        waitFor(() -> dialog.getView() != null);
        click(dialog.getView().findViewById(R.id.tv_send));
        // Sending with an empty field is refused with a toast and nothing is posted.
        assertEquals("请输入评论内容", toast());
        ((EditText) dialog.getView().findViewById(R.id.et_comment)).setText("案例很实用");
        click(dialog.getView().findViewById(R.id.tv_send));
        waitFor(() -> texts(comments).contains("（3）份评价"));
        assertEquals("评论成功了", toast());
        assertTrue(texts(comments).contains("张三\n"));
        // After a successful comment the count reaches three and the write-comment entry is
        // hidden.
        assertEquals(View.GONE, comments.findViewById(R.id.tv_to_comment).getVisibility());
    }
}
