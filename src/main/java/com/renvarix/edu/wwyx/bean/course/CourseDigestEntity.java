/*
 * Mutable summary record for one course that shares most fields with CourseDetailsEntity. It
 * leaves out user-course progress, times, counts and the courseware list, and adds isShow,
 * pkgFlag, seoDescription, a selection flag and examSpareCnt. Every field sits behind an unchecked
 * getter and setter, so unset numbers read as zero, flags as false and strings as null. Nothing
 * here converts between the two entity types.
 */
package com.renvarix.edu.wwyx.bean.course;

public class CourseDigestEntity {
	private int client_flg;//来自哪个平台 1：pc 2：msd
	private String cno;//课程编号
	private double ccost;//费用
	private String cname;//课程名称
	private String coursetype;//课程类型
	private String baseCourseType;//课程大类 经中心必修
	private String baseCourseTypeName;//课程名称 经中心必修

	private String studystatus;//学习状态
	private String examstatus;//考试状态

	private String id;//课程id
	private String cimage;
	private float creditnum;//学分
	private int degree;
	private int comments;//评论数
	private String creditYear;//学年

	/**
	 * Text as supplied; this class never compares it with YES or NO, so casing and null are for
	 * the caller to handle.
	 */
	private String isShow;//是否展示课程 YES/NO
	/**
	 * pkgFlag as text and isIncludePackage as a boolean describe the same association but are set
	 * separately, and nothing here keeps them in agreement.
	 */
	private String pkgFlag;//该课程是否关联了课件包 如果关联了则标识为YES
	private boolean isIncludePackage;//该课程是否关联了课件包
	
    private int parameters;//课程是否允许评论
    private String canTry;//是否可试看:0不能试看 1可以试看
    private String eduType;//课程类型 ：POP 全媒体 /LOW 下线课/NEX:网络考试
	private boolean excludeCw; //表示完成作业的时候不用学课件了

	private boolean noWaterMark;

	private String classify;//课程性质	0:不区分，或者后台没配置；

	private String courseTypeName;//公需课 专业课
	private String teacherid;
	private String teachername;
	/**
	 * Float here but double in CourseDetailsEntity, so copying a detail period into this field
	 * narrows it and can lose precision.
	 */
	private float cperiod;
	private boolean isCommen; //当前用是否评论课程
	private boolean commenEnable;//获取本门课程的评论权限
	private boolean isExamOnline;
	private boolean isApplyTrain;

	private double saleprice;
	private boolean isTrainCourse;

	/**
	 * The only field here not taken from course data. setSelected writes it directly and nothing
	 * in the class clears it, so a reused instance keeps its last selection.
	 */
	private boolean isSelected;//是否是选中状态

	/**
	 * Zero until set. ExamResultEntity has a field of the same name, but no code here copies one
	 * into the other.
	 */
	private int examSpareCnt;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getPkgFlag() {
		return pkgFlag;
	}

	public void setPkgFlag(String pkgFlag) {
		this.pkgFlag = pkgFlag;
	}

	/**
	 * Under JavaBeans naming this pair exposes a property called isIncludePackage, the same as the
	 * field name.
	 */
	public boolean isIsIncludePackage() {
		return isIncludePackage;
	}

	public void setIsIncludePackage(boolean isIncludePackage) {
		this.isIncludePackage = isIncludePackage;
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

	public float getCperiod() {
		return cperiod;
	}

	public void setCperiod(float cperiod) {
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

	public String getEduType() {
		return eduType;
	}

	public void setEduType(String eduType) {
		this.eduType = eduType;
	}

	public String getSeoDescription() {
		return seoDescription;
	}

	public void setSeoDescription(String seoDescription) {
		this.seoDescription = seoDescription;
	}

	/**
	 * Declared between accessors, which Java ignores; it stays null until setSeoDescription is
	 * called.
	 */
	private String seoDescription;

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

	public boolean isIsTrainCourse() {
		return isTrainCourse;
	}

	public void setIsTrainCourse(boolean isTrainCourse) {
		this.isTrainCourse = isTrainCourse;
	}

	/**
	 * Unlike the isIs pairs above, isSelected and setSelected expose a property named selected
	 * under JavaBeans naming, not isSelected.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getStudystatus() {
		return studystatus;
	}

	public void setStudystatus(String studystatus) {
		this.studystatus = studystatus;
	}

	public String getExamstatus() {
		return examstatus;
	}

	public void setExamstatus(String examstatus) {
		this.examstatus = examstatus;
	}

	public int getExamSpareCnt() {
		return examSpareCnt;
	}

	public void setExamSpareCnt(int examSpareCnt) {
		this.examSpareCnt = examSpareCnt;
	}
}
