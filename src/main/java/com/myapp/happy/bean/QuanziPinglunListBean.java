/*
 * A flat list of circle replies. Each entry has the author's avatar, VIP flag and name, the reply
 * text and its upload time.
 */
package com.myapp.happy.bean;

import java.util.List;

public class QuanziPinglunListBean extends BaseRspBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Each entry is one reply and holds no nested lists.
     */
    public static class DataBean {

        private String headImg;
        /**
         * An int flag; unset reads as 0.
         */
        private int isVip;
        private String userName;
        private String content;
        /**
         * This field is named uploadTime here, while the time field of
         * QuanziMessageBean.ReplyListBean is uploadTimeStr; both are plain strings.
         */
        private String uploadTime;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }
    }
}
