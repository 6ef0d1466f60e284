/*
 * Response listing income records, each with an object name, a time kept as a String and an int
 * amount. Its entry differs from IntegralExpendBean's by having no user fields and a time instead
 * of a type string, while both share the integralNum name.
 */
package com.myapp.happy.bean.my;

import com.myapp.happy.bean.BaseRspBean;

import java.util.List;

public class IntegralIncomeBean extends BaseRspBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String objName;
        private String integralTime;
        private int integralNum;

        public String getObjName() {
            return objName;
        }

        public void setObjName(String objName) {
            this.objName = objName;
        }

        public String getIntegralTime() {
            return integralTime;
        }

        public void setIntegralTime(String integralTime) {
            this.integralTime = integralTime;
        }

        public int getIntegralNum() {
            return integralNum;
        }

        public void setIntegralNum(int integralNum) {
            this.integralNum = integralNum;
        }
    }
}
