/*
 * Exam configuration record whose values, whether counts, scores, percentages or flags, are all
 * kept as strings exactly as supplied and never parsed here. It is Serializable with no declared
 * serialVersionUID, so the JVM computes one from the class shape. Adding, removing or renaming
 * fields then stops earlier serialized instances from being read back.
 */
package com.renvarix.edu.wwyx.bean.course;

import java.io.Serializable;

public class ExamDescEntity implements Serializable {

	private String examanswer;//是否显示答案
	/**
	 * A string, not a boolean, so callers compare text, and casing or a null value decides the
	 * outcome.
	 */
	private String examOnlineOpen;//在线考试是否开启 true false
	/**
	 * The three per-type score fields and examtotalpoint are unlinked; nothing here derives the
	 * total from them or checks that they agree.
	 */
	private String examjudgepercent;//判断题 分值
	private String examradiopercent;
	private String exammultipleprecent;
	private String exampasspoint;//及格分数
	private String examresult;//是否展示结果
	private String examtime;//考试时长
	private String examtopicnum;//题目数量
	private String examtotalpoint;
	/**
	 * Text with no format fixed in this class.
	 */
	private String examCountSet;

	public String getExamOnlineOpen() {
		return examOnlineOpen;
	}

	public void setExamOnlineOpen(String examOnlineOpen) {
		this.examOnlineOpen = examOnlineOpen;
	}

	public String getExamanswer() {
		return examanswer;
	}

	public void setExamanswer(String examanswer) {
		this.examanswer = examanswer;
	}

	public String getExamjudgepercent() {
		return examjudgepercent;
	}

	public void setExamjudgepercent(String examjudgepercent) {
		this.examjudgepercent = examjudgepercent;
	}

	public String getExammultipleprecent() {
		return exammultipleprecent;
	}

	public void setExammultipleprecent(String exammultipleprecent) {
		this.exammultipleprecent = exammultipleprecent;
	}

	public String getExampasspoint() {
		return exampasspoint;
	}

	public void setExampasspoint(String exampasspoint) {
		this.exampasspoint = exampasspoint;
	}

	public String getExamradiopercent() {
		return examradiopercent;
	}

	public void setExamradiopercent(String examradiopercent) {
		this.examradiopercent = examradiopercent;
	}

	public String getExamresult() {
		return examresult;
	}

	public void setExamresult(String examresult) {
		this.examresult = examresult;
	}

	public String getExamtime() {
		return examtime;
	}

	public void setExamtime(String examtime) {
		this.examtime = examtime;
	}

	public String getExamtopicnum() {
		return examtopicnum;
	}

	public void setExamtopicnum(String examtopicnum) {
		this.examtopicnum = examtopicnum;
	}

	public String getExamtotalpoint() {
		return examtotalpoint;
	}

	public void setExamtotalpoint(String examtotalpoint) {
		this.examtotalpoint = examtotalpoint;
	}

	public String getExamCountSet() {
		return examCountSet;
	}

	public void setExamCountSet(String examCountSet) {
		this.examCountSet = examCountSet;
	}
}
