package com.renvarix.edu.wwyx.bean;

/**
 * Posted after the cached "userInfo" has been changed.
 */
public class ModifyUserInfoEvent {
}
