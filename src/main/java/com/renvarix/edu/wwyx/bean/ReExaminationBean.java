/*
 * Maps the exam/showanswer answer: a code, and data holding the reviewed questions, each with its
 * type, HTML content, right answer and options. Which options the user picked is carried by the
 * selected field of each TopicOptionEntity.
 */
package com.renvarix.edu.wwyx.bean;

import com.renvarix.edu.wwyx.bean.course.TopicOptionEntity;

import java.util.List;

/**
 * Answer of exam/showanswer for the older exam screen: each question with its right answer and
 * the options the user chose.
 */
public class ReExaminationBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<QuestionListBean> questionList;

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public static class QuestionListBean {
            private String qtype;
            private String convertcontent;
            /**
             * The right answer, kept as the single string the server sends.
             */
            private String convertanswers;
            private List<OptionListBean> optionList;

            public String getQtype() {
                return qtype;
            }

            public String getConvertcontent() {
                return convertcontent;
            }

            public String getConvertanswers() {
                return convertanswers;
            }

            public List<OptionListBean> getOptionList() {
                return optionList;
            }

            /**
             * Adds nothing to TopicOptionEntity; it only names the option type within this answer.
             */
            public static class OptionListBean extends TopicOptionEntity {
            }
        }
    }
}
