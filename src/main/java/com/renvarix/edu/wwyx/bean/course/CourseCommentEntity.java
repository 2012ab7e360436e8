package com.renvarix.edu.wwyx.bean.course;

/**
 * One comment: who wrote it and when, the stars given (1 to 5) and the text.
 */
public class CourseCommentEntity {
    private String username;
    private String uimage;
    private String createdate;
    private int satisfaction;
    private String content;

    public String getUsername() {
        return username;
    }

    public String getUimage() {
        return uimage;
    }

    public String getCreatedate() {
        return createdate;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public String getContent() {
        return content;
    }
}
