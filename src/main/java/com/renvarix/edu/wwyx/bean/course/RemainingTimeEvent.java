package com.renvarix.edu.wwyx.bean.course;

/**
 * Posted each second of the exam while the answer sheet is open: the time left, in ms.
 */
public class RemainingTimeEvent {
    private long millisUntilFinished;

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public void setMillisUntilFinished(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }
}
