/*
 * Records one question's answer state: its id, the user's and the correct answer, the picked
 * option ids, score, index, type name and the two ints record and dataType. Status starts at
 * STATUS_UNDO and takes the STATUS_ constants, which leave 2 and 4 unnamed.
 */
package com.renvarix.edu.wwyx.bean.course;

import java.io.Serializable;

public class TopicRecord implements Serializable{

    /**
     * Only values are defined here; no field in this class is tied to them, so the caller chooses
     * where they apply.
     */
    public static final int TYPE_ONE = 4;
    public static final int TYPE_TWO = 2;

    public static final int STATUS_UNDO = 0;
    public static final int STATUS_WRONG = 1;
    public static final int STATUS_RIGHT = 3;
    /**
     * Codes are not in progress order, with DONE at 6 above UNSUPPORT at 5, so status should be
     * compared by equality, not by size.
     */
    public static final int STATUS_DONE = 6;
    public static final int STATUS_UNSUPPORT = 5;

    private String topicId;
    private int record;
    private int dataType;
    /**
     * Starts as a single space, not null, as in TopicModel, so an unanswered record reads " ".
     */
    private String userAnswer=" ";
    private int status = STATUS_UNDO;
    private String correctAnswer;
    private int index;
    private float topicScore;
    private String selectedOptionIds;
 
	private String topicTypeName;
	public String getTopicTypeName() {
		return topicTypeName;
	}
	public void setTopicTypeName(String topicTypeName) {
		this.topicTypeName = topicTypeName;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getRecord() {
		return record;
	}
	public void setRecord(int record) {
		this.record = record;
	}
	public int getDataType() {
		return dataType;
	}
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	public String getTopicId() {
		return topicId;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	public String getUserAnswer() {
		return userAnswer;
	}
	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getCorrectAnswer() {
		return correctAnswer;
	}
	public void setCorrectAnswer(String correctAnswer) {
		this.correctAnswer = correctAnswer;
	}
	public float getTopicScore() {
		return topicScore;
	}
	public void setTopicScore(float topicScore) {
		this.topicScore = topicScore;
	}
	public String getSelectedOptionIds() {
		return selectedOptionIds;
	}
	public void setSelectedOptionIds(String selectedOptionIds) {
		this.selectedOptionIds = selectedOptionIds;
	}

}
