/*
 * Holds only a question list, storing and returning the same reference, null until set.
 */
package com.renvarix.edu.wwyx.bean.course;

import java.util.List;

public class ExamDataDone {

	public List<TopicEntity> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<TopicEntity> questionList) {
		this.questionList = questionList;
	}

	//回顾时问题列表
    private List<TopicEntity> questionList;

}
