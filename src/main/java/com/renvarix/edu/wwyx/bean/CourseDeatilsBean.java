/*
 * Holds a course-detail result in three nested levels. The outer object carries a code and one
 * DataBean. DataBean carries the CourseBean plus two free-text fields. CourseBean carries the
 * course's attributes and a list of ListBean sub-chapters. All classes are plain mutable holders
 * with default constructors, getters and setters; nothing is derived, validated or cross-checked
 * between levels. Reference fields may be null. The int, double and boolean fields read as 0, 0.0
 * or false when never set, so an absent value cannot be told from a real zero or false.
 */
package com.renvarix.edu.wwyx.bean;

import java.math.BigDecimal;
import java.util.List;

public class CourseDeatilsBean {

    /**
     * The result code as a string; nothing here interprets it.
     */
    private String code;
    /**
     * A single detail object rather than a list; it is null until set, so check it before calling
     * getCourse on it.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the course: course holds the structured data, while descStr and memo are free text
     * with no format enforced.
     */
    public static class DataBean {

        /**
         * May be null; getCourse returns it exactly as stored.
         */
        private CourseBean course;
        private String descStr;
        private String memo;

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        public String getDescStr() {
            return descStr;
        }

        /**
         * Stores the text as given; no trimming or markup handling happens here.
         */
        public void setDescStr(String descStr) {
            this.descStr = descStr;
        }

        public String getMemo() {
            return memo;
        }

        /**
         * Like descStr, memo is stored as given and may be null.
         */
        public void setMemo(String memo) {
            this.memo = memo;
        }

        /**
         * The course's own fields use mixed types: numbers appear as String, int, double and
         * BigDecimal. Read each one through its own getter type, and don't assume a String holds a
         * number.
         */
        public static class CourseBean {

            private String id;//课程id
            /**
             * A String, so any arithmetic on it needs parsing, e.g. Double.parseDouble, and must
             * cope with null or non-numeric text.
             */
            private String coursePercent;//完成百分比
            /**
             * As text, "10" sorts before "9", so a numeric order needs parsing first.
             */
            private String cno;//序号
            private String cname;//课程名称
            /**
             * A primitive int: 0 when never set, the same as an explicit 0.
             */
            private int client_flg;//客户端
            /**
             * Compared as text, e.g. "1".equals(getCanTry()); a null value matches neither value
             * the comment lists.
             */
            private String canTry;//1 可试学  0 不可试学（区别）
            private String courseTypeName;//课程目录（课程目录中的分类细分）
            private String cimage;//图片地址
            /**
             * BigDecimal here, while ListBean.creditnum is a double, so combining the two needs a
             * conversion such as BigDecimal.valueOf(double).
             */
            private BigDecimal creditnum;//学分
            private int degree;//所学课程学位
            private int comments;//评论数
            /**
             * Kept as a raw string; no year parsing happens here.
             */
            private String creditYear;//有效学年
            /**
             * Both flags are strings, so compare them with equals, not ==; a null value matches no
             * listed value.
             */
            private String isShow;//已上架1 未上架0 此未上架课程不能进行添加
            private String pkgFlag;//是否显示加入课程包 1，可 0，不可
            /**
             * A primitive boolean, false when unset. Its accessors keep the field's is prefix, as
             * isIsIncludePackage and setIsIncludePackage; isCommen, isExamOnline and isApplyTrain
             * follow the same pattern.
             */
            private boolean isIncludePackage;//是否有归属课程包
            /**
             * A string status code; nothing here limits it to the values the comment lists.
             */
            private String courseStatus;//课程状态，1 课程状态正常 0，民政厅课程 2，回生 3，停用
            private String teachername;//教师名称
            /**
             * The cost is kept as an exact BigDecimal, while saleprice below is a double; they are
             * separate fields and nothing keeps them equal.
             */
            private BigDecimal ccost;//课程费用
            private String coursetype;//课程学时类型2学时3学分4课时
            private String baseCourseType;//baseCode
            private String baseCourseTypeName;//baseName（课程类别）
            /**
             * Any int is accepted, including the default 0, which is neither value the comment
             * names.
             */
            private int parameters;//1：必修2：选修
            private String teacherid;//老师id
            /**
             * An int count, 0 when never set.
             */
            private int cperiod;//讲授课时
            private boolean isCommen;//是否用户评论
            private boolean commenEnable;//根据免考时间是否可以评论
            private boolean isExamOnline;//true,是在线考试不用跳转pc，false,不是在线考试，需要跳转pc
            private boolean isApplyTrain;//申请培训证书
            /**
             * A String code; CourelistsBean.DataBean has an eduType field of its own, and nothing
             * here relates the two.
             */
            private String eduType;//课程所属类别  0：公需科目，1：专技科目，2：专业技能科目，3：继续教育科目，4：名师公开课，5：精品课程，7：法律法规
            private boolean excludeCw;//排除课程包
            private boolean noWaterMark;//课程专题不需要水印
            /**
             * One String; nothing here splits it or checks it against the codes in the comment.
             */
            private String classify;//0000 公共党课  0001  公共微课  0002  直播课程|0001|0002
            /**
             * A double, so values like 0.1 are binary approximations; round or format before
             * showing or comparing.
             */
            private double saleprice;//课程价格
            /**
             * May be null; the setter stores the given list itself, so later changes to that list
             * show through getCdesc.
             */
            private List<Integer> cdesc;//[2,3,4]的细分
            /**
             * Sub-chapter entries in the order given; may be null or empty.
             */
            private List<ListBean> list;//课程子章节

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns the raw string; no parsing or range check happens here.
             */
            public String getCoursePercent() {
                return coursePercent;
            }

