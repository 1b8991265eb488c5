/*
 * Wraps a quan list whose entries each hold an int qid, a title and a logo string. Entries have
 * setters for all three fields, so they can be built or changed in code after loading.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class CircleBean {
    private List<QuanBean> quan;

    public List<QuanBean> getQuan() {
        return quan;
    }

    public static class QuanBean {
        private int qid;
        private String title;
        private String logo;

        public int getQid() {
            return qid;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
