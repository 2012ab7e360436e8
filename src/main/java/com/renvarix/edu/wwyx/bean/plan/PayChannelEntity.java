/*
 * Mutable record with a getter and setter for each of its three fields, so a caller can build each
 * pay option in code.
 */
package com.renvarix.edu.wwyx.bean.plan;

/**
 * A way to pay: its icon, its type (0 WeChat, 1 Alipay) and its name.
 */
public class PayChannelEntity {
    private int channelRes;
    /**
     * Stored as a plain int; nothing here keeps it to the two listed values.
     */
    private int channelType;
    private String channelName;

    public int getChannelRes() {
        return channelRes;
    }

    public void setChannelRes(int channelRes) {
        this.channelRes = channelRes;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
