package com.renvarix.edu.wwyx.bean.mine;

/**
 * A city or district; the picked district is posted with the name of its city.
 */
public class AdminRegionEntity {
    private String id;
    private String codeName;
    private boolean pressed;
    private String parentName;

    public String getId() {
        return id;
    }

    public String getCodeName() {
        return codeName;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
