/*
 * Wraps a list of entries, each with an int id and four strings: username, title, hospital and
 * headpic. Only getters exist, and the list is null when never set.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class DoctorBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String username;
        private String title;
        private String hospital;
        private String headpic;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getTitle() {
            return title;
        }

        public String getHospital() {
            return hospital;
        }

        public String getHeadpic() {
            return headpic;
        }
    }
}
