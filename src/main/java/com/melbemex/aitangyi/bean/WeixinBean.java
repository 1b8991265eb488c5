/*
 * Read-only reply made of a status string plus one DataBean of user fields; getData returns null
 * when no data was filled in.
 */
package com.melbemex.aitangyi.bean;

public class WeixinBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String nickname;
        private String username;
        private String sex;
        private String birthdate;
        /**
         * types is a String here but an int in UserInformationBean.UserBean, so the two need
         * converting before they can be compared.
         */
        private String types;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public String getTypes() {
            return types;
        }
    }
}
