/*
 * Response listing options, each with an int id, a display name and a disValue. disValue is a
 * String here, so any numeric use needs parsing.
 */
package com.myapp.happy.bean.my;

import com.myapp.happy.bean.BaseRspBean;

import java.util.List;

public class GetVipPriceBean extends BaseRspBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * id is an int, so it reads as 0 when the response omits it.
         */
        private int id;
        private String disName;
        private String disValue;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDisName() {
            return disName;
        }

        public void setDisName(String disName) {
            this.disName = disName;
        }

        public String getDisValue() {
            return disValue;
        }

        public void setDisValue(String disValue) {
            this.disValue = disValue;
        }
    }
}
