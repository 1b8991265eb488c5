/*
 * Wraps a list of comment entries read by MyCommentAdapter, which shows nickname, btime, content
 * and headpic. The cid and vid values are carried but not shown. The adapter shows a default image
 * when headpic is null or empty.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class MyNewsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int cid;
        private int vid;
        private String headpic;
        private String nickname;
        private String content;
        private String btime;

        public int getCid() {
            return cid;
        }

        public int getVid() {
            return vid;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getBtime() {
            return btime;
        }
    }
}
