/*
 * Response holding a list of DataBean entries, each pairing a display name with an int value. The
 * list is stored and returned as given, so it may be null when the response lacks it.
 */
package com.myapp.happy.bean;

import java.util.List;

public class SearchHotBean extends BaseRspBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One entry; disValue is an int here, while the same-named field in GetVipPriceBean is a
     * String.
     */
    public static class DataBean {

        private String disName;
        private int disValue;

        public String getDisName() {
            return disName;
        }

        public void setDisName(String disName) {
            this.disName = disName;
        }

        public int getDisValue() {
            return disValue;
        }

        public void setDisValue(int disValue) {
            this.disValue = disValue;
        }
    }
}
