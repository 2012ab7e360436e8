/*
 * Stand-in for the unified payment SDK (com.chinaums.pppay), which no registry serves and which
 * is not rebuilt here: see UnifyPayPlugin. The request the app hands to it.
 */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
