/*
 * Reaches the item list through three levels: getData().getData().getItems() returns the LaborFour
 * entries. Any level can be null when absent, so each step needs a check.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class LaboratoryBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SheetDataBean data;

        public SheetDataBean getData() {
            return data;
        }

        public static class SheetDataBean {
            private List<LaborFour> items;

            public List<LaborFour> getItems() {
                return items;
            }
        }
    }
}
