package com.renvarix.edu.wwyx.bean.mine;

/**
 * The user's profile as user/index gives it, cached as JSON under "userInfo".
 */
public class UserInfo {
    private String cardno;
    private String username;
    private String cardphoto;
    private String realname;
    private String orgname;
    private String email;
    private String mobile;
    private double balance;

    public String getCardno() {
        return cardno;
    }

    public String getUsername() {
        return username;
    }

    public String getCardphoto() {
        return cardphoto;
    }

    public String getRealname() {
        return realname;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
