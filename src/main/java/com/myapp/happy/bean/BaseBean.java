/*
 * A response whose Data is a single string, on top of BaseRspBean's fields.
 */
package com.myapp.happy.bean;

public class BaseBean extends BaseRspBean {

    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
