// Stand-in for staggedrv's item model.
package com.atech.staggedrv.model;

public interface StaggedModel {
    int getWidth();

    int getHeight();

    String localResorce();

    String getThumb();

    String getTitle();
}
