/*
 * Builds the main screen as two equal-width columns. The left column holds point, card, QR and
 * content views over a background colour read from preferences; the right column holds a picture
 * above a barcode and id row. configureViews runs once from the constructor and keeps every child
 * in a field so the getters and update methods can reach it later. resume logs a screen-1 show
 * event and then reloads the content view; updateLayout re-applies the background colour after the
 * preference changes.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MainView extends LinearLayout {

    public BarcodeView mBarcodeView;
    public ImageView mCardView;
    public QRCodeView mQRCodeView;
    public PointView mPointView;
    public ContentView mContentView;
    public PontaIdView mIdView;
    public ImageView mPontaImageView;
    public LinearLayout mLeftView;

    public MainView(Context context) {
        super(context);
        configureViews(context);
    }

    private void configureViews(Context context) {

        DebugUtils.log(String.format("MainView#configureViews"));

        setBackgroundColor(Color.WHITE);
        setOrientation(HORIZONTAL);

        mPointView = new PointView(context);

        mBarcodeView = new BarcodeView(context);

        mQRCodeView = new QRCodeView(context);

        mContentView = new ContentView(context);
        mContentView.setPadding(0, 30, 0, 30);

        mIdView = new PontaIdView(context);

        // A stored image URL containing 'gif' anywhere, for example one ending in '.gif', selects
        // the animated view; any other URL gets a plain ImageView.
        if (PrefsUtils.getString(getContext(), "ponta_image_url").contains("gif")) {
            mPontaImageView = new AnimationView(context);
        } else {
            mPontaImageView = new ImageView(context);
        }
        // Padding values are raw pixels, not density-scaled.
        mPontaImageView.setPadding(0, 30, 0, 30);
        mPontaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        mCardView = new ImageView(context);

        mLeftView = new LinearLayout(context);
        mLeftView.setOrientation(LinearLayout.VERTICAL);
        mLeftView.setPadding(30, 0, 30, 0);

        // The preference must hold a string that Color.parseColor accepts, such as '#RRGGBB';
        // otherwise parseColor throws IllegalArgumentException and construction fails.
        mLeftView.setBackgroundColor(Color.parseColor(PrefsUtils.getString(context, "background_color_code")));
        // Height 0 with weights 1, 1, 1 and 1.5 splits the column by weight: out of 4.5 shares,
        // the point, card and QR views each get 2/9 and the content view gets 1/3.
        mLeftView.addView(mPointView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
        mLeftView.addView(mCardView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
        mLeftView.addView(mQRCodeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f) {
            {
                setGravity(Gravity.CENTER);
            }
        });
        mLeftView.addView(mContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.5f));

        LinearLayout rightView = new LinearLayout(context);
        rightView.setOrientation(VERTICAL);
        rightView.setPadding(30, 0, 30, 0);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(HORIZONTAL);
        // Within the lower row, the barcode takes 2/3 of the width and the id view takes 1/3.
        layout.addView(mBarcodeView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f));
        layout.addView(mIdView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        // Weights 1 and 4 give the picture 1/5 of the right column's height and the barcode row
        // 4/5.
        rightView.addView(mPontaImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rightView.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 4f));

        // Width 0 with equal weights splits the screen width evenly between the two columns.
        addView(mLeftView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        addView(rightView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public BarcodeView getBarcodeView() {
        return mBarcodeView;
    }

    public ImageView getCardView() {
        return mCardView;
    }

    public PontaIdView getIdView() {
        return mIdView;
    }

    public PointView getPointView() {
        return mPointView;
    }

    public ImageView getPontaImageView() {
        return mPontaImageView;
    }

    public QRCodeView getQRCodeView() {
        return mQRCodeView;
    }

    /**
     * Logs screen '1' through store, so it becomes an 'action' log in user.log, then reloads the
     * content view.
     */
    public void resume() {
        LogUtils.store(getContext(), new LogParams() {
            {
                this.eventType = "show";
                this.args = new String[]{"1"};
            }
        });
        mContentView.reload();
    }

    public void updateContentView() {
        mContentView.update();
    }

    /**
     * Re-reads the background colour preference; the same parseColor requirement as in
     * configureViews applies.
     */
    public void updateLayout() {
        DebugUtils.log(String.format("MainView#update"));
        if (mLeftView != null) {
            DebugUtils.log(String.format("MainView#updateLayout"));
            mLeftView.setBackgroundColor(Color.parseColor(PrefsUtils.getString(getContext(), "background_color_code")));
        }
    }
}
