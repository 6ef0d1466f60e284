/*
 * Response listing entries that each carry a code, display name, memo, button text, image and two
 * int counters, useNo and no. Fields are plain storage with no checks, so omitted ints stay 0 and
 * omitted strings stay null.
 */
package com.myapp.happy.bean.my;

import com.myapp.happy.bean.BaseRspBean;

import java.util.List;

public class ChengzhangListBean extends BaseRspBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * code is the only String field that looks like an identifier; nothing here makes it
         * unique across the list.
         */
        private String code;
        private String disName;
        private String memo;
        private String btnText;
        private String img;
        /**
         * useNo and no are independent ints; nothing here relates them or keeps one within the
         * bounds of the other.
         */
        private int useNo;
        private int no;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDisName() {
            return disName;
        }

        public void setDisName(String disName) {
            this.disName = disName;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getUseNo() {
            return useNo;
        }

        public void setUseNo(int useNo) {
            this.useNo = useNo;
        }

        public int getNo() {
            return no;
        }

        public void setNo(int no) {
            this.no = no;
        }
    }
}
