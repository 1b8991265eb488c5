/*
 * Read-only list of types, each with a tid and a title; getTypes returns the stored list itself.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class SelectTypeBean {
    private List<TypesBean> types;

    public List<TypesBean> getTypes() {
        return types;
    }

    public static class TypesBean {
        private int tid;
        private String title;
        /**
         * check is the only field with a setter and starts false, so a selection can be toggled
         * after parsing while tid and title stay fixed.
         */
        private boolean check;

        public int getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
