/*
 * A frame that stacks the card UI: a white background with a centred spinner, a MainView that
 * showMainView places over it, and an ErrorView overlay on failure. showPoint, showId,
 * showBarcode, showQRCode, showCardImage and showPontaImage dereference mMainView without a check,
 * so showMainView must run first. Point, id, barcode and QR rendering are posted to the main
 * thread. Card and Ponta images load from DataStore on the calling thread, using file names keyed
 * by the pon_k preference.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.IOException;

public class PontaView extends FrameLayout {

    /**
     * Called when the error view's retry button is pressed.
     */
    public interface RetrySettingsListener {
        void onRetry();
    }
    public MainView mMainView;
    public ErrorView mErrorView;
    public RetrySettingsListener mListener;

    public PontaView(Context context) {
        super(context);
        configureViews();
    }

    private void configureViews() {
        setBackgroundColor(Color.WHITE);
        ProgressBar loadingSpinner = new ProgressBar(this.getContext(), null, android.R.attr.progressBarStyleLarge);
        addView(loadingSpinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            {
                this.gravity = Gravity.CENTER;
            }
        });
        // Created once here; it is added to the frame only when showErrorView runs.
        mErrorView = new ErrorView(getContext());
    }

    public void setListener(RetrySettingsListener listener) {
        mListener = listener;
    }

    public void showMainView() {
        mMainView = new MainView(this.getContext());
        // Added after the spinner, so it draws on top and hides it. Each call builds a new
        // MainView and sends a show log.
        addView(mMainView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        new APIManager(getContext()).sendLog(LogUtils.createShowLog(getContext()));
    }

    /**
     * True only when the view's parent lists it among its children; a null view or a view with no
     * parent gives false.
     */
    private boolean isAttachedToParent(View view) {
        boolean isAttaced = false;

        ViewGroup v = null;
        if(view != null && (v = (ViewGroup) view.getParent()) != null) {
            for(int i=0; i<v.getChildCount(); i++) {
                View vv = v.getChildAt(i);
                if(view.equals(vv)) {
                    isAttaced = true;
                    break;
                }
            }
        }

        return isAttaced;
    }

    public void showErrorView(ErrorView.ErrorType errorType) {
        // While the error view is attached, further calls do nothing, so the error type shown
        // stays the one from the first call until the view is removed.
        if(!isAttachedToParent(mErrorView)) {
            mErrorView.setErrorType(errorType);
            View retryButton = mErrorView.findViewById(R.id.pgac_retry_button);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards to whichever listener is set when the button is clicked, not when
                    // it was wired.
                    mListener.onRetry();
                }
            });
            addView(mErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void updateContentView() {
        if(mMainView != null) {
            mMainView.updateContentView();
        }
    }

    public void resumeMainView() {
        if(mMainView != null) {
            mMainView.resume();
        }
    }

    /**
     * The layout refresh is skipped when there is no MainView. The content and point refreshes
     * follow in that order, and the point update is posted to the main thread.
     */
    public void update() {
        if(mMainView != null) {
            mMainView.updateLayout();
        }

        updateContentView();
        showPoint();
    }

    public void showPoint() {
        // Posted rather than run inline, so the point view updates after the current main-thread
        // work finishes, even when called from the main thread.
        SystemUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mMainView.getPointView().show();
            }
        });
    }

    public void showCardImage() {
        Bitmap bmp = null;
        try {
            bmp = DataStore.loadBitmap(this.getContext(), String.format("card_image_%s.png", PrefsUtils.getString(getContext(), "pon_k")));
        }catch(IOException e) {
            SystemUtils.handleException(this.getContext(), e);
        }

        // If loading failed, bmp stays null and the card image is cleared after the exception is
        // reported.
        mMainView.getCardView().setImageBitmap(bmp);
    }

    public void showPontaImage() {
        try {
            // A ponta_image_url containing "gif" anywhere only reloads an existing AnimationView;
            // a PNG is loaded only for other URLs.
            if(PrefsUtils.getString(this.getContext(), "ponta_image_url").contains("gif")) {
                if(mMainView.getPontaImageView() instanceof AnimationView) {
                    ((AnimationView)mMainView.getPontaImageView()).reload();
                }
            }else {
                Bitmap bmp = DataStore.loadBitmap(this.getContext(), String.format("ponta_image_%s.png", PrefsUtils.getString(getContext(), "pon_k")));
                mMainView.getPontaImageView().setImageBitmap(bmp);
            }
        }catch(IOException e) {
            SystemUtils.handleException(this.getContext(), e);
        }
    }

    public void showId() {
        SystemUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mMainView.getIdView().show();
            }
        });
    }

    public void showBarcode() {
        SystemUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mMainView.getBarcodeView().show();
            }
        });
    }

    public void showQRCode() {
        SystemUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mMainView.getQRCodeView().show();
            }
        });
    }

    private void sendLog(String message) {
        APIManager api = new APIManager(this.getContext());
        api.sendLog(message);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        DebugUtils.log(String.format("PontaView#onDetachFromWindow"));

        mListener = null;
		// Stops pending API work and the shared LocationFinder so neither continues after the card
		// leaves the window.
		new APIManager(getContext()).cancelAll();

        if(PGACMemberCard.getInstance().locationFinder != null) {
            PGACMemberCard.getInstance().locationFinder.cancel();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        DebugUtils.log(String.format("PontaView#onVisibilityChanged"));
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        DebugUtils.log(String.format("PontaView#onWindowVisibilityChanged"));
    }
}
