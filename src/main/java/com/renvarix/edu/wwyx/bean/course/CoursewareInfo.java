/*
 * Mutable record for a single courseware item. It holds its ids and name, several descriptive
 * strings, an image, a credit, a period, two int position fields and a playing flag. Every member
 * is a private field behind a plain getter and setter with no checks, so ints default to zero, the
 * flag to false and strings to null. CourseDetailsEntity keeps a list of these.
 */
package com.renvarix.edu.wwyx.bean.course;

public class CoursewareInfo {
	private int client_flg;
	private String id;
	/**
	 * Links this item to a course by value only; nothing checks that it matches the id of the
	 * CourseDetailsEntity whose list holds it.
	 */
	private String courseid;
	private String teacherid;
	private String cwname;
	private String cwreleasedir;
	private String cwscorm;
	private String cwimage;
	/**
	 * setPlaying touches only this item, so marking one item as playing leaves the flag unchanged
	 * on every other item in the same list.
	 */
	private boolean isPlaying;//是否播放中
	private String studystatus;
	/**
	 * Duration kept as text; no unit or format is fixed in this class.
	 */
	private String time;//播放时长
	private String cwno;
	private String createtype;
	/**
	 * A double, whereas both course entities store creditnum as a float.
	 */
	private double creditnum;

	/**
	  * 课件表的id
	  */
	private String ucwId;
	/**
	 * period, lessonlocation and lessonprocess are plain ints defaulting to zero. No range is
	 * enforced, and neither position field is bounded by period.
	 */
	private int period;
	private int lessonlocation;
	/**
	 * 播放进度
	 */
	private int lessonprocess;

	private String ismultiBit;
	private String zbostate;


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

	public String getStudystatus() {
		return studystatus;
	}

	public void setStudystatus(String studystatus) {
		this.studystatus = studystatus;
	}

	public String getCwno() {
		return cwno;
	}

	public void setCwno(String cwno) {
		this.cwno = cwno;
	}

	public int getLessonlocation() {
		return lessonlocation;
	}

	public void setLessonlocation(int lessonlocation) {
		this.lessonlocation = lessonlocation;
	}

	public int getLessonprocess() {
		return lessonprocess;
	}

	public void setLessonprocess(int lessonprocess) {
		this.lessonprocess = lessonprocess;
	}

	public String getCreatetype() {
		return createtype;
	}

	public void setCreatetype(String createtype) {
		this.createtype = createtype;
	}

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

	public String getCwimage() {
		return cwimage;
	}

	public void setCwimage(String cwimage) {
		this.cwimage = cwimage;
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

	public String getUcwId() {
		return ucwId;
	}

	public void setUcwId(String ucwId) {
		this.ucwId = ucwId;
	}

	/**
	 * The field is named isPlaying, but under JavaBeans naming this getter and setter expose a
	 * property called playing.
	 */
	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean playing) {
		isPlaying = playing;
	}
}
