/*
 * Parses a server response wrapped in BaseJsonBean into an ExamResultEntity and hands it to the
 * attached AnswerSheetView as a submitted exam record. requestCode is ignored, so every response
 * reaching this presenter takes that path, and the data is passed on as parsed with no empty
 * check.
 */
package com.renvarix.edu.wwyx.presenter.course;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.course.ExamResultEntity;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.course.AnswerSheetView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;

public class AnswerSheetPresenter extends BasePresenter<AnswerSheetView> {
    @Override
    protected void processData(String json, int requestCode) {
        AnswerSheetView view = getView();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BaseJsonBean.class, new BaseJsonBeanDeserializer<ExamResultEntity>(ExamResultEntity.class));
        Gson gson = gsonBuilder.create();
        // The anonymous TypeToken subclass keeps the generic argument ExamResultEntity at runtime,
        // which a plain class literal would lose.
        Type type = new TypeToken<BaseJsonBean<ExamResultEntity>>() {
        }.getType();
        BaseJsonBean<ExamResultEntity> result = gson.fromJson(json, type);
        ExamResultEntity resultEntity = result.getData();
        view.onSumbitExamRecordOk(resultEntity);
    }
}
