package ponta.mhn.com.new_ponta_andorid.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import ponta.mhn.com.new_ponta_andorid.R;

/**
 * Camera scanner for a card number or outlet code. The scanned text goes back to the caller as
 * the "resultCard" extra with RESULT_OK.
 */
public class CardScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    public ZXingScannerView scannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_scanner);
        scannerView = findViewById(R.id.scannerView);
        // The voucher screen names what is scanned (an outlet code) in the "myvoucherscan" extra.
        String title = getIntent().getStringExtra("myvoucherscan");
        if (title != null) {
            ((TextView) findViewById(R.id.txtTitleScanner)).setText(title);
        }
        findViewById(R.id.btnCloseScanner).setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Camera failures are logged instead of crashing the screen, as in ScanQrReward.
        try {
            scannerView.setResultHandler(this);
            scannerView.setAutoFocus(true);
            scannerView.startCamera();
        } catch (RuntimeException ex) {
            Log.w("CardScannerActivity", "camera failed", ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Intent intent = new Intent();
        intent.putExtra("resultCard", rawResult.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
