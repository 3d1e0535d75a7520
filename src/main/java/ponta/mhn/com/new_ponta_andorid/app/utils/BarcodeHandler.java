/*
 * Shows a member card code in a bottom sheet as a formatted number, a Code 128 barcode and a QR
 * code, with raised brightness and FLAG_SECURE set. When the stored "secure" flag is true, a use
 * button appears. Tapping it calls turnOnSecure and then usePoint, and the returned valid_thru
 * drives an mm:ss countdown on the button. A key press or dismissal calls dontUsePoint, stops the
 * countdown, restores brightness and clears the flag. show must run first, because it assigns
 * btnUse and sharedPreferences, which the other methods read.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

import retrofit2.Call;
import retrofit2.Response;

public class BarcodeHandler {

    public final Activity activity;
    /**
     * Holds the window brightness saved by the boost call and written back when the sheet closes.
     * It stays 0 until a boost has run.
     */
    public float previousScreenBrightness = 0;
    /**
     * Assigned in show. onBtnUseClick reads it, so it is valid only after show.
     */
    public SharedPreferences sharedPreferences;
    public FancyButton btnUse;
    /**
     * Set after a successful usePoint. stopUsingPoint cancels it.
     */
    public CountDownTimer timer;

    public BarcodeHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Chains two requests. turnOnSecure must succeed before usePoint is sent.
     */
    private void onBtnUseClick() {
        String token = sharedPreferences.getString("token", "");
        // Disabled while the request is in flight so repeated taps send nothing extra. It is
        // re-enabled on a failed response or a transport failure.
        btnUse.setEnabled(false);
        NewServiceGenerator.createService(ApiService.class, token).turnOnSecure("1").enqueue(new RetrofitCallback<Model<JsonObject>>(activity) {
            @Override
            public void onFailure(@NonNull Call<Model<JsonObject>> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                btnUse.setEnabled(true);
            }

            @Override
            public void onResponseFailure(Response<Model<JsonObject>> response) {
                btnUse.setEnabled(true);
                super.onResponseFailure(response);
            }

            @Override
            public void onSuccess(@NonNull Model<JsonObject> response) {
                boolean is_active = response.getData().get("is_active").getAsBoolean();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // show reads this stored flag the next time it opens, to decide whether the use
                // button appears.
                editor.putBoolean("secure", is_active);
                editor.apply();
                startUsingPoint(token);
            }

        });
    }

    /**
     * Requests point use and turns the returned valid_thru into a countdown. The button stays
     * disabled until the countdown finishes or is cancelled.
     */
    private void startUsingPoint(String token) {
        NewServiceGenerator.createService(ApiService.class, token).usePoint().enqueue(new RetrofitCallback<Model<JsonObject>>(activity) {
            @Override
            public void onFailure(@NonNull Call<Model<JsonObject>> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                btnUse.setEnabled(true);
            }

            @Override
            public void onResponseFailure(Response<Model<JsonObject>> response) {
                // A failed response re-enables the button, as a transport failure does.
                btnUse.setEnabled(true);
                super.onResponseFailure(response);
            }

            @Override
            public void onSuccess(@NonNull Model<JsonObject> result) {
                String valid_thru = result.getData().get("valid_thru").getAsString();
                // valid_thru must match day-month-year hour:minute:second and is parsed in the
                // device's default time zone. A mismatch throws ParseException, which is only
                // logged, so the button stays disabled and no timer starts.
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                try {
                    Date date = Calendar.getInstance().getTime();
                    Date validThru = format.parse(valid_thru);
                    // diff is the milliseconds left until valid_thru. A value 10 minutes ahead
                    // gives about 600000, so the timer ticks each second for ten minutes.
                    long diff = validThru.getTime() - date.getTime();
                    btnUse.setEnabled(false);
                    timer = new CountDownTimer(diff, 1000) {
                        @Override
                        public void onFinish() {
                            // Restores the label and enables the button. stopUsingPoint also calls
                            // this directly after cancel, because cancel does not run onFinish.
                            btnUse.setText("Gunakan Poin");
                            btnUse.setEnabled(true);
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {

                            // Formats the remaining time as mm:ss. For example, 125400 ms gives
                            // 125 s, shown as 02:05. Minutes are not wrapped into hours, so 3700 s
                            // shows 61:40.
                            long seconds = (millisUntilFinished / 1000);
                            long minutes = seconds / 60;
                            seconds = seconds % 60;
                            String minutesText = String.format("%02d", minutes);
                            String secondsText = String.format("%02d", seconds);
                            String s = minutesText + ":" + secondsText;
                            btnUse.setText(s);

                        }
                    };
                    timer.start();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Tells the server that point use is off. On success it cancels the countdown and resets the
     * button. A failed response is ignored.
     */
    private void stopUsingPoint() {
        // Reads the token straight from the "prefs" file rather than from the sharedPreferences
        // field.
        String token = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("token", "");
        // Enables the button at once, without waiting for the server's answer.
        btnUse.setEnabled(true);
        NewServiceGenerator.createService(ApiService.class, token).dontUsePoint("1").enqueue(new RetrofitCallback<Model<JsonObject>>(activity) {
            @Override
            public void onSuccess(@NonNull Model<JsonObject> result) {
                if (timer != null) {
                    timer.cancel();
                    timer.onFinish();
                }
            }

            @Override
            public void onResponseFailure(Response<Model<JsonObject>> response) {
            }

        });
    }

    /**
     * A boost saves the current window brightness and sets 0.8. An unboost writes the saved value
     * back. A window left at the system default reports -1 (BRIGHTNESS_OVERRIDE_NONE), so
     * restoring that hands control back to the system setting.
     */
    private void toggleScreenBrightness(boolean boost) {
        WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
        Window window = activity.getWindow();
        attrs.copyFrom(window.getAttributes());
        // -1 is MATCH_PARENT for both dimensions in the attributes written back.
        attrs.width = -1;
        attrs.height = -1;
        if (boost) {
            previousScreenBrightness = attrs.screenBrightness;
        }
        attrs.screenBrightness = boost ? 0.8f : previousScreenBrightness;
        window.setAttributes(attrs);
    }

    /**
     * code needs at least 16 characters. With fewer, substring throws
     * StringIndexOutOfBoundsException after FLAG_SECURE is already set and before the sheet
     * appears.
     */
    public void show(String code) {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the codes
        // are visible. The dismiss listener clears it.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        FiskBottomsheetDialog fiskBottomsheetDialog = new FiskBottomsheetDialog(activity, R.layout.bottom_sheet_barcode, R.style.AppTheme);
        fiskBottomsheetDialog.setCancelable(true);

        View contentView = fiskBottomsheetDialog.getContentView();
        ImageView imgClose = contentView.findViewById(R.id.btnCloseBarcode);
        FancyButton btnShowOther = contentView.findViewById(R.id.btnShowOther);
        btnUse = contentView.findViewById(R.id.btnUsePoint);
        ImageView imgBarcode = contentView.findViewById(R.id.imgBarcode);
        ImageView imgQr = contentView.findViewById(R.id.imgQr);
        TextView txtCardNumber = contentView.findViewById(R.id.txtCardNumber);
        TextView txtCardNumber2 = contentView.findViewById(R.id.txtCardNumber2);
        TextView txtDescription = contentView.findViewById(R.id.txt_description);


        // Groups the first 16 characters in fours, so 1234567890123456 becomes
        // 1234-5678-9012-3456. Characters after the sixteenth are encoded in the images but not
        // shown in the text.
        String formattedCardNumber = code.substring(0, 4) + "-" +
                code.substring(4, 8) + "-" +
                code.substring(8, 12) + "-" +
                code.substring(12, 16);
        txtCardNumber.setText(formattedCardNumber);
        txtCardNumber2.setText(formattedCardNumber);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // The barcode is 600x150 and the QR code 250x250. If encoding throws, the error is
            // only logged, the images stay empty and brightness is not raised.
            BitMatrix barcodeMatrix = multiFormatWriter.encode(code, BarcodeFormat.CODE_128, 600, 150);
            BitMatrix qrMatrix = multiFormatWriter.encode(code, BarcodeFormat.QR_CODE, 250, 250);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap barcodeBitmap = barcodeEncoder.createBitmap(barcodeMatrix);
            Bitmap qrBitmap = barcodeEncoder.createBitmap(qrMatrix);
            imgBarcode.setImageBitmap(barcodeBitmap);
            imgQr.setImageBitmap(qrBitmap);

            toggleScreenBrightness(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout layoutQr = contentView.findViewById(R.id.layoutQr);
        LinearLayout layoutBarcode = contentView.findViewById(R.id.layoutBarcode);
        // Any key event, not only Back, is consumed here and closes the sheet. The dismiss
        // listener repeats stopUsingPoint and the brightness restore, so both can run twice for
        // one close.
        fiskBottomsheetDialog.getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            fiskBottomsheetDialog.dismiss();
            stopUsingPoint();
            toggleScreenBrightness(false);
            return true;
        });
        // The dismiss listener is the single path that clears FLAG_SECURE. The close icon reaches
        // it through dismiss.
        fiskBottomsheetDialog.setOnDismissListener(dialog -> {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            fiskBottomsheetDialog.dismiss();
            stopUsingPoint();
            toggleScreenBrightness(false);
        });
        imgClose.setOnClickListener(v -> fiskBottomsheetDialog.dismiss());
        // Chooses the view to show by comparing the button's current label. If the label is
        // neither of these two texts, a tap changes nothing.
        btnShowOther.setOnClickListener(v -> {
            if (btnShowOther.getText().equals("Tampilkan QR Code")) {
                btnShowOther.setText("Tampilkan Barcode");
                layoutQr.setVisibility(View.VISIBLE);
                layoutBarcode.setVisibility(View.GONE);
            } else if (btnShowOther.getText().equals("Tampilkan Barcode")) {
                btnShowOther.setText("Tampilkan QR Code");
                layoutQr.setVisibility(View.GONE);
                layoutBarcode.setVisibility(View.VISIBLE);
            }
        });

        sharedPreferences = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        boolean isActive = sharedPreferences.getBoolean("secure", false);

        // The use button's visibility and the description follow the "secure" flag stored from an
        // earlier turnOnSecure response. The default of false hides the button.
        btnUse.setEnabled(isActive);
        btnUse.setVisibility(isActive ? View.VISIBLE : View.GONE);
        txtDescription.setText(isActive ? activity.getString(R.string.barcode_isSecure) : activity.getString(R.string.barcode_isNotSecure));

        btnUse.setOnClickListener(v -> onBtnUseClick());
        fiskBottomsheetDialog.show();
    }
}
