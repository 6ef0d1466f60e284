/*
 * Response listing records that each combine a user's head image, name and isVip flag with a
 * record type string and an int amount. isVip is an int, not a boolean, so checks on it compare
 * numbers; UserMessageBean holds isVip the same way.
 */
package com.myapp.happy.bean.my;

import com.myapp.happy.bean.BaseRspBean;

import java.util.List;

public class IntegralExpendBean extends BaseRspBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String headImg;
        private int isVip;
        private String userName;
        /**
         * integralREType is a free-form String; no set of allowed values is enforced here.
         */
        private String integralREType;
        /**
         * integralNum is a plain int with no sign rule, so it may be zero or negative as received.
         */
        private int integralNum;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIntegralREType() {
            return integralREType;
        }

        public void setIntegralREType(String integralREType) {
            this.integralREType = integralREType;
        }

        public int getIntegralNum() {
            return integralNum;
        }

        public void setIntegralNum(int integralNum) {
            this.integralNum = integralNum;
        }
    }
}
