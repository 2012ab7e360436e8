/*
 * Serializable exam outcome holding a pass flag, an integer total score and examSpareCnt,
 * defaulting to false and zero. The pass flag is stored as given and is never computed from the
 * score.
 */
package com.renvarix.edu.wwyx.bean.course;

import java.io.Serializable;

public class ExamResultEntity implements Serializable {

	private boolean pass;
	private int totalscore;

	public int getTotalscore() {
		return totalscore;
	}

	public void setTotalscore(int totalscore) {
		this.totalscore = totalscore;
	}

	public boolean isPass() {
		return pass;
	}

	public void setPass(boolean pass) {
		this.pass = pass;
	}

	private int examSpareCnt;

	public int getExamSpareCnt() {
		return examSpareCnt;
	}

	public void setExamSpareCnt(int examSpareCnt) {
		this.examSpareCnt = examSpareCnt;
	}
}
