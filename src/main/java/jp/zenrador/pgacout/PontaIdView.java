/*
 * Draws the User singleton's customerId as black anti-aliased text, rotated to run vertically and
 * centred in the view. show only invalidates, so the text is read and sized again on every draw,
 * and nothing is drawn while customerId is null or empty.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class PontaIdView extends View {

    public Paint mPaint;

    public PontaIdView(Context context) {
        super(context);

        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        DebugUtils.log(String.format("id: %s, width: %s, height: %s", PrefsUtils.getString(getContext(), "customer_id"), getWidth(), getHeight()));

        // The text is rotated 270 degrees, so its length runs along the view's height; it is
        // fitted to 80% of that height, so a 400px-tall view gives 320px.
        int width = (int)(getHeight() * 0.8);

        String id = User.getInstance().customerId;
        if (id == null || id.isEmpty()) {
            return;
        }

        DebugUtils.log(String.format("decrypt id: %s", id));

        // -1 means no upper cap on the size.
        float adjustedTextSize = TextSizeAdjuster.adjustForWidth(id, width, -1);

        mPaint.setTextSize(adjustedTextSize);

        int half = getWidth() / 2;
        int centerY = getHeight() / 2;
        canvas.rotate(270, half, centerY);

        int x = (int)(half - mPaint.measureText(id)/2);
        // ascent is negative, so subtracting the mean of descent and ascent puts the middle of the
        // glyphs on the centre line.
        int y = (int)(centerY - (mPaint.descent() + mPaint.ascent()) / 2);
        canvas.drawText(id, x, y, mPaint);
    }

    public void show() {
        invalidate();
    }
}
