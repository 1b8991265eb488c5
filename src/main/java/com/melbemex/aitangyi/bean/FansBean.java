/*
 * Wraps the funs list, where each entry holds uid, headpic, nickname and address as strings. All
 * values are read-only and stay null when never set.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class FansBean {
    private List<FunsBean> funs;

    public List<FunsBean> getFuns() {
        return funs;
    }

    public static class FunsBean {
        private String uid;
        private String headpic;
        private String nickname;
        private String address;

        public String getUid() {
            return uid;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAddress() {
            return address;
        }
    }
}
