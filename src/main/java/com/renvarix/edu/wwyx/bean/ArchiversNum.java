/*
 * Only the nested DataBean has fields: the user's profile as a UserInfo and the balance as a
 * double.
 */
package com.renvarix.edu.wwyx.bean;

import com.renvarix.edu.wwyx.bean.mine.UserInfo;

/**
 * Answer of user/index: the user's profile and balance.
 */
public class ArchiversNum {

    public static class DataBean {
        private UserInfo userinfo;
        private double balance;

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public double getBalance() {
            return balance;
        }
    }
}
