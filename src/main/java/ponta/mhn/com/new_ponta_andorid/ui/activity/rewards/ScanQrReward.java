/*
 * Runs a reward QR scanner screen: it obtains camera and location permissions, reads the last
 * known location, then starts the ZXing camera view. Decoded text, or a code typed into a bottom
 * sheet, is posted with the coordinates to the scanQr endpoint. onResume calls
 * initLocationScanner, which starts the scanner only once all three permissions are granted and
 * the location task has finished. Denied permissions lead either to finishing the activity or to a
 * dialog that opens the app settings. The response picks a point dialog, a partner screen opened
 * for result, or a plain confirmation dialog, while errors show a dialog or toast and then restart
 * the scanner.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.Result;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.app.utils.PermissionController;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.Redeem;
import ponta.mhn.com.new_ponta_andorid.model.Reward;
import ponta.mhn.com.new_ponta_andorid.model.ScanRedeem;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.activity.partner.PontaForPartnerActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku.PontakuActivity;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanQrReward extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    /**
     * Request code for the app-details settings screen; when it returns, onActivityResult checks
     * the permissions again.
     */
    public static final int PERMISSION_SETTINGS_REQUEST_CODE = 1001;
    /**
     * Request code for PontaForPartnerActivity, which is opened for a "merchant" reward; when it
     * returns, a MessageEvent is posted and this screen is left.
     */
    public static final int PONTA_PARTNER_REQUEST_CODE = 10;
    public static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * One minute in milliseconds: 1000 * 60 * 1 = 60000.
     */
    public static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;
    /**
     * Checked as a group on recreation and after returning from settings; initLocationScanner
     * checks the same three one by one, and if any is missing the scanner does not start.
     */
    public final String[] requiredPermissions = { Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

    @BindView(R.id.qrScanner) public ZXingScannerView scannerView;
    @BindView(R.id.btnFlashLight) public ImageView btnFlashLight;

    public SharedPreferences mSharedPreferences;

    /**
     * Loaded from "prefs" in scanQrCode; getUserPoint reuses it, and it only runs from dialogs
     * shown after a scan response, by which time the token has been loaded.
     */
    public String token;
    public String qr_code;
    public int uniqueID;
    /**
     * Set to 1 or 0 by the last response and logged as "success".
     */
    public int successful;
    public FirebaseAnalytics firebaseAnalytics;
    public MaterialDialog dialogBerhasil;
    public MaterialDialog dialogPoint;
    public MaterialDialog pointDialog;
    public Location location;
    public LocationManager locationManager;
    public LocationListener locationListener;
    public FusedLocationProviderClient client;

    /**
     * Kept in step with setFlash and the icon; scanQrCode turns it off before each request.
     */
    public boolean toggle_flashlight = false;
    /**
     * Both stay 0.0 until a last known location arrives, so a request sent without a fix carries
     * "0.0" for each.
     */
    public double latitude = 0.0, longitude = 0.0;
    /**
     * Holds the "scanqr" launch extra and stays empty when the extra is absent, so the equals
     * check in onActivityResult never sees null.
     */
    public String baseScan = "";
    /**
     * Settings prompt built in onRequestPermissionsResult; it is dismissed when the permissions
     * come back granted.
     */
    public MaterialDialog permissionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_qr_reward);
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = getIntent().getExtras();

        if(bundle!=null){
            if(bundle.getString("scanqr")!=null){
                baseScan = bundle.getString("scanqr");
            }
        }

        // A non-null savedInstanceState means the activity was recreated; if any permission is
        // missing then, the screen finishes with a toast instead of asking again.
        if (savedInstanceState != null && !PermissionController.checkPermission( ScanQrReward.this, requiredPermissions)) {
            ScanQrReward.this.finish();
            Global.showShortToast(ScanQrReward.this, "Mohon izinkan Ponta untuk mengakses fitur ini");
        } else {
            // Requests any missing permissions; onResume starts the location and scanner.
            PermissionController.checkAndRequestPermission( ScanQrReward.this, requiredPermissions);
        }

    }

    @OnClick(R.id.btnInputManualReward)
    public void showInput(){
        // The camera is stopped while the bottom sheet is open; every way out restarts it except
        // Next, which hands the code to scanQrCode.
        scannerView.stopCamera();
        FiskBottomsheetDialog dialogInput = new FiskBottomsheetDialog(this,R.layout.bottom_sheet_kode_voucher,R.style.AppTheme);
        View kodeVoucherLayout = dialogInput.getContentView();

        ImageView btnCloseKodeVoucherReward = kodeVoucherLayout.findViewById(R.id.btnCloseKodeVoucher);
        EditText txtKodeVoucher = kodeVoucherLayout.findViewById(R.id.txtKodeVoucher);
        FancyButton btnNext = kodeVoucherLayout.findViewById(R.id.btnNextVoucherCode);

        btnCloseKodeVoucherReward.setOnClickListener(view -> {
            setScannnerProperties();
            // The dismiss listener is cleared first so that the scanner is started once, not
            // twice.
            dialogInput.setOnDismissListener(null);
            dialogInput.dismiss();
        });

        // Dismissals other than through Next or the close button restart the scanner here.
        dialogInput.setOnDismissListener(dialogInterface -> {
            setScannnerProperties();
        });

        btnNext.setOnClickListener(view -> {
            String text_voucher = txtKodeVoucher.getText().toString();
            // The typed code goes through the same path as a scanned one, longitude first; empty
            // text is sent as it is.
            scanQrCode(String.valueOf(longitude),String.valueOf(latitude),text_voucher);
            // The listener is cleared so the camera stays stopped while scanQrCode's request runs.
            dialogInput.setOnDismissListener(null);
            dialogInput.dismiss();
        });

        dialogInput.show();
    }

    @OnClick(R.id.btnFlashLight)
    public void toggleFlash() {
        if (!toggle_flashlight) {
            scannerView.setFlash(true);
            toggle_flashlight = true;
            btnFlashLight.setImageResource(R.drawable.ic_flash_on);
        } else {
            scannerView.setFlash(false);
            toggle_flashlight = false;
            btnFlashLight.setImageResource(R.drawable.ic_flash_off);
        }
    }

    @OnClick(R.id.btnCloseQrReward)
    public void closeQrScanner() {
        ScanQrReward.this.onBackPressed();
    }

    public void initLocationScanner(){
        if ( ContextCompat.checkSelfPermission(ScanQrReward.this, Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ScanQrReward.this, Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ScanQrReward.this, Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED ) {
            // Asks the fused provider for the last location. The scanner is started on success and
            // on failure; a null location keeps the previous coordinates, which are 0.0 the first
            // time.
            client = LocationServices.getFusedLocationProviderClient( ScanQrReward.this );
            client.getLastLocation().addOnSuccessListener(location -> {
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
                setScannnerProperties();
            }).addOnFailureListener(e -> setScannnerProperties());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if(requestCode == PERMISSION_SETTINGS_REQUEST_CODE) {
            // Returning from settings with any permission still missing ends the screen.
            if (!PermissionController.checkPermission(ScanQrReward.this, requiredPermissions)) {
                ScanQrReward.this.finish();
                Global.showShortToast(ScanQrReward.this, "Mohon izinkan Ponta untuk mengakses fitur ini");
            } else {
                // onResume, which follows, starts the location and scanner.
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
            }
        }else if (requestCode == PONTA_PARTNER_REQUEST_CODE) {
            // Notifies EventBus subscribers once the partner screen has closed.
            EventBus.getDefault().post(new MessageEvent());
            // Set only when the screen was launched with "scanqr" = "home".
            if (baseScan.equals("home")) {
                setResult(RESULT_CANCELED, null);
            }
            // Leaves through onBackPressed so the camera is stopped first.
            onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled. Each denied permission is recorded in perms and counted
        // in countAllow, so a count of 0 means every permission was granted.
        if (requestCode == 1) {
            Map<String, Integer> perms = new HashMap<>();
            int countAllow = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    perms.put(permissions[i], grantResults[i]);
                    countAllow++;
                }
            }
            // With all granted, onResume, which follows, starts the location and scanner.
            if (countAllow != 0) {
                StringBuilder notAllowed = new StringBuilder();
                for (Map.Entry<String, Integer> res : perms.entrySet()) {
                    String key = res.getKey();

                    String permissionName = PermissionController.getPermissionName(key);
                    // This is true for a permission denied without "don't ask again", and the
                    // first such denial finishes the screen with a toast. Only permissions that
                    // were denied for good, for which it returns false, reach the settings dialog.
                    boolean permissionCheck = ActivityCompat.shouldShowRequestPermissionRationale(
                                                                this,
                                                                res.getKey());

                    if (permissionCheck) {
                        Global.showShortToast(ScanQrReward.this, "Mohon izinkan Ponta untuk mengakses " + permissionName);
                        ScanQrReward.this.finish();
                        return;
                    }

                    // Fine and coarse location share one name, listed once.
                    if (notAllowed.indexOf(permissionName) < 0)
                        notAllowed.append(permissionName.trim()).append(" ");
                }

                int last = notAllowed.length() - 1;
                notAllowed.substring(0, last);
                // Joins the names with " & ": for example, the buffer "A B " is trimmed to "A B"
                // and becomes "A & B".
                String notAllowedString = notAllowed.toString().trim().replaceAll(" ", " & ");

                // canceledOnTouchOutside(false) leaves the three buttons as the only ways to act
                // on the prompt.
                permissionDialog = new MaterialDialog.Builder(  ScanQrReward.this )
                        .customView(R.layout.dialog_konfirmasi_poin, false)
                        .canceledOnTouchOutside(false)
                        .show();

                permissionDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                View dialogCustomView = permissionDialog.getCustomView();

                ImageView confirmPointIcon = dialogCustomView.findViewById(R.id.iconImage);
                confirmPointIcon.bringToFront();

                FancyButton btnNegative = dialogCustomView.findViewById(R.id.btnNegativeConf);
                btnNegative.setText("Tidak");
                btnNegative.setOnClickListener(view -> {
                    permissionDialog.dismiss();
                    Global.showShortToast(ScanQrReward.this, "Mohon izinkan Ponta untuk mengakses " + notAllowedString);
                    ScanQrReward.this.finish();
                });

                FancyButton btnPositive = dialogCustomView.findViewById(R.id.btnPositiveConf);
                btnPositive.setText("Ya");
                btnPositive.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    // Opens this app's details page for result; the dialog stays up until
                    // onActivityResult either dismisses it or finishes the screen.
                    startActivityForResult(intent, PERMISSION_SETTINGS_REQUEST_CODE);
                });

                TextView txtAsk = dialogCustomView.findViewById(R.id.txtAsk);
                txtAsk.setText("Mohon izinkan Ponta untuk mengakses " + notAllowedString);

                ImageView btnCloseDialog = dialogCustomView.findViewById(R.id.btnCloseDialogConf);
                btnCloseDialog.setOnClickListener(view -> {
                    permissionDialog.dismiss();
                    Global.showShortToast(ScanQrReward.this, "Mohon izinkan Ponta untuk mengakses " + notAllowedString);
                    ScanQrReward.this.finish();
                });

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Releases the camera before going back, on every path that calls this method, including
        // the close button and the dialogs.
        scannerView.setAutoFocus(false);
        scannerView.stopCamera();

        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and after every return, for example from settings or the partner
        // screen, so location and scanner restart each time.
        this.initLocationScanner();
    }

    @Override
    public void onPause() {
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again.
        scannerView.stopCamera();
        super.onPause();
    }

    private void setScannnerProperties() {
        try {
            // The handler is set before startCamera so that the next decode reaches handleResult.
            scannerView.setResultHandler(ScanQrReward.this);
            scannerView.setAutoFocus(true);
            scannerView.startCamera();
            scannerView.setAspectTolerance(0.5f);
        } catch (RuntimeException ex) {
            Crashlytics.log("Dependencies Runtime Exception : "+ex.getMessage());
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        String text_result = rawResult.getText();
        // The coordinates go as strings, longitude first; with no fix both are "0.0".
        this.scanQrCode(String.valueOf(longitude), String.valueOf(latitude),text_result);
        scannerView.resumeCameraPreview(ScanQrReward.this); // resume scanner
    }

    private void scanQrCode(String longi, String lati,String qr_code) {

    // The flash is turned off and its icon reset before the camera stops.
    if (toggle_flashlight) {
        scannerView.setFlash(false);
        toggle_flashlight = false;
        btnFlashLight.setImageResource(R.drawable.ic_flash_off);
    }

    // One bundle is shared by every analytics event of this request, so later events also carry
    // "type" and any "success" already put in it.
    final Bundle bundle = new Bundle();
    bundle.putString("type", "scanQr");

    // The loading dialog is dismissed in onResponse, or in snackbarRetry on network failure.
    Global.showLoadingOnly(ScanQrReward.this);
    // The camera stays off while the request runs; it is restarted by the error dialog's Ok, by
    // the toast path in the catch, or by the snackbar's retry.
    scannerView.stopCamera();
    scannerView.setAutoFocus(false);

    ScanRedeem scanRedeem = new ScanRedeem(longi, lati, qr_code);

    // Preferences are read again on every request; missing values give an empty token and user id
    // 0.
    mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
    token = mSharedPreferences.getString("token","");
    uniqueID = mSharedPreferences.getInt("user_id",0);
    ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
    apiService.scanQr(scanRedeem).enqueue(new Callback<Model<Redeem>>() {
        @Override
        public void onFailure(@NonNull Call<Model<Redeem>> call, @NonNull Throwable t) {
            // On network failure a snackbar offers a retry, which runs initLocationScanner again
            // instead of resending this code.
            snackbarRetry(R.string.connection_error);
        }

        @Override
        public void onResponse(@NonNull Call<Model<Redeem>> call, @NonNull Response<Model<Redeem>> response) {
            // isSuccessful covers HTTP codes 200 to 299.
            if (response.isSuccessful()) {

                successful = 1;
                bundle.putInt("uniqueID", uniqueID);
                bundle.putInt("success", successful);
                firebaseAnalytics.logEvent("RewardScanQr", bundle);

                Redeem redeem = response.body().getData();
                final Reward reward = redeem.getReward();
                String message = redeem.getMessage();

                Global.dialogLoading.dismiss();
                dialogBerhasil = new MaterialDialog.Builder( ScanQrReward.this )
                        .customView(R.layout.dialog_selamat, false)
                        .canceledOnTouchOutside(false)
                        .build();
                dialogBerhasil.getWindow().setBackgroundDrawableResource(R.color.transparent);

                View dialogBerhasilView = dialogBerhasil.getCustomView();
                // Not cancelable, so only its buttons close it.
                dialogBerhasil.setCancelable(false);
                ImageView iconImage = dialogBerhasilView.findViewById(R.id.iconImage);
                iconImage.bringToFront();

                ImageView btnCloseDialog = dialogBerhasilView.findViewById(R.id.btnCloseDialogSelamat);
                FancyButton btnLihatPontaku = dialogBerhasilView.findViewById(R.id.btnLihatPontaku);
                TextView txtMessage = dialogBerhasilView.findViewById(R.id.txtContentSelamat);
                TextView txtPoint = dialogBerhasilView.findViewById(R.id.txtPointSelamat);
                TextView txtTitlePoint = dialogBerhasilView.findViewById(R.id.txtTitlePoint);
                LinearLayout layoutPoin = dialogBerhasilView.findViewById(R.id.layoutPoin);

                txtMessage.setText(message);

                // Refreshes the stored point total, then leaves through onBackPressed.
                btnCloseDialog.setOnClickListener(view -> {
                    getUserPoint();
                    dialogBerhasil.dismiss();
                    onBackPressed();
                });

                // The reward type, compared in lower case, picks one of three branches: "point",
                // "merchant" or any other value.
                if(reward.getType().toLowerCase().equals("point")){
                    bundle.putInt("uniqueID", uniqueID);
                    firebaseAnalytics.logEvent("RewardQRPointSuccess", bundle);
                    dialogBerhasil.show();

                    txtTitlePoint.setVisibility(View.VISIBLE);
                    layoutPoin.setVisibility(View.VISIBLE);
                    // Groups thousands with dots: 12345 is formatted as "12,345" with Locale.US
                    // and becomes "12.345".
                    txtPoint.setText(String.format(Locale.US, "%,d", reward.getAmount()).replace(",", "."));
                    btnLihatPontaku.setText("Lihat Pontaku");
                    // Opens Pontaku and finishes, so going back from there does not return to the
                    // scanner.
                    btnLihatPontaku.setOnClickListener(view -> {
                        getUserPoint();
                        dialogBerhasil.dismiss();
                        startActivity(new Intent(getApplicationContext(),PontakuActivity.class));
                        finish();
                    });

                } else if(reward.getType().toLowerCase().equals("merchant")){
                    bundle.putInt("uniqueID", uniqueID);
                    firebaseAnalytics.logEvent("RewardQRPartner", bundle);

                    // No dialog is shown here, although dialogBerhasil was built. The partner
                    // screen gets the outlet details and the coordinates sent with the scan, and
                    // its return is handled in onActivityResult.
                    Intent partnerIntent = new Intent(getApplicationContext(), PontaForPartnerActivity.class);
                    partnerIntent.putExtra("company_code",reward.getCompany_code());
                    partnerIntent.putExtra("outlet_code",reward.getOutlet_code());
                    partnerIntent.putExtra("outlet_name",reward.getOutlet_name());
                    partnerIntent.putExtra("outlet_address",reward.getOutlet_address());

                    partnerIntent.putExtra("lati",lati);
                    partnerIntent.putExtra("longi",longi);

                    startActivityForResult(partnerIntent, PONTA_PARTNER_REQUEST_CODE);
                } else {
                    // Any other type shows the message with an OK button that refreshes the points
                    // and finishes the screen.
                    dialogBerhasil.show();

                    btnLihatPontaku.setText("OK");
                    btnLihatPontaku.setOnClickListener(view -> {
                        getUserPoint();
                        dialogBerhasil.dismiss();
                        ScanQrReward.this.finish();
                    });
                }

            } else {
                // A non-2xx response is logged as "RewardScanQrFail" with success 0.
                successful = 0;
                bundle.putInt("uniqueID", uniqueID);
                bundle.putInt("success", successful);
                firebaseAnalytics.logEvent("RewardScanQrFail", bundle);

                Global.dialogLoading.dismiss();
                try {

                    // The error body is read as JSON. "message" and "name" override the defaults,
                    // e.g. code 400 gives "Oops Error 400" and "Error 400". If the body is not
                    // JSON, the exception is printed, a short toast is shown and the scanner
                    // restarts.
                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                    String title = "Oops Error " + response.code();
                    String message = "Error " + response.code();

                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }

                    if (jsonObject.has("name")) {
                        title = jsonObject.getString("name");
                    }

                    pointDialog =  new MaterialDialog.Builder( ScanQrReward.this )
                            .customView(R.layout.dialog_point_not_enough, false)
                            .canceledOnTouchOutside(false)
                            .show();

                    pointDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    pointDialog.setCancelable(false);

                    View view = pointDialog.getCustomView();

                    ImageView btnCloseDialog = view.findViewById(R.id.btnClosePointNotEnough);
                    FancyButton btnOkMengerti = view.findViewById(R.id.btnOkMengerti);
                    ImageView iconImage = view.findViewById(R.id.iconImage);
                    TextView txtTitle = view.findViewById(R.id.txtTitle);
                    TextView txtContent = view.findViewById(R.id.txtContent);

                    txtTitle.setText(title);
                    txtContent.setText(message);
                    iconImage.bringToFront();
                    // The close icon is hidden and the dialog cannot be cancelled, so Ok is the
                    // only exit; it restarts the scanner.
                    btnCloseDialog.setVisibility(View.INVISIBLE);

                    btnOkMengerti.setText("Ok");
                    btnOkMengerti.setOnClickListener(view2 -> {
                        pointDialog.dismiss();
                        setScannnerProperties();
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    Global.showShortToast(ScanQrReward.this, "Error " + response.code());
                    setScannnerProperties();
                }

            }
        }
    });
}

    /**
     * Fetches the current point balance with the token loaded by scanQrCode and saves it under
     * "point" in "prefs". apply writes in the background, and its callers close or leave the
     * screen right after calling it.
     */
    private void getUserPoint() {
        ApiService service = NewServiceGenerator.createService(ApiService.class, token);
        Call<Model<ponta.mhn.com.new_ponta_andorid.model.Point>> pointCall = service.getPoint();
        pointCall.enqueue(new RetrofitCallback<Model<ponta.mhn.com.new_ponta_andorid.model.Point>>(ScanQrReward.this) {
            @Override
            public void onSuccess(@NonNull Model<ponta.mhn.com.new_ponta_andorid.model.Point> pointModel) {
                mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
                SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                mEditor.putInt("point", pointModel.getData().getPoint());
                mEditor.apply();
            }
        });
    }

    public void snackbarRetry(@StringRes int text) {

        // The loading dialog may already be gone, so it is dismissed only if it is showing.
        if (Global.dialogLoading != null && Global.dialogLoading.isShowing()) {
            Global.dialogLoading.dismiss();
        }

        // Indefinite snackbar with the text in white through an HTML font tag; it stays until its
        // retry action restarts the location lookup and the scanner.
        Snackbar snackbar = Snackbar.make(
                getWindow().getDecorView().findViewById(R.id.scanqrRewardLayout),
                Html.fromHtml( "<font color=\"#ffffff\">" + getString(text) + "</font>" ),
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, view -> initLocationScanner());
        snackbar.setActionTextColor(getResources().getColor(R.color.btnColor));
        snackbar.show();
    }
}
