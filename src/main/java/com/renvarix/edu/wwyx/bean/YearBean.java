/*
 * Maps the rest/single answer for years: a code and a list of entries, each with an id, name and
 * parent code. DataBean has setters for all three fields, so entries can also be built in code as
 * well as parsed.
 */
package com.renvarix.edu.wwyx.bean;

import java.util.List;

/**
 * Answer of rest/single for the declarable years (basetype 13).
 */
public class YearBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String codeName;
        private String codeParent;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCodeName() {
            return codeName;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }

        public String getCodeParent() {
            return codeParent;
        }

        public void setCodeParent(String codeParent) {
            this.codeParent = codeParent;
        }
    }
}
