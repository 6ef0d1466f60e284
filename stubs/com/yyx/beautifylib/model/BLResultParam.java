// Stand-in for beautifylib's picker result: the chosen image paths; the stand-in picker adds no tags, so the tag map is empty.
package com.yyx.beautifylib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BLResultParam implements Parcelable {
    private final ArrayList<String> imageList;
    private final Map<String, TagGroupModelParam> tagGroupModelMap = new HashMap<>();

    public BLResultParam(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public Map<String, TagGroupModelParam> getTagGroupModelMap() {
        return tagGroupModelMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(imageList);
    }

    public static final Creator<BLResultParam> CREATOR = new Creator<BLResultParam>() {
        @Override
        public BLResultParam createFromParcel(Parcel in) {
            return new BLResultParam(in.createStringArrayList());
        }

        @Override
        public BLResultParam[] newArray(int size) {
            return new BLResultParam[size];
        }
    };

    public static class TagGroupModelParam {
        private final List<String> tagGroupModelList = new ArrayList<>();

        public List<String> getTagGroupModelList() {
            return tagGroupModelList;
        }
    }
}
