package com.renvarix.edu.wwyx.bean.plan;

/**
 * A placed pay order: the channel and the request to hand to the payment SDK.
 */
public class OrderPlacedInfo {
    private String payType;
    private String appPayRequest;

    public String getPayType() {
        return payType;
    }

    public String getAppPayRequest() {
        return appPayRequest;
    }
}
