/*
 * Envelope fields that every response bean here inherits; each subclass adds its own Data.
 */
package com.myapp.happy.bean;

import java.io.Serializable;

public class BaseRspBean implements Serializable {

    /**
     * Stays 0 when unset. QuanziMessageActivity treats 0 as success and any other Code as failure.
     */
    private int Code;
    private String Message;
    private String Error;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getError() {
        return Error;
    }

    public void setError(String error) {
        Error = error;
    }
}
