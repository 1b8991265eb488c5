/*
 * Wraps a flat quan list with the same fields as the QuanBean in MoreCircleBean (qid, title,
 * content, num, logo, is_jia). It is a separate class with no setter, so is_jia cannot be changed
 * here.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class MyCircleBean {
    private List<QuanBean> quan;

    public List<QuanBean> getQuan() {
        return quan;
    }

    public static class QuanBean {
        private int qid;
        private String title;
        private String content;
        private int num;
        private String logo;
        private int is_jia;

        public int getQid() {
            return qid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getNum() {
            return num;
        }

        public String getLogo() {
            return logo;
        }

        public int getIs_jia() {
            return is_jia;
        }
    }
}
