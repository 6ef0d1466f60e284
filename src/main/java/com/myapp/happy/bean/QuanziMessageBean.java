/*
 * The response for the user's circle messages. Data is a list of posts, and each post carries both
 * its collList and its replyList, so one request fills both tabs of QuanziMessageActivity. The two
 * item types name their fields differently: CollListBean has userHeadImg and cTime, while
 * ReplyListBean has headImg and uploadTimeStr.
 */
package com.myapp.happy.bean;

import java.util.List;

public class QuanziMessageBean extends BaseRspBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One post: its author's avatar and name, its text and images string, followed by the two item
     * lists.
     */
    public static class DataBean {

        private String headImg;
        private String userName;
        private String content;
        private String images;
        /**
         * Both lists start as null, and nothing here replaces a missing list with an empty one, so
         * readers must check for null.
         */
        private List<CollListBean> collList;
        private List<ReplyListBean> replyList;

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

        public List<CollListBean> getCollList() {
            return collList;
        }

        public void setCollList(List<CollListBean> collList) {
            this.collList = collList;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        /**
         * One entry of collList: the user's avatar, VIP flag and name, plus the time held in
         * cTime.
         */
        public static class CollListBean {

            private String userHeadImg;
            private int isVip;
            private String userName;
            /**
             * The getter is getcTime, with a lowercase c, following the field name.
             */
            private String cTime;

            public String getUserHeadImg() {
                return userHeadImg;
            }

            public void setUserHeadImg(String userHeadImg) {
                this.userHeadImg = userHeadImg;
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

            public String getcTime() {
                return cTime;
            }

            public void setcTime(String cTime) {
                this.cTime = cTime;
            }
        }

        /**
         * One entry of replyList: the replier's avatar, VIP flag and name, the reply text and its
         * time string.
         */
        public static class ReplyListBean {

            private String headImg;
            /**
             * isVip is an int in both item types; an entry without it reads as 0.
             */
            private int isVip;
            private String userName;
            /**
             * The time arrives as a string and is kept as sent.
             */
            private String uploadTimeStr;
            private String content;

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

            public String getUploadTimeStr() {
                return uploadTimeStr;
            }

            public void setUploadTimeStr(String uploadTimeStr) {
                this.uploadTimeStr = uploadTimeStr;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
