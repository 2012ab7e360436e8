/*
 * Dispatches responses for the course details screen by request code. Only the detail request is
 * parsed: the JSON becomes CourseDetailsData, whose nested course entity gets two fields from the
 * outer object before it goes to the view. The keep-alive and play-progress requests only signal
 * completion, and other codes are ignored.
 */
package com.renvarix.edu.wwyx.presenter.course;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.course.CourseDetailsData;
import com.renvarix.edu.wwyx.bean.course.CourseDetailsEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.course.CourseDetailsView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;

public class CourseDetailsPresenter extends BasePresenter<CourseDetailsView> {
    @Override
    protected void processData(String json, int requestCode) {
        CourseDetailsView view = getView();
        if (requestCode == Constant.GET_COURSE_DETAIL_CODE){
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(BaseJsonBean.class, new BaseJsonBeanDeserializer<CourseDetailsData>(CourseDetailsData.class));
            Gson gson = gsonBuilder.create();
            Type type = new TypeToken<BaseJsonBean<CourseDetailsData>>(){}.getType();
            BaseJsonBean<CourseDetailsData> result = gson.fromJson(json, type);
            CourseDetailsData courseDetailsData = result.getData();
            // A null data object or a null course both end in onDataEmpty, so the view never
            // receives a null entity.
            if (courseDetailsData == null){
                view.onDataEmpty(requestCode);
                return;
            }

            CourseDetailsEntity courseDetails = courseDetailsData.getCourse();
            if (courseDetails == null){
                view.onDataEmpty(requestCode);
                return;
            }
            // The view only gets the inner entity, so the outer memo (as teacher description) and
            // descStr are copied onto it here; without these two lines they would be lost.
            courseDetails.setTeacherDesc(courseDetailsData.getMemo());
            courseDetails.setDescStr(courseDetailsData.getDescStr());
            view.onGetCourseDetails(courseDetails);
        } else if (requestCode == Constant.KEEP_CONNECTION_WITH_SERVER_CODE){//保持与服务器的连接
            view.onKeepConnectionWithServer();
        } else if (requestCode == Constant.SUBMIT_VIDEO_PLAY_PROGRESS_CODE){//保存学习记录
            view.onSubmitPlayProgressOk();
        }
    }
}
