/*
 * Extends BaseView with callbacks for receiving CourseCommentData and for a sent comment.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.course;

import com.renvarix.edu.wwyx.bean.course.CourseCommentData;
import com.torvetec.common.viewinterface.BaseView;

public interface CourseCommentsView extends BaseView {
    void onGetComments(CourseCommentData data);
    void onSendCommentOk();
}
