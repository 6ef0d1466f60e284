/*
 * A circle post list response. Data is a list of Datas, each a post with its author, counters,
 * upload time, text and images, all as flat fields.
 */
package com.myapp.happy.bean;

import java.util.List;

public class QuanziBean extends BaseRspBean {

    private List<Datas> Data;

    public List<Datas> getData() {
        return Data;
    }

    public void setData(List<Datas> Data) {
        this.Data = Data;
    }

    /**
     * This class is named Datas, while the other beans here call their entry class DataBean.
     */
    public static class Datas {

        /**
         * The post id is an int; an entry without one reads as 0.
         */
        private int id;
        private String headImg;
        private String userName;
        /**
         * agree is an int like the counters below, not a boolean; unset reads as 0.
         */
        private int agree;
        /**
         * admireNum, shareNum and replyNum are plain ints, so a missing count reads as 0 rather
         * than null.
         */
        private int admireNum;
        private int shareNum;
        private int replyNum;
        /**
         * The upload time stays the string that was sent; nothing here parses it.
         */
        private String uploadTime;
        private String content;
        /**
         * images is one String, not a list; its format is left to the code that reads it.
         */
        private String images;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getAgree() {
            return agree;
        }

        public void setAgree(int agree) {
            this.agree = agree;
        }

        public int getAdmireNum() {
            return admireNum;
        }

        public void setAdmireNum(int admireNum) {
            this.admireNum = admireNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
