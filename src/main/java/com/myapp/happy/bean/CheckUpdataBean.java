/*
 * An update-check response. Data is a list of entries, each with an app string, a version code, a
 * url, a description and a mustUpdate number.
 */
package com.myapp.happy.bean;

import java.util.List;

public class CheckUpdataBean extends BaseRspBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String app;
        /**
         * verCode is a String, so comparing it with an int version code needs parsing first.
         */
        private String verCode;
        private String url;
        private String des;
        /**
         * An int rather than a boolean; an entry without it reads as 0.
         */
        private int mustUpdate;

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public String getVerCode() {
            return verCode;
        }

        public void setVerCode(String verCode) {
            this.verCode = verCode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public int getMustUpdate() {
            return mustUpdate;
        }

        public void setMustUpdate(int mustUpdate) {
            this.mustUpdate = mustUpdate;
        }
    }
}
