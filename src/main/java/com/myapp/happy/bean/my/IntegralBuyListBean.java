/*
 * Response listing purchase records: goods name, an int price, a buy time kept as an unparsed
 * String, and an int state. The meaning of each state value is not defined here, so code branching
 * on it has to agree with whatever produces it.
 */
package com.myapp.happy.bean.my;

import com.myapp.happy.bean.BaseRspBean;

import java.util.List;

public class IntegralBuyListBean extends BaseRspBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String goodsName;
        private int goodsPrice;
        private String buyTime;
        /**
         * state reads as 0 when the field is absent, which cannot be told apart from an explicit
         * 0.
         */
        private int state;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(int goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
