/*
 * Carries a response whose Data payload is one plain string, beside the fields inherited from
 * BaseRspBean.
 */
package com.myapp.happy.bean;

import java.io.Serializable;

public class QuanziUserHaveMessageBean extends BaseRspBean implements Serializable{

    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
