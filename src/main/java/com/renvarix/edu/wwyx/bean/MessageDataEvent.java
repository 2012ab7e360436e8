package com.renvarix.edu.wwyx.bean;

/**
 * A command passed between screens as text, such as "100" when the account is logged in
 * elsewhere.
 */
public class MessageDataEvent {
    public String message;

    public MessageDataEvent(String message) {
        this.message = message;
    }
}
