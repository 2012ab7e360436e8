/*
 * Holds the profile record that JSON parsing fills in. Only email, mobile and balance have
 * setters, so every other field keeps the value it was parsed with until the record is parsed
 * again.
 */
package com.renvarix.edu.wwyx.bean.mine;

/**
 * The user's profile as user/index gives it, cached as JSON under "userInfo". sex is
 * Constant.MAM or Constant.WOMAM.
 */
public class UserInfo {
    private String cardno;
    private String username;
    private String cardphoto;
    private String realname;
    private String sex;
    private String education;
    private String jobtitle;
    private String orgname;
    private String orgaddress;
    private String receiver;
    private String email;
    private String mobile;
    /**
     * Held as a double, so an amount such as 0.1 is stored as the nearest binary fraction rather
     * than as an exact decimal.
     */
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

    public String getSex() {
        return sex;
    }

    public String getEducation() {
        return education;
    }

    public String getJobtitle() {
        return jobtitle;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getOrgaddress() {
        return orgaddress;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Replaces the email on this record in place; the other parsed fields are not affected.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
