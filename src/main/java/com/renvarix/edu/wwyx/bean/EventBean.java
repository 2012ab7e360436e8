package com.renvarix.edu.wwyx.bean;

/**
 * Posted when a year has been picked: its id (null for 全部), its name and its code.
 */
public class EventBean {
    private final String id;
    private final String text;
    private final String code;

    public EventBean(String id, String text, String code) {
        this.id = id;
        this.text = text;
        this.code = code;
    }

    public String getId() {
        return id;
    }
}
