/*
 * Read-only holder of a comment list; getComments returns the stored list itself, not a copy, and
 * returns null until the list is filled by reflection.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class ReleaseCommentBean {
    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * Each comment carries the ints cid and son, plus the nickname, headpic, content and btime
     * strings; the ints read 0 when never set.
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

        public String getNickname() {
            return nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getContent() {
            return content;
        }

        public String getBtime() {
            return btime;
        }

        public int getSon() {
            return son;
        }
    }
}
