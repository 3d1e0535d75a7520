/*
 * Codabar encoder that stores the target size of the final rotated image and asks ZXing for a
 * matrix with the two sides swapped.
 */
package jp.zenrador.pgacout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.CodaBarWriter;

/**
 * Codabarバーコード作成用クラス
 *
 */
public class CodabarBarcode extends Barcode {

    /**
     * Size of the final image after Barcode.encodeBitmap rotates it, not of the matrix.
     */
    public int mWidth;
    public int mHeight;

    public CodabarBarcode(int width, int height) {
        super();

        DebugUtils.log(String.format("Barcode width: %s, height: %s", width, height));

        mWidth = width;
        mHeight = height;
    }
    
    /**
     * ZXing's one-dimensional writers treat the requested width as a minimum and widen the matrix
     * when the code needs more modules.
     */
    @Override
    public BitMatrix encode(String contents) {
        CodaBarWriter writer = new CodaBarWriter();

        // 作成後に90度回転するので、幅と高さを入れ替えて渡す。
        return writer.encode(contents, BarcodeFormat.CODABAR, mHeight, mWidth);
    }
}
