package com.renvarix.edu.wwyx.bean.course;

/**
 * Posted when a courseware of the catalogue is to be played; it carries the row's position.
 */
public class CoursewareVideoPlayEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
