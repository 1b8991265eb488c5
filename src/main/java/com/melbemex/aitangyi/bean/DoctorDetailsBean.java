/*
 * Holds one doctors object with headpic, username, title, hospital, department, atime, address and
 * content strings, plus a goods list. All values are read-only here and stay null when never set.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class DoctorDetailsBean {
    private DoctorsBean doctors;

    public DoctorsBean getDoctors() {
        return doctors;
    }

    public static class DoctorsBean {
        private String headpic;
        private String username;
        private String title;
        /**
         * A list of separate strings rather than one text, so a caller must join or list them
         * itself.
         */
        private List<String> goods;
        private String hospital;
        private String department;
        private String atime;
        private String address;
        private String content;

        public String getHeadpic() {
            return headpic;
        }

        public String getUsername() {
            return username;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getGoods() {
            return goods;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getAtime() {
            return atime;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }
    }
}
