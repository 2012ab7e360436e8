/*
 * Loads a finished exam and rebuilds each question for review with the user's answer, the correct
 * answer and a right or wrong status. processData parses every response, whatever its request
 * code, into ExamDataDone and gives the view the raw question list only when it is non-empty.
 * integrateTopics then turns that list into TopicModel objects, optionally keeping only those
 * whose status is 1, and numbers the ones kept.
 */
package com.renvarix.edu.wwyx.presenter.course;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.course.ExamDataDone;
import com.renvarix.edu.wwyx.bean.course.TopicEntity;
import com.renvarix.edu.wwyx.bean.course.TopicModel;
import com.renvarix.edu.wwyx.bean.course.TopicOptionEntity;
import com.renvarix.edu.wwyx.bean.course.TopicRecord;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.course.TopicResolveView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TopicResolvePresenter extends BasePresenter<TopicResolveView>{
    @Override
    protected void processData(String json, int requestCode) {
        TopicResolveView view = getView();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BaseJsonBean.class, new BaseJsonBeanDeserializer<ExamDataDone>(ExamDataDone.class));
        Gson gson = gsonBuilder.create();
        Type type = new TypeToken<BaseJsonBean<ExamDataDone>>() {
        }.getType();
        BaseJsonBean<ExamDataDone> baseJsonBean = gson.fromJson(json, type);
        ExamDataDone examDataDone = baseJsonBean.getData();
        // Null data and a null or empty question list both report empty.
        if (examDataDone == null){
            view.onDataEmpty(requestCode);
            return;
        }
        List<TopicEntity> topicEntities = examDataDone.getQuestionList();
        if (topicEntities == null || topicEntities.isEmpty()){
            view.onDataEmpty(requestCode);
            return;
        }
        view.onGetTopics(topicEntities);
    }
    public List<TopicModel> integrateTopics(List<TopicEntity> topics, boolean onlyIncorrect){
        List<TopicModel> results = new ArrayList<>();
        int size = topics.size();
        int index = 0;
        for (int i = 0; i < size; i++){
            TopicEntity entity = topics.get(i);
            if (entity == null){
                continue;
            }
            // Only setType is called here, not setMyTopicType; an empty qType leaves type 0 and
            // the type name null.
            int type = 0;
            String qType = entity.getQtype();
            TopicModel topicModel = new TopicModel();
            if (!TextUtils.isEmpty(qType)){
                switch (qType){
                    case Constant.RADIO:
                        type = TopicModel.SINGLE_TOPIC;
                        qType = "单选题";
                        break;
                    case Constant.MULTISELECT:
                        type = TopicModel.MULTIPLE_TOPIC;
                        qType = "多选题";
                        break;
                    case Constant.JUDGMENTQUESTIONS:
                        type = TopicModel.TF_TOPIC;//判断题
                        qType = "判断题";
                        break;
                }
                topicModel.setType(type);
            }

            topicModel.setTopicTypeName(qType);

            String content = entity.getConvertcontent();
            if (content != null){
                topicModel.setTopicTrunk(content);//设置题目
            }
            String id = entity.getQueid();
            if (!TextUtils.isEmpty(id)){
                topicModel.setTopicId(id);
            }

            // Both answers start empty so the multiple-choice branch can append to them and an
            // unanswered topic compares as an empty string.
            String userAswer = "";//用户作答内容
            String correctAswer = "";//正确答案

            String answer = entity.getConvertanswers();//取得正确答案
            List<TopicOptionEntity> optionEntities = entity.getOptionList();
            List<TopicModel.Option> options = new ArrayList<>();
            for (TopicOptionEntity optionEntity : optionEntities){
                TopicModel.Option option = new TopicModel.Option();
                option.setAnsContent(optionEntity.getOpcontent());//选项的内容
                String sort = optionEntity.getOptiontype();//选项的序号
                option.setAnsSort(sort);
                String optionId = optionEntity.getId();//选项ID
                option.setOptionId(optionId);
                // For single-choice and true/false topics the correct answer is the sort code of
                // the option whose id equals the answer string, and the user answer is the sort
                // code of the option marked selected; a later matching option overwrites an
                // earlier one.
                switch (type){
                    case TopicModel.SINGLE_TOPIC:
                    case TopicModel.TF_TOPIC:
                        if (answer != null && TextUtils.equals(answer, optionId)) {//正确答案
                            correctAswer = sort;
                        }
                        if (TextUtils.equals("selected", optionEntity.getSelected())){//用户作答
                            option.setSelect(true);
                            userAswer = sort;
                        }
                        // When type is 100, sort codes 01 and 02 relabel the option to A and B and
                        // replace the stored sort-code answers with the words 正确 or 错误, so both
                        // answers then hold words rather than codes.
                        if (type == 100) {//判断题
                            if (TextUtils.equals("01", sort)) {//对
                                option.setAnsContent("正确");
                                option.setAnsSort("A");
                                if (TextUtils.equals("selected", optionEntity.getSelected())){
                                    userAswer = "正确";
                                }
                                if (TextUtils.equals(answer, optionId)) {//正确答案
                                    correctAswer = "正确";
                                }
                            } else if (TextUtils.equals("02", sort)) {//错
                                option.setAnsContent("错误");
                                option.setAnsSort("B");
                                if (TextUtils.equals("selected", optionEntity.getSelected())){
                                    userAswer = "错误";
                                }
                                if (TextUtils.equals(answer, optionId)) {//正确答案
                                    correctAswer = "错误";
                                }
                            }
                        }
                        break;
                    case TopicModel.MULTIPLE_TOPIC:
                        if (TextUtils.equals("selected", optionEntity.getSelected())){
                            option.setSelect(true);
                            userAswer += sort;
                        }
                        // Sort codes are appended in option order, and the correct answer uses
                        // contains, so an option counts when its id appears anywhere in the answer
                        // string. Example: options A, B, C with ids 11, 12, 13, answer "11,13" and
                        // A and C selected give userAswer "AC" and correctAswer "AC", which marks
                        // the topic right.
                        if (answer != null && answer.contains(optionId)) {
                            correctAswer += sort;//正确答案
                        }
                        break;
                }
                options.add(option);
            }
            topicModel.setUserAswer(userAswer);//用户作答
            topicModel.setCorrectAnswer(correctAswer);//正确作答
            // Equal strings mark the topic right, including when both are empty; a differing
            // non-empty user answer marks it wrong; an unanswered topic with a non-empty correct
            // answer keeps the model's default status.
            if (TextUtils.equals(userAswer, correctAswer)){
                topicModel.setStatus(TopicRecord.STATUS_RIGHT);//正确
            } else {
                if (!TextUtils.isEmpty(userAswer)){
                    topicModel.setStatus(TopicRecord.STATUS_WRONG);//错误
                }
            }
            topicModel.setOptions(options);//添加选项到当前题目

            // The index is assigned after filtering, so kept topics are numbered 0, 1, 2 without
            // gaps whether or not onlyIncorrect drops some.
            if (onlyIncorrect){//只要错题
                if (1 == topicModel.getStatus()){
                    results.add(topicModel);
                    topicModel.setIndex(index++);
                }
            }else {
                results.add(topicModel);
                topicModel.setIndex(index++);
            }
        }
        return results;
    }
}
