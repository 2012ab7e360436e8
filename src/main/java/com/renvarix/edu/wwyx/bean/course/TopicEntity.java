/*
 * Describes one exercise question: its name, id, text, type, grade, course and sequence number,
 * and for choice questions the option list plus index lists for the picked content and the
 * answers. The setters store lists by reference, so a list changed after being set also changes
 * this entity.
 */
package com.renvarix.edu.wwyx.bean.course;

import java.util.List;

/**
 * Desc 习题实体类
 * <p/>
 */
public class TopicEntity {

    private String name;//题目名称
    private String queid;//题目ID

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQueid() {
        return queid;
    }

    public void setQueid(String queid) {
        this.queid = queid;
    }

    private String convertcontent;//题目内容

    public String getConvertcontent() {
        return convertcontent;
    }

    public void setConvertcontent(String convertcontent) {
        this.convertcontent = convertcontent;
    }

    public String getQtype() {
        return qtype;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public String getDefaultgrade() {
        return defaultgrade;
    }

    public void setDefaultgrade(String defaultgrade) {
        this.defaultgrade = defaultgrade;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public List<Integer> getContent() {
        return content;
    }

    public void setContent(List<Integer> content) {
        this.content = content;
    }

    public String getConvertanswers() {
        return convertanswers;
    }

    public void setConvertanswers(String convertanswers) {
        this.convertanswers = convertanswers;
    }

    public List<Integer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Integer> answers) {
        this.answers = answers;
    }

    public List<TopicOptionEntity> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<TopicOptionEntity> optionList) {
        this.optionList = optionList;
    }

    private String qtype;//题目类型
    /**
     * The grade is kept as a String, so a caller must parse it before adding scores up.
     */
    private String defaultgrade; //分数?
    private String courseid;//课程ID
    /**
     * An int, so it reads 0 until set, the same as a real 0 would.
     */
    private int no;//题目序号
    /**
     * Zero-based, so the first option is 0; an answer list of [0, 2] names the first and third
     * options.
     */
    private List<Integer> content;//选择题选内容的index，0开始
    private String convertanswers;//题目答案
    private List<Integer> answers;//答案index集合，0开始
    private List<TopicOptionEntity> optionList;//选择题选项列表

}
