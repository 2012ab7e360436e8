/*
 * Loads exam questions and submits exam answers for an exam room view, and turns raw question
 * entities into display models. Question responses reach the view only if they hold at least one
 * question; submit responses become an ExamResultEntity. The helper methods keep no state and do
 * not touch the view: entities become TopicModel objects, those models become answer-sheet rows
 * with optional type headers, and any collection can be grouped by a comparator.
 */
package com.renvarix.edu.wwyx.presenter.course;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.course.ExamData;
import com.renvarix.edu.wwyx.bean.course.ExamResultEntity;
import com.renvarix.edu.wwyx.bean.course.TopicEntity;
import com.renvarix.edu.wwyx.bean.course.TopicModel;
import com.renvarix.edu.wwyx.bean.course.TopicOptionEntity;
import com.renvarix.edu.wwyx.bean.course.TopicRecord;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.course.ExamRoomView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class ExamRoomPresenter extends BasePresenter<ExamRoomView> {
    @Override
    protected void processData(String json, int requestCode) {
        ExamRoomView view = getView();
        if (requestCode == Constant.GET_EXAM_TOPICS_CODE){
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(BaseJsonBean.class, new BaseJsonBeanDeserializer<ExamData>(ExamData.class));
            Gson gson = gsonBuilder.create();
            Type type = new TypeToken<BaseJsonBean<ExamData>>() {
            }.getType();
            BaseJsonBean<ExamData> examData = gson.fromJson(json, type);
            ExamData data = examData.getData();
            // Null data and a null or empty question list both report empty for this request code.
            if (data == null) {
                view.onDataEmpty(requestCode);
                return;
            }
            List<TopicEntity> topicEntities = data.getQuestionList();
            if (topicEntities == null || topicEntities.isEmpty()){
                view.onDataEmpty(requestCode);
                return;
            }
            view.onGetExamTopics(data);
        }else if (requestCode == Constant.SUBMIT_EXAM_RECORDS_CODE){
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(BaseJsonBean.class, new BaseJsonBeanDeserializer<ExamResultEntity>(ExamResultEntity.class));
            Gson gson = gsonBuilder.create();
            Type type = new TypeToken<BaseJsonBean<ExamResultEntity>>() {
            }.getType();
            BaseJsonBean<ExamResultEntity> result = gson.fromJson(json, type);
            ExamResultEntity resultEntity = result.getData();
            // The submit result is passed on as parsed, with no empty check.
            view.onSumbitExamRecordOk(resultEntity);
        }
    }

    /**
     * 题型处理.
     * @param topics
     */
    public List<TopicModel> integrateTopics(List<TopicEntity> topics){
        // Builds one TopicModel per non-null entity in input order; null entries are skipped
        // without using an index, so indexes are 0-based and gap-free. Example: [e0, null, e2]
        // gives models with indexes 0 and 1.
        List<TopicModel> results = new ArrayList<>();

        int size = topics.size();
        int index = 0;//题目的序号.
        for (int i = 0; i < size; i++){
            TopicEntity entity = topics.get(i);
            if (entity == null){
                continue;
            }
            // type stays 0 and is not set when qType is empty; an unrecognised non-empty code sets
            // type 0 and keeps the raw code as the type name. type and myTopicType always get the
            // same value here.
            int type = 0;
            String qType = entity.getQtype();
            TopicModel topicModel = new TopicModel();
            if (!TextUtils.isEmpty(qType)){
                switch (qType) {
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
                topicModel.setMyTopicType(type);
            }
            topicModel.setTopicTypeName(qType);

            String content = entity.getConvertcontent();
            if (content != null){//题目主干
                topicModel.setTopicTrunk(content);
            }
            String correctAnswer = entity.getConvertanswers();
            if (null != correctAnswer){
                topicModel.setCorrectAnswer(correctAnswer);
            }

            topicModel.setIndex(index++);// 设置题目的序号.

            String topicId = entity.getQueid();
            if (!TextUtils.isEmpty(topicId)){//设置题目ID
                topicModel.setTopicId(topicId);
            }
            //设置选项
            List<TopicOptionEntity> optionEntities = entity.getOptionList();
            List<TopicModel.Option> options = new ArrayList<>();
            // Each option copies content, sort code and id. For true/false topics the sort codes
            // 01 and 02 are then relabelled to 正确/A and 错误/B on the option already in the list;
            // other codes keep their server values.
            for (TopicOptionEntity optionEntity : optionEntities){
                TopicModel.Option option = new TopicModel.Option();

                option.setAnsContent(optionEntity.getOpcontent());
                String sort = optionEntity.getOptiontype();
                option.setAnsSort(sort);
                option.setOptionId(optionEntity.getId());//设置选项ID

                options.add(option);

                if (type == TopicModel.TF_TOPIC) {//判断题
                    if (TextUtils.equals("01", sort)){//对
                        option.setAnsContent("正确");
                        option.setAnsSort("A");
                    }else if (TextUtils.equals("02", sort)){//错
                        option.setAnsContent("错误");
                        option.setAnsSort("B");
                    }
                }
            }
            //设置选项
            topicModel.setOptions(options);

            //设置完成后.将当前题目添加到集合.
            results.add(topicModel);
        }
        return results;
    }

    /**
     * With needHeader, a TYPE_ONE header carrying the type name is inserted before the first topic
     * of each myTopicType, and the SparseArray makes sure each type gets one header. Every topic
     * then adds a TYPE_TWO record. Example: types [1, 1, 2] give H1, r1, r2, H2, r3; interleaved
     * types [1, 2, 1] give H1, r1, H2, r2, r3.
     */
    @NonNull
    public List<TopicRecord> getTopicRecords(List<TopicModel> topics, final boolean needHeader) {
        List<TopicRecord> records = new ArrayList<>();
        int size = topics.size();
        SparseArray<TopicRecord> sparseArray = new SparseArray<>();
        for (int i = 0; i < size; i++) {
            TopicModel topic = topics.get(i);

            int type = topic.getMyTopicType();
            TopicRecord headers = sparseArray.get(type);
            if (needHeader && headers == null) {
                headers = new TopicRecord();
                String typeName = topic.getTopicTypeName();
                headers.setTopicTypeName(typeName);
                headers.setDataType(TopicRecord.TYPE_ONE);

                sparseArray.put(type, headers);
                records.add(headers);
            }
            TopicRecord rc = new TopicRecord();
            rc.setDataType(TopicRecord.TYPE_TWO);
            rc.setTopicId(topic.getTopicId());
            // The record index is 1-based over the input list, so headers do not shift it.
            rc.setIndex(i + 1);
            rc.setStatus(topic.getStatus());

            // This status override checks getType, while header grouping uses getMyTopicType.
            if (topic.getType() == TopicModel.SUBJECT_TOPIC) {
                rc.setStatus(TopicRecord.STATUS_UNSUPPORT);
            }
            rc.setCorrectAnswer(topic.getCorrectAnswer());
            rc.setTopicScore(topic.getTopicScore());
            rc.setUserAnswer(topic.getUserAswer());
            rc.setSelectedOptionIds(topic.getSelectedOptionIds());
            records.add(rc);
        }
        return records;
    }

    /**
     * 根据题型集合对题目进行分组
     */
    public <T> List<List<T>> byTopicTypeGroupTopic(Collection<T> source, Comparator<? super T> c){
        // Each element is compared only with the first member of each existing group and joins the
        // first that compares equal, otherwise it starts a new group; list.get(0) cannot fail
        // because every group starts with one element. Groups follow first appearance and members
        // keep source order. Example: A, B, A gives [[A, A], [B]]; an empty source gives an empty
        // list.
        List<List<T>> lists = new ArrayList<>();
        for (T t : source){
            boolean isDone = false;
            for (List<T> list : lists){
                if (c.compare(t, list.get(0)) == 0){//同一组题
                    list.add(t);
                    isDone = true;
                    break;
                }
            }
            if (!isDone){//当前题目没有找到所在的分组
                List<T> list = new ArrayList<>();
                list.add(t);
                lists.add(list);
            }
        }
        return lists;
    }
}
