/*
 * Holds one course row of a user's order: ids for the row, user, order and course, the price,
 * saved money and credits, study and drop status, flags and times. It is a flat bean with no
 * logic; each getter returns the last stored value, null for objects and 0.0 for price when unset.
 */
package com.renvarix.edu.wwyx.bean.mine;

import java.math.BigDecimal;

/**
 * Desc 用来存储用户订单信息的类
 * <p/>
 * <p/>
 */
public class CourseOfOrderInfo {
    private String id;                              //订单课程表序号
    private String userid;
    private String orderid;
    private String orderno;
    private String courseid;
    /**
     * A double, while savedmoney and creditnum are BigDecimal, so sums across them need a
     * conversion; BigDecimal.valueOf(price) before subtracting savedmoney keeps decimal digits
     * that double arithmetic could round.
     */
    private double price;                           //课程价格
    /**
     * Null until set, so a caller must check for null before calling BigDecimal methods on it.
     */
    private BigDecimal savedmoney;
    /**
     * delflag, studystatus, dropstatus and buyflag are Strings, not booleans or enums, and nothing
     * here limits their values, so code reading them must match the exact strings it receives.
     */
    private String delflag;
    private String cno;
    private String courseno;
    private String studystatus;                     //课程学习状态
    private String coursename;                      //课程名称
    private BigDecimal creditnum;
    /**
     * createtime and lastedittime are Strings, not date types, so sorting or comparing them needs
     * parsing first unless their format sorts as text.
     */
    private String createtime;                  //订单生成日期
    private String siteid;
    private String dropstatus;
    private String lastedittime;
    private String buyflag;
    /**
     * A BigDecimal that is null until set, like savedmoney and creditnum, so callers must guard
     * before comparing or adding it.
     */
    private BigDecimal version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public BigDecimal getSavedmoney() {
        return savedmoney;
    }

    public void setSavedmoney(BigDecimal savedmoney) {
        this.savedmoney = savedmoney;
    }

    public String getDelflag() {
        return delflag;
    }

    public void setDelflag(String delflag) {
        this.delflag = delflag;
    }

    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public String getCourseno() {
        return courseno;
    }

    public void setCourseno(String courseno) {
        this.courseno = courseno;
    }

    public String getStudystatus() {
        return studystatus;
    }

    public void setStudystatus(String studystatus) {
        this.studystatus = studystatus;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public BigDecimal getCreditnum() {
        return creditnum;
    }

    public void setCreditnum(BigDecimal creditnum) {
        this.creditnum = creditnum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getDropstatus() {
        return dropstatus;
    }

    public void setDropstatus(String dropstatus) {
        this.dropstatus = dropstatus;
    }

    public String getLastedittime() {
        return lastedittime;
    }

    public void setLastedittime(String lastedittime) {
        this.lastedittime = lastedittime;
    }

    public String getBuyflag() {
        return buyflag;
    }

    public void setBuyflag(String buyflag) {
        this.buyflag = buyflag;
    }

    public BigDecimal getVersion() {
        return version;
    }

    public void setVersion(BigDecimal version) {
        this.version = version;
    }

}
