/*
 * Stand-in for the unified payment SDK's result listener (see UnifyPayPlugin).
 */
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
