/*
 * Finds a font size at which text fits under a target pixel width or height, by stepping a Paint's
 * size in steps of 0.5 starting from 10. adjustForWidth and adjustForHeight choose which measure
 * to use, and initSize caps the result unless it is -1.
 */
package jp.zenrador.pgacout;

import android.graphics.Paint;
import android.graphics.Rect;

public class TextSizeAdjuster {

    public static final int MAX_INFINITE = -1;
    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;
    public static final float SIZE_DELTA = 0.5f;

    /**
     * 指定エリアに文字が収まるようにフォントサイズを調整する
     */
    public static float adjust(String text, int dstValue, float initSize, int mode) {
        Paint mPaint = new Paint();
        float valueSize = 10;
        boolean shrinking = false;

        Rect bounds = new Rect();
        int adjustedValue;

        // Text already too big at size 10 shrinks until it fits; otherwise the size grows until
        // the text reaches the target, then steps back once. For example, text 50px wide at size
        // 10 with a 120px target, growing about 5px per unit, reaches 120px at 24, so 23.5 is
        // returned.
        while (true) {
            mPaint.setTextSize(valueSize);

            switch (mode) {
                case WIDTH:
                    adjustedValue = (int)mPaint.measureText(text);
                    break;
                case HEIGHT:
                default:
                    mPaint.getTextBounds(text, 0, text.length(), bounds);
                    adjustedValue = bounds.bottom - bounds.top;
                    break;
            }

            if (adjustedValue >= dstValue) {
                // Shrinking stops at 0.5: no further step is taken, and 0.5 is returned even if
                // the text still does not fit.
                if (valueSize <= 10 && valueSize > SIZE_DELTA) {
                    shrinking = true;
                    valueSize -= SIZE_DELTA;
                    continue;
                }
                if (!shrinking) {
                    valueSize -= SIZE_DELTA;
                }
                break;
            }

            // When shrinking, the first size that fits is the answer, capped by initSize.
            if (shrinking) {
                if (initSize != -1 && valueSize > initSize) {
                    return initSize;
                }
                break;
            }

            // Text that measures 0, such as an empty string, never reaches the target, so with no
            // cap the loop stops here and returns the current size.
            if (adjustedValue == 0 && initSize == MAX_INFINITE) {
                break;
            }

            valueSize += SIZE_DELTA;
            // With a cap, growth stops as soon as a step exceeds it, and initSize itself is
            // returned.
            if (initSize != -1 && valueSize > initSize) {
                return initSize;
            }
        }

        return valueSize;
    }

    public static float adjustForHeight(String text, int dstValue, float initSize) {
        return adjust(text, dstValue, initSize, HEIGHT);
    }

    public static float adjustForWidth(String text, int dstValue, float initSize) {
        return adjust(text, dstValue, initSize, WIDTH);
    }
}
