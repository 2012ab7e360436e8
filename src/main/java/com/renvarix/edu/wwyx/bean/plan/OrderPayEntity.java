/*
 * Records whether a new order was placed and that order's id; the id stays null until it is set.
 */
package com.renvarix.edu.wwyx.bean.plan;

public class OrderPayEntity {
    private boolean newOrderPlaced;
    private String newOrderId;

    public boolean isNewOrderPlaced() {
        return newOrderPlaced;
    }

    public void setNewOrderPlaced(boolean newOrderPlaced) {
        this.newOrderPlaced = newOrderPlaced;
    }

    public String getNewOrderId() {
        return newOrderId;
    }

    public void setNewOrderId(String newOrderId) {
        this.newOrderId = newOrderId;
    }
}
