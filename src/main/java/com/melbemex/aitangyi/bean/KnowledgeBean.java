/*
 * Wraps a statue string and a data list of entries, each with an int id, a title, created_at and
 * content. The status value here is a String named statue, unlike the int status in other beans,
 * so comparisons on it must be string-based.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class KnowledgeBean {
    private String statue;
    private List<KnowledgeBeanData> data;

    public String getStatue() {
        return statue;
    }

    public List<KnowledgeBeanData> getData() {
        return data;
    }

    public static class KnowledgeBeanData {
        private int id;
        private String title;
        private String created_at;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContent() {
            return content;
        }
    }
}
