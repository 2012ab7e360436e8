package com.renvarix.edu.wwyx.bean.plan;

/**
 * One row of the cashier: a label and its value.
 */
public class CashInfoEntity {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
