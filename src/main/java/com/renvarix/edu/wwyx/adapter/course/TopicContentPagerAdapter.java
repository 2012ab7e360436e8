/*
 * Supplies the pages of a topic pager as fragments. In exam or practice mode outside resolve mode,
 * an exam-description page comes first and every topic page shifts by one; otherwise pages map one
 * to one onto topicModels. getItem and getCount read the same two flags, so set them before the
 * pager asks for pages, or call updateData afterwards. With setSupportDelete(true), every existing
 * page is dropped and rebuilt on the next data change.
 */
package com.renvarix.edu.wwyx.adapter.course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renvarix.edu.wwyx.bean.course.ExamDescEntity;
import com.renvarix.edu.wwyx.bean.course.TopicModel;
import com.renvarix.edu.wwyx.ui.fragment.course.ExamRoomDescFragment;
import com.renvarix.edu.wwyx.ui.fragment.course.TopicContentFragment;

import java.util.List;

public class TopicContentPagerAdapter extends FragmentStatePagerAdapter {


    private boolean isTopicResolve;
    /**
     *  考试，练习时展示考试说明题目
     */
    private boolean isPaperExercise = true;
    /**
     * 删除题目时为true
     */
    private boolean isSupportDelete = false;

    /**
     * 用户选择的答案列表
     */
    private List<String> userAnswers;
    private List<TopicModel> topicModels;
    ExamDescEntity examDesc;

    public TopicContentPagerAdapter(FragmentManager fragmentManager, ExamDescEntity examDesc, List<TopicModel> topicModels) {
        super(fragmentManager);
        this.topicModels = topicModels;
        this.examDesc = examDesc;
    }

    public void setTopicResolve(boolean topicResolve) {
        isTopicResolve = topicResolve;
    }

    public void setPaperExercise(boolean paperExercise) {
        isPaperExercise = paperExercise;
    }

    @Override
    public Fragment getItem(int position) {
        // Example with 5 topics: getCount returns 6, page 0 is the description, and page 3 shows
        // topicModels.get(2).
        if (!isTopicResolve && isPaperExercise) {
            if (position == 0) {
                return ExamRoomDescFragment.newInstance(examDesc);
            }

            TopicContentFragment topicContentFragment = new TopicContentFragment();
            // The resolve flag is copied into each fragment when it is created; fragments the
            // pager already holds keep their old value.
            topicContentFragment.setTopicResolve(isTopicResolve);
            topicContentFragment.setTopicModel(topicModels.get(position - 1));
            return topicContentFragment;
        } else {
            TopicContentFragment topicContentFragment = new TopicContentFragment();
            topicContentFragment.setTopicResolve(isTopicResolve);
            topicContentFragment.setTopicModel(topicModels.get(position));
            return topicContentFragment;
        }
    }

    @Override
    public int getCount() {
        // Resolve mode wins over isPaperExercise, matching the else branch in getItem, so the
        // description page is never counted there.
        if (isTopicResolve) {
            return topicModels.size();
        } else {
            if (isPaperExercise) {
                return topicModels.size() + 1;
            } else {
                return topicModels.size();
            }

        }
    }

    //防止删除数据的时候没有刷新adapter里的数据(也就是没有调用getItem获取Fragment)
    // 删除adapter中的fragment
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged.
        // POSITION_UNCHANGED leaves the current fragments in place even if their topics changed.
        if (isSupportDelete) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    public void updateData() {
        notifyDataSetChanged();
    }

    public List<TopicModel> getTopicModels() {
        return topicModels;
    }

    /**
     * Replacing the list alone does not rebuild pages; follow it with updateData.
     */
    public void setTopicModels(List<TopicModel> topicModels) {
        this.topicModels = topicModels;
    }

    public List<String> getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(List<String> userAnswers) {
        this.userAnswers = userAnswers;
    }

    public void setSupportDelete(boolean supportDelete) {
        isSupportDelete = supportDelete;
    }
}
