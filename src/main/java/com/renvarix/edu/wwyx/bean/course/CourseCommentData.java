package com.renvarix.edu.wwyx.bean.course;

import java.util.List;

/**
 * A course's comments and how many there are.
 */
public class CourseCommentData {
    private int total;
    private List<CourseCommentEntity> rows;

    public int getTotal() {
        return total;
    }

    public List<CourseCommentEntity> getRows() {
        return rows;
    }
}
