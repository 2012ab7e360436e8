package com.renvarix.edu.wwyx.bean.mine;

/**
 * Desc 用户服务绑定结果实体类
 * <p/>
 * <p/>
 */
public class SecurityBindInfo {
    /**
     * Defaults to false; it is private with no accessor, so only reflection reads or writes it.
     */
    private boolean data;

}
