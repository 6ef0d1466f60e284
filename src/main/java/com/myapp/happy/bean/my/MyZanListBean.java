/*
 * Holds a response whose Data is a list of DataBean records, each describing one item with its
 * type, title, image, upload details, use count, digest string, flags and a separate colle/coll
 * group. MyZanOneUseBean reuses DataBean to gather several records under one date string. Both the
 * outer bean and DataBean are Serializable, and Java serialization needs every non-transient field
 * value to be serializable too, which matters for the two Object fields.
 */
package com.myapp.happy.bean.my;

import com.myapp.happy.bean.BaseRspBean;

import java.io.Serializable;
import java.util.List;

public class MyZanListBean extends BaseRspBean implements Serializable {

    /**
     * Null until set; nothing here creates an empty list.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable{

        private Integer id;
        private String dataType;
        private Integer typeId;
        private String titile;
        /**
         * Typed Object, so any value is kept without conversion; readers must check its runtime
         * type before casting, and a non-serializable value makes serializing the record throw
         * NotSerializableException.
         */
        private Object describe;
        private String img;
        /**
         * uploadTime and uploadTimeStr are two independent strings; nothing here derives one from
         * the other, so each must be set on its own.
         */
        private String uploadTime;
        private String uploadTimeStr;
        private Integer uploadUserId;
        private Integer isExamine;
        private Integer useNum;
        /**
         * Stored as given; no digest is computed in this class.
         */
        private String dataMd5;
        private Integer enabled;
        /**
         * Also Object, with the same casting and serialization caveats as describe.
         */
        private Object videoPath;
        private Integer integral;
        private Integer recommend;
        /**
         * colleTye, collId and colleTime are set independently of id, so collId and id can differ
         * for the same record.
         */
        private Integer colleTye;
        private Integer collId;
        private String colleTime;

        public Integer getColleTye() {
            return colleTye;
        }

        public void setColleTye(Integer colleTye) {
            this.colleTye = colleTye;
        }

        public Integer getCollId() {
            return collId;
        }

        public void setCollId(Integer collId) {
            this.collId = collId;
        }

        public String getColleTime() {
            return colleTime;
        }

        public void setColleTime(String colleTime) {
            this.colleTime = colleTime;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public Integer getTypeId() {
            return typeId;
        }

        public void setTypeId(Integer typeId) {
            this.typeId = typeId;
        }

        public String getTitile() {
            return titile;
        }

        public void setTitile(String titile) {
            this.titile = titile;
        }

        public Object getDescribe() {
            return describe;
        }

        public void setDescribe(Object describe) {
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

        public Integer getUploadUserId() {
            return uploadUserId;
        }

        public void setUploadUserId(Integer uploadUserId) {
            this.uploadUserId = uploadUserId;
        }

        public Integer getIsExamine() {
            return isExamine;
        }

        public void setIsExamine(Integer isExamine) {
            this.isExamine = isExamine;
        }

        public Integer getUseNum() {
            return useNum;
        }

        public void setUseNum(Integer useNum) {
            this.useNum = useNum;
        }

        public String getDataMd5() {
            return dataMd5;
        }

        public void setDataMd5(String dataMd5) {
            this.dataMd5 = dataMd5;
        }

        public Integer getEnabled() {
            return enabled;
        }

        public void setEnabled(Integer enabled) {
            this.enabled = enabled;
        }

        public Object getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(Object videoPath) {
            this.videoPath = videoPath;
        }

        public Integer getIntegral() {
            return integral;
        }

        public void setIntegral(Integer integral) {
            this.integral = integral;
        }

        public Integer getRecommend() {
            return recommend;
        }

        public void setRecommend(Integer recommend) {
            this.recommend = recommend;
        }
    }
}
