/*
 * Holds one comment together with its replies. A single ListBean object carries the author, text
 * and time, and its sons list holds the reply entries. The outer types expose only getters, while
 * SonsBean also has setters, so reply entries can be built or edited in code after loading.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class AllCommentBean {
    /**
     * A single object, not a collection. getList returns it, or null when it was never set.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int vid;
        private String headpic;
        private String nickname;
        private String content;
        private String btime;
        /**
         * Null unless populated, so iterating it needs a null check first.
         */
        private List<SonsBean> sons;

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

        public List<SonsBean> getSons() {
            return sons;
        }

        /**
         * One reply. Unlike the parent entry, it carries cid instead of vid and has a setter for
         * every field.
         */
        public static class SonsBean {
            private int cid;
            private String nickname;
            private String headpic;
            private String content;
            private String btime;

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
        }
    }
}
