/*
 * Maps the course/getUserCourse answer, where the course rows sit three levels deep: data, then
 * result, then rows. Each row carries an id, image, name, study status, type name and credits. Any
 * level left unset is null, so callers check each getter before going further.
 */
package com.renvarix.edu.wwyx.bean;

import java.util.List;

/**
 * Answer of course/getUserCourse: the user's courses, with studystatus "01" not started, "02"
 * studying and "03" done.
 */
public class MyCourseBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            public static class RowsBean {
                private String id;
                private String cimage;
                private String cname;
                /**
                 * The status stays a text code and is compared as a string, for example "02"
                 * rather than 2.
                 */
                private String studystatus;
                private String baseCourseTypeName;
                /**
                 * Credits are a float, like creditnum in the other course beans.
                 */
                private float creditnum;

                public String getId() {
                    return id;
                }

                public String getCimage() {
                    return cimage;
                }

                public String getCname() {
                    return cname;
                }

                public String getStudystatus() {
                    return studystatus;
                }

                public String getBaseCourseTypeName() {
                    return baseCourseTypeName;
                }

                public float getCreditnum() {
                    return creditnum;
                }
            }
        }
    }
}
