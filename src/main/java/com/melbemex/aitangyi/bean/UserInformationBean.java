/*
 * Read-only profile tree: the outer bean holds one UserBean, which holds the profile fields, four
 * int fields and a list of InfolistBean entries. Getters return the stored references, so any list
 * handed out is the bean's own and is null until filled.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class UserInformationBean {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    /**
     * Fields that receive no value keep Java defaults: null for strings and lists, 0 for ints.
     */
    public static class UserBean {
        private String uid;
        private String headpic;
        private String nickname;
        private String mobile;
        private String username;
        private String birthdate;
        private String sex;
        private int types;
        /**
         * weight is a String while height is an int, so numeric use of weight needs parsing first.
         */
        private String weight;
        private int height;
        /**
         * These four ints read 0 when never set, so a real 0 cannot be told apart from a missing
         * value.
         */
        private int is_focus;
        private int focus;
        private int fun;
        private int quan;
        /**
         * Returned as stored: null when never set, so callers that iterate it need a null check.
         */
        private List<InfolistBean> infolist;

        public String getUid() {
            return uid;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUsername() {
            return username;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public String getSex() {
            return sex;
        }

        public int getTypes() {
            return types;
        }

        public String getWeight() {
            return weight;
        }

        public int getHeight() {
            return height;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public int getFocus() {
            return focus;
        }

        public int getFun() {
            return fun;
        }

        public int getQuan() {
            return quan;
        }

        public List<InfolistBean> getInfolist() {
            return infolist;
        }

        /**
         * One entry of the user's infolist, with text fields, two string lists and the two ints
         * fnum and cnum.
         */
        public static class InfolistBean {
            private int vid;
            private String title;
            private String headpic;
            private String nickname;
            private String atime;
            private String address;
            /**
             * con and pics are separate string lists; nothing here ties their sizes or their
             * orders together.
             */
            private List<String> con;
            private List<String> pics;
            private int fnum;
            private int cnum;

            public int getVid() {
                return vid;
            }

            public String getTitle() {
                return title;
            }

            public String getHeadpic() {
                return headpic;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAtime() {
                return atime;
            }

            public String getAddress() {
                return address;
            }

            public List<String> getCon() {
                return con;
            }

            public List<String> getPics() {
                return pics;
            }

            public int getFnum() {
                return fnum;
            }

            public int getCnum() {
                return cnum;
            }
        }
    }
}
