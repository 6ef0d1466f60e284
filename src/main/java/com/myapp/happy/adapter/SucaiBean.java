/*
 * Plain data holder for one material item, with a getter and setter for each field and no logic.
 * The adapters in this package split img on semicolons, show titile, and pass whole instances
 * through Intent extras. Serializable makes that last use possible.
 */
package com.myapp.happy.adapter;

import java.io.Serializable;

/**
 * Every field is an int or a String, both serializable, so default Java serialization covers the
 * whole object. A new field of a non-serializable type would make serialization throw when the
 * bean is passed as an extra.
 */
public class SucaiBean implements Serializable {
    /**
     * Until set, int fields hold 0 and String fields hold null.
     */
    private int id;
    private String dataType;
    /**
     * Used with this spelling through getTitile and setTitile. TouxiangAdapter sends it as both
     * the title and the infor extra.
     */
    private String titile;
    private String describe;
    /**
     * Holds one or more image URLs joined by semicolons. SearchTuwenAdapter reads the first one,
     * and TouxiangNewsAdapter also reads a second when present. TouxiangAdapter loads the whole
     * value as a single URL.
     */
    private String img;
    private String uploadTime;
    private String uploadTimeStr;
    private int uploadUserId;
    private int isExamine;
    private String photo;
    private int useNum;
    private String dataMd5;
    private int enabled;
    private int agree;
    private int coll;
    private int collNum;
    private int replyNum;
    private int admireNum;
    /**
     * Capitalised, unlike its neighbours, and reached through getTypeName and setTypeName.
     * typeNames is a separate field.
     */
    private String TypeName;
    private String typeNames;
    private String videoPath;
    private int integral;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getTypeNames() {
        return typeNames;
    }

    public void setTypeNames(String typeNames) {
        this.typeNames = typeNames;
    }

    public int getAdmireNum() {
        return admireNum;
    }

    public void setAdmireNum(int admireNum) {
        this.admireNum = admireNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getCollNum() {
        return collNum;
    }

    public void setCollNum(int collNum) {
        this.collNum = collNum;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public int getColl() {
        return coll;
    }

    public void setColl(int coll) {
        this.coll = coll;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getUploadTimeStr() {
        return uploadTimeStr;
    }

    public void setUploadTimeStr(String uploadTimeStr) {
        this.uploadTimeStr = uploadTimeStr;
    }

    public int getUploadUserId() {
        return uploadUserId;
    }

    public void setUploadUserId(int uploadUserId) {
        this.uploadUserId = uploadUserId;
    }

    public int getIsExamine() {
        return isExamine;
    }

    public void setIsExamine(int isExamine) {
        this.isExamine = isExamine;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public String getDataMd5() {
        return dataMd5;
    }

    public void setDataMd5(String dataMd5) {
        this.dataMd5 = dataMd5;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Declared after the accessors, but part of the serialized state like every other
     * non-transient field.
     */
    private String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
