/*
 * Shows exam questions one per ViewPager page, with the question text, its options with the stored
 * choice checked but disabled, and the correct answer as option letters. instantiateItem takes the
 * prebuilt page view at the given position from viewItems, fills it from the question at the same
 * index in examinationBean, and wires previous and next buttons that ask ExaminationActivity to
 * change page. Pages and questions are matched by index, so the question list must be at least as
 * long as viewItems. The fields holder, convertView, listBeen, pagerPosition and convertAnswers
 * are overwritten on each instantiateItem call and describe only the page built last.
 */
package com.renvarix.edu.wwyx.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.QuestionList;
import com.renvarix.edu.wwyx.bean.ReExaminationBean;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.ui.activity.ExaminationActivity;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.android.widget.ToastUtils;
import me.xiaopan.java.lang.StringUtils;

public class ReExaminationAdapter extends PagerAdapter {

    /**
     * One prebuilt page view per question, indexed like the question list. Its size is the page
     * count and sets the bounds for the previous and next checks.
     */
    List<View> viewItems;
    ExaminationActivity context;
    public List<QuestionList> questionLists = new ArrayList<>();
    boolean isClick = false;
    boolean isNext = false;
    /**
     * Position of the page instantiated last. It is overwritten on every instantiateItem call.
     */
    int pagerPosition;
    /**
     * Replaced on each instantiateItem call. Each page's click listeners keep their own reference
     * to the holder created for that page.
     */
    ViewHolder holder = null;
    public ReExaminationBean examinationBean;
    /**
     * Reloaded from examinationBean on every instantiateItem call. ListViewAdapter and
     * LinearOnClickListener read questions from it by index.
     */
    List<ReExaminationBean.DataBean.QuestionListBean> listBeen = new ArrayList<>();
    String convertcontent;
    /**
     * Correct-answer text of the page built last. It is reset to empty and rebuilt on each call.
     */
    String convertAnswers = "";
    String examstatus;
    /**
     * examinationBean must hold data with a question list before the first page is instantiated.
     * status is only stored in examstatus.
     */
    public ReExaminationAdapter(ExaminationActivity context, List<View> viewItems, String status,
                                ReExaminationBean examinationBean) {
        this.context = context;
        this.viewItems = viewItems;
        this.examinationBean = examinationBean;
        examstatus = status;
    }

    @Override
    public int getCount() {
        return viewItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in viewItems, so a later instantiateItem adds the same
        // view object back.
        container.removeView(viewItems.get(position));
    }

    /**
     * Shared with ListViewAdapter.onCreateViewHolder, which also assigns it. It holds whichever
     * view was set last.
     */
    View convertView;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are looked up with findViewById on the prebuilt page, not bound by annotation.
        holder = new ViewHolder();
        listBeen = examinationBean.getData().getQuestionList();
        convertView = viewItems.get(position);
        holder.questionType = convertView.findViewById(R.id.activity_prepare_test_no);
        holder.question = convertView.findViewById(R.id.activity_prepare_test_question);
        holder.previousBtn = convertView.findViewById(R.id.activity_prepare_test_upLayout);
        holder.nextBtn = convertView.findViewById(R.id.activity_prepare_test_nextLayout);
        holder.nextText = convertView.findViewById(R.id.menu_bottom_nextTV);
        holder.totalText = convertView.findViewById(R.id.activity_prepare_test_totalTv);
        holder.nextImage = convertView.findViewById(R.id.menu_bottom_nextIV);
        holder.list = convertView.findViewById(R.id.list);
        holder.correct = convertView.findViewById(R.id.correct);
        holder.activity_prepare_test_wrongLayout = convertView.findViewById(R.id.activity_prepare_test_wrongLayout);
        // The layout with id activity_prepare_test_wrongLayout is made visible on every page.
        holder.activity_prepare_test_wrongLayout.setVisibility(View.VISIBLE);

