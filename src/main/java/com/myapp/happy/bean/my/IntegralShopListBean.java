/*
 * Holds a list of goods records on top of what BaseNodataBean supplies, each DataBean carrying a
 * code, name, display text, image string, price, several integer flags, stock and a sort value.
 * The list and every record field are plain values with getters and setters and no checks, so
 * callers get them exactly as they were set. DataBean is Serializable, so a single record can be
 * passed on through Java serialization.
 */
package com.myapp.happy.bean.my;

import com.myapp.happy.bean.BaseNodataBean;

import java.io.Serializable;
import java.util.List;

public class IntegralShopListBean extends BaseNodataBean {

    /**
     * Null until set; no empty list is created here, so callers that iterate it need their own
     * null check.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        /**
         * The numeric fields are boxed Integer rather than int, so a value never set reads as
         * null, not 0, and unboxing it into an int throws NullPointerException.
         */
        private Integer id;
        private String goodsCode;
        private String goodsName;
        private String goodsDisplay;
        /**
         * A single String, not a list; splitting it into several images is left to the caller.
         */
        private String goodsImgs;
        private Integer goodsPrice;
        /**
         * enabled, mustVip, needShip and isAutoSend are Integer values, not booleans, and this
         * class attaches no meaning to them.
         */
        private Integer enabled;
        private Integer mustVip;
        private Integer needShip;
        private Integer stock;
        private Integer isAutoSend;
        private Integer sort;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsDisplay() {
            return goodsDisplay;
        }

        public void setGoodsDisplay(String goodsDisplay) {
            this.goodsDisplay = goodsDisplay;
        }

        public String getGoodsImgs() {
            return goodsImgs;
        }

        public void setGoodsImgs(String goodsImgs) {
            this.goodsImgs = goodsImgs;
        }

        public Integer getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(Integer goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public Integer getEnabled() {
            return enabled;
        }

        public void setEnabled(Integer enabled) {
            this.enabled = enabled;
        }

        public Integer getMustVip() {
            return mustVip;
        }

        public void setMustVip(Integer mustVip) {
            this.mustVip = mustVip;
        }

        public Integer getNeedShip() {
            return needShip;
        }

        public void setNeedShip(Integer needShip) {
            this.needShip = needShip;
        }

        public Integer getStock() {
            return stock;
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }

        public Integer getIsAutoSend() {
            return isAutoSend;
        }

        public void setIsAutoSend(Integer isAutoSend) {
            this.isAutoSend = isAutoSend;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }
    }
}
