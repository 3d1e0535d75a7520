/*
 * Stand-in for the FancyButtons library's FancyButton (not served by any registry): a clickable
 * row of an optional icon and a label, with only the members the app calls. Written from the
 * app's callers.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontal button: an icon (a drawable, or a glyph given as text) followed by a label. The label
 * comes from android:text (and android:textColor) in XML or from setText.
 */
public class FancyButton extends LinearLayout {

    private final ImageView iconView;
    private final TextView glyphView;
    private final TextView textView;
    private String text = "";

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        if (getBackground() == null) {
            setBackgroundColor(0xFF6A1B9A);
        }

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        glyphView = new TextView(context);
        glyphView.setVisibility(GONE);
        glyphView.setPadding(0, 0, padding, 0);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = padding;
        addView(iconView, iconParams);
        addView(glyphView);
        addView(textView);

        ColorStateList textColor = ColorStateList.valueOf(Color.WHITE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
            CharSequence xmlText = a.getText(0);
            a.recycle();
            a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
            if (a.hasValue(0)) {
                textColor = a.getColorStateList(0);
            }
            a.recycle();
            if (xmlText != null) {
                text = xmlText.toString();
            }
        }
        textView.setTextColor(textColor);
        glyphView.setTextColor(textColor);
        textView.setText(text);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        textView.setText(this.text);
    }

    /**
     * The label as last set, a String so that callers can compare it with equals.
     */
    public String getText() {
        return text;
    }

    /**
     * Shows the drawable resource as the icon and drops any glyph.
     */
    public void setIconResource(int drawableRes) {
        iconView.setImageResource(drawableRes);
        iconView.setVisibility(VISIBLE);
        glyphView.setVisibility(GONE);
    }

    /**
     * Shows the given glyph text as the icon instead of a drawable; an empty string removes the
     * icon.
     */
    public void setIconResource(String icon) {
        iconView.setImageDrawable(null);
        iconView.setVisibility(GONE);
        glyphView.setText(icon);
        glyphView.setVisibility(icon == null || icon.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled button is drawn faded so the two states look different.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
