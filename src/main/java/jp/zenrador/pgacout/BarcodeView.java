/*
 * Shows the customer barcode image for the current "pon_k" value. A cached PNG is reused when one
 * exists. Otherwise show picks an encoder from the "barcode_type" preference and encodes the
 * user's customerId at about 80% of the view size. It saves the result for later calls and then
 * displays it. show reads getWidth and getHeight, so it gives a sized barcode only after layout.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.IOException;

public class BarcodeView extends ImageView {

    /**
     * Format pattern filled with the "pon_k" preference value to make one cache file per value.
     */
    public static final String FILE_NAME = "barcode_%s.png";

    public BarcodeView(Context context) {
        super(context);

        configureViews();
    }

    private void configureViews() {
        // CENTER draws the image at its own pixel size without scaling.
        setScaleType(ScaleType.CENTER);
    }

    public void show() {
        String fileName = String.format(FILE_NAME, PrefsUtils.getString(getContext(), "pon_k"));

        Bitmap barcode = null;
        if (DataStore.exists(getContext(), fileName)) {
            DebugUtils.log(String.format("width: %s, height: %s", getWidth(), getHeight()));

            try {
                // A cached image keeps the size it was made at, even if the view size has changed
                // since.
                barcode = DataStore.loadBitmap(getContext(), fileName);

                DebugUtils.log(String.format("barcode width: %s, height: %s", barcode.getWidth(), barcode.getHeight()));

            } catch (final IOException e) {
                SystemUtils.handleException(getContext(), e);

                return;
            }

        } else {
                DebugUtils.log(String.format("view width: %s, height: %s", getWidth(), getHeight()));

                // バーコードはビューの約8割の大きさで作成する
                int width = (int)(getWidth() * 0.8d - 0.5d);
                int height = (int)(getHeight() * 0.8d - 0.5d);

                Barcode barcodeEncoder;
                try {
                    // An unrecognised type returns before setImageBitmap, so any earlier image
                    // stays shown.
                    if (PrefsUtils.getString(getContext(), "barcode_type").equals(Barcode.BarcodeType.CODE128.value)) {
                        barcodeEncoder = new Code128Barcode(width, height);

                    } else if (PrefsUtils.getString(getContext(), "barcode_type").equals(Barcode.BarcodeType.NW7.value)) {
                        barcodeEncoder = new CodabarBarcode(width, height);

                    } else {
                        // 未知のバーコードタイプ
                        return;
                    }

                    barcode = barcodeEncoder.encodeBitmap(User.getInstance().customerId);

                    // Saving before display means a failed save returns through the catch without
                    // showing the new bitmap.
                    DataStore.saveBitmap(getContext(), barcode, fileName);

                } catch (final IOException e) {
                    // バーコードの作成に失敗
                    final String log = LogUtils.createScreen4ErrorLog(getContext());
                    // Sends a screen error log to the server before the usual exception handling.
                    new APIManager(getContext()).sendLog(log);
                    SystemUtils.handleException(getContext(), e);

                    return;
                }
        }

        setImageBitmap(barcode);
    }
}
