// Stand-in for the Banner 1.4 library: a looping ViewPager of images whose pages the image loader
// makes and fills, with a row of indicator dots, timed auto play and a click listener. With more
// than one image the pager holds a copy of the last image before the first and of the first after
// the last, so pager position 1 shows image 0 (onPageSelected takes pager positions).
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Banner 1.4, which stops auto play while a finger is down on the banner and starts it
 * again on release, this stub leaves touches to the ViewPager, so the timed page change keeps
 * running during a swipe; it also reads none of the library's XML attributes, such as delay time
 * or indicator size, from the AttributeSet.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<View> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private int imageCount;
    private boolean autoPlay = true;
    private int delayTime = 2000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (imageCount > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= pages.size()) {
                    viewPager.setCurrentItem(1, false);
                } else {
                    viewPager.setCurrentItem(next);
                }
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.addOnPageChangeListener(this);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int margin = dp(8);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.setMargins(margin, margin, margin, margin);
        addView(indicator, params);
    }

    /** BannerConfig.LEFT, CENTER or RIGHT. */
    public Banner setIndicatorGravity(int type) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        if (type == BannerConfig.LEFT) {
            params.gravity = Gravity.BOTTOM | Gravity.START;
        } else if (type == BannerConfig.RIGHT) {
            params.gravity = Gravity.BOTTOM | Gravity.END;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        indicator.setLayoutParams(params);
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            // A transformer class that cannot be instantiated throws here, while Banner 1.4
            // catches the exception, only logs it and leaves the pager without the transformer.
            throw new IllegalArgumentException("cannot create " + transformer, e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.images = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages through the image loader, shows the first image and starts auto play. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        pages.clear();
        indicator.removeAllViews();
        imageCount = images.size();
        int count = imageCount;
        int pageCount = count > 1 ? count + 2 : count;
        for (int p = 0; p < pageCount; p++) {
            final int position = toRealPosition(p);
            View page = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (page == null) {
                page = new ImageView(getContext());
            }
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), page);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            pages.add(page);
        }
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(new View(getContext()), dotParams);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int first = count > 1 ? 1 : 0;
        viewPager.setCurrentItem(first, false);
        onPageSelected(first);
        if (autoPlay) {
            startAutoPlay();
        }
        return this;
    }

    private int toRealPosition(int pagerPosition) {
        int count = imageCount;
        return count > 1 ? (pagerPosition - 1 + count) % count : pagerPosition;
    }

    public void startAutoPlay() {
        removeCallbacks(nextPage);
        if (autoPlay && imageCount > 1) {
            postDelayed(nextPage, delayTime);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(nextPage);
    }

    /** Marks the indicator dot of the image at this pager position. */
    @Override
    public void onPageSelected(int position) {
        int real = toRealPosition(position);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == real ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** After a swipe onto a copy page, jumps to the page of the same image inside the loop. */
    @Override
    public void onPageScrollStateChanged(int state) {
        int count = imageCount;
        if (state != ViewPager.SCROLL_STATE_IDLE || count < 2) {
            return;
        }
        if (viewPager.getCurrentItem() == 0) {
            viewPager.setCurrentItem(count, false);
        } else if (viewPager.getCurrentItem() == count + 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
