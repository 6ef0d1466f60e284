/*
 * A response whose Data is a list of banner entries, each holding only an image string; Code,
 * Message and Error come from BaseRspBean.
 */
package com.myapp.happy.bean;

import java.util.List;

public class BannerBean extends BaseRspBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
