package com.myapp.happy.bean;

/** Envelope of the responses whose subclass declares its own Data. */
public class BaseNodataBean extends BaseRspBean {
}
