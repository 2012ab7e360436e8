package com.renvarix.edu.wwyx.bean.mine;

/**
 * A job title that may be chosen in the profile.
 */
public class TitleEntitiy {
    private String codeName;

    public String getCodeName() {
        return codeName;
    }
}
