package com.renvarix.edu.wwyx.bean.loginreg;

/**
 * Data of a successful rest/auth: the token and the user.
 */
public class LoginResponse {
    private String token;
    private UserInfoEntity userinfo;

    public String getToken() {
        return token;
    }

    public UserInfoEntity getUserinfo() {
        return userinfo;
    }
}
