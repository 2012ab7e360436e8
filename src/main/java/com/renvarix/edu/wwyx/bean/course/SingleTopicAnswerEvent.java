package com.renvarix.edu.wwyx.bean.course;

/**
 * Desc  题库习题正确与否选择的Event，单个的
 * <p/>
 */
public class SingleTopicAnswerEvent {
}
