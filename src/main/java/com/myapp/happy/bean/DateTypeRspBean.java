/*
 * A response listing type entries, each made of an int id, a display name and an idpath string.
 */
package com.myapp.happy.bean;

import java.util.List;

public class DateTypeRspBean extends BaseRspBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int id;
        private String disName;
        private String idpath;

        /**
         * The empty constructor lets a deserialiser create entries and fill them by setters; the
         * three-argument constructor builds them directly in code.
         */
        public DataBean() {
        }

        public DataBean(int id, String disName, String idpath) {
            this.id = id;
            this.disName = disName;
            this.idpath = idpath;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDisName() {
            return disName;
        }

        public void setDisName(String disName) {
            this.disName = disName;
        }

        /**
         * idpath is a String, kept apart from the int id.
         */
        public String getIdpath() {
            return idpath;
        }

        public void setIdpath(String idpath) {
            this.idpath = idpath;
        }
    }
}
