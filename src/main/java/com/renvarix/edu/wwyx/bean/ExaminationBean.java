/*
 * Maps the course/doexam answer: a code, a message, and a data object holding the exam settings as
 * an ExamDescEntity together with the question list.
 */
package com.renvarix.edu.wwyx.bean;

import com.renvarix.edu.wwyx.bean.course.ExamDescEntity;
import com.renvarix.edu.wwyx.bean.course.TopicEntity;

import java.util.List;

/**
 * Answer of course/doexam for the older exam screen: the exam's settings and its questions.
 */
public class ExaminationBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ExamDescEntity configDto;
        private List<QuestionListBean> questionList;

        public ExamDescEntity getConfigDto() {
            return configDto;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        /**
         * Adds nothing to TopicEntity; it only gives this answer's questions their own type name.
         */
        public static class QuestionListBean extends TopicEntity {
        }
    }
}
