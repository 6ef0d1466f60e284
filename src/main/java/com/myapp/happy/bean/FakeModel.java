/*
 * Holds one local item's width, height and resource id for the StaggedModel interface, which reads
 * the size through getWidth and getHeight and the resource through localResorce, while getThumb
 * and getTitle hand back null.
 */
package com.myapp.happy.bean;

import com.atech.staggedrv.model.StaggedModel;

/**
   本地用的实体
 */
public class FakeModel implements StaggedModel{
    private int width;
    private int height;
    private String resourceId;
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public FakeModel(int width, int height, String resourceId,String title) {
        this.width = width;
        this.height = height;
        this.resourceId = resourceId;
        this.title = title;
    }


    /**
     * Leaves title null; only the four-argument constructor or setTitle fills it.
     */
    public FakeModel(int width, int height, String resourceId) {
        this.width = width;
        this.height = height;
        this.resourceId = resourceId;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Returns the same resourceId field as getResourceId, so setResourceId changes what both
     * report.
     */
    @Override
    public String localResorce() {
        return resourceId;
    }

    @Override
    public String getThumb() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
