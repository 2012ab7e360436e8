package com.renvarix.edu.wwyx.bean;

import com.google.gson.Gson;

/**
 * One answer of the older exam screen; toString is its JSON, as exam/applyexam takes it.
 */
public class QuestionList {
    private String queid;
    private String convertanswers;

    public QuestionList(String queid) {
        this.queid = queid;
    }

    public String getQueid() {
        return queid;
    }

    public String getConvertanswers() {
        return convertanswers;
    }

    public void setConvertanswers(String convertanswers) {
        this.convertanswers = convertanswers;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
