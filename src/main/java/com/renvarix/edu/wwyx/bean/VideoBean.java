package com.renvarix.edu.wwyx.bean;

/**
 * Answer of course/startPlayCourse; only its code is read.
 */
public class VideoBean {
    private String code;

    public String getCode() {
        return code;
    }
}
