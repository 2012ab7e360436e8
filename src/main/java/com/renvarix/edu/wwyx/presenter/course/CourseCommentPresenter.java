/*
 * Reports every response for this view as a successful comment, without reading the JSON or the
 * request code.
 */
package com.renvarix.edu.wwyx.presenter.course;

import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.course.CourseCommentView;

public class CourseCommentPresenter extends BasePresenter<CourseCommentView> {
    @Override
    protected void processData(String json, int requestCode) {
        CourseCommentView view = getView();

        view.onCommentSuccess();
    }
}
