/*
 * Maps one order: id, order number, sum, plan id, plan name and image, creation time and status
 * code, all read-only.
 */
package com.renvarix.edu.wwyx.bean.mine;

/**
 * One order of the user: status "01" unpaid, "20" paid, "30" waiting for payment, "40"
 * cancelled, "70" refunded.
 */
public class OrderInfoEntity {
    private String id;
    private String ordno;
    /**
     * The sum is a double, so it can hold amounts such as 99.5.
     */
    private double ordSum;
    private String planId;
    private String planName;
    private String createtime;
    private String planImg;
    /**
     * The status stays a text code such as "20", so it is compared with equals.
     */
    private String ordstatus;

    public String getId() {
        return id;
    }

    public String getOrdno() {
        return ordno;
    }

    public double getOrdSum() {
        return ordSum;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPlanImg() {
        return planImg;
    }

    public String getOrdstatus() {
        return ordstatus;
    }
}
