/*
 * Maps the user/studyArchives answer: a code and a list of per-year rows, each with the year and
 * three credit totals.
 */
package com.renvarix.edu.wwyx.bean;

import java.util.List;

/**
 * Answer of user/studyArchives: the credits gained per year, 公需, 专业 and 选修.
 */
public class ArchivesBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One year of credits. All four values are strings, so any sum has to parse them first.
     */
    public static class DataBean {
        private String year;
        private String gxCredit;
        private String zyCredit;
        private String xxCredit;

        public String getYear() {
            return year;
        }

        public String getGxCredit() {
            return gxCredit;
        }

        public String getZyCredit() {
            return zyCredit;
        }

        public String getXxCredit() {
            return xxCredit;
        }
    }
}