            public void setCoursePercent(String coursePercent) {
                this.coursePercent = coursePercent;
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

            /**
             * BigDecimal is immutable, so a caller cannot change the stored credit through the
             * returned reference; it can only replace it with the setter.
             */
            public BigDecimal getCreditnum() {
                return creditnum;
            }

            public void setCreditnum(BigDecimal creditnum) {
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

            /**
             * Returns null when no cost was set, so guard before calling compareTo or other
             * methods on it.
             */
            public BigDecimal getCcost() {
                return ccost;
            }

            public void setCcost(BigDecimal ccost) {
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

            public int getCperiod() {
                return cperiod;
            }

            public void setCperiod(int cperiod) {
                this.cperiod = cperiod;
            }

            /**
             * Reads false both when the value was false and when it was never set.
             */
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

            /**
             * Returns 0.0 when the price was never set.
             */
            public double getSaleprice() {
                return saleprice;
            }

            public void setSaleprice(double saleprice) {
                this.saleprice = saleprice;
            }

            public List<Integer> getCdesc() {
                return cdesc;
            }

            public void setCdesc(List<Integer> cdesc) {
                this.cdesc = cdesc;
            }

            /**
             * Returns the stored list, not a copy; adding or removing entries through it changes
             * this course's list.
             */
            public List<ListBean> getList() {
                return list;
            }

            /**
             * Stores the reference as given; passing null makes getList return null.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One sub-chapter. courseid and teacherid can link it back to a course and a teacher,
             * but nothing here checks that they match the enclosing CourseBean.
             */
            public static class ListBean {

                private String id;
                private String cwname;//子章节标题
                /**
                 * An int, 0 when never set.
                 */
                private int period;//实际学时
                private String moduldtype;//算子章节类型的，1 微课（video、ppt） 2 音频 3 课件 4 习题
                /**
                 * A String, so a numeric order needs parsing, since as text "10" sorts before "2".
                 */
                private String cwno;//子章节号（算学习进度的）
                private String createtype;//0：公需 1：专技 2：法律法规
                /**
                 * A double, unlike CourseBean.creditnum, which is a BigDecimal; nothing here sums
                 * chapter values into the course value.
                 */
                private double creditnum;//获得的学分（学时得去子章节里的lessonlocation × lessonprocess算）
                private String courseid;//课程ID
                private String teacherid;//讲课老师id
                /**
                 * Both addresses are raw strings; no host prefix or path joining is applied here.
                 */
                private String cwreleasedir;//播放地址，包含behtml分为课时选择和讲义
                private String cwscorm;//播放地址，包含思维导图，情景训练，练习题（前后无反斜杆），
                /**
                 * Stored as given; no date parsing or format check happens here.
                 */
                private String time;//时间
                /**
                 * Same name and type as CourseBean.client_flg, but a separate value for each
                 * chapter.
                 */
                private int client_flg;//客户端
                /**
                 * Status codes kept as strings; compare with equals, e.g.
                 * "1".equals(getZbostate()), not ==.
                 */
                private String zbostate;//直播状态 1，直播中 2，直播未开始 3，视频已结束
                private String ismultiBit;//1微课带behtml 2正常课程 3行为训练类 4直播
                private String studystatus;//课程的状态（已更新），停更、停用 0
                /**
                 * Both ints read 0 when never set, and the lessonprocess comment also gives 0 a
                 * meaning of its own, so a missing value looks like that state.
                 */
                private int lessonlocation;//播放位置
                private int lessonprocess;//进度：0学习中1 停更 2 已更新
                private String cwimage;//图片：新建子章节时上传图片获取

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCwname() {
                    return cwname;
                }

                public void setCwname(String cwname) {
                    this.cwname = cwname;
                }

                public int getPeriod() {
                    return period;
                }

                public void setPeriod(int period) {
                    this.period = period;
                }

                public String getModuldtype() {
                    return moduldtype;
                }

                public void setModuldtype(String moduldtype) {
                    this.moduldtype = moduldtype;
                }

                public String getCwno() {
                    return cwno;
                }

                public void setCwno(String cwno) {
                    this.cwno = cwno;
                }

                public String getCreatetype() {
                    return createtype;
                }

                public void setCreatetype(String createtype) {
                    this.createtype = createtype;
                }

                /**
                 * Returns 0.0 when the credit was never set.
                 */
                public double getCreditnum() {
                    return creditnum;
                }

                public void setCreditnum(double creditnum) {
                    this.creditnum = creditnum;
                }

                public String getCourseid() {
                    return courseid;
                }

                public void setCourseid(String courseid) {
                    this.courseid = courseid;
                }

                public String getTeacherid() {
                    return teacherid;
                }

                public void setTeacherid(String teacherid) {
                    this.teacherid = teacherid;
                }

                public String getCwreleasedir() {
                    return cwreleasedir;
                }

                public void setCwreleasedir(String cwreleasedir) {
                    this.cwreleasedir = cwreleasedir;
                }

                public String getCwscorm() {
                    return cwscorm;
                }

                public void setCwscorm(String cwscorm) {
                    this.cwscorm = cwscorm;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public int getClient_flg() {
                    return client_flg;
                }

                public void setClient_flg(int client_flg) {
                    this.client_flg = client_flg;
                }

                public String getZbostate() {
                    return zbostate;
                }

                public void setZbostate(String zbostate) {
                    this.zbostate = zbostate;
                }

                public String getIsmultiBit() {
                    return ismultiBit;
                }

                public void setIsmultiBit(String ismultiBit) {
                    this.ismultiBit = ismultiBit;
                }

                public String getStudystatus() {
                    return studystatus;
                }

                public void setStudystatus(String studystatus) {
                    this.studystatus = studystatus;
                }

                public int getLessonlocation() {
                    return lessonlocation;
                }

                public void setLessonlocation(int lessonlocation) {
                    this.lessonlocation = lessonlocation;
                }

                /**
                 * Returns the stored int as is; nothing limits it to the values listed on the
                 * field.
                 */
                public int getLessonprocess() {
                    return lessonprocess;
                }

                public void setLessonprocess(int lessonprocess) {
                    this.lessonprocess = lessonprocess;
                }

                public String getCwimage() {
                    return cwimage;
                }

                /**
                 * Stores the image address as given; no host prefix is added here.
                 */
                public void setCwimage(String cwimage) {
                    this.cwimage = cwimage;
                }
            }
        }
    }
}
