package com.renvarix.edu.wwyx.bean.mine;

/**
 * Posted after an order was cancelled (action 0) or deleted (action 1).
 */
public class OrderOperateActionEvent {
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
