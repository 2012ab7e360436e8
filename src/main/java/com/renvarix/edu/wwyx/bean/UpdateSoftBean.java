package com.renvarix.edu.wwyx.bean;

/**
 * Answer of rest/clientinfo: the newest app version and where to download it.
 */
public class UpdateSoftBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mobileVersion;
        private String androidDownloadUrl;

        public String getMobileVersion() {
            return mobileVersion;
        }

        public String getAndroidDownloadUrl() {
            return androidDownloadUrl;
        }
    }
}
