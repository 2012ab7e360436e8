/*
 * Wraps one CourseDetailsEntity together with a description string and a memo. Each field starts
 * null, and each getter returns exactly the reference its setter stored, without copying.
 */
package com.renvarix.edu.wwyx.bean.course;

public class CourseDetailsData {
	
	private CourseDetailsEntity course;
	private String descStr;  //描述
	private String memo;

	public CourseDetailsEntity getCourse() {
		return course;
	}

	public void setCourse(CourseDetailsEntity course) {
		this.course = course;
	}

	public String getDescStr() {
		return descStr;
	}

	public void setDescStr(String descStr) {
		this.descStr = descStr;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
