/*
 * Extends BaseView with a no-argument callback for a successful course comment.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.course;

import com.torvetec.common.viewinterface.BaseView;

public interface CourseCommentView extends BaseView {
    void onCommentSuccess();
}
