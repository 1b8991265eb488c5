/*
 * Carries a list of banner entries, each pairing a pic string with a link string. Both values are
 * read-only here.
 */
package com.melbemex.aitangyi.bean;

import java.util.List;

public class BannerEntity {
    private List<BannerBean> banner;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public static class BannerBean {
        private String pic;
        private String link;

        public String getPic() {
            return pic;
        }

        public String getLink() {
            return link;
        }
    }
}
