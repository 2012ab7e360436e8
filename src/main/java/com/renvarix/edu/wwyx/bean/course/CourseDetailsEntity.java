/*
 * Mutable holder for one course's full detail view. It covers identity and naming, cost and sale
 * price, credit and period figures, the current user's study and exam progress, comment and exam
 * permissions, teacher fields, and a list of CoursewareInfo items. Every field is private and
 * reached only through a plain getter and setter with no validation, conversion or copying. An
 * unset number therefore reads as zero, a flag as false, and a string or the list as null.
 * CourseDetailsData holds one instance of it.
 */
package com.renvarix.edu.wwyx.bean.course;

import java.util.List;

public class CourseDetailsEntity {
	/**
	 * Stored as a raw int, and nothing here rejects codes other than the two listed, so code that
	 * switches on it needs a default branch.
	 */
	private int client_flg;//来自哪个平台 1：pc 2：msd
	private String cno;//课程编号
	/**
	 * Kept apart from saleprice; neither setter derives or checks the other, so whoever shows a
	 * price must choose which field to read.
	 */
	private double ccost;//费用
	private String cname;//课程名称
	private String coursetype;//课程类型
	private String baseCourseType;//课程大类 经中心必修
	private String baseCourseTypeName;//课程名称 经中心必修

	/**
	 * The id and the course number cno are independent strings; the class neither requires either
	 * to be set nor keeps them in step.
	 */
	private String id;//课程id
	private String creditYear;//学年

	private boolean isIncludePackage;

    private String usercourseid;
    /**
     * Progress and the two times are kept as text exactly as supplied, with no parsing here, so
     * callers must parse them and handle null before computing with them.
     */
    private String coursePercent;
    private String finishtime;//结束时间
    private String starttime;//开始时间
    
    private String studystatus;//学习状态
    private String examstatus;//考试状态
    private int degree;
    private int comments;//评论数

	private String cimage;
	/**
	 * coursewarecount and studycwcount are independent ints; nothing keeps studycwcount at or
	 * below coursewarecount, or either one equal to the size of list.
	 */
	private int coursewarecount;//课件总个数
	private int studycwcount;
	/**
	 * Float here, while CoursewareInfo keeps its creditnum as a double, so narrowing a courseware
	 * credit into this field can lose precision.
	 */
	private float creditnum;//学分

    /**
     * An int rather than a boolean; this class defines and checks no values for it.
     */
    private int parameters;//课程是否允许评论
    private String canTry;//是否可试看:0不能试看 1可以试看
    private String eduType;//课程类型 ：POP 全媒体 /LOW 下线课/NEX:网络考试

    private String classify;//课程性质	0:不区分，或者后台没配置；

	private String courseTypeName;//公需课 专业课
	private String teacherid;
	private String teachername;
	private double cperiod;
	/**
	 * isCommen and commenEnable are set separately, so nothing here stops isCommen from being true
	 * while commenEnable is false.
	 */
	private boolean isCommen; //当前用是否评论课程
	private boolean commenEnable;//获取本门课程的评论权限
	private boolean isExamOnline;
	private boolean isApplyTrain;
		/**
		 * userid and mergedUserId are separate fields with no fallback between them; each getter
		 * returns only its own value.
		 */
		private String userid;

		private boolean excludeCw; //表示完成作业的时候不用学课件了

	private boolean noWaterMark;

	private String mergedUserId;
	private double saleprice;
	private boolean isTrainCourse;

	/**
	 * Holds the caller's list reference as given and is null until set; getList hands back that
	 * same object, so changes made through it show in this entity.
	 */
	private List<CoursewareInfo> list;
	private String teacherDesc;
	private int examCnt;
	private String courseStatus;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCoursePercent() {
		return coursePercent;
	}

	public void setCoursePercent(String coursePercent) {
		this.coursePercent = coursePercent;
	}

	public String getFinishtime() {
		return finishtime;
	}

