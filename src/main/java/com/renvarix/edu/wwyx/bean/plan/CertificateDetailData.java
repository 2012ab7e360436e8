/*
 * Holds the certificate entity that a certificate-detail response carries, with plain accessors.
 */
package com.renvarix.edu.wwyx.bean.plan;

public class CertificateDetailData {
    private CertificateEntity certificate;

    public CertificateEntity getCertificate() {
        return certificate;
    }

    public void setCertificate(CertificateEntity certificate) {
        this.certificate = certificate;
    }
}
