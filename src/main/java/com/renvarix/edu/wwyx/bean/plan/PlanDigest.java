/*
 * Plan card record that implements Serializable, so it can be written into a Bundle or an Intent
 * extra. Most fields come only from parsing. Of the ten fields, only id, name, orderId and price
 * have setters.
 */
package com.renvarix.edu.wwyx.bean.plan;

import java.io.Serializable;

/**
 * A plan card: the plan, the user's status in it, its certificate and the order being paid.
 */
public class PlanDigest implements Serializable {
    private String id;
    private String name;
    private String imgPath;
    private String extraText;
    private String description;
    private String status;
    /**
     * Read through isCertFlag rather than a get-prefixed getter.
     */
    private boolean certFlag;
    private String certId;
    private String orderId;
    private double price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getExtraText() {
        return extraText;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public boolean isCertFlag() {
        return certFlag;
    }

    public String getCertId() {
        return certId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Lets an order id obtained after the card was parsed be stored on the same card.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
