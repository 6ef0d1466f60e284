/*
 * Response whose Data holds one value, signIntegral, kept as a String rather than a number, so any
 * arithmetic on it needs parsing first.
 */
package com.myapp.happy.bean.my;

import com.myapp.happy.bean.BaseRspBean;

public class FuliDayBean extends BaseRspBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String signIntegral;

        public String getSignIntegral() {
            return signIntegral;
        }

        public void setSignIntegral(String signIntegral) {
            this.signIntegral = signIntegral;
        }
    }
}
