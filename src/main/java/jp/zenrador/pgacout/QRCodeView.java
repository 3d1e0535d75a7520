/*
 * Shows the member's QR code, caching the generated image as a PNG in DataStore named by pon_k, so
 * later calls load the file instead of encoding again. Encoding uses the User singleton's
 * customerId. On failure it sends a screen error log and then reports the exception.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.WriterException;

import java.io.IOException;

public class QRCodeView extends ImageView {

    public static final String FILE_NAME = "qrcode_%s.png";

    public QRCodeView(Context context) {
        super(context);
    }

    public void show() {
        Bitmap bmp;

        String fname = String.format(FILE_NAME, PrefsUtils.getString(this.getContext(), "pon_k"));

        // Whenever the file exists it is used as it is, without checking it against the current
        // customerId.
        if(DataStore.exists(getContext(), fname)) {
            try {
                bmp = DataStore.loadBitmap(this.getContext(), fname);
                if(bmp != null) {
                    setImageBitmap(bmp);
                }
            }catch(IOException e) {
                SystemUtils.handleException(this.getContext(), e);
            }
        }else {
            QRCode qr = new QRCode();
            try {
                bmp = qr.encodeBitmap(User.getInstance().customerId);
                // Null means customerId was null or empty, so nothing is saved or shown.
                if(bmp == null) {
                    DebugUtils.log(String.format("QR image is null"));
                    return;
                }
                // Saved before display, so an IOException here leaves the image unset and goes to
                // the error path.
                DataStore.saveBitmap(this.getContext(), bmp, fname);

                setImageBitmap(bmp);
            } catch (WriterException | IOException e) {
                //QRコード表示エラーのログ送信
                String errorLog = LogUtils.createScreen4ErrorLog(getContext());
                APIManager api4error = new APIManager(getContext());
                api4error.sendLog(errorLog);
                SystemUtils.handleException(this.getContext(), e);
            }
        }
    }
}
