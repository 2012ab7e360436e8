/*
 * Extends BaseView with one callback receiving a list of TopicEntity.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.course;

import com.renvarix.edu.wwyx.bean.course.TopicEntity;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface TopicResolveView extends BaseView {
    void onGetTopics(List<TopicEntity> data);
}
