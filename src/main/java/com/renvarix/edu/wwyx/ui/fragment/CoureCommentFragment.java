/*
 * Loads and shows the comments for one course in a vertical list. initViews attaches an adapter to
 * the RecyclerView, and lazyFetchData posts the site id and a course id to the /course/comment
 * endpoint. The rows that come back go to that same adapter field, so initViews must have run
 * before a response arrives. A response code of "100" means the account was signed in elsewhere:
 * the fragment shows a re-login toast, posts a MessageDataEvent and finishes the host activity
 * instead of updating the list.
 */
package com.renvarix.edu.wwyx.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renvarix.edu.wwyx.App;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.CoureCommetAdapter;
import com.renvarix.edu.wwyx.bean.CoureCommentBean;
import com.renvarix.edu.wwyx.bean.CourseDeatilsBean;
import com.renvarix.edu.wwyx.bean.MessageDataEvent;
import com.renvarix.edu.wwyx.callback.JsonGenericsSerializator;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.okHttp.OkHttpUtils;
import com.renvarix.edu.wwyx.okHttp.callback.GenericsCallback;
import com.renvarix.edu.wwyx.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.android.widget.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CoureCommentFragment extends BaseFragment {


    @BindView(R.id.comment)
    RecyclerView     recyclerView;
    /**
     * Created in initViews and shared with the fetch callback, which hands it the rows through
     * addll and then asks for a full redraw.
     */
    private CoureCommetAdapter coureCommetAdapter;

    @Override
    public void initViews () {
        coureCommetAdapter = new CoureCommetAdapter(getActivity());
        final LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(coureCommetAdapter);
    }

    @Override
    protected void lazyFetchData () {
        Map<String, String> map = new HashMap<>();
        map.put("siteId", Constant.SITEID);
        // Reads the course details cached on the App instance. The chain expects data and course
        // to be present, and only the list's first entry supplies the course id.
        List<CourseDeatilsBean.DataBean.CourseBean.ListBean> list = App.getInstance().getCourseDeatilsBean().getData().getCourse().getList();
        // With a null or empty list no request is sent, and the list stays as initViews left it.
        if(list!=null&&list.size()>0){
            map.put("body", list.get(0).getCourseid());
            OkHttpUtils
                    .post()
                    .url(Utils.andUrl("/course/comment"))
                    .params(map)
                    .build()
                    .execute(new GenericsCallback<CoureCommentBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onResponse(CoureCommentBean response, int id) {
                            // Putting the constant first keeps a null code from throwing; a null
                            // code goes to the else branch.
                            if("100".equals(response.getCode())){
                                ToastUtils.toastS(App.getInstance(),"您的账号在其它端口登录,请重新登录");
                                EventBus.getDefault().post(new MessageDataEvent("100"));
                                // The callback can arrive after the fragment has left its
                                // activity, when getActivity returns null, so finishing is
                                // guarded.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }else{
                                // No item range is known here, so the whole data set is reported
                                // as changed.
                                coureCommetAdapter.addll(response.getData().getRows());
                                coureCommetAdapter.notifyDataSetChanged();
                            }
                        }

                        // A failed request is told; the list keeps whatever it already showed.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.toastS(App.getInstance(),"请求失败");
                        }

        });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId () {
        return R.layout.coure_commet_fragment;
    }

    @Override
    public void onResume () {
        super.onResume();
        // The page name must match the one given to onPageEnd so the analytics agent can pair the
        // two calls.
        MobclickAgent.onPageStart("CoureCommentFragment");
    }
    @Override
    public void onPause () {
        super.onPause();
        MobclickAgent.onPageEnd("CoureCommentFragment");
    }
}
