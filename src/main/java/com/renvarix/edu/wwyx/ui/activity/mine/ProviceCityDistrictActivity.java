/*
 * Lists administrative regions whose parent id comes from the launching intent, loaded once
 * through the presenter in initData. A city list opens another instance of itself for the
 * districts of the tapped city and marks that city as pressed. Tapping a district attaches the
 * city name and posts the entity on the default EventBus. Every instance that is still registered,
 * including the district list and the city list behind it, receives it in onDistrictSelected and
 * finishes.
 */
package com.renvarix.edu.wwyx.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.adapter.mine.AdminRegionAdapter;
import com.renvarix.edu.wwyx.bean.mine.AdminRegionEntity;
import com.renvarix.edu.wwyx.constant.Constant;
import com.renvarix.edu.wwyx.presenter.mine.AdministativeRegionPresenter;
import com.renvarix.edu.wwyx.ui.activity.BaseActivity2;
import com.renvarix.edu.wwyx.ui.viewinterface.mine.AdministativeRegionView;
import com.torvetec.common.ui.adapter.CommonRcyAdapter;
import com.torvetec.common.ui.decoration.CommonItemDecoration;
import com.torvetec.common.ui.widget.MyToolbar;
import com.torvetec.common.utlil.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProviceCityDistrictActivity extends BaseActivity2<AdministativeRegionPresenter> implements AdministativeRegionView {

    /**
     * Values for the "regionType" extra. A missing extra is read as REGION_CITY.
     */
    public static final int
            REGION_PROVINCE = 0,
            REGION_CITY = 1,
            REGION_DISTRICT = 2;

    @BindView(R.id.my_toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.rcv_items)
    RecyclerView rcvItems;

    private AdminRegionAdapter regionAdapter;

    /**
     * parentId goes into the request body. parentName is only used by a district list, which
     * attaches it to the chosen entity.
     */
    public static void openAdministativeRegion(Context mContext, String parentId, int regionType, String parentName) {
        Intent intent = new Intent(mContext, ProviceCityDistrictActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("regionType", regionType);
        intent.putExtra("parentName", parentName);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_provice_city_district;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered here and unregistered in onDestroy, so instances left in the back stack still
        // receive the posted district.
        EventBus.getDefault().register(this);
        int regionType = getIntent().getIntExtra("regionType", REGION_CITY);
        // For REGION_PROVINCE or any other value no title is set.
        switch (regionType) {
            case REGION_CITY:
                myToolbar.setTitle("选择市");
                break;

            case REGION_DISTRICT:
                myToolbar.setTitle("选择区/县");
                break;

            default:
                break;

        }

        rcvItems.setLayoutManager(new LinearLayoutManager(mContext));
        regionAdapter = new AdminRegionAdapter(mContext, new ArrayList<>(), R.layout.item_admin_region);
        rcvItems.setAdapter(regionAdapter);
        // 设置分割线（纵向）
        CommonItemDecoration itemDecoration = new CommonItemDecoration(mContext, LinearLayoutManager.VERTICAL, 0);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(mContext, 1));
        drawable.setColor(ContextCompat.getColor(mContext, R.color.gray_ddd));
        itemDecoration.setDrawable(drawable);
        rcvItems.addItemDecoration(itemDecoration);

        regionAdapter.setOnListItemClickListener(new CommonRcyAdapter.OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                Intent intent = getIntent();
                // The type is read again from the intent on each click, with the same REGION_CITY
                // default.
                int regionType = intent.getIntExtra("regionType", REGION_CITY);
                AdminRegionEntity regionEntity = regionAdapter.getData().get(position);
                switch (regionType) {
                    case REGION_CITY:
                        String cityId = regionEntity.getId();
                        openAdministativeRegion(mContext, cityId, REGION_DISTRICT, regionEntity.getCodeName());

                        // 更新选中状态
                        int oldPressedPosition = regionAdapter.getCurrentPosition();
                        if (oldPressedPosition != -1 && oldPressedPosition != position) {
                            AdminRegionEntity oldRegionEntity = regionAdapter.getData().get(oldPressedPosition);
                            oldRegionEntity.setPressed(false);
                            // The "pressed" payload asks the adapter for a partial rebind of just
                            // that row.
                            regionAdapter.notifyItemChanged(oldPressedPosition, "pressed");
                        }

                        regionEntity.setPressed(true);
                        regionAdapter.notifyItemChanged(position, "pressed");

                        break;

                    case REGION_DISTRICT:
                        String parentName = intent.getStringExtra("parentName");
                        // parentName is the city name passed in when this district list was
                        // opened, so the posted entity carries both names.
                        regionEntity.setParentName(parentName);
                        EventBus.getDefault().post(regionEntity);
                        break;

                    default:
                        break;

                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, String> params = new HashMap<>();
        params.put("serviceName", "baseDataService");
        params.put("method", "select");
        String parentId = getIntent().getStringExtra("parentId");
        // parentId is joined into the body as-is. A missing extra gives the text "null" inside the
        // quotes.
        params.put("body", "{0:{basetype='11', codeParent='" + parentId + "'}}");

        // 显示进度条对话框
        createCommonProgressDialog();
        cpd.setMessage("请求中...");
        cpd.show();

        // Ensures basePresenter exists and is attached before execute.
        createPresenter();
        basePresenter.execute(Constant.SINGLE, 0, params);
    }

    @Override
    protected void createPresenter() {
        super.createPresenter();
        // Repeated calls reuse one presenter and attach the view only when it is not attached.
        if (basePresenter == null) {
            basePresenter = new AdministativeRegionPresenter();
        }

        if (!basePresenter.isViewAttached()) {
            basePresenter.attachView(this);
        }
    }

    @Override
    public void onGetAdministrativeRegions(List<AdminRegionEntity> regionEntityList) {
        // Replaces the adapter contents with the loaded list.
        regionAdapter.reloadData(regionEntityList, true);
    }

    @Subscribe
    public void onDistrictSelected(AdminRegionEntity entity) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