        ReExaminationBean.DataBean.QuestionListBean answersBean = listBeen.get(position);
        String convertanswers = answersBean.getConvertanswers();
        convertAnswers = "";
        // Without a comma, convertanswers is one option id, and the matching option's optiontype
        // becomes the answer. For example, id "17" matching an option of type "B" gives "B". With
        // no match the answer stays empty.
        if (convertanswers.indexOf(',') == -1) {
            for (ReExaminationBean.DataBean.QuestionListBean.OptionListBean optionListBean : answersBean.getOptionList()) {
                //convertanswers == optionListBean.getId()设置选项
                if (convertanswers.equals(optionListBean.getId())) {
                    convertAnswers = optionListBean.getOptiontype();
                }
            }
        } else {
            // A comma list of ids appends the optiontype of each matching option in id order. For
            // example, ids "9,7" with types "C" and "A" give "CA".
            String[] strArr = StringUtils.split(convertanswers, ',');
            for (int i = 0; i < strArr.length; i++) {
                for (ReExaminationBean.DataBean.QuestionListBean.OptionListBean optionListBean : answersBean.getOptionList()) {
                    //convertanswers == optionListBean.getId()设置选项
                    if (strArr[i].equals(optionListBean.getId())) {
                        convertAnswers = convertAnswers + optionListBean.getOptiontype();
                    }
                }
            }
            // 多选答案按选项字母排序后以逗号连接
            char word[] = convertAnswers.toCharArray();
            // Swaps any later smaller char into slot i, so slot i ends with the smallest remaining
            // char. Each char is sorted on its own, so "CA" becomes "A,C", and a two-char type
            // such as "01" would become "0,1".
            for (int i = 0; i < word.length; i++) {
                for (int j = i + 1; j < word.length; j++) {
                    if (word[i] > word[j]) {
                        char tmp = word[i];
                        word[i] = word[j];
                        word[j] = tmp;
                    }
                }
            }
            convertAnswers = "";
            for (int i = 0; i < word.length; i++) {
                convertAnswers = convertAnswers + word[i] + ",";
            }
            // With no matched option the string is empty. Without this check, substring would get
            // an end index of -1 and throw.
            if (convertAnswers.length() > 0) {
                convertAnswers = convertAnswers.substring(0, convertAnswers.length() - 1);
            }
        }
        // Judgment answers use optiontypes "01" and "02" and are shown as 正确 and 错误. Any other
        // answer is shown as its letters.
        if ("01".equals(convertAnswers)) {
            holder.correct.setText("正确");
        } else if ("02".equals(convertAnswers)) {
            holder.correct.setText("错误");
        } else {
            holder.correct.setText(convertAnswers);
        }
        // Each page gets its own vertical RecyclerView layout manager and option adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.list.setLayoutManager(layoutManager);
        // The option list argument is not stored. The adapter rereads the options from listBeen at
        // this page index.
        ListViewAdapter listAdapter = new ListViewAdapter(position, answersBean.getOptionList());
        holder.list.setAdapter(listAdapter);
        String qType = answersBean.getQtype();
        // qType must not be null, because a switch on a null String throws NullPointerException. A
        // type matching none of the three cases leaves the label as it was on this reused page
        // view.
        switch (qType) {
            case Constant.RADIO:
                holder.questionType.setText("【单选】");
                break;
            case Constant.MULTISELECT:
                holder.questionType.setText("【多选】");
                break;
            case Constant.JUDGMENTQUESTIONS:
                holder.questionType.setText("【判断题】");
                break;
        }
        // The counter is 1-based: position 0 of 20 questions shows "1/20".
        holder.totalText.setText(position + 1 + "/" + listBeen.size());
        convertcontent = answersBean.getConvertcontent();
        // &amp; is replaced after &#039;, &quot;, &lt; and &gt;. That way "&amp;lt;" becomes
        // "&lt;" and not "<". &nbsp; is removed, not turned into a space.
        if (convertcontent.contains("&")) {
            convertcontent = convertcontent.replace("&#039;", "'");
            convertcontent = convertcontent.replace("&quot;", "\"");
            convertcontent = convertcontent.replace("&lt;", "<");
            convertcontent = convertcontent.replace("&gt;", ">");
            convertcontent = convertcontent.replace("&amp;", "&");
            convertcontent = convertcontent.replace("&nbsp;", "");
        }
        holder.question.setText(convertcontent);
        // The previous and next targets are position-1 and position+1. onClick turns -1 and
        // viewItems.size() into boundary toasts instead of changing page.
        pagerPosition = position;
        holder.previousBtn.setOnClickListener(new LinearOnClickListener(position - 1, false, pagerPosition, holder));
        holder.nextBtn.setOnClickListener(new LinearOnClickListener(position + 1, true, pagerPosition, holder));
        // The page view is added and returned as the key that isViewFromObject compares against.
        container.addView(viewItems.get(position));
        return viewItems.get(position);
    }

    /**
     * Handles the previous and next buttons of one page. It carries the target position, the
     * direction and the page it was created on.
     */
    class LinearOnClickListener implements View.OnClickListener {
        private int mPosition;
        private int mPagePosition;
        private ViewHolder viewHolder;
        private boolean mIsNext;

        public LinearOnClickListener(int position, boolean isNext, int mPagePosition, ViewHolder holder) {
            this.mPosition = position;
            this.mPagePosition = mPagePosition;
            viewHolder = holder;
            mIsNext = isNext;
        }

        @Override
        public void onClick(View v) {
            // mPosition equals the page count only for next on the last page, and is -1 only for
            // previous on the first page.
            if (mPosition == viewItems.size()) {
                ToastUtils.toastS(context, "已经是最后一页");
            } else {
                if (mPosition == -1) {
                    ToastUtils.toastS(context, "已经是第一页");
                } else {
                    // mPagePosition is the page that created the listener. The view changes only if
                    // that question's type is one of the three listed; otherwise the click does
                    // nothing.
                    if (listBeen.get(mPagePosition).getQtype().equals(Constant.RADIO)) {
                        // The direction is recorded before the activity is asked to show the
                        // target page.
                        isNext = mIsNext;
                        context.setCurrentView(mPosition);
                    } else if (listBeen.get(mPagePosition).getQtype().equals(Constant.MULTISELECT)) {
                        isNext = mIsNext;
                        context.setCurrentView(mPosition);
                    } else if (listBeen.get(mPagePosition).getQtype().equals(Constant.JUDGMENTQUESTIONS)) {
                        isNext = mIsNext;
                        context.setCurrentView(mPosition);
                    }
                }
            }
        }
    }

    /**
     * Views of one question page, filled by findViewById in instantiateItem.
     */
    public class ViewHolder {
        TextView questionType;
        TextView question;
        LinearLayout previousBtn;
        LinearLayout nextBtn;
        TextView totalText;
        TextView nextText;
        ImageView nextImage;
        RecyclerView list;
        TextView correct;
        RelativeLayout activity_prepare_test_wrongLayout;
    }

    /**
     * Lists the options of the question at curPosition. Every lookup goes through the shared
     * listBeen, so rows reflect that list as it is when they are bound.
     */
    public class ListViewAdapter extends RecyclerView.Adapter<ListViewAdapter.ViewHolder> {
        private int curPosition;

        public ListViewAdapter(int position, List<ReExaminationBean.DataBean.QuestionListBean.OptionListBean> optionList) {
            curPosition = position;
        }

        @Override
        public int getItemCount() {
            // The row count is the option count of this adapter's question, reread on each call.
            return listBeen.get(curPosition).getOptionList().size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview, parent, false);
            return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Judgment options show 正确 or 错误 for optiontype "01" or "02". Any other optiontype
            // leaves the text unset, so a recycled row keeps the text of the option it showed
            // before.
            if (Constant.JUDGMENTQUESTIONS.equals(listBeen.get(curPosition).getQtype())) {
                String optiontype = listBeen.get(curPosition).getOptionList().get(position).getOptiontype();
                switch (optiontype) {
                    case "01":
                        holder.voteSubmitSelectTextA.setText("正确");
                        break;
                    case "02":
                        holder.voteSubmitSelectTextA.setText("错误");
                        break;
                }
            } else {
                // Other question types show the type and the content joined by a dot, e.g. "A."
                // followed by the option text.
                holder.voteSubmitSelectTextA.setText(listBeen.get(curPosition).getOptionList().get(position).getOptiontype() + "." + listBeen.get(curPosition).getOptionList().get(position).getOpcontent());
            }
            // Only the exact value "selected" checks the box. Null or any other value unchecks it,
            // which also resets recycled rows.
            if (listBeen.get(curPosition).getOptionList().get(position).getSelected() != null
                    && "selected".equals(listBeen.get(curPosition).getOptionList().get(position).getSelected())) {
                holder.voteSubmitSelectImageA.setChecked(true);
            } else {
                holder.voteSubmitSelectImageA.setChecked(false);
            }
            // Disabled so the shown selection cannot be changed by touch.
            holder.voteSubmitSelectImageA.setEnabled(false);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.vote_submit_select_image_a)
            CheckBox voteSubmitSelectImageA;
            @BindView(R.id.vote_submit_select_text_a)
            TextView voteSubmitSelectTextA;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
