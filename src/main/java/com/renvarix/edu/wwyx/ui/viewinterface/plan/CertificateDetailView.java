package com.renvarix.edu.wwyx.ui.viewinterface.plan;

import com.renvarix.edu.wwyx.bean.plan.CertificateEntity;
import com.torvetec.common.viewinterface.BaseView;

/**
 * Certificate callback for a certificate, or for a plan that has none yet.
 */
public interface CertificateDetailView extends BaseView {
    void onGetCertificateInfo(CertificateEntity entity);

    void onNoCertificate();
}
