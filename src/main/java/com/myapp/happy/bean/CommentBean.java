/*
 * A comment-list response in which Data is one object rather than a list. It holds a totalCount
 * number plus the list of comments, each with the author's avatar, VIP flag and name, the text and
 * its time.
 */
package com.myapp.happy.bean;

import java.util.List;

public class CommentBean extends BaseRspBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Read from its own field; nothing here ties it to list.size(), so it can differ from the
         * number of entries in list.
         */
        private int totalCount;
        /**
         * Null when the response leaves it out, since the field has no starting value.
         */
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String userHeadImg;
            /**
             * An int flag rather than a boolean, so readers compare it with numbers; unset reads
             * as 0.
             */
            private int isVip;
            private String userName;
            private String comment;
            /**
             * Kept as the string that was sent, with no date parsing.
             */
            private String commentTime;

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

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }
        }
    }
}
