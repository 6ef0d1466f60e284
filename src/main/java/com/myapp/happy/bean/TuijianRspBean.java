/*
 * Response whose single Data object groups three lists of SucaiBean items: imageData, textData and
 * headImageData. The three lists share one element type, so code reading them can tell them apart
 * only by which getter it calls. Each list is stored exactly as set and may be null when the
 * response omits it.
 */
package com.myapp.happy.bean;

import com.myapp.happy.adapter.SucaiBean;

import java.util.List;

public class TuijianRspBean extends BaseRspBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Holds the three lists side by side; nothing here requires them to have equal lengths.
     */
    public static class DataBean {

        private List<SucaiBean> imageData;
        private List<SucaiBean> textData;
        private List<SucaiBean> headImageData;

        public List<SucaiBean> getImageData() {
            return imageData;
        }

        public void setImageData(List<SucaiBean> imageData) {
            this.imageData = imageData;
        }

        public List<SucaiBean> getTextData() {
            return textData;
        }

        public void setTextData(List<SucaiBean> textData) {
            this.textData = textData;
        }

        public List<SucaiBean> getHeadImageData() {
            return headImageData;
        }

        public void setHeadImageData(List<SucaiBean> headImageData) {
            this.headImageData = headImageData;
        }
    }
}
