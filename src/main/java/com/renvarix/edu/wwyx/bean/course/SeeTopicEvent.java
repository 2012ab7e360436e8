package com.renvarix.edu.wwyx.bean.course;

/**
 * Posted from the answer sheet to turn the exam room to a question: its page index, where page 0
 * is the description and question n is page n.
 */
public class SeeTopicEvent {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
