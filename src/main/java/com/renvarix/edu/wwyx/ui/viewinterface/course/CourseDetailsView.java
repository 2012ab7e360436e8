/*
 * Extends BaseView with callbacks for loaded course details, a submitted play progress and keeping
 * the server connection.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.course;

import com.renvarix.edu.wwyx.bean.course.CourseDetailsEntity;
import com.torvetec.common.viewinterface.BaseView;

public interface CourseDetailsView extends BaseView {
    void onGetCourseDetails(CourseDetailsEntity data);
    void onSubmitPlayProgressOk();
    void onKeepConnectionWithServer();
}
