/*
 * Holds a response whose Data is one DataBean carrying two strings, form and orderNo, beside the
 * BaseRspBean fields; both classes are Serializable.
 */
package com.myapp.happy.bean.my;

import com.myapp.happy.bean.BaseRspBean;

import java.io.Serializable;

public class PayZfbBean extends BaseRspBean implements Serializable {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        /**
         * Kept as an opaque string; this class neither parses nor checks it.
         */
        private String form;
        private String orderNo;

        public String getForm() {
            return form;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
