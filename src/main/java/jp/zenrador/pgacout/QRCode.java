/*
 * Encodes a string as a black-on-white QR code bitmap with ZXing, returning null for null or empty
 * input so that callers can skip the display.
 */
package jp.zenrador.pgacout;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCode {

	public static final int WIDTH = 300;
	public static final int HEIGHT = 300;

	public Bitmap encodeBitmap(String str) throws WriterException {

		if (str == null || str.isEmpty()) {
			return null;
		}

		QRCodeWriter writer = new QRCodeWriter();
		BitMatrix bitMatrix = null;

		Map<EncodeHintType, Object> hintMap = new HashMap<>();
		// Requests symbol version 2 with error correction level H.
		hintMap.put(EncodeHintType.QR_VERSION, "2");
		hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

		// ZXing scales the symbol, with its quiet-zone margin, into the requested 300 by 300
		// matrix.
		bitMatrix = writer.encode(str, BarcodeFormat.QR_CODE, WIDTH, HEIGHT, hintMap);

		int w = bitMatrix.getWidth();
		int h = bitMatrix.getHeight();

		Bitmap bmp = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.WHITE);

		// Each matrix cell becomes one pixel, black when set and white otherwise, on a bitmap
		// already filled with white.
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				if (bitMatrix.get(x, y)) {
					bmp.setPixel(x, y, Color.BLACK);
				} else {
					bmp.setPixel(x, y, Color.WHITE);
				}
			}
		}

        // Crops the bitmap to the matrix dimensions so the result matches what ZXing produced.
        bmp = Bitmap.createBitmap(bmp, 0, 0, bitMatrix.getWidth(), bitMatrix.getHeight());
		return bmp;
	}
}
