/*
 * Supplies the entries MyCollectionAdapter shows. For each entry, the adapter reads the info
 * object's title, con and addtime. The nested shape matches CommundityListBean except for the
 * missing status field.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class MyCollectionBean {
    /**
     * Null when never set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The adapter reads only info, and user is not used there.
         */
        private InfoBean info;
        private UserBean user;

        public InfoBean getInfo() {
            return info;
        }

        public UserBean getUser() {
            return user;
        }

        public static class InfoBean {
            private int vid;
            private String title;
            private String addtime;
            private String address;
            /**
             * MyCollectionAdapter joins these items with one newline each and trims the result. A
             * null list yields empty text, and that adapter does not show pics.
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

            public String getAddtime() {
                return addtime;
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

        public static class UserBean {
            private String uid;
            private String headpic;
            private String nickname;

            public String getUid() {
                return uid;
            }

            public String getHeadpic() {
                return headpic;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
