/*
 * Plain holder of an image string and a title; unlike the response beans here it does not extend
 * BaseRspBean.
 */
package com.myapp.happy.bean;

public class TuijianBean {

    private String img;
    private String title;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
