// Replacement for the youth banner library: the members this app calls. A FrameLayout with a ViewPager whose
// pages are ImageViews filled by the ImageLoader, a dot indicator (style 1; gravity 5 left, 6 centre,
// 7 right), auto play every delayTime ms, and page taps reported with their position.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = 1;
    private int indicatorGravity = 6;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                // Auto play jumps straight from the last page back to the first (with 3 images,
                // page 2 goes to 0), unlike the youth banner library, which adds extra pages at
                // both ends so the loop keeps scrolling forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            // a transformer without a public no-argument constructor is left out
        }
    }

    public void isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setIndicatorGravity(int type) {
        this.indicatorGravity = type;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
    }

    /** Builds the pages and the indicator from the images set, and starts auto play if it is on. */
    public void start() {
        viewPager.setAdapter(new BannerAdapter());
        buildIndicator();
        markIndicator(0);
        if (autoPlay) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        indicator.setGravity(indicatorGravity == 5 ? Gravity.LEFT
                : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        // Only style 1 draws dots here, so other styles show no indicator at all. In the youth
        // banner library, the number and title styles show their own indicators, and the
        // circle-with-title styles also show dots.
        if (bannerStyle != 1 || images.size() < 2) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, lp);
        }
    }

    private void markIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((GradientDrawable) indicator.getChildAt(i).getBackground())
                    .setColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
