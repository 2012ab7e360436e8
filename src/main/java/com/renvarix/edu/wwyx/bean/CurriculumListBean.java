/*
 * Maps a course list answer: a code and a list of courses, each with a name, type name, credits,
 * cost and image.
 */
package com.renvarix.edu.wwyx.bean;

import java.util.List;

/**
 * A list of courses for sale, such as the shopping cart.
 */
public class CurriculumListBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cname;
        private String baseCourseTypeName;
        /**
         * Credits are a float, so they can hold fractions such as 0.5. The cost is a double.
         */
        private float creditnum;
        private double ccost;
        private String cimage;

        public String getCname() {
            return cname;
        }

        public String getBaseCourseTypeName() {
            return baseCourseTypeName;
        }

        public float getCreditnum() {
            return creditnum;
        }

        public double getCcost() {
            return ccost;
        }

        public String getCimage() {
            return cimage;
        }
    }
}
