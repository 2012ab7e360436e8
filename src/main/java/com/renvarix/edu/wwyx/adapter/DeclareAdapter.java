/*
 * Shows a user's credit declaration records in a RecyclerView and opens a detail screen when a row
 * is tapped. onCreateViewHolder inflates a row and attaches one click listener per holder. That
 * listener first checks the stored user profile, then reads the holder's current adapter position
 * to pick the record. onBindViewHolder maps the record's status code to a label and fills in the
 * name, hours, type and image. The list is kept by reference and may be null, in which case the
 * adapter reports no rows.
 */
package com.renvarix.edu.wwyx.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renvarix.edu.wwyx.App;
import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.bean.DeclareBean;
import com.renvarix.edu.wwyx.bean.mine.UserInfo;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.ui.activity.mine.DeclareInfoActivity;
import com.renvarix.edu.wwyx.widget.clickListener.NoDoubleClickListener;
import com.squareup.picasso.Picasso;
import com.torvetec.common.utlil.ToastUtils;

import java.util.List;

import me.xiaopan.android.preference.PreferencesUtils;

public class DeclareAdapter extends RecyclerView.Adapter<DeclareAdapter.ViewHolder> {

    /**
     * Used for inflating rows, reading preferences, loading images and starting the detail
     * activity.
     */
    Context context;
    List<DeclareBean.DataBean.CreditListBean> creditListBeen;

    public DeclareAdapter(Context context, List<DeclareBean.DataBean.CreditListBean> creditListBeen) {
        this.context = context;
        this.creditListBeen = creditListBeen;
    }

    @Override
    public DeclareAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row its layout params
        // from the RecyclerView without adding it yet.
        View view = LayoutInflater.from(context).inflate(R.layout.my_declare_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        // The listener is set once per holder rather than on every bind, which is why it looks up
        // the position itself instead of capturing one.
        viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //跳转学分申请界面
                String userData = PreferencesUtils.getString(context, "userInfo");
                // The profile is read as a JSON string saved under "userInfo". If it is absent or
                // empty, or parses to null, none of the checks run and the click goes straight on
                // to navigation.
                if (!TextUtils.isEmpty(userData)) {
                    UserInfo userInfo = new Gson().fromJson(userData, UserInfo.class);
                    if (userInfo != null) {
                        // Real name, organisation and card number are checked in that order. The
                        // first empty one shows its own prompt and stops the click, and later
                        // fields are not checked.
                        if (TextUtils.isEmpty(userInfo.getRealname())) {
                            ToastUtils.showToast(App.getApplication(), "请返回个人信息编辑页面提交用户名");
                            return;
                        } else if (TextUtils.isEmpty(userInfo.getOrgname())) {
                            ToastUtils.showToast(App.getApplication(), "请返回个人信息编辑页面提交单位地址");
                            return;
                        } else if (TextUtils.isEmpty(userInfo.getCardno())) {
                            ToastUtils.showToast(App.getApplication(), "请返回个人信息编辑页面提交身份证信息");
                            return;
                        }
                    }
                }

                // Read at click time so the index matches any inserts or removals since the holder
                // was created. A row on its way out has none.
                int currentPosition = viewHolder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                DeclareBean.DataBean.CreditListBean dataBean = creditListBeen.get(currentPosition);
                Intent intent = new Intent(context, DeclareInfoActivity.class);
                // The detail screen receives both the row index and the record itself as extras.
                intent.putExtra("position", currentPosition);
                intent.putExtra("data", dataBean);
                context.startActivity(intent);
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DeclareAdapter.ViewHolder holder, int position) {
        // Only the codes 01, 02 and 09 set a label. Any other code shows none, so a recycled row
        // keeps no earlier label.
        switch (creditListBeen.get(position).getCreditstatus()) {
            case "01":
                holder.courseAmount.setText("未申报");
                break;
            case "02":
                holder.courseAmount.setText("申报成功");
                break;
            case "09":
                holder.courseAmount.setText("申报失败");
                break;
            default:
                holder.courseAmount.setText("");
                break;
        }
        holder.courseName.setText(creditListBeen.get(position).getCoursename()); //课程名称
        // Drops any cached copy before loading, so the image at HOST plus the course mode path is
        // fetched again each time the row is bound. No placeholder is set, unlike the course
        // digest rows.
        Picasso.with(context).invalidate(Constant.HOST + creditListBeen.get(position).getCoursemode());
        Picasso.with(context).load(Constant.HOST + creditListBeen.get(position).getCoursemode()).into(holder.courseImage); //课程图片
        // For example, a credit of 4 shows as "4" followed by the hours suffix.
        holder.courseTime.setText(creditListBeen.get(position).getCredit() + "学时"); //课程学时
        holder.courseTypename.setText(creditListBeen.get(position).getCodeno()); //课程类型

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so neither binding nor clicks ever index into it.
        return creditListBeen != null ? creditListBeen.size() : 0;
    }

    /**
     * ButterKnife fills the five fields in the constructor, so the row layout must contain every
     * bound id or binding fails.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_image)
        ImageView courseImage;
        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.course_time)
        TextView courseTime;
        @BindView(R.id.course_amount)
        TextView courseAmount;
        @BindView(R.id.course_type_name)
        TextView courseTypename;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
