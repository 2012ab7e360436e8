/*
 * Holds one question as the exercise screens use it: type code, stem, options, correct answer, the
 * user's answer, answer status, favourite flag, score and resolution text, with a nested Option
 * type for each choice. The type constants pair the int codes 0 to 3 with display names, and
 * status and myTopicType are plain ints whose meanings sit beside their fields. The class and
 * Option are both Serializable, so a model with its options can be serialized as long as the List
 * passed to setOptions is serializable too.
 */
package com.renvarix.edu.wwyx.bean.course;

import java.io.Serializable;
import java.util.List;

public class TopicModel implements Serializable{

    public static final int SINGLE_TOPIC=0;//单项选择题
    public static final int MULTIPLE_TOPIC=1;//多项选择题
    public static final int FILL_IN_TOPIC=2;//填空题
    public static final int SUBJECT_TOPIC=3;//主观题
    public static final String STR_SINGLE_TOPIC="单项选择题";//单项选择题
    public static final String STR_MULTIPLE_TOPIC="多项选择题";//多项选择题
    public static final String STR_FILL_IN="填空题";//填空题
    public static final String STR_SUBJECT="主观题";//主观题
    /**
     * Set to 100, outside the 0 to 3 range of the other type codes, and it has no display string
     * here.
     */
    public static final int TF_TOPIC=100;//判断题
	private String correctAnswer;
	private int index;
	/**
	 * Not checked against the constants; setType stores any int as given.
	 */
	private int type;	//题目类型:0-单选；1-多选；2-填空；3-主观
	private boolean isFavorite;//是否收藏该题
	private String topicId;
	private String topicTrunk;//题干
	private String topicTypeName;
	public String getTopicTypeName() {
		return topicTypeName;
	}
	public void setTopicTypeName(String topicTypeName) {
		this.topicTypeName = topicTypeName;
	}
	private String selectedOptionIds;
	public String getTopicTrunk() {
		return topicTrunk;
	}
	public void setTopicTrunk(String topicTrunk) {
		this.topicTrunk = topicTrunk;
	}
	/**
	 * One choice of a question, with its letter, text, image, id, correct flag and whether the
	 * user picked it.
	 */
	public static class Option implements Serializable{
		private String ansSort;//ABCD
		private String ansContent;//题目选项内容
		private String ansImg;
		private String optionId;//选项ID
		/**
		 * The values are distinct powers of two, so OR-ing A and C gives 5 and the two stay apart.
		 */
		private int ansCorrect;// 1-A, 2-B, 4-C, 8-D
		
		/**
		 * False until the user's pick is recorded through setSelect.
		 */
		private boolean isSelect;
		public String getAnsContent() {
			return ansContent;
		}
		public void setAnsContent(String ansContent) {
			this.ansContent = ansContent;
		}
    	public String getAnsSort() {
			return ansSort;
		}
		public void setAnsSort(String ansSort) {
			this.ansSort = ansSort;
		}
		public int getAnsCorrect() {
			return ansCorrect;
		}
		public void setAnsCorrect(int ansCorrect) {
			this.ansCorrect = ansCorrect;
		}
		public boolean isSelect() {
			return isSelect;
		}
		public void setSelect(boolean isSelect) {
			this.isSelect = isSelect;
		}
		public String getAnsImg() {
			return ansImg;
		}
		public void setAnsImg(String ansImg) {
			this.ansImg = ansImg;
		}
		public String getOptionId() {
			return optionId;
		}
		public void setOptionId(String optionId) {
			this.optionId = optionId;
		}

	}
	private List<Option> options;//选项

	/**
	 * Starts as a single space rather than null or empty, so reading it before any answer returns
	 * " " and a check for "no answer" must trim first.
	 */
	private String userAswer = " ";//用户答案

	/**
	 * Starts at 0, so a new model reads as not yet done.
	 */
	private int status=0;	//0-未做   1-作错  2-已答，未得到结果  3-答对
	private int myTopicType;//3-错题本，4-收藏夹
	
	/**
	 * False by default, so the resolution stays hidden until set.
	 */
	private boolean isSeeTopicResolve;
	private float topicScore;
	
	private String topicResolve;

	public String getTopicResolve() {
		return topicResolve;
	}
	public void setTopicResolve(String topicResolve) {
		this.topicResolve = topicResolve;
	}
	public boolean isSeeTopicResolve() {
		return isSeeTopicResolve;
	}
	public void setSeeTopicResolve(boolean isSeeTopicResolve) {
		this.isSeeTopicResolve = isSeeTopicResolve;
	}
	public float getTopicScore() {
		return topicScore;
	}
	public void setTopicScore(float topicScore) {
		this.topicScore = topicScore;
	}
	public String getCorrectAnswer() {
		return correctAnswer;
	}
	public void setCorrectAnswer(String correctAnswer) {
		this.correctAnswer = correctAnswer;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public boolean isFavorite() {
		return isFavorite;
	}
	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}
	public List<Option> getOptions() {
		return options;
	}
	public void setOptions(List<Option> options) {
		this.options = options;
	}
	public String getUserAswer() {
		return userAswer;
	}
	public void setUserAswer(String userAswer) {
		this.userAswer = userAswer;
	}
	public String getTopicId() {
		return topicId;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	public int getMyTopicType() {
		return myTopicType;
	}
	public void setMyTopicType(int myTopicType) {
		this.myTopicType = myTopicType;
	}
	public String getSelectedOptionIds() {
		return selectedOptionIds;
	}
	public void setSelectedOptionIds(String selectedOptionIds) {
		this.selectedOptionIds = selectedOptionIds;
	}
}
