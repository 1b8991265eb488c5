/*
 * Describes one post in detail: is_fav and is_zan int flags, a title, an author, atime, address, a
 * content object, fnum and cnum counters, and a comments list. Unlike the list beans, the body
 * sits in a ContentBean holding a txtlist of text lines and a pics list, instead of con and pics
 * on an info object. The time field is atime rather than addtime. Only CommentsBean has setters.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class CommundityDetailsBean {
    /**
     * Int flags that read 0 when never set.
     */
    private int is_fav;
    private int is_zan;
    private String title;
    private UserBean user;
    private String atime;
    private String address;
    /**
     * May be null, and its txtlist and pics may each be null as well.
     */
    private ContentBean content;
    private int fnum;
    private int cnum;
    /**
     * Null when no comments were set.
     */
    private List<CommentsBean> comments;

    public int getIs_fav() {
        return is_fav;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public String getTitle() {
        return title;
    }

    public UserBean getUser() {
        return user;
    }

    public String getAtime() {
        return atime;
    }

    public String getAddress() {
        return address;
    }

    public ContentBean getContent() {
        return content;
    }

    public int getFnum() {
        return fnum;
    }

    public int getCnum() {
        return cnum;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * Holds only headpic and nickname, with no uid, unlike the UserBean in the list beans.
     */
    public static class UserBean {
        private String headpic;
        private String nickname;

        public String getHeadpic() {
            return headpic;
        }

        public String getNickname() {
            return nickname;
        }
    }

    public static class ContentBean {
        private List<String> txtlist;
        private List<String> pics;

        public List<String> getTxtlist() {
            return txtlist;
        }

        public List<String> getPics() {
            return pics;
        }
    }

    /**
     * One comment. Here son is a plain int, whereas AllCommentBean holds the replies themselves in
     * a sons list. The setters allow an entry to be built or edited in code.
     */
    public static class CommentsBean {
        private int cid;
        private String nickname;
        private String headpic;
        private String content;
        private String btime;
        private int son;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtime() {
            return btime;
        }

        public void setBtime(String btime) {
            this.btime = btime;
        }

        public int getSon() {
            return son;
        }

        public void setSon(int son) {
            this.son = son;
        }
    }
}
