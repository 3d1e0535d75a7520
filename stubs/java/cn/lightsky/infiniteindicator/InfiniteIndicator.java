/*
 * Stand-in for the InfiniteIndicator library's InfiniteIndicator view (not served by any
 * registry): a paging banner written from the app's callers. It shows the pages it is given
 * through the configured ImageLoader, marks the current page with dots and reports taps and page
 * changes. It does not scroll by itself.
 */
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of image pages with a row of page dots over it.
 */
public class InfiniteIndicator extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final List<Page> pages = new ArrayList<>();
    private IndicatorConfiguration configuration;

    public InfiniteIndicator(Context context) {
        this(context, null);
    }

    public InfiniteIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new PageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Applies a configuration; a later call replaces the listeners of an earlier one.
     */
    public void init(IndicatorConfiguration configuration) {
        if (this.configuration != null && this.configuration.onPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(this.configuration.onPageChangeListener);
        }
        this.configuration = configuration;
        if (configuration.onPageChangeListener != null) {
            viewPager.addOnPageChangeListener(configuration.onPageChangeListener);
        }
        ((LayoutParams) dots.getLayoutParams()).gravity = configuration.position.gravity;
        dots.requestLayout();
    }

    /**
     * Shows the given pages (a copy of the list is kept).
     */
    public void notifyDataChange(List<Page> newPages) {
        pages.clear();
        pages.addAll(newPages);
        viewPager.getAdapter().notifyDataSetChanged();
        dots.removeAllViews();
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            dots.addView(dot, params);
        }
        updateDots();
    }

    private void updateDots() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(circle);
        }
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after every notifyDataChange.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final Page page = pages.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (configuration != null && configuration.imageLoader != null) {
                configuration.imageLoader.load(container.getContext(), imageView, page.res);
            }
            imageView.setOnClickListener(v -> {
                // The page's own listener answers first; the configuration's listener otherwise.
                OnPageClickListener listener = page.onPageClickListener != null ? page.onPageClickListener
                        : configuration != null ? configuration.onPageClickListener : null;
                if (listener != null) {
                    listener.onPageClick(position, page);
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
