/*
 * Robolectric tests of the older screens: messages, study archives, my courses, credit declaration
 * and the older exam flow, with its quit dialog, its clock and its answer review. Two more tests
 * bind adapters by hand in a bare Activity and check row reuse and clicks on stale rows. The
 * helpers work together. tab selects a ViewPager page and polls until that page's fragment view
 * holds text. pick clicks an item of the latest single-choice dialog. currentPage finds an exam
 * page by its counter text. Most tests log in first, either through login or through mineTab.
 */
package com.renvarix.edu.wwyx.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.TestSupport;
import com.renvarix.edu.wwyx.adapter.MyCourseFragmentAdapter;
import com.renvarix.edu.wwyx.adapter.MyExaminationAdapter;
import com.renvarix.edu.wwyx.bean.MyCourseBean;
import com.renvarix.edu.wwyx.bean.MyExaminationBean;
import com.renvarix.edu.wwyx.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.wwyx.ui.activity.mine.DeclareInfoActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OlderScreensTest extends TestSupport {

    /**
     * Texts of the whole window, headings and tab labels included.
     */
    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The list of the tab shown, once it holds text. */
    private static View tab(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        View[] list = new View[1];
        waitFor(() -> {
            // instantiateItem returns the fragment the pager already holds for that index, so the
            // page on show is read and no other fragment is made; it is retried on every loop
            // until the view exists and shows text.
            list[0] = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
            return list[0] != null && !texts(list[0]).isEmpty();
        });
        return list[0];
    }

    /** Picks an item of the single-choice dialog on show. */
    private static void pick(String item) {
        // Compares each adapter item with the text and clicks the first equal one; when nothing
        // matches, the test fails.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(items.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    @Test
    public void messagePageOpensAndGoesBack() {
        MessageActivity messages = start(MessageActivity.class);
        assertEquals("消息", ((TextView) messages.findViewById(R.id.title)).getText().toString());
        click(messages.findViewById(R.id.more_back));
        assertTrue(messages.isFinishing());
    }

    @Test
    public void studyArchivesShowTheDeclaredCreditsOfEachYear() {
        login(ZHANG_SAN, "abc123");
        // Both archive screens must show the same 2018 card for this account, matched as exact
        // text.
        for (Class<? extends Activity> archive : new Class[]{PublicNeedsActivity.class, ProfessionalActivity.class}) {
            Activity activity = start(archive);
            View cards = activity.findViewById(R.id.archives_list);
            waitFor(() -> !texts(cards).isEmpty());
            assertEquals("2018年申报情况\n公需\n2.0\n专业\n0.0\n选修\n0.0\n", texts(cards));
        }
    }

    @Test
    public void myCoursesAreListedByStudyStatusAndOpenTheirDetails() {
        login(ZHANG_SAN, "abc123");
        MyCourseActivity courses = start(MyCourseActivity.class);
        // The four tab labels are read from the window's texts before any tab is chosen.
        assertTrue(screen(courses), screen(courses).contains("全部\n未学习\n学习中\n已学完\n"));
        View all = tab(courses, 0);
        assertTrue(texts(all), texts(all).contains("教育信息化应用"));
        // Tab 2 holds the courses in study, here exactly one; its row opens course details with
        // courseId c5.
        View learning = tab(courses, 2);
        assertEquals("课堂教学设计\n2.0课时\n学习中\n", texts(learning));
        clickText(learning, "课堂教学设计");
        Intent details = nextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("c5", details.getStringExtra("courseId"));
    }

    @Test
    public void creditIsDeclaredForAYearAndItsStatusChanges() throws Exception {
        mineTab(); // which keeps the profile that the declaration screens read
        MyDeclareActivity declares = start(MyDeclareActivity.class);
        // Waits until the years selector shows before reading any tab.
        waitFor(() -> declares.findViewById(R.id.years).getVisibility() == View.VISIBLE);
        View undeclared = tab(declares, 1);
        // Tab 1 lists credits not yet declared; the row's intent starts the declare form, which
        // the test then builds itself.
        assertEquals("教育信息化应用\n专业科目\n2.0学时\n未申报\n", texts(undeclared));
        clickText(undeclared, "教育信息化应用");
        DeclareInfoActivity declare = start(DeclareInfoActivity.class, nextStarted());
        assertTrue(screen(declare), screen(declare).contains("张三\n130102199001011234\n石家庄市第一中学\n"));
        // Saving with no year picked is refused with a toast, and the form stays open.
        click(declare.findViewById(R.id.save_delare));
        assertEquals("请选择申报年度", toast());
        click(declare.findViewById(R.id.declare_year));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // After 2019 is picked in the year dialog, save finishes the form with the success toast.
        pick("2019");
        click(declare.findViewById(R.id.save_delare));
        waitFor(declare::isFinishing);
        assertEquals("申报成功", toast());
        // The server is asked directly whether credit cr1 is now listed under status 02.
        assertTrue(serverPost("course/courseCredit", "{creditstatus:'02'}").contains("\"id\":\"cr1\""));

        // Tab 3 lists the declared credits of the year shown in the years selector; picking 2018
        // swaps the list to that year's single declared course.
        View declared = tab(declares, 3);
        assertTrue(texts(declared), texts(declared).contains("教育信息化应用"));
        click(declares.findViewById(R.id.years));
        pick("2018");
        waitFor(() -> !texts(declared).contains("教育信息化应用"));
        assertEquals("新时代中国特色社会主义思想概论\n公需科目\n2.0学时\n申报成功\n", texts(declared));
    }

    @Test
    public void declaringNeedsTheNameEmployerAndIdOfTheProfile() {
        mineTab(); // which keeps the profile that the declaration screens read
        MyDeclareActivity declares = start(MyDeclareActivity.class);
        View all = tab(declares, 0);
        // The saved profile JSON is copied; for each case one field is blanked by regex and
        // written back before the course row is tapped.
        String profile = pref("userInfo");
        String[][] cases = {{"realname", "请返回个人信息编辑页面提交用户名"}, {"orgname", "请返回个人信息编辑页面提交单位地址"},
                {"cardno", "请返回个人信息编辑页面提交身份证信息"}};
        for (String[] missing : cases) {
            // For example "orgname":"any" becomes "orgname":"", and the other fields are left as
            // they are.
            String lacking = profile.replaceAll("\"" + missing[0] + "\":\"[^\"]*\"", "\"" + missing[0] + "\":\"\"");
            PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "userInfo", lacking);
            clickText(all, "教育信息化应用");
            assertEquals(missing[1], toast());
            pause(1100);
        }
        // No case starts a screen: each missing field gives only its toast.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void examIsTakenTheOlderWayFromMyExamsAndItsAnswersShownAfter() {
        login("lisi", "lisi2019"); // whose course with the exam is chosen, not yet studied
        ViewPager lisiTabs = start(MyExaminationActivity.class).findViewById(R.id.viewPager);
        lisiTabs.setCurrentItem(1);
        RecyclerView[] notOpen = new RecyclerView[1];
        waitFor(() -> (notOpen[0] = (RecyclerView) ((android.support.v4.app.Fragment) lisiTabs.getAdapter()
                .instantiateItem(lisiTabs, 1)).getView()) != null && notOpen[0].getAdapter() != null);
        // That account's not-taken tab is empty; the list is polled through instantiateItem until
        // it and its adapter exist, since it holds no text for tab to wait on.
        assertEquals(0, notOpen[0].getAdapter().getItemCount());
        login(ZHANG_SAN, "abc123");
        MyExaminationActivity exams = start(MyExaminationActivity.class);
        View notTaken = tab(exams, 1);
        assertEquals("教育信息化应用\n未考试\n", texts(notTaken));
        clickText(notTaken, "教育信息化应用");
        ExaminationActivity exam = start(ExaminationActivity.class, nextStarted());
        ViewPager pages = exam.findViewById(R.id.vote_submit_viewpager);
        waitFor(() -> pages.getAdapter() != null);
        assertEquals("考试", ((TextView) exam.findViewById(R.id.title)).getText().toString());
        // One set of answers for each question page, in page order; pages 3 and 4 take several
        // options.
        String[][] answers = {{"A.数字资源"}, {"B.以学生为中心的数据支持"}, {"A.微课视频", "B.电子教案", "D.在线题库"},
                {"A.学习目标", "B.学习活动"}, {"错误"}};
        for (int i = 0; i < answers.length; i++) {
            // The counter text is worked out from left to right, so i = 0 gives 0 + 1 = 1 and then
            // "1/5".
            View page = currentPage(pages, i + 1 + "/5");
            for (String option : answers[i]) {
                clickText(page.findViewById(R.id.list), option);
            }
            // After the fifth page's next button, the score dialog is expected.
            click(page.findViewById(R.id.activity_prepare_test_nextLayout));
        }
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("恭喜您，考试分数为100分,且通过考试", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(exam.isFinishing());

        // Tab 3 of a fresh my-exams screen lists the passed exam with its answer link.
        View passed = tab(start(MyExaminationActivity.class), 3);
        assertEquals("教育信息化应用\n已通过\n查看答案\n", texts(passed));
        clickText(passed, "教育信息化应用");
        ActivityController<ExaminationActivity> reviewing = Robolectric.buildActivity(ExaminationActivity.class, nextStarted()).setup();
        ExaminationActivity review = reviewing.get();
        ViewPager reviewed = review.findViewById(R.id.vote_submit_viewpager);
        waitFor(() -> reviewed.getAdapter() != null);
        assertEquals("参考答案", ((TextView) review.findViewById(R.id.title)).getText().toString());
        View first = currentPage(reviewed, "1/5");
        assertEquals("A", ((TextView) first.findViewById(R.id.correct)).getText().toString());
        // Going back from the first page only shows a toast.
        click(first.findViewById(R.id.activity_prepare_test_upLayout));
        assertEquals("已经是第一页", toast());
        TextView clock = review.findViewById(R.id.edit_delete_text);
        String stopped = clock.getText().toString();
        // Pausing and resuming the review must not start a clock: the text is the same 1.5 s
        // later.
        reviewing.pause().resume();
        pause(1500);
        assertEquals("the answer view runs no clock", stopped, clock.getText().toString());
    }

    @Test
    public void olderRetakeAsksBeforeLeavingAndItsClockGoesOnWhenTheAppComesBack() {
        login(ZHANG_SAN, "abc123");
        // A retake of course c4 is started directly from an intent with examstatus 03, without
        // going through the list.
        ActivityController<ExaminationActivity> retake = Robolectric.buildActivity(ExaminationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExaminationActivity.class)
                        .putExtra("courseid", "c4").putExtra("examstatus", "03")).setup();
        ExaminationActivity exam = retake.get();
        waitFor(() -> ((ViewPager) exam.findViewById(R.id.vote_submit_viewpager)).getAdapter() != null);
        // Back brings up a confirm dialog instead of finishing.
        exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(exam.isFinishing());
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals("您要结束本次考试吗？", ((TextView) quit.findViewById(R.id.dialog_content)).getText().toString());
        // Pause and resume happen while the dialog shows; after the continue button, the clock
        // text must change within 1.5 s, which shows that it runs again.
        retake.pause().resume();
        clickText(quit.getWindow().getDecorView(), "继续答题");
        assertFalse(quit.isShowing());
        TextView clock = exam.findViewById(R.id.edit_delete_text);
        String shown = clock.getText().toString();
        pause(1500);
        assertNotEquals(shown, clock.getText().toString());
    }

    @Test
    public void anOlderExamWithNoAttemptsLeftClosesWithTheServersWord() throws Exception {
        login(ZHANG_SAN, "abc123");
        // Three applyexam calls on the server use up course c4's attempts, so opening it from tab
        // 2 finishes the exam screen with the server's message.
        for (int i = 0; i < 3; i++) {
            serverPost("exam/applyexam", "{courseid:'c4'}");
        }
        View failed = tab(start(MyExaminationActivity.class), 2);
        clickText(failed, "教育信息化应用");
        ExaminationActivity exam = start(ExaminationActivity.class, nextStarted());
        waitFor(exam::isFinishing);
        assertEquals("考试次数已用完", toast());
    }

    @Test
    public void aCourseRowTappedWhileTheListIsReplacedOpensNothing() {
        // A bare Activity hosts the adapter, with rows parsed by Gson from lenient JSON.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MyCourseBean.DataBean.ResultBean.RowsBean> rows = new Gson().fromJson("{data:{result:{rows:"
                + "[{cname:'a',studystatus:'01'}]}}}", MyCourseBean.class).getData().getResult().getRows();
        MyCourseFragmentAdapter adapter = new MyCourseFragmentAdapter(activity, rows);
        List<String> opened = new ArrayList<>();
        adapter.setOnItemClickListener((view, data, row) -> opened.add(row.getCname()));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        pause(50);
        // The row view is kept, and then the list is emptied and the adapter told before the old
        // view is clicked; its position no longer exists, so the listener must not run.
        View row = list.getChildAt(0);
        rows.clear();
        adapter.notifyDataSetChanged();
        row.performClick();
        assertEquals(0, opened.size());
    }

    @Test
    public void myExamsRowShowsTheAnswerLinkAgainWhenReusedForATakenExam() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyExaminationBean bean = new Gson().fromJson("{data:[{cname:'a',examstatus:'01'},{cname:'b',examstatus:'03'}]}",
                MyExaminationBean.class);
        // One holder is bound to row 0 and then to row 1, as a recycled view would be; it must
        // show row 1's texts with the answer link again.
        RecyclerView.Adapter rows = new MyExaminationAdapter(activity, bean.getData());
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(new FrameLayout(activity), 0);
        rows.bindViewHolder(holder, 0);
        rows.bindViewHolder(holder, 1);
        assertEquals("b\n未通过\n查看答案\n", texts(holder.itemView));
    }

    /** The page of the older exam that counts itself as number, such as "2/5". */
    private static View currentPage(ViewPager pager, String number) {
        // pause(50) lets the pager lay out first; only pages that are now its children are
        // searched, and each must hold the counter view.
        pause(50);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (number.equals(((TextView) child.findViewById(R.id.activity_prepare_test_totalTv)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no page " + number);
    }
}
