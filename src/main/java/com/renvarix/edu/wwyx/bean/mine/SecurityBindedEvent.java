package com.renvarix.edu.wwyx.bean.mine;

/**
 * Desc 绑定成功后的状态Event，用来改变UI
 * <p/>
 */
public class SecurityBindedEvent {
}
