/*
 * A login response whose Data holds the user's int id and a token string.
 */
package com.myapp.happy.bean;

public class NewLoginBean extends BaseRspBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int id;
        /**
         * Null when Data carries no token, since the field has no starting value.
         */
        private String token;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
