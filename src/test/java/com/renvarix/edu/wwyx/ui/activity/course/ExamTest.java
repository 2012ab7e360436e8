/*
 * Runs the exam of course c4 in plan p2 from the study list. The flow covers the exam room's
 * description page and its questions, the 30-minute countdown and pause, the answer sheet,
 * submitting by hand or on timeout, and the report and answer review. Helpers read state from
 * views: the pager's current index, the fragment shown, a view's text, and each sheet or report
 * cell as its number plus a mark taken from its background colour. Main looper time is advanced to
 * run the clock. Server state is checked through serverPost and the gateway's record of the last
 * exam start.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.TestSupport;
import com.renvarix.edu.wwyx.adapter.course.MultipleTopicOptionAdapter;
import com.renvarix.edu.wwyx.bean.course.TopicModel;
import com.renvarix.edu.wwyx.ui.activity.plan.PlanCoursesActivity;
import com.torvetec.common.ui.viewholder.ViewHolder;

import gateway.GatewayServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamTest extends TestSupport {

    /** Zhang San's study list of the professional plan, whose course c4 has the exam. */
    private static PlanCoursesActivity studyList() {
        login(ZHANG_SAN, "abc123");
        PlanCoursesActivity courses = start(PlanCoursesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanCoursesActivity.class).putExtra("planId", "p2"));
        waitFor(() -> texts(courses.findViewById(R.id.rcv_items)).contains("课堂教学设计"));
        return courses;
    }

    /** Enters the exam room from the study list and starts the exam. */
    private static ExamRoomActivity startExam() {
        clickText(studyList().findViewById(R.id.rcv_items), "考试");
        ExamRoomActivity room = start(ExamRoomActivity.class, nextStarted());
        waitFor(() -> find(room.findViewById(R.id.vp_container), "开始考试") != null);
        clickText(room.findViewById(R.id.vp_container), "开始考试");
        return room;
    }

    private static int current(ExamRoomActivity room) {
        // Page 0 is the exam description and questions follow from 1, so for five questions the
        // index equals the question number, 1 to 5.
        return ((ViewPager) room.findViewById(R.id.vp_container)).getCurrentItem();
    }

    /** The page that the pager shows. */
    private static View page(android.app.Activity screen) {
        ViewPager pager = screen.findViewById(R.id.vp_container);
        // Pending main looper work is run first so the page for the current index has been
        // attached. For an index it already holds, the adapter's instantiateItem gives back that
        // existing fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** Picks options on the page shown; a single choice moves on 300 ms later. */
    private static void choose(ExamRoomActivity room, String... options) {
        for (String option : options) {
            clickText(page(room).findViewById(R.id.rcv_options), option);
        }
        // 350 ms covers the 300 ms after which a single choice moves to the next page.
        pause(350);
    }

    private static String shown(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Each cell of a sheet or report: its number and ✓ right, ✗ wrong, • answered, - not done. */
    private static String cells(RecyclerView grid) {
        pause(50);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to before its holder is read, because a RecyclerView only
            // keeps holders for rows it has laid out. Rows without a tv_topic_record, such as the
            // question-type headings, are skipped.
            grid.scrollToPosition(i);
            pause(10);
            TextView cell = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_topic_record);
            if (cell == null) {
                continue;
            }
            // A background with no colour counts as 0 and so prints "-". Only the theme colour
            // gives ✓ and only the red gives ✗, so on the answer sheet ✓ marks an answered
            // question.
            int fill = ((GradientDrawable) cell.getBackground()).getColor() == null ? 0
                    : ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
            out.append(cell.getText()).append(
                    fill == ContextCompat.getColor(grid.getContext(), R.color.themeColor) ? "✓ "
                    : fill == ContextCompat.getColor(grid.getContext(), R.color.red_ed2d32) ? "✗ " : "- ");
        }
        return out.toString();
    }

    @Test
    public void examRoomDescribesTheExamAndCountsDownWhileQuestionsAreAnswered() {
        clickText(studyList().findViewById(R.id.rcv_items), "考试");
        ExamRoomActivity room = start(ExamRoomActivity.class, nextStarted());
        waitFor(() -> find(room.findViewById(R.id.vp_container), "开始考试") != null);
        assertEquals("考试说明", shown(room.getWindow().getDecorView(), R.id.tv_title));
        // The description page states 30 minutes, 5 questions and 100 points before the exam
        // starts.
        assertEquals("时长：30分钟\n题量：5题\n总分：100分\n", shown(page(room), R.id.tv_exam_num));
        clickText(room.findViewById(R.id.vp_container), "开始考试");
        assertEquals(1, current(room));
        assertEquals("30:00", shown(room.getWindow().getDecorView(), R.id.tv_time));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After 61 s the clock shows 30:00 − 1:01 = 28:59.
        assertEquals("28:59", shown(room.getWindow().getDecorView(), R.id.tv_time));
        assertEquals("单选题", shown(page(room), R.id.tv_topic_type_name));
        assertEquals("1/5", shown(page(room), R.id.tv_topic_index));
        choose(room, "数字资源");
        assertEquals(2, current(room));
        choose(room, "设备越多越好");
        assertEquals("多选题", shown(page(room), R.id.tv_topic_type_name));
        // A multiple choice does not move on by itself; the third page stays until the pager is
        // moved.
        choose(room, "微课视频", "电子教案", "在线题库");
        assertEquals(3, current(room));
        ((ViewPager) room.findViewById(R.id.vp_container)).setCurrentItem(5);
        assertEquals("判断题", shown(page(room), R.id.tv_topic_type_name));
        choose(room, "错误");
        // A single choice on the last question has no page to move to, so the index stays 5.
        assertEquals("the last question has no page after it", 5, current(room));
    }

    @Test
    public void multipleChoiceOptionShowsItsMarkupFormatted() {
        // A bare Activity is enough context for the adapter. The option's bold markup is rendered,
        // so the row's plain text carries no tags.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopicModel.Option option = new TopicModel.Option();
        option.setAnsSort("C");
        option.setAnsContent("<b>纸质</b>试卷");
        MultipleTopicOptionAdapter options = new MultipleTopicOptionAdapter(activity,
                new ArrayList<>(Collections.singletonList(option)), R.layout.item_topic_option);
        ViewHolder row = options.onCreateViewHolder(new FrameLayout(activity), 0);
        options.bindViewHolder(row, 0);
        assertEquals("纸质试卷", ((TextView) row.getView(R.id.tv_option_content)).getText().toString());
    }

    @Test
    public void pauseStopsTheClockUntilClosedAndLeavingAsksFirst() {
        ExamRoomActivity room = startExam();
        choose(room, "数字资源");
        // After 10 s the clock reads 29:50 when pause is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TextView pauseButton = room.findViewById(R.id.tv_pause);
        click(pauseButton);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // One of five answered leaves four undone, as the pause dialog says.
        assertEquals("暂停中\n共5题，还有4题未做", shown(dialog, R.id.tv_title));
        assertEquals("开始", pauseButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // Five minutes pass while paused but the clock still reads 29:50.
        assertEquals("29:50", shown(room.getWindow().getDecorView(), R.id.tv_time));
        click(dialog.findViewById(R.id.ib_close));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Another 10 s after closing gives 29:40, or 29:39 if a partial second had already run.
        assertTrue(shown(room.getWindow().getDecorView(), R.id.tv_time).matches("29:(39|40)"));
        assertEquals("暂停", pauseButton.getText().toString());

        // Both the back key and the toolbar back ask before leaving. Staying keeps the room open;
        // exiting finishes it.
        room.onBackPressed();
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("考试中途离开会遗失答案并记录\n考试次数，是否确定离开?", shown(tip, R.id.tv_title));
        clickText(tip, "留下来");
        assertFalse(room.isFinishing());
        click(room.findViewById(R.id.ib_back));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        assertTrue(room.isFinishing());
    }

    @Test
    public void answerSheetShowsWhatIsAnsweredAndJumpsToATappedQuestion() {
        ExamRoomActivity room = startExam();
        choose(room, "数字资源");
        choose(room, "设备越多越好");
        // Picking the same option twice deselects it, so question 3 counts as not done.
        choose(room, "微课视频", "微课视频"); // chosen and taken back: not done
        click(room.findViewById(R.id.tv_answer_sheet));
        AnswerSheetActivity sheet = start(AnswerSheetActivity.class, nextStarted());
        RecyclerView grid = sheet.findViewById(R.id.rcv_topic_records);
        assertEquals("1✓ 2✓ 3- 4- 5- ", cells(grid));
        assertTrue(texts(grid), texts(grid).startsWith("单选题\n"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) sheet.findViewById(R.id.tv_toolbar_right)).getText().toString().startsWith("29:"));
        // Tapping cell 4 closes the sheet and puts the room on page 4, which is question 4.
        clickText(grid, "4");
        assertTrue(sheet.isFinishing());
        assertEquals(4, current(room));
    }

    @Test
    public void submittedExamIsScoredByTheServerReportedAndShownOnTheStudyList() throws Exception {
        ExamRoomActivity room = startExam();
        choose(room, "数字资源");
        choose(room, "设备越多越好");
        choose(room, "微课视频", "电子教案", "在线题库");
        ((ViewPager) room.findViewById(R.id.vp_container)).setCurrentItem(5);
        choose(room, "错误");
        click(room.findViewById(R.id.tv_answer_sheet));
        AnswerSheetActivity sheet = start(AnswerSheetActivity.class, nextStarted());
        click(sheet.findViewById(R.id.tv_submit));
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Question 4 was skipped, so submitting asks for confirmation first.
        assertEquals("还有题目未做，确定交卷吗？", shown(tip, R.id.tv_tip));
        clickText(tip, "确认");
        Intent reportIntent = nextStarted();
        assertEquals(ExamReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        assertEquals("提交成功了", toast());
        assertTrue(room.isFinishing() && sheet.isFinishing());
        ExamReportActivity report = start(ExamReportActivity.class, reportIntent);
        assertEquals("考试通过\n", shown(report.getWindow().getDecorView(), R.id.tv_exam_result));
        // The report marks correctness: question 2 is wrong, 4 was not done, and the exam still
        // passes.
        assertEquals("1✓ 2✗ 3✓ 4- 5✓ ", cells(report.findViewById(R.id.rcv_items)));
        // Status "02" with two attempts left is what the study list reads after a passed
        // submission.
        assertTrue(serverPost("plan/learning", "{planId:'p2'}").contains("\"examstatus\":\"02\",\"examSpareCnt\":2"));
        assertTakenSinceTheExamWasHandedOut();

        PlanCoursesActivity courses = studyList();
        // Once the exam is taken, the study list opens answer review for c4.
        clickText(courses.findViewById(R.id.rcv_items), "查看答案");
        Intent review = nextStarted();
        assertEquals(TopicResolveActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("c4", review.getStringExtra("courseId"));
    }

    @Test
    public void failedExamTellsTheAttemptsLeftAndTheWrongOnesAreReviewed() throws Exception {
        ExamRoomActivity room = startExam();
        choose(room, "印刷资源");
        choose(room, "以学生为中心的数据支持");
        choose(room, "微课视频", "电子教案");
        ((ViewPager) room.findViewById(R.id.vp_container)).setCurrentItem(4);
        // Choosing the last option twice deselects it, so question 4 is answered with the first
        // two only.
        choose(room, "学习目标", "学习活动", "只追求技术新颖", "只追求技术新颖");
        ((ViewPager) room.findViewById(R.id.vp_container)).setCurrentItem(5);
        choose(room, "正确");
        click(room.findViewById(R.id.tv_answer_sheet));
        AnswerSheetActivity sheet = start(AnswerSheetActivity.class, nextStarted());
        click(sheet.findViewById(R.id.tv_submit));
        ExamReportActivity report = start(ExamReportActivity.class, nextStarted());
        // A failed exam reports the attempts left, two here.
        assertEquals("考试未通过\n还可考2次", shown(report.getWindow().getDecorView(), R.id.tv_exam_result));
        assertEquals("1✗ 2✓ 3✗ 4✓ 5✗ ", cells(report.findViewById(R.id.rcv_items)));

        click(report.findViewById(R.id.tv_see_wrong_topics));
        TopicResolveActivity wrong = start(TopicResolveActivity.class, nextStarted());
        // The wrong-only review holds the three questions marked ✗: 1, 3 and 5.
        waitFor(() -> wrong.getTopicCount() == 3);
        assertEquals("正确答案：A", shown(page(wrong), R.id.tv_correct_answer));
        assertEquals("；您的答案：B", shown(page(wrong), R.id.tv_user_answer));
        clickText(report.findViewById(R.id.rcv_items), "3");
        TopicResolveActivity third = start(TopicResolveActivity.class, nextStarted());
        // Tapping a report cell opens the review of all five questions at that one.
        waitFor(() -> third.getTopicCount() == 5);
        assertEquals("正确答案：ABD；您的答案：AB",
                shown(page(third), R.id.tv_correct_answer) + shown(page(third), R.id.tv_user_answer));
        ((ViewPager) third.findViewById(R.id.vp_container)).setCurrentItem(4);
        assertEquals("正确答案：错误；您的答案：正确",
                shown(page(third), R.id.tv_correct_answer) + shown(page(third), R.id.tv_user_answer));
    }

    @Test
    public void submittingWithNothingAnsweredOnlyAsksToGoOn() {
        ExamRoomActivity room = startExam();
        click(room.findViewById(R.id.tv_answer_sheet));
        AnswerSheetActivity sheet = start(AnswerSheetActivity.class, nextStarted());
        click(sheet.findViewById(R.id.tv_submit));
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("您一题都未做", shown(tip, R.id.tv_tip));
        // With nothing answered the dialog hides confirm and offers only to carry on; continuing
        // closes the sheet.
        assertEquals(View.GONE, tip.findViewById(R.id.tv_confirm).getVisibility());
        clickText(tip, "继续");
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void examIsSubmittedWhenTimeRunsOut() throws Exception {
        ExamRoomActivity room = startExam();
        choose(room, "数字资源");
        // Thirty minutes exhaust the clock, which submits the exam and opens the report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        Intent report = nextStarted();
        assertTrue(ShadowToast.showedToast("考试时间到"));
        assertEquals(ExamReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(room.isFinishing());
        // Status "03" is the one the server records after the timed-out submission.
        assertTrue(serverPost("plan/learning", "{planId:'p2'}").contains("\"examstatus\":\"03\",\"examSpareCnt\":2"));
        assertTakenSinceTheExamWasHandedOut();
    }

    /** The attempt is handed in with the start that the server gave the exam, moments ago. */
    private static void assertTakenSinceTheExamWasHandedOut() {
        // The gateway gives the seconds between the exam being handed out and the attempt being
        // handed in; under a minute shows the submission used the server's start time.
        long seconds = GatewayServer.shared().lastExamSeconds();
        assertTrue(seconds + " s", seconds >= 0 && seconds < 60);
    }

    @Test
    public void timeRunningOutWhileTheAnswerSheetIsOpenSubmitsOnceFromTheSheet() throws Exception {
        ExamRoomActivity room = startExam();
        choose(room, "数字资源");
        click(room.findViewById(R.id.tv_answer_sheet));
        AnswerSheetActivity sheet = start(AnswerSheetActivity.class, nextStarted());
        // The clock keeps running while the sheet is open; on timeout the report starts and both
        // the sheet and the room finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        Intent reportIntent = nextStarted();
        assertEquals(ExamReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        assertTrue(room.isFinishing() && sheet.isFinishing());
        ExamReportActivity report = start(ExamReportActivity.class, reportIntent);
        // Only question 1 was answered, so the remaining four show as not done.
        assertEquals("1✓ 2- 3- 4- 5- ", cells(report.findViewById(R.id.rcv_items)));
        assertTrue(serverPost("plan/learning", "{planId:'p2'}").contains("\"examstatus\":\"03\",\"examSpareCnt\":2"));
    }
}
