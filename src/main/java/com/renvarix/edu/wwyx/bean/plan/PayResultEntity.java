package com.renvarix.edu.wwyx.bean.plan;

/**
 * The state of a payment, such as TRADE_SUCCESS.
 */
public class PayResultEntity {
    private String status;

    public String getStatus() {
        return status;
    }
}
