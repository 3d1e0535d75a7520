/*
 * Plays a GIF animation saved in the app's private outbound folder, scaled to fit inside the view.
 * The constructor reads the file through DataStore and decodes it into a Movie, but scale and
 * offset are only computed later. onLayout computes them through setMovieSize once the view has a
 * size, and reload computes them right away. onDraw picks the frame from elapsed uptime and
 * invalidates itself, so it keeps redrawing. Setting mIsStopped makes onDraw clear the canvas
 * instead.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

public class AnimationView extends ImageView {

    /**
     * Scale factors applied to the canvas in onDraw. Every branch of setMovieSize sets both to the
     * same value, so the aspect ratio is kept.
     */
    public float mScaleY;
    public float mScaleX;

    public Movie mMovie;

    /**
     * Offset in view pixels, applied before scaling so it is not itself scaled.
     */
    public float mDrawX;
    public float mDrawY;

    /**
     * Uptime of the first drawn frame; 0 means playback has not started yet.
     */
    public long mStartTime;

    /**
     * When true, onDraw clears the canvas. mStartTime is not reset, so on resume playback
     * continues from the time already elapsed.
     */
    public boolean mIsStopped = false;

    public AnimationView(Context context) {
        super(context);

        configureViews();
    }

    private void configureViews() {
        // Forces software rendering for this view on API 11 and later, where hardware acceleration
        // exists and Movie frames are drawn through this view's canvas.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Same name pattern that DataStore.loadAnimation builds, so this check matches the file
        // that is then loaded.
        String filename = String.format("animation_%s.gif", PrefsUtils.getString(getContext(), "pon_k"));

        // With no file, mMovie stays null, and onDraw and onLayout do nothing until reload
        // succeeds.
        if (!DataStore.exists(getContext(), filename))
            return;

        try {
            // Only decodes here; sizing waits for an onLayout call with changed set.
            setAnimation(DataStore.loadAnimation(getContext()));

        } catch (final IOException e) {
            SystemUtils.handleException(getContext(), e);
        }
    }

    /**
     * Null data leaves the current mMovie as it was.
     */
    private void setAnimation(byte[] data) {
        if (data == null) {
            DebugUtils.log("AnimationView#setAnimation(byte[]) : data is null");

            return;
        }

        if (mMovie != null)
            mMovie = null;

        // Movie.decodeByteArray returns null for bytes it cannot decode; reload then skips sizing
        // and onDraw draws nothing.
        mMovie = Movie.decodeByteArray(data, 0, data.length);
    }

    /**
     * Requires a non-null mMovie, which both callers check. When both sides fit, the movie is
     * centred at scale 1: view 400x300 with movie 200x100 gives offset (100,100), using integer
     * division. When both sides overflow, the smaller ratio wins: view 400x300 with movie 800x400
     * gives 0.5 against 0.75, so scale 0.5 and mDrawY = (300-200)/2 = 50.
     */
    private void setMovieSize() {
        if (mMovie.width() <= getWidth() && mMovie.height() <= getHeight()) {
            // 縮小も拡大もなし
            mScaleX = 1f;
            mScaleY = 1f;

            mDrawX = (getWidth() - mMovie.width()) / 2;
            mDrawY = (getHeight() - mMovie.height()) / 2;

        } else if (mMovie.width() > getWidth() && mMovie.height() <= getHeight()) {
            mScaleX = (float)getWidth() / mMovie.width();
            mScaleY = mScaleX;

            mDrawX = 0;
            mDrawY = (getHeight() - mMovie.height()) / 2;

        } else if (mMovie.width() <= getWidth() && mMovie.height() > getHeight()) {
            mScaleY = (float)getHeight() / mMovie.height();
            mScaleX = mScaleY;

            mDrawX = (getWidth() - mMovie.width()) / 2;
            mDrawY = 0;

        } else {
            mScaleX = (float)getWidth() / mMovie.width();
            mScaleY = (float)getHeight() / mMovie.height();

            if (mScaleX < mScaleY) {
                mScaleY = mScaleX;

                mDrawX = 0;
                mDrawY = (getHeight() - (mMovie.height() * mScaleY)) / 2;

            } else {
                mScaleX = mScaleY;
                mDrawX = (getWidth() - (mMovie.width() * mScaleX)) / 2;
                mDrawY = 0;
            }
        }
    }

    /**
     * loadAnimation throws if the file is missing, and that lands in handleException. Sizing runs
     * here because onLayout only recomputes when the bounds change.
     */
    public void reload() {
        try {
            setAnimation(DataStore.loadAnimation(getContext()));

            if (mMovie != null)
                setMovieSize();

            // 再描画
            invalidate();

        } catch (final IOException e) {
            SystemUtils.handleException(getContext(), e);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mMovie == null)
            return;

        // Draws nothing but a cleared, transparent canvas.
        if (mIsStopped) {
            // 何も表示しない
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            return;
        }

        // Uptime does not jump when the wall clock is changed, so frame timing stays steady.
        final long now = SystemClock.uptimeMillis();
        if (mStartTime == 0) {
            mStartTime = now;
        }

        // A duration of 0 is replaced by 1000 so the modulo below never divides by zero. Started
        // at 5000 and now 7350 with duration 1000 gives frame time 350.
        final int duration = (mMovie.duration() == 0) ? 1000 : mMovie.duration();
        final int relTime = (int)((now - mStartTime) % duration);

        mMovie.setTime(relTime);

        // Translate first, then scale, so the offset stays in unscaled view pixels.
        canvas.translate(mDrawX, mDrawY);
        canvas.scale(mScaleX, mScaleY);

        // The invalidate that follows schedules the next frame, which keeps the loop running while
        // the view is shown.
        mMovie.draw(canvas, 0, 0);

        // 再描画
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (mMovie == null)
            return;

        // Layout passes with unchanged bounds keep the previous scale and offset.
        if (changed) {
            setMovieSize();

            DebugUtils.log("AnimationView#onLayout");
            DebugUtils.log(String.format("    view width=%d, view height=%d", getWidth(), getHeight()));
            DebugUtils.log(String.format("    movie width=%d, movie height=%d", mMovie.width(), mMovie.height()));
            DebugUtils.log(String.format("    mScaleX=%.2f, mScaleY=%.2f, mDrawX=%.2f, mDrawY=%.2f", mScaleX, mScaleY, mDrawX, mDrawY));
        }
    }
}
