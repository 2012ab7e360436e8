/*
 * Drives the exam ViewPager. Each page is a view built in advance, and when the page is
 * instantiated it is filled from the question at the same index: type label, counter, question
 * HTML and option list. getCount uses viewItems, so questions must be at least as long. Answers
 * are kept in questionLists, which the constructor fills with one entry per question. Each page's
 * OptionAdapter writes the chosen option ids into the entry at its own index. The previous and
 * next buttons call ExaminationActivity to move between pages, and next on the last page passes
 * questionLists to uploadExamination.
 */
package com.renvarix.edu.wwyx.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.ExaminationBean;
import com.renvarix.edu.wwyx.bean.QuestionList;
import com.renvarix.edu.wwyx.bean.course.TopicOptionEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.ui.activity.ExaminationActivity;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.android.widget.ToastUtils;

/**
 * Pages through the questions of an exam being taken, one pre-built view per page. A tap on an
 * option answers the question: one option for single choice and judgment, any number for
 * multiple choice. questionLists holds one answer per question, in the questions' order; the
 * next button of the last page hands it in.
 */
public class ExaminationSubmitAdapter extends PagerAdapter {
    private final ExaminationActivity context;
    private final List<View> viewItems;
    private final List<ExaminationBean.DataBean.QuestionListBean> questions;
    /**
     * Public so the activity can read it. Entry i belongs to questions.get(i), and its
     * convertanswers stays null until the question is answered.
     */
    public List<QuestionList> questionLists = new ArrayList<>();

    public ExaminationSubmitAdapter(ExaminationActivity context, List<View> viewItems,
                                    List<ExaminationBean.DataBean.QuestionListBean> questions) {
        this.context = context;
        this.viewItems = viewItems;
        this.questions = questions;
        for (ExaminationBean.DataBean.QuestionListBean question : questions) {
            // Pre-filled with each question id, so unanswered questions are in the list too and
            // OptionAdapter can index it by question position.
            questionLists.add(new QuestionList(question.getQueid()));
        }
    }

    @Override
    public int getCount() {
        return viewItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page is its own key, because instantiateItem returns the view itself.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in viewItems and is filled again when the page comes
        // back.
        container.removeView(viewItems.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = viewItems.get(position);
        ExaminationBean.DataBean.QuestionListBean question = questions.get(position);
        TextView type = page.findViewById(R.id.activity_prepare_test_no);
        // A type that matches none of the three constants leaves the label with whatever text it
        // already had.
        if (Constant.RADIO.equals(question.getQtype())) {
            type.setText("【单选】");
        } else if (Constant.MULTISELECT.equals(question.getQtype())) {
            type.setText("【多选】");
        } else if (Constant.JUDGMENTQUESTIONS.equals(question.getQtype())) {
            type.setText("【判断题】");
        }
        ((TextView) page.findViewById(R.id.activity_prepare_test_totalTv)).setText(position + 1 + "/" + getCount());
        ((TextView) page.findViewById(R.id.activity_prepare_test_question)).setText(Html.fromHtml(question.getConvertcontent()));
        // Always hidden here, because this adapter shows no results.
        page.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
        RecyclerView list = page.findViewById(R.id.list);
        // A new layout manager and OptionAdapter are created each time the page is instantiated.
        // The choices survive because they are kept in questionLists, not in the adapter.
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new OptionAdapter(position));
        // With five questions, position 4 is the last page. Its counter reads "5/5", its label
        // reads 交卷, and its next button submits instead of moving on.
        boolean last = position == getCount() - 1;
        ((TextView) page.findViewById(R.id.menu_bottom_nextTV)).setText(last ? "交卷" : "下一题");
        // The listeners capture this position, which stays correct because each view always sits
        // at its own index in viewItems.
        page.findViewById(R.id.activity_prepare_test_upLayout).setOnClickListener(v -> {
            if (position == 0) {
                ToastUtils.toastS(context, "已经是第一页");
            } else {
                context.setCurrentView(position - 1);
            }
        });
        page.findViewById(R.id.activity_prepare_test_nextLayout).setOnClickListener(v -> {
            if (last) {
                context.uploadExamination(questionLists);
            } else {
                context.setCurrentView(position + 1);
            }
        });
        // The pager needs the view added to the container here; destroyItem removes it again.
        container.addView(page);
        return page;
    }

    /**
     * The options of one question; the answer is the chosen options' ids, joined with commas
     * in the options' order.
     */
    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Index of this adapter's question in both questions and questionLists; it never changes.
         */
        private final int questionPosition;

        OptionAdapter(int questionPosition) {
            this.questionPosition = questionPosition;
        }

        /**
         * Read from questions on every call rather than cached.
         */
        private List<TopicOptionEntity> options() {
            return questions.get(questionPosition).getOptionList();
        }

        /**
         * Splits the stored answer back into ids: "a1,a3" gives [a1, a3], and a null or empty
         * answer gives an empty list. The list is rebuilt on every call, so it always follows the
         * latest choice.
         */
        private List<String> chosen() {
            List<String> chosen = new ArrayList<>();
            String answer = questionLists.get(questionPosition).getConvertanswers();
            if (!TextUtils.isEmpty(answer)) {
                for (String id : answer.split(",")) {
                    chosen.add(id);
                }
            }
            return chosen;
        }

        @Override
        public int getItemCount() {
            return options().size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.listview, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TopicOptionEntity option = options().get(position);
            TextView text = holder.itemView.findViewById(R.id.vote_submit_select_text_a);
            // Option types 01 and 02 are shown as 正确 and 错误. Any other option is shown as its type
            // and text joined by a dot, such as "B.text".
            if ("01".equals(option.getOptiontype())) {
                text.setText("正确");
            } else if ("02".equals(option.getOptiontype())) {
                text.setText("错误");
            } else {
                text.setText(option.getOptiontype() + "." + option.getOpcontent());
            }
            CheckBox checkBox = holder.itemView.findViewById(R.id.vote_submit_select_image_a);
            // The check state is worked out from the stored answer at every bind, because holders
            // are reused across rows.
            checkBox.setChecked(chosen().contains(option.getId()));
            // The box ignores its own taps, so every change goes through the row listener and
            // questionLists.
            checkBox.setClickable(false);
            holder.itemView.setOnClickListener(v -> choose(option.getId()));
        }

        /**
         * For multiple choice, rebuilds the answer by walking the options in order and flipping
         * only the tapped one. With options a, b, c and the answer "a,c", tapping b gives "a,b,c"
         * and tapping c gives "a"; clearing every option stores an empty string, not null. Any
         * other type simply stores the tapped id, so tapping the chosen option again keeps it
         * chosen.
         */
        private void choose(String optionId) {
            QuestionList answer = questionLists.get(questionPosition);
            if (Constant.MULTISELECT.equals(questions.get(questionPosition).getQtype())) {
                List<String> chosen = chosen();
                List<String> ids = new ArrayList<>();
                for (TopicOptionEntity option : options()) {
                    boolean was = chosen.contains(option.getId());
                    // Keeps an id if it is the tapped one and was not chosen, or if it is another
                    // option that was chosen.
                    if (option.getId().equals(optionId) ? !was : was) {
                        ids.add(option.getId());
                    }
                }
                answer.setConvertanswers(TextUtils.join(",", ids));
            } else {
                answer.setConvertanswers(optionId);
            }
            // Rebinds every row so the check boxes follow the new answer; for single choice this
            // clears the box of the option chosen before.
            notifyDataSetChanged();
        }
    }
}
