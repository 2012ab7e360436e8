/*
 * Bundles a whole exercise submission: the course id, a list of ToSubmitTopicRecord entries, a
 * show-answers flag and a start time, all plain fields with no checks.
 */
package com.renvarix.edu.wwyx.bean.course;

import java.util.List;

/**
 * Desc  提交所有题目的习题时候的实体类
 * <p/>
 */
public class UserExerciseRecord {

    private String courseid;//课程id
    private List<ToSubmitTopicRecord> questionList;//题目列表


    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public List<ToSubmitTopicRecord> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<ToSubmitTopicRecord> questionList) {
        this.questionList = questionList;
    }

    public String getShowAnswers() {
        return showAnswers;
    }

    public void setShowAnswers(String showAnswers) {
        this.showAnswers = showAnswers;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    /**
     * Both are Strings, so their format is whatever the caller writes; nothing here parses or
     * checks them.
     */
    private String showAnswers;//是否显示答案

    private String starttime;//开始时间

}
