package com.renvarix.edu.wwyx.bean.course;

/**
 * One option of a question: its id, its letter (A, B, ... or 01 正确 / 02 错误 for judgment), its
 * text, and "selected" where the user chose it.
 */
public class TopicOptionEntity {
    private String id;
    private String optiontype;
    private String opcontent;
    private String selected;

    public String getId() {
        return id;
    }

    public String getOptiontype() {
        return optiontype;
    }

    public String getOpcontent() {
        return opcontent;
    }

    public String getSelected() {
        return selected;
    }
}
