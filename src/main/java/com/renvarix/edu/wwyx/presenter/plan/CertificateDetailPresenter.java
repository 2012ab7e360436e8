/*
 * Parses every answer the same way, whatever its request code, and chooses one of three outcomes:
 * no data, data without a certificate, or a certificate.
 */
package com.renvarix.edu.wwyx.presenter.plan;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.plan.CertificateDetailData;
import com.renvarix.edu.wwyx.presenter.BasePresenter;
import com.renvarix.edu.wwyx.ui.viewinterface.plan.CertificateDetailView;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import java.lang.reflect.Type;

/**
 * Loads a certificate; data without a certificate means the plan has none yet.
 */
public class CertificateDetailPresenter extends BasePresenter<CertificateDetailView> {
    @Override
    protected void processData(String json, int requestCode) {
        CertificateDetailView view = getView();
        Type type = new TypeToken<BaseJsonBean<CertificateDetailData>>() {
        }.getType();
        // The deserializer is given CertificateDetailData.class, because erasure hides the payload
        // type from the TypeToken alone.
        BaseJsonBean<CertificateDetailData> result = new GsonBuilder().registerTypeAdapter(BaseJsonBean.class,
                new BaseJsonBeanDeserializer<>(CertificateDetailData.class)).create().fromJson(json, type);
        CertificateDetailData data = result.getData();
        // Checking data for null first is what makes calling getCertificate on the next branch
        // safe.
        if (data == null) {
            view.onDataEmpty(requestCode);
        } else if (data.getCertificate() == null) {
            // A payload present with no certificate is reported apart from an empty answer, so the
            // view can tell a plan with no certificate yet from a failed load.
            view.onNoCertificate();
        } else {
            view.onGetCertificateInfo(data.getCertificate());
        }
    }
}
