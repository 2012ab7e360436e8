package com.renvarix.edu.wwyx.bean.plan;

/**
 * 选中或取消选中某课程后发送该事件
 */
public class CourseSelectedEvent {
}
