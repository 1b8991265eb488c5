/*
 * Groups the data for one quan view: a status code, a quan header object, a tops list of short
 * entries, and a list of full post entries. Each post pairs an info object with a user object. The
 * post types match those in CommundityListBean and MyCollectionBean field for field, but they are
 * separate classes, so values cannot move between them without copying.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class CircleDetailsBean {
    /**
     * Reads as 0 when never set, as does every int field in this class.
     */
    private int status;
    private QuanBean quan;
    /**
     * Both lists stay null when never set, so callers need a null check before iterating.
     */
    private List<TopsBean> tops;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public QuanBean getQuan() {
        return quan;
    }

    public List<TopsBean> getTops() {
        return tops;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class QuanBean {
        private int is_jia;
        private String logo;
        private String nickname;
        private String content;
        private int num;

        public int getIs_jia() {
            return is_jia;
        }

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public int getNum() {
            return num;
        }
    }

    /**
     * A short entry with only vid, title and addtime, lighter than the full posts in list.
     */
    public static class TopsBean {
        private int vid;
        private String title;
        private String addtime;

        public int getVid() {
            return vid;
        }

        public String getTitle() {
            return title;
        }

        public String getAddtime() {
            return addtime;
        }
    }

    public static class ListBean {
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
             * Each is a list of separate strings rather than one text, and either may be null.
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
            /**
             * Kept as a String, while vid in info is an int.
             */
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
