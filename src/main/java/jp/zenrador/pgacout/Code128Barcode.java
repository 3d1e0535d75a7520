/*
 * Code 128 encoder that stores the target size of the final rotated image and asks ZXing for a
 * matrix with the two sides swapped.
 */
package jp.zenrador.pgacout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/**
 * Code128バーコード作成用クラス
 *
 */
public class Code128Barcode extends Barcode {

    /**
     * Size of the final image after Barcode.encodeBitmap rotates it, not of the matrix.
     */
    public int mWidth;
    public int mHeight;

    public Code128Barcode(int width, int height) {
        super();

        DebugUtils.log(String.format("Barcode width: %s, height: %s", width, height));

        mWidth = width;
        mHeight = height;
    }
    
    /**
     * The requested width is a minimum for ZXing's one-dimensional writers and grows if the code
     * needs more modules.
     */
    @Override
    public BitMatrix encode(String contents) {
        Code128Writer writer = new Code128Writer();

        // 作成後に90度回転するので、幅と高さを入れ替えて渡す。
        return writer.encode(contents, BarcodeFormat.CODE_128, mHeight, mWidth);
    }
}
