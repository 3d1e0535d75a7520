/*
 * Builds a bottom sheet from a full-window Dialog holding a CoordinatorLayout, with the inflated
 * layout attached through a BottomSheetBehavior and painted on a white shape whose top corners are
 * rounded. The sheet state is the single control point. show() expands it after the dialog
 * appears, while dismiss(), a tap on the surrounding layout or a drag all lead to hidden. The
 * hidden-state callback then closes the dialog and calls the listener. As the sheet slides, the
 * callback darkens the backdrop and status bar in step with its position.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class FiskBottomsheetDialog {
    /**
     * Owns the window; the sheet and its backdrop live in the coordinator set as its content.
     */
    public final Dialog dialog;

    public View contentView;

    public CoordinatorLayout coordinatorLayout;

    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * The flag is checked on taps outside the sheet and at drag start; setCancelable also pushes
     * it to the dialog.
     */
    public boolean cancelable = true;
    /**
     * Called only from the hidden-state callback, right after the dialog is dismissed; null means
     * no call is made.
     */
    public DialogInterface.OnDismissListener onDismissListener = null;

    public FiskBottomsheetDialog(Activity activity, @LayoutRes int contentView, @StyleRes int theme) {
        dialog = new Dialog(activity, theme);
        Window window = dialog.getWindow();
        if (window != null) {
            // The built-in dim is switched off because the backdrop alpha is drawn by onSlide
            // instead.
            window.setDimAmount(0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Inflated with no parent, so the CoordinatorLayout params set below are the only ones it
        // gets.
        this.contentView = layoutInflater.inflate(contentView, null);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE); // Background color

        float dpi = activity.getResources().getDisplayMetrics().densityDpi;
        // Density as densityDpi divided by 160: for example, 320 dpi gives 2.0 and a 32 px corner
        // radius.
        float density = dpi / DisplayMetrics.DENSITY_DEFAULT;

        float cornerRadius = density * 16;
        // The pairs run top-left, top-right, bottom-right, bottom-left; rounding only the top
        // keeps the bottom edge flush with the screen.
        shape.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        this.contentView.setBackground(shape);

        coordinatorLayout = new CoordinatorLayout(activity);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        coordinatorLayout.setLayoutParams(params);
        coordinatorLayout.setBackgroundColor(Color.parseColor("#00000000"));

        // With collapsed skipped and hiding allowed, the sheet goes straight between expanded and
        // hidden.
        bottomSheetBehavior = new BottomSheetBehavior();
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        // BottomSheetBehavior.from(contentView) in the other methods relies on this behavior being
        // present in the view's params.
        layoutParams.setBehavior(bottomSheetBehavior);
        this.contentView.setLayoutParams(layoutParams);
        coordinatorLayout.addView(this.contentView);
        // A tap on the full-window layout hides the sheet when cancelable; the callback then
        // closes the dialog.
        coordinatorLayout.setOnClickListener(v -> {
            if (cancelable) {
                BottomSheetBehavior.from(this.contentView).setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    // A sheet that is not cancelable is snapped back to
                    // expanded as soon as a drag starts.
                    case BottomSheetBehavior.STATE_DRAGGING:
                        if (!cancelable) {
                            BottomSheetBehavior.from(getContentView()).setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                        break;
                    // This class calls onDismissListener only here, so closing
                    // the dialog any other way does not reach it.
                    case BottomSheetBehavior.STATE_HIDDEN:
                        // Runs on every hidden state with no showing check, and the listener
                        // follows with the same dialog.
                        dialog.dismiss();

                        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Clamps offsets below 0, then maps 0..1 onto alpha 0..153: for example, 1.0 gives
                // 153 (60% opacity) and 0.25 gives 38.25, truncated to 38.
                int alpha = (int) map(Math.max(0f, slideOffset), 0, 1, 0, 153);
                int red = Color.red(Color.BLACK);
                int green = Color.green(Color.BLACK);
                int blue = Color.blue(Color.BLACK);
                // All channels of black are 0, so only the alpha varies.
                int color = Color.argb(alpha, red, green, blue);
                // The status bar color can be set only from API 21, so below that just the
                // coordinator is shaded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) if (window != null) {
                    window.setStatusBarColor(color);
                }
                coordinatorLayout.setBackgroundColor(color);
            }
        };

        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);


        dialog.setContentView(this.coordinatorLayout);

        // The sheet is placed in hidden state again so that show() has a change to expanded to
        // animate.
        BottomSheetBehavior.from(this.contentView).setState(BottomSheetBehavior.STATE_HIDDEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Creates the dialog's views without showing them; show() would otherwise do this on
            // first call.
            dialog.create();
        }

    }

    public void dismiss() {
        // Hides the sheet; the actual dialog dismissal and listener call happen in the callback.
        BottomSheetBehavior.from(this.contentView).setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public View getContentView() {
        return contentView;
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setCancelable(boolean cancelable) {
        // Also sets the dialog's own flag, which decides whether the back key closes it.
        this.cancelable = cancelable;
        this.dialog.setCancelable(cancelable);
    }


    /**
     * Only narrows: if the screen is not wider than the requested px width, the sheet keeps
     * MATCH_PARENT. For example, 360 dp at density 3 is 1080 px, and nothing changes on a 1080 px
     * screen.
     */
    public void setMaxWidth(float widthDp) {
        float scale = this.contentView.getContext().getResources().getDisplayMetrics().density;
        int widthInPx = Math.round(widthDp * scale);
        Display display = this.dialog.getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        if (size.x > widthInPx) {
            this.contentView.getLayoutParams().width = widthInPx;
            ((CoordinatorLayout.LayoutParams) this.contentView.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.dialog.setOnShowListener(onShowListener);
    }

    public void show() {
        this.dialog.show();
        // Deferred until after the dialog's views are attached, so the behavior has a laid-out
        // sheet to move to expanded.
        contentView.post(() -> {
            BottomSheetBehavior.from(this.contentView).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    /**
     * Straight-line interpolation; start1 equal to stop1 would divide by zero.
     */
    private float map(float value, float start1, float stop1, float start2, float stop2) {
        return start2 + (stop2 - start2) * ((value - start1) / (stop1 - start1));
    }

    /**
     * Pixels from getDimension are divided by density to get dp, which the float overload converts
     * back: for example, 600 px at density 2 gives 300 dp.
     */
    public void setMaxWidth(@DimenRes int dimen) {
        setMaxWidth(contentView.getContext().getResources().getDimension(dimen)
                / contentView.getContext().getResources().getDisplayMetrics().density);
    }
}
