/*
 * Renders the stored "point" preference inside a vertical LinearLayout, either as a formatted
 * number with a unit label or, when the value is not an integer, as plain message text. show
 * chooses the path with StringUtils.isNumber, and both paths call removeAllViews, so repeated
 * calls replace the content. NumberView shrinks its font in onLayout to fit its width.
 * CustomTextView shifts bottom-gravity text so its baseline sits a fixed offset above the bottom
 * edge.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.NumberFormat;

public class PointView extends LinearLayout {

    public PointView(Context context) {
        super(context);
    }

    private void showPoint() {
        removeAllViews();

        // number format
        int length = PrefsUtils.getString(getContext(), "point").length();
        if (PrefsUtils.getString(getContext(), "point").startsWith("-")) {
            length -=1;
        }

        setOrientation(LinearLayout.VERTICAL);

        final NumberView pointText = new NumberView(getContext());
        // The id is set in the initializer so that the LEFT_OF rule in the short-number layout can
        // find this view.
        final TextView unitText = new CustomTextView(getContext()) {

            {
                setId(R.id.pgac_unit_of_point);
                setText(getResources().getString(R.string.pgac_point));
                setTextColor(Color.parseColor(PrefsUtils.getString(getContext(), "point_unit_text_color_code")));
                setPadding(0, 0, 0, 0);
            }
        };

        // Above three digits, the number takes the top three quarters (weight 3 of 4) and the unit
        // sits beneath it, right-aligned; "12345" gives 5, so it uses this branch.
        if (length > 3) {
            pointText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            addView(pointText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3));
            unitText.setGravity(Gravity.TOP | Gravity.RIGHT);
            addView(unitText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            return;
        }

        // Up to three digits, the unit sits at the row's bottom-right and the number fills the
        // space to its left. The row has weight 3 and an empty View of weight 1 sits below it,
        // keeping the same 3:1 split as the long layout.
        RelativeLayout pointRow = new RelativeLayout(getContext()) {

            {
                setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3));
                unitText.setGravity(Gravity.BOTTOM);
                addView(unitText, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                    {
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                });
                pointText.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                addView(pointText, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                {
                    {
                        addRule(RelativeLayout.LEFT_OF, R.id.pgac_unit_of_point);
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                });
            }
        };
        addView(pointRow);
        addView(new View(getContext()), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    private void showMessage() {
        removeAllViews();
        // Shows the raw preference text at full size, for values that Long.parseLong rejects.
        TextView pointMessage = new TextView(getContext()) {

            {
                setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setText(PrefsUtils.getString(getContext(), "point"));
                setTextColor(Color.WHITE);
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            @Override
            public void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
            }
        };
        addView(pointMessage);
    }

    public void show() {
        // A missing value reads as "", which is not a number, so it goes to showMessage and shows
        // empty text.
        if (StringUtils.isNumber(PrefsUtils.getString(getContext(), "point"))) {
            showPoint();
        } else {
            showMessage();
        }
    }

    /**
     * Its constructor parses "point" with Long.parseLong, so it is only built after show has
     * confirmed the value is numeric.
     */
    public class NumberView extends CustomTextView {

        public NumberView(Context context) {
            super(context);

            String pointSeparator = PrefsUtils.getString(getContext(), "point_separator");

            // Grouping follows the device's default locale; when point_separator is ".", the
            // commas are swapped, so 1234567 shown as "1,234,567" becomes "1.234.567".
            NumberFormat nf = NumberFormat.getInstance();
            long point = Long.parseLong(PrefsUtils.getString(context, "point"));
            String formatPoint = nf.format(point);
            if (".".equals(pointSeparator)) {
                formatPoint = formatPoint.replace(",", pointSeparator);
            }

            setText(formatPoint);
            setTextColor(Color.parseColor(PrefsUtils.getString(getContext(), "point_text_color_code")));
            setSingleLine(true);
            setMaxLines(1);
            setPadding(0, 0, 0, 0);
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            // Skipped when bounds are unchanged. Because onMeasure pins the size to the spec, the
            // relayout triggered by setTextSize normally arrives with changed false, so the resize
            // does not repeat.
            if (!changed) {
                return;
            }

            String pointText = getText().toString();
            // One- or two-digit values are sized as "999", so they get the same font as a
            // three-digit value instead of growing to fill the width.
            if (pointText.length() < 3) {
                // The longest number of the images
                pointText = "999";
            }

            int baseline = getBaseline();
            // The cap is computed in int arithmetic before becoming a float: a baseline of 47
            // gives 47*4/5 = 37, so the fitted size never exceeds 37px.
            float initialTextSize = baseline * 4 / 5;
            int fitWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeAdjuster.adjustForWidth(pointText, fitWidth, initialTextSize));

        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // wrap_contentやmatch_parentを無視し、指定サイズをそのまま使う
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Replaces the measured size with the spec's size whatever its mode, so the length of
            // the text never changes the view's bounds.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    /**
     * A TextView whose drawing is shifted down whenever its vertical gravity is BOTTOM.
     */
    public class CustomTextView extends TextView {
        public static final int ADJUSTED_VALUE = 10;
        public boolean bottomAligned = false;

        public CustomTextView(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            if(bottomAligned) {
                int baseline = getBaseline();
                // Moves the baseline to ADJUSTED_VALUE pixels above the bottom: with height 100
                // and baseline 60 the canvas shifts by 30, so the baseline is drawn at y 90.
                int translationY = getHeight() - baseline - ADJUSTED_VALUE;
                canvas.translate(0, translationY);
            }

            super.onDraw(canvas);
        }

        @Override
        public void setGravity(int gravity) {
            super.setGravity(gravity);

            // Only the vertical bits are checked, so RIGHT | BOTTOM turns the shift on while TOP |
            // RIGHT turns it off.
            bottomAligned = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        }

    }
}
