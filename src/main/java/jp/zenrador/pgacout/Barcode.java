/*
 * Base for barcode encoders: each subclass turns a string into a ZXing BitMatrix, and encodeBitmap
 * turns that matrix into an image. encodeBitmap paints each cell black or white into an ARGB
 * bitmap, then rotates it 90 degrees clockwise. That rotation is why subclasses pass width and
 * height swapped.
 */
package jp.zenrador.pgacout;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.common.BitMatrix;

/**
 * Barcodeの基本クラス
 */
public abstract class Barcode {

    /**
     * The value strings are compared with the "barcode_type" preference in BarcodeView to choose
     * an encoder.
     */
    public enum BarcodeType {
        NW7("nw7"),
        CODE128("code128");

        public String value;

        BarcodeType(String value) {
            this.value = value;
        }
    }

    /**
     * 文字列をバーコード化する.
     *
     * @param contents 文字列
     * @return {@link BitMatrix}を返す
     */
    public abstract BitMatrix encode(String contents);

    /**
     * 文字列から{@link Bitmap}を作成する
     *
     * @param contents 文字列
     * @return {@link Bitmap}を返す
     */
    public Bitmap encodeBitmap(String contents) {
        // One bitmap pixel per matrix cell, so the bitmap is exactly the matrix size.
        BitMatrix result = encode(contents);

        final int width = result.getWidth();
        final int height = result.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (result.get(x, y)) {
                    bitmap.setPixel(x, y, Color.BLACK);

                } else {
                    bitmap.setPixel(x, y, Color.WHITE);
                }
            }
        }

        // 90度右回転
        Matrix matrix = new Matrix();
        // A positive angle turns clockwise in Android's y-down coordinates. A matrix 600 wide and
        // 200 tall comes out as a 200x600 bitmap.
        matrix.setRotate(90f);

        // The last argument, filter, smooths the pixels during the transform.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
