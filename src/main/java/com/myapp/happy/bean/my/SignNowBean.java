/*
 * Response whose Data holds two ints, integralSum and continuityNum. Both read as 0 when absent,
 * so a zero cannot be told apart from a missing value.
 */
package com.myapp.happy.bean.my;

import com.myapp.happy.bean.BaseRspBean;

public class SignNowBean extends BaseRspBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int integralSum;
        private int continuityNum;

        public int getIntegralSum() {
            return integralSum;
        }

        public void setIntegralSum(int integralSum) {
            this.integralSum = integralSum;
        }

        public int getContinuityNum() {
            return continuityNum;
        }

        public void setContinuityNum(int continuityNum) {
            this.continuityNum = continuityNum;
        }
    }
}
