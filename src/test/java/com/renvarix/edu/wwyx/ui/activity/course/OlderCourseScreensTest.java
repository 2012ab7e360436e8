package com.renvarix.edu.wwyx.ui.activity.course;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.renvarix.edu.wwyx.App;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.TestSupport;
import com.renvarix.edu.wwyx.bean.CourseDeatilsBean;
import com.renvarix.edu.wwyx.ui.activity.ShoppingCarActivity;
import com.renvarix.edu.wwyx.ui.fragment.course.CoureCatalogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OlderCourseScreensTest extends TestSupport {

    @Test
    public void olderCatalogueStartsTheLandscapePlayerWhichReportsProgress() throws Exception {
        login("lisi", "lisi2019");
        App.getInstance().setCourseDeatilsBean(new Gson().fromJson(serverPost("course/coursedetail", "c5"),
                CourseDeatilsBean.class));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CoureCatalogFragment.newInstance("04")).commitNow();
        waitFor(() -> find(host.findViewById(R.id.recuclerview), "第一讲 教学目标") != null);
        clickText(host.findViewById(R.id.recuclerview), "第一讲 教学目标");
        Intent play = nextStarted();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("w51 c5", play.getStringExtra("coursewareid") + " " + play.getStringExtra("courseId"));
        assertTrue(host.isFinishing());
        assertTrue(serverPost("course/getUserCourse", "{studystatus:'01'}").contains("\"id\":\"c5\""));
        start(VideoViewActivity.class, play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        waitFor(() -> {
            try {
                return serverPost("course/getUserCourse", "{studystatus:'02'}").contains("\"id\":\"c5\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void shoppingCartListsItsCourses() {
        login(ZHANG_SAN, "abc123");
        ShoppingCarActivity cart = start(ShoppingCarActivity.class);
        waitFor(() -> texts(cart.findViewById(R.id.lv_cart)).contains("心理健康与压力管理"));
        assertEquals("心理健康与压力管理\n公需科目\n2.0课时\n￥40.0\n", texts(cart.findViewById(R.id.lv_cart)));
    }
}
