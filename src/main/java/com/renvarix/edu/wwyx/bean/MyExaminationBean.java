/*
 * Maps the course/usercourse answer: a code and a flat list of the user's exams, each with an id,
 * name, image and status.
 */
package com.renvarix.edu.wwyx.bean;

import java.util.List;

/**
 * Answer of course/usercourse: the user's exams, with examstatus "01" not taken, "02" passed
 * and "03" failed.
 */
public class MyExaminationBean {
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
        private String cname;
        private String cimage;
        /**
         * The status is a text code, so it is compared with equals, as in "02".
         */
        private String examstatus;

        public String getId() {
            return id;
        }

        public String getCname() {
            return cname;
        }

        public String getCimage() {
            return cimage;
        }

        public String getExamstatus() {
            return examstatus;
        }
    }
}
