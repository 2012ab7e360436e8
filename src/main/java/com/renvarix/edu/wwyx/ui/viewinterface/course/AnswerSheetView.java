/*
 * Extends BaseView with one callback receiving the ExamResultEntity of a submitted exam record.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.course;

import com.renvarix.edu.wwyx.bean.course.ExamResultEntity;
import com.torvetec.common.viewinterface.BaseView;

public interface AnswerSheetView extends BaseView {
    void onSumbitExamRecordOk(ExamResultEntity data);
}
