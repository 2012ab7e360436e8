/*
 * Handles two requests for a course comment list view. Fetched comments are parsed into
 * CourseCommentData and checked before display; for a sent comment the response body is not read.
 * Any other request code is silently dropped.
 */
package com.renvarix.edu.wwyx.presenter.course;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.course.CourseCommentData;
import com.renvarix.edu.wwyx.bean.course.CourseCommentEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.course.CourseCommentsView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;
import java.util.List;

public class CourseCommentsPresenter extends BasePresenter<CourseCommentsView> {
    @Override
    protected void processData(String json, int requestCode) {
        CourseCommentsView view = getView();
        if (requestCode == Constant.GET_COURSE_COMMENTS_CODE){
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Gson matches a deserializer registered for the raw BaseJsonBean class against the
            // parameterized type requested below, so the payload is built as CourseCommentData.
            gsonBuilder.registerTypeAdapter(BaseJsonBean.class, new BaseJsonBeanDeserializer<CourseCommentData>(CourseCommentData.class));
            Gson gson = gsonBuilder.create();
            Type type = new TypeToken<BaseJsonBean<CourseCommentData>>(){}.getType();
            BaseJsonBean<CourseCommentData> result = gson.fromJson(json, type);
            CourseCommentData commentData = result.getData();
            // A missing data object and a null or empty rows list both report empty, so
            // onGetComments only receives data holding at least one comment.
            if (commentData == null){
                view.onDataEmpty(requestCode);
                return;
            }
            List<CourseCommentEntity> comments = commentData.getRows();
            if (comments == null || comments.isEmpty()){
                view.onDataEmpty(requestCode);
                return;
            }
            view.onGetComments(commentData);
        }else if (requestCode == Constant.SEND_COURSE_COMMENT_CODE){
            view.onSendCommentOk();
        }
    }
}
