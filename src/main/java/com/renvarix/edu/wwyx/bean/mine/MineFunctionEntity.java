package com.renvarix.edu.wwyx.bean.mine;

/**
 * One row of the mine tab: its action, name, icon, divider below (100 a wide gap, 101 a thin
 * line) and an extra text such as the avatar address.
 */
public class MineFunctionEntity {
    private int action;
    private int dividerType;
    private String name;
    private int imgRes;
    private String extra;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getDividerType() {
        return dividerType;
    }

    public void setDividerType(int dividerType) {
        this.dividerType = dividerType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
