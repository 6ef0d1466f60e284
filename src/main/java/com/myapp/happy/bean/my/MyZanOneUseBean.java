/*
 * Groups MyZanListBean.DataBean records under one date string, pairing that label with the twoList
 * list; unlike the records it holds, it is not Serializable.
 */
package com.myapp.happy.bean.my;

import java.util.List;

public class MyZanOneUseBean {

    private String date;
    private List<MyZanListBean.DataBean> twoList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<MyZanListBean.DataBean> getTwoList() {
        return twoList;
    }

    public void setTwoList(List<MyZanListBean.DataBean> twoList) {
        this.twoList = twoList;
    }

}
