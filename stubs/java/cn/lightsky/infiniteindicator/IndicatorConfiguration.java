/*
 * Stand-in for the InfiniteIndicator library's IndicatorConfiguration (not served by any
 * registry). Written from the app's callers. The stand-in carousel does not scroll by itself, so
 * the auto-scroll settings (direction, isStopWhileTouch) are accepted and have no effect.
 */
package cn.lightsky.infiniteindicator;

import android.view.Gravity;

import androidx.viewpager.widget.ViewPager;

/**
 * Settings of an InfiniteIndicator, made with its Builder.
 */
public class IndicatorConfiguration {

    /**
     * Where the page dots sit over the carousel.
     */
    public enum IndicatorPosition {
        Center_Bottom(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        final int gravity;

        IndicatorPosition(int gravity) {
            this.gravity = gravity;
        }
    }

    final ImageLoader imageLoader;
    final ViewPager.OnPageChangeListener onPageChangeListener;
    final OnPageClickListener onPageClickListener;
    final IndicatorPosition position;

    private IndicatorConfiguration(Builder builder) {
        imageLoader = builder.imageLoader;
        onPageChangeListener = builder.onPageChangeListener;
        onPageClickListener = builder.onPageClickListener;
        position = builder.position;
    }

    /**
     * Collects the settings; build() makes the configuration.
     */
    public static class Builder {
        private ImageLoader imageLoader;
        private ViewPager.OnPageChangeListener onPageChangeListener;
        private OnPageClickListener onPageClickListener;
        private IndicatorPosition position = IndicatorPosition.Center_Bottom;

        public Builder imageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder isStopWhileTouch(boolean stopWhileTouch) {
            return this;
        }

        public Builder onPageChangeListener(ViewPager.OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Builder onPageClickListener(OnPageClickListener listener) {
            this.onPageClickListener = listener;
            return this;
        }

        public Builder direction(int direction) {
            return this;
        }

        public Builder position(IndicatorPosition position) {
            this.position = position;
            return this;
        }

        public IndicatorConfiguration build() {
            return new IndicatorConfiguration(this);
        }
    }
}
