/*
 * Extends BaseView with one callback receiving a list of AdminRegionEntity administrative regions.
 */
package com.renvarix.edu.wwyx.ui.viewinterface.mine;

import com.renvarix.edu.wwyx.bean.mine.AdminRegionEntity;
import com.torvetec.common.viewinterface.BaseView;

import java.util.List;

public interface AdministativeRegionView extends BaseView {
    void onGetAdministrativeRegions(List<AdminRegionEntity> data);
}
