/*
 * Extends BaseView with callbacks for the loaded ExamData topics and the ExamResultEntity of a
 * submitted exam record.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.course;

import com.renvarix.edu.wwyx.bean.course.ExamData;
import com.renvarix.edu.wwyx.bean.course.ExamResultEntity;
import com.torvetec.common.viewinterface.BaseView;

public interface ExamRoomView extends BaseView {
    void onGetExamTopics(ExamData data);
    void onSumbitExamRecordOk(ExamResultEntity data);
}
