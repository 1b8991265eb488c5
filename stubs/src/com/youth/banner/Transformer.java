// Replacement for the youth banner library: the page transformer the app picks (Default leaves pages as they are).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
