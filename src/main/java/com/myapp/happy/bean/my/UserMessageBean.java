/*
 * Response whose Data is a single user profile: an int id, phone, display name, photo, sex and
 * isVip as ints, vipEndTime as an unparsed String, and an int integral. Values are stored as
 * received and none is derived from another, so isVip and vipEndTime can disagree and code reading
 * both decides which one it trusts.
 */
package com.myapp.happy.bean.my;

import com.myapp.happy.bean.BaseRspBean;

public class UserMessageBean extends BaseRspBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int id;
        private String phone;
        private String disName;
        private String photo;
        /**
         * sex is an int code; the meaning of its values is not defined here.
         */
        private int sex;
        private int isVip;
        /**
         * vipEndTime is text; any date comparison needs parsing by the caller.
         */
        private String vipEndTime;
        private int integral;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDisName() {
            return disName;
        }

        public void setDisName(String disName) {
            this.disName = disName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }
    }
}
