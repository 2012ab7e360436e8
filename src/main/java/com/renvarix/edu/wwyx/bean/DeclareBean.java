/*
 * Maps the course/courseCredit answer: a code and a data object that wraps the list of credit
 * rows. Only CreditListBean is Serializable, so a single row can travel alone as a Bundle or
 * Intent extra. Its creditstatus setter lets a row's status change in place.
 */
package com.renvarix.edu.wwyx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of course/courseCredit: the user's credits that may be declared, with their status.
 */
public class DeclareBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CreditListBean> creditList;

        public List<CreditListBean> getCreditList() {
            return creditList;
        }

        /**
         * One credit: status "01" not declared, "02" declared, "09" refused.
         */
        public static class CreditListBean implements Serializable {
            private String id;
            private String creditstatus;
            private String coursename;
            private String coursemode;
            /**
             * The credit amount is kept as text, not as a number.
             */
            private String credit;
            private String codeno;

            public String getId() {
                return id;
            }

            public String getCreditstatus() {
                return creditstatus;
            }

            /**
             * The only setter in this answer type. Status values use the codes listed above.
             */
            public void setCreditstatus(String creditstatus) {
                this.creditstatus = creditstatus;
            }

            public String getCoursename() {
                return coursename;
            }

            public String getCoursemode() {
                return coursemode;
            }

            public String getCredit() {
                return credit;
            }

            public String getCodeno() {
                return codeno;
            }
        }
    }
}
