/*
 * Response type that adds no fields of its own to BaseRspBean.
 */
package com.myapp.happy.bean;

public class QuanziResultBean extends BaseRspBean {
}
