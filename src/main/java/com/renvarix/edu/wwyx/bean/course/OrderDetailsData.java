/*
 * Holds the payment picture for one course order: the user's balance, the amount still owed, the
 * amount already paid, the chosen third-party payment method and the order entity. It has no
 * logic, so each getter returns what its setter last stored, or 0, 0.0f or null if never set.
 */
package com.renvarix.edu.wwyx.bean.course;

/**
 * Desc 封装的课程支付详细信息列表
 * <p/>
 * <p/>
 */
public class OrderDetailsData {
    private int accountBalance;//用户余额
    /**
     * A float, while the balance and paid amount are ints, so arithmetic mixing them is done in
     * float.
     */
    private float needPayMoney;//需要支付的钱数

    public int getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(int accountBalance) {
        this.accountBalance = accountBalance;
    }

    public float getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(float needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public OrderDetailsEntity getOrder() {
        return order;
    }

    public void setOrder(OrderDetailsEntity order) {
        this.order = order;
    }

    private OrderDetailsEntity order;//详细信息实体类

    private String thirdPay;//第三方支付方式

    public String getThirdPay() {
        return thirdPay;
    }

    public void setThirdPay(String thirdPay) {
        this.thirdPay = thirdPay;
    }

    private int hasPayedMoney;//已支付额度

    public int getHasPayedMoney() {
        return hasPayedMoney;
    }

    public void setHasPayedMoney(int hasPayedMoney) {
        this.hasPayedMoney = hasPayedMoney;
    }


}
