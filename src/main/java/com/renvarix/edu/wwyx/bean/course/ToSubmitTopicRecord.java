/*
 * Carries one answered question for submission: its id and its chosen answers as a string, both
 * null until set.
 */
package com.renvarix.edu.wwyx.bean.course;

/**
 * Desc  提交的时候习题的格式
 * <p/>
 */
public class ToSubmitTopicRecord {

    private String convertanswers;//题目已选答案

    public String getConvertanswers() {
        return convertanswers;
    }

    public void setConvertanswers(String convertanswers) {
        this.convertanswers = convertanswers;
    }

    public String getQueid() {
        return queid;
    }

    public void setQueid(String queid) {
        this.queid = queid;
    }

    private String queid; //题目id

}
