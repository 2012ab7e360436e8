/*
 * Mutable holder for one exam session. It holds a start time, a time limit, pass and total scores
 * as strings, a question count, show-answers and error flags, the exam configuration and the
 * question list. Fields and accessors are interleaved, and that order carries no meaning.
 */
package com.renvarix.edu.wwyx.bean.course;

import java.util.List;

public class ExamData {

	private String starttime;

	public String getTimelimit() {
		return timelimit;
	}

	public void setTimelimit(String timelimit) {
		this.timelimit = timelimit;
	}

	public String getPassscore() {
		return passscore;
	}

	public void setPassscore(String passscore) {
		this.passscore = passscore;
	}
	
	public String getTotalpoint() {
		return totalpoint;
	}

	public void setTotalpoint(String totalpoint) {
		this.totalpoint = totalpoint;
	}

	private String timelimit;
	private String passscore;
	private String totalpoint;
	
	
	private boolean showAnswers;//是否显示答对答错

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public boolean isShowAnswers() {
		return showAnswers;
	}

	public void setShowAnswers(boolean showAnswers) {
		this.showAnswers = showAnswers;
	}

	public boolean isIserror() {
		return iserror;
	}

	public void setIserror(boolean iserror) {
		this.iserror = iserror;
	}

	private boolean iserror;//当前题目是否回答错误

	/**
	 * Kept apart from questionList; nothing here makes it equal the list's size, so either one can
	 * be stale.
	 */
	private int totalQuestion;//问题总数

	public int getTotalQuestion() {
		return totalQuestion;
	}

	public void setTotalQuestion(int totalQuestion) {
		this.totalQuestion = totalQuestion;
	}

	public ExamDescEntity getConfigDto() {
		return configDto;
	}

	public void setConfigDto(ExamDescEntity configDto) {
		this.configDto = configDto;
	}

	public List<TopicEntity> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<TopicEntity> questionList) {
		this.questionList = questionList;
	}

	/**
	 * Null until set. passscore here and exampasspoint inside this config are independent values
	 * that nothing keeps equal.
	 */
	private ExamDescEntity configDto;

	private List<TopicEntity> questionList;//问题列表

}