	public void setFinishtime(String finishtime) {
		this.finishtime = finishtime;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getCno() {
		return cno;
	}

	public void setCno(String cno) {
		this.cno = cno;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getStudystatus() {
		return studystatus;
	}

	public void setStudystatus(String studystatus) {
		this.studystatus = studystatus;
	}

	public int getClient_flg() {
		return client_flg;
	}

	public void setClient_flg(int client_flg) {
		this.client_flg = client_flg;
	}

	public String getCanTry() {
		return canTry;
	}

	public void setCanTry(String canTry) {
		this.canTry = canTry;
	}

	public int getStudycwcount() {
		return studycwcount;
	}

	public void setStudycwcount(int studycwcount) {
		this.studycwcount = studycwcount;
	}

	public int getCoursewarecount() {
		return coursewarecount;
	}

	public void setCoursewarecount(int coursewarecount) {
		this.coursewarecount = coursewarecount;
	}

	public String getCourseTypeName() {
		return courseTypeName;
	}

	public void setCourseTypeName(String courseTypeName) {
		this.courseTypeName = courseTypeName;
	}

	public String getCimage() {
		return cimage;
	}

	public void setCimage(String cimage) {
		this.cimage = cimage;
	}

	public float getCreditnum() {
		return creditnum;
	}

	public void setCreditnum(float creditnum) {
		this.creditnum = creditnum;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getExamstatus() {
		return examstatus;
	}

	public void setExamstatus(String examstatus) {
		this.examstatus = examstatus;
	}

	public int getDegree() {
		return degree;
	}

	public void setDegree(int degree) {
		this.degree = degree;
	}

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

	public String getCreditYear() {
		return creditYear;
	}

	public void setCreditYear(String creditYear) {
		this.creditYear = creditYear;
	}

	/**
	 * Under JavaBeans naming this isIs/setIs pair exposes a property called isIncludePackage,
	 * matching the field, while isCommenEnable exposes commenEnable. Renaming the accessor to
	 * isIncludePackage() would expose includePackage instead.
	 */
	public boolean isIsIncludePackage() {
		return isIncludePackage;
	}

	public void setIsIncludePackage(boolean isIncludePackage) {
		this.isIncludePackage = isIncludePackage;
	}

	public String getCourseStatus() {
		return courseStatus;
	}

	public void setCourseStatus(String courseStatus) {
		this.courseStatus = courseStatus;
	}

	public String getTeachername() {
		return teachername;
	}

	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}

	public double getCcost() {
		return ccost;
	}

	public void setCcost(double ccost) {
		this.ccost = ccost;
	}

	public String getCoursetype() {
		return coursetype;
	}

	public void setCoursetype(String coursetype) {
		this.coursetype = coursetype;
	}

	public String getBaseCourseType() {
		return baseCourseType;
	}

	public void setBaseCourseType(String baseCourseType) {
		this.baseCourseType = baseCourseType;
	}

	public String getBaseCourseTypeName() {
		return baseCourseTypeName;
	}

	public void setBaseCourseTypeName(String baseCourseTypeName) {
		this.baseCourseTypeName = baseCourseTypeName;
	}

	public int getParameters() {
		return parameters;
	}

	public void setParameters(int parameters) {
		this.parameters = parameters;
	}

	public String getTeacherid() {
		return teacherid;
	}

	public void setTeacherid(String teacherid) {
		this.teacherid = teacherid;
	}

	public double getCperiod() {
		return cperiod;
	}

	public void setCperiod(double cperiod) {
		this.cperiod = cperiod;
	}

	public boolean isIsCommen() {
		return isCommen;
	}

	public void setIsCommen(boolean isCommen) {
		this.isCommen = isCommen;
	}

	public boolean isCommenEnable() {
		return commenEnable;
	}

	public void setCommenEnable(boolean commenEnable) {
		this.commenEnable = commenEnable;
	}

	public boolean isIsExamOnline() {
		return isExamOnline;
	}

	public void setIsExamOnline(boolean isExamOnline) {
		this.isExamOnline = isExamOnline;
	}

	public boolean isIsApplyTrain() {
		return isApplyTrain;
	}

	public void setIsApplyTrain(boolean isApplyTrain) {
		this.isApplyTrain = isApplyTrain;
	}

	public String getUsercourseid() {
		return usercourseid;
	}

	public void setUsercourseid(String usercourseid) {
		this.usercourseid = usercourseid;
	}

	public String getEduType() {
		return eduType;
	}

	public void setEduType(String eduType) {
		this.eduType = eduType;
	}

	public boolean isExcludeCw() {
		return excludeCw;
	}

	public void setExcludeCw(boolean excludeCw) {
		this.excludeCw = excludeCw;
	}

	public boolean isNoWaterMark() {
		return noWaterMark;
	}

	public void setNoWaterMark(boolean noWaterMark) {
		this.noWaterMark = noWaterMark;
	}

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public double getSaleprice() {
		return saleprice;
	}

	public void setSaleprice(double saleprice) {
		this.saleprice = saleprice;
	}

	public String getMergedUserId() {
		return mergedUserId;
	}

	public void setMergedUserId(String mergedUserId) {
		this.mergedUserId = mergedUserId;
	}

	public boolean isIsTrainCourse() {
		return isTrainCourse;
	}

	public void setIsTrainCourse(boolean isTrainCourse) {
		this.isTrainCourse = isTrainCourse;
	}

	public int getExamCnt() {
		return examCnt;
	}

	public void setExamCnt(int examCnt) {
		this.examCnt = examCnt;
	}

	public List<CoursewareInfo> getList() {
		return list;
	}

	public void setList(List<CoursewareInfo> list) {
		this.list = list;
	}

	public String getTeacherDesc() {
		return teacherDesc;
	}

	public void setTeacherDesc(String teacherDesc) {
		this.teacherDesc = teacherDesc;
	}

	/**
	 * Declared after the accessors, which has no effect in Java; it is independent of the descStr
	 * held by CourseDetailsData.
	 */
	private String descStr;

	public String getDescStr() {
		return descStr;
	}

	public void setDescStr(String descStr) {
		this.descStr = descStr;
	}
}
