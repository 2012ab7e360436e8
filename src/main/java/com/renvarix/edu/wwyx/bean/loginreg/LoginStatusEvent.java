package com.renvarix.edu.wwyx.bean.loginreg;

/**
 * Posted when the user has logged in or out; the stored token tells which.
 */
public class LoginStatusEvent {
}
