/*
 * Wraps a response whose Data payload is a list of SucaiBean items, beside the fields BaseRspBean
 * supplies.
 */
package com.myapp.happy.bean;

import com.myapp.happy.adapter.SucaiBean;

import java.util.List;

public class ResourceBean extends BaseRspBean {
    private List<SucaiBean> Data;

    public List<SucaiBean> getData() {
        return Data;
    }

    public void setData(List<SucaiBean> Data) {
        this.Data = Data;
    }
}
