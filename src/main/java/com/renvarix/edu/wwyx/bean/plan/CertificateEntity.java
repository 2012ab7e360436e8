/*
 * Holds one certificate image value, filled by parsing and read through its getter.
 */
package com.renvarix.edu.wwyx.bean.plan;

public class CertificateEntity {
    private String certificateImg;

    public String getCertificateImg() {
        return certificateImg;
    }
}
