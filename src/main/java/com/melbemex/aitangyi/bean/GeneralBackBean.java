/*
 * Carries a status int, an info string and a user object. The user object has uid, nickname,
 * username, sex and birthdate strings plus an int types. All values are read-only. Status and
 * types read 0 when never set, and user stays null when absent.
 */
package com.melbemex.aitangyi.bean;

public class GeneralBackBean {
    private int status;
    private String info;
    private UserBean user;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String uid;
        private String nickname;
        private String username;
        private String sex;
        /**
         * Kept as text, and no date parsing happens here.
         */
        private String birthdate;
        private int types;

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

        public int getTypes() {
            return types;
        }
    }
}
