/*
 * Holds a course-category list result: a code string and a list of DataBean entries. Each entry
 * describes one category with its order, name, type, validity flag, parent id and site. Both
 * levels are plain mutable holders with getters, setters and all-field constructors. Nothing is
 * validated or converted, so any field, the list included, can be null. The outer class has only
 * its two-argument constructor, while DataBean also has a no-argument one.
 */
package com.renvarix.edu.wwyx.bean;

import java.math.BigDecimal;
import java.util.List;

public class CourelistsBean {

    /**
     * The result code as a string; nothing here interprets it.
     */
    private String code;
    /**
     * May be null or empty; the setter and the constructor store the given list itself, not a
     * copy, so later changes to that list show through getData.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Sets both fields at once; this level has no no-argument constructor.
     */
    public CourelistsBean(String code, List<DataBean> data) {
        this.code = code;
        this.data = data;
    }

    /**
     * One category entry; it can be built empty and filled through the setters, or all at once
     * with the fourteen-argument constructor.
     */
    public static class DataBean {

        private String id;//课程类别id
        /**
         * BigDecimal keeps order values exact; compare them with compareTo, since equals also
         * compares scale and treats 1.0 and 1.00 as different.
         */
        private BigDecimal order;//排序
        private String name;//类别名称
        private String type;//1国学院 2通识大类 3组织发展大类 4技能提升大类 5精品课程大类 6行业趋势大类
        private String desc;//描述
        /**
         * Also a BigDecimal, so test it with compareTo, e.g. BigDecimal.ONE.compareTo(delflag) ==
         * 0, rather than equals, which would see 1 and 1.0 as unequal.
         */
        private BigDecimal delflag;//1 为失效 0为有效
        private String createTime;//创建时间
        private String creatorid;//创建人
        private String baseNo;//课程类型
        /**
         * Points to another entry's id; nothing here checks that such an entry exists.
         */
        private String parentid;//父id
        /**
         * A string flag compared as text; a null value matches no value.
         */
        private String show;//是否在课程中心显示
        private String level;//级数
        private String eduType;//类型
        private String siteId;//站点ID

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public BigDecimal getOrder() {
            return order;
        }

        public void setOrder(BigDecimal order) {
            this.order = order;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public BigDecimal getDelflag() {
            return delflag;
        }

        public void setDelflag(BigDecimal delflag) {
            this.delflag = delflag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreatorid() {
            return creatorid;
        }

        public void setCreatorid(String creatorid) {
            this.creatorid = creatorid;
        }

        public String getBaseNo() {
            return baseNo;
        }

        public void setBaseNo(String baseNo) {
            this.baseNo = baseNo;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getEduType() {
            return eduType;
        }

        public void setEduType(String eduType) {
            this.eduType = eduType;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        /**
         * Arguments go into the fields in declaration order; several neighbours share a type, e.g.
         * name, type and desc are all String, so swapped arguments compile without any error.
         */
        public DataBean(String id, BigDecimal order, String name, String type, String desc, BigDecimal delflag, String createTime, String creatorid, String baseNo, String parentid, String show, String level, String eduType, String siteId) {
            this.id = id;
            this.order = order;
            this.name = name;
            this.type = type;
            this.desc = desc;
            this.delflag = delflag;
            this.createTime = createTime;
            this.creatorid = creatorid;
            this.baseNo = baseNo;
            this.parentid = parentid;
            this.show = show;
            this.level = level;
            this.eduType = eduType;
            this.siteId = siteId;
        }

        /**
         * Lets an entry be created empty and then filled through the setters.
         */
        public DataBean() {
        }
    }
}
