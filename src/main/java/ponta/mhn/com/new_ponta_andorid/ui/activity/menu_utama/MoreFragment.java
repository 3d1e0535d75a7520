/*
 * Drives the account tab: prepareUserData reads the login token and profile fields from the
 * "prefs" shared preferences, switches between logged-in and logged-out sections, and fills the
 * name, phone, email status, avatar and redeem-protection switch. ButterKnife click handlers log
 * an analytics event tagged with the user id, then open an editing activity, a web bottom sheet or
 * a confirmation dialog. Changing the avatar runs in stages: a permission check, a gallery or
 * camera intent, a square crop, a confirmation, then a base64 JPEG upload that reloads the avatar.
 * The handlers read token, uniqueID, isSecure, have_email and is_verified as prepareUserData last
 * set them, and several dialog fields are shared between those stages.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carbon.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.suke.widget.SwitchButton;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mehdi.sakout.fancybuttons.FancyButton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Auth;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.PermissionController;
import ponta.mhn.com.new_ponta_andorid.model.ChangeEmail;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.activity.bantuan.AboutPontaActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.bantuan.ContactUsActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditAddressActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditEmailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditPasswordActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditPhoneActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditProfileActivity;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreFragment extends Fragment {
    /**
     * The request codes are distinct (1 to 6) so the two result callbacks can route on them.
     * CAMERA_REQUEST_CODE serves both as the permission request code and as the camera activity
     * request code.
     */
    public static final int PICK_IMAGE_REQUEST_CODE = 2;
    public static final int CAMERA_REQUEST_CODE = 4;
    public static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 3;
    public static final int READ_EXTERNAL_STORAGE_REQUEST_PERMISSION_SETTINGS = 5;
    public static final int CAMERA_REQUEST_PERMISSION_SETTINGS = 6;
    public static final int EDIT_PROFILE_REQUEST_CODE = 1;
    /**
     * Bound by ButterKnife in onCreateView, so these views are null before then; prepareUserData
     * and the dialogs use them afterwards.
     */
    @BindView(R.id.txtFullName) public TextView txtFullName;
    @BindView(R.id.btnPicProfile) public ImageView imgProfile;
    @BindView(R.id.layoutSaveChange) public RelativeLayout layoutSaveChange;
    @BindView(R.id.layoutAkun) public RelativeLayout layoutAkun;
    @BindView(R.id.layoutPengaturan) public RelativeLayout layoutPengaturan;
    @BindView(R.id.layoutBantuan) public RelativeLayout layoutBantuan;
    @BindView(R.id.layoutTentang) public RelativeLayout layoutTentang;
    @BindView(R.id.layoutLogin) public RelativeLayout layoutLogin;
    @BindView(R.id.layoutNotLogin) public RelativeLayout layoutNotLogin;
    @BindView(R.id.txtRegisteredSince) public TextView txtRegisterYear;
    @BindView(R.id.txtNomorHp) public TextView txtPhone;
    @BindView(R.id.txtEmail) public TextView txtEmail;
    @BindView(R.id.invHeaderLogin) public RelativeLayout invHeaderLogin;
    @BindView(R.id.invHeaderNotLogin) public RelativeLayout invHeaderNotLogin;
    @BindView(R.id.btnLogout) public TextView btnLogout;
    @BindView(R.id.btnSwitchPengamanRedeem) public SwitchButton btnSwitchRedeem;
    @BindView(R.id.txtValidasiEmail) public TextView txtStatusEmail;
    @BindView(R.id.txtTitleUbahEmail) public TextView txtTitleEmail;
    @BindView(R.id.btnLoginMore) public FancyButton btnLogin;
    @BindView(R.id.txtContentUbahProfile) public TextView txtProfileComplete;
    /**
     * 0/1 flags written by prepareUserData. toChangeEmail offers the add-email sheet only when
     * both are 0.
     */
    public int is_verified = 0;
    public int have_email = 0;
    /**
     * The stored "user_id", or 0 when it is absent. It goes into every analytics bundle this class
     * logs.
     */
    public int uniqueID;
    /**
     * True exactly when the stored token is non-empty.
     */
    public boolean isLoggedIn;
    /**
     * Mirrors the "secure" preference. doSecure reads it to decide whether the tap turns
     * protection off (with a confirmation) or on (directly).
     */
    public boolean isSecure;
    /**
     * Content URI of the temp file handed to the camera. The capture result is read back from
     * here, because the camera writes to EXTRA_OUTPUT rather than returning a data URI.
     */
    public Uri photoURI;
    /**
     * Avatar address from preferences; an empty string means no avatar, and loadImage maps it to
     * null.
     */
    public String avatar;
    /**
     * Bearer token used by every ApiService call here and by the avatar interceptor in loadImage.
     */
    public String token;
    public FirebaseAnalytics firebaseAnalytics;
    public static final String ARG_POSITION = "position";
    public SharedPreferences mSharedPreferences;
    public MaterialDialog dialogLogout, dialogKonfirmasi, dialogVerifikasi, dialogSecureRedeem,
            dialogChoosePhoto, dialogSettings;
    /**
     * Created lazily by loadImage and shut down and cleared in onDestroy, so a later load builds a
     * fresh instance.
     */
    private Picasso imageLoader;

    /**
     * Puts the position into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static MoreFragment newInstance(int position) {
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_more, container, false);
        // Must run before prepareUserData, which onStart calls and which writes to the bound
        // views.
        ButterKnife.bind(this, rootView);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The user came back from the system settings screen. The permission is checked again, and
        // if it is now granted the flow goes on to the matching chooser; if it is still denied,
        // nothing happens.
        if (requestCode == CAMERA_REQUEST_PERMISSION_SETTINGS || requestCode == READ_EXTERNAL_STORAGE_REQUEST_PERMISSION_SETTINGS) {
            if (requestCode == CAMERA_REQUEST_PERMISSION_SETTINGS) {
                if (PermissionController.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
                    choosePhoto(true);
                }
            } else {
                if (PermissionController.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    choosePhoto(false);
                }
            }
        } else if (requestCode == EDIT_PROFILE_REQUEST_CODE) {
            // EDIT_PROFILE_REQUEST_CODE is shared by the profile, email, password and phone
            // editors. A result with no intent or no "resultChange" extra (for example after
            // backing out) is ignored.
            if (data == null) {
                return;
            }

            String updateResult = data.getStringExtra("resultChange");
            if (updateResult == null) {
                return;
            } else if (updateResult.toLowerCase().equals("success")) {
                layoutSaveChange.setVisibility(View.VISIBLE);
                showSuccessBanner();
                prepareUserData();
            } else {
                snackbarRetry(R.string.connection_error);
            }
        } else if (requestCode == PICK_IMAGE_REQUEST_CODE || requestCode == CAMERA_REQUEST_CODE) {
            // Only a gallery pick returns its URI in the intent, so a missing intent or URI
            // aborts. A camera capture uses photoURI instead.
            if (requestCode == PICK_IMAGE_REQUEST_CODE) {
                if (data == null) {
                    return;
                } else if (data.getData() == null) {
                    return;
                }
            }
            Bitmap bmp;
            try {
                Uri imgUri = (requestCode == PICK_IMAGE_REQUEST_CODE) ? data.getData() : photoURI;
                // Decoding here checks that the URI yields an image; a null bitmap stops the flow
                // before the cropper opens.
                bmp  = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imgUri);
                if (bmp == null) {
                    return;
                }

                // Passing this fragment makes the cropper's result come back to this
                // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE. The 1:1 ratio keeps the
                // avatar square.
                CropImage.activity(imgUri)
                        .setAspectRatio(1, 1)
                        .start(getContext(), this);

            } catch (IOException e) {
                // An unreadable URI only logs the trace; no crop starts and the chooser stays
                // open.
                e.printStackTrace();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                final Uri resultUri = result.getUri();
                // hide rather than dismiss keeps the chooser instance, so the "Batal" button below
                // can bring it back with show().
                dialogChoosePhoto.hide();
                dialogKonfirmasi = new MaterialDialog.Builder(getContext())
                        .customView(R.layout.dialog_konfirmasi_poin, false)
                        .canceledOnTouchOutside(false)
                        .show();

                // The transparent window lets the shape drawn by the custom layout show instead of
                // the default dialog background.
                dialogKonfirmasi.getWindow().setBackgroundDrawableResource(R.color.transparent);
                View dialogKonf = dialogKonfirmasi.getCustomView();
                ((android.widget.ImageView)dialogKonf.findViewById(R.id.iconImage)).bringToFront();
                final FancyButton batalButton = dialogKonf.findViewById(R.id.btnNegativeConf);
                batalButton.setText("Batal");
                // Cancelling returns to the chooser so the user can pick a different image.
                batalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogChoosePhoto.show();
                        dialogKonfirmasi.dismiss();
                    }
                });
                FancyButton positiveButton = dialogKonf.findViewById(R.id.btnPositiveConf);
                positiveButton.setText("Ubah Foto");
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The loading dialog stays up during the upload. postImage dismisses it in
                        // both of its callbacks, and the IOException branch below dismisses it
                        // because no request was made.
                        Global.showLoadingOnly(getContext());
                        Bitmap bmp;
                        byte[] byteArray;
                        String encodedImage = "";
                        try {
                            bmp = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                            // Quality 100 re-encodes the cropped bitmap as JPEG. Base64.DEFAULT
                            // wraps lines, so the string the server receives contains newlines.
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bStream );
                            byteArray = bStream.toByteArray();
                            encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                            postImage(encodedImage);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Global.dialogLoading.dismiss();
                        }
                        // Both dialogs close whether or not encoding succeeded; the upload result
                        // is reported by postImage.
                        dialogChoosePhoto.dismiss();
                        dialogKonfirmasi.dismiss();
                    }
                });

                TextView dialogTextAsk = dialogKonf.findViewById(R.id.txtAsk);
                dialogTextAsk.setText("Apakah Anda yakin ingin mengubah foto profil?");

                // The close icon ends the whole flow, unlike "Batal", which goes back to the
                // chooser.
                android.widget.ImageView exitConfirmDialog = dialogKonf.findViewById(R.id.btnCloseDialogConf);
                exitConfirmDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogChoosePhoto.dismiss();
                        dialogKonfirmasi.dismiss();
                    }
                });
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        prepareUserData();
    }

    @Override
    public void onStart() {
        super.onStart();
        prepareUserData();
    }

    @Override
    public void onDestroy() {
        // Releases the Picasso instance and clears the field, so a later loadImage builds a new
        // one.
        if (imageLoader != null) {
            imageLoader.shutdown();
            imageLoader = null;
        }
        super.onDestroy();
    }

    /**
     * When the permission is missing, the request's answer arrives in onRequestPermissionsResult
     * under the same code. Otherwise the chooser opens at once. Only CAMERA_REQUEST_CODE selects
     * the camera; any other code selects the gallery.
     */
    private void checkAndRequestPermission(String permissionName, int code) {
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), permissionName);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permissionName}, code);
        } else {
            choosePhoto(code == CAMERA_REQUEST_CODE);
        }
    }

    private void choosePhoto(boolean isCamera) {
        // The gallery uses GET_CONTENT for any image type. The crop extras are hints to the
        // picking app; the actual square crop comes later from CropImage.
        Intent intent = new Intent(!isCamera ? Intent.ACTION_GET_CONTENT : MediaStore.ACTION_IMAGE_CAPTURE);
        if (!isCamera) {
            intent.setType("image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        } else {
            // The temp file and its FileProvider URI are created only when some app can handle the
            // capture. If file creation returns null, the intent goes out without EXTRA_OUTPUT and
            // photoURI keeps its previous value.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                File photoFile = createImageFile();
                if (photoFile != null) {
                    photoURI = FileProvider.getUriForFile(getActivity(), "com.mhn.ponta.provider", photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                }
            }
        }

        // The request code tells onActivityResult whether the image URI is in the returned intent
        // (gallery) or in photoURI (camera).
        startActivityForResult(intent, isCamera ? CAMERA_REQUEST_CODE : PICK_IMAGE_REQUEST_CODE);
    }

    public void snackbarRetry(@StringRes int msg) {
        // Returns early when the fragment is detached, since there is no window to attach the
        // snackbar to.
        if (getActivity() == null) return;
        // LENGTH_INDEFINITE keeps the message until the action is tapped. The HTML font tag makes
        // the text white.
        Snackbar snackbar = Snackbar.make(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), Html.fromHtml("<font color=\"#ffffff\">" + getString(msg) + "</font>"), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry runs prepareUserData, which re-reads preferences and reloads the
                        // avatar; it does not resend the request that failed.
                        prepareUserData();
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.btnColor));

        snackbar.show();
    }

    /**
     * Callers make layoutSaveChange visible first; this only schedules hiding it 2000 ms later on
     * the thread that posts it, which here is the main thread.
     */
    private void showSuccessBanner() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutSaveChange.setVisibility(View.GONE);
            }
        }, 2000);

    }

    /**
     * The dialog cannot be cancelled and its close icon is hidden, so OK is the only way out.
     */
    private void showVerifikasi(String email) {
        dialogVerifikasi = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_change_email, false)
                .canceledOnTouchOutside(false)
                .show();

        dialogVerifikasi.setCancelable(false);
        dialogVerifikasi.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View dialogPhoto = dialogVerifikasi.getCustomView();
        final FancyButton okButton = dialogPhoto.findViewById(R.id.btnOkDialogChangeEmail);
        okButton.setText("OK");

        TextView txtEmail = dialogPhoto.findViewById(R.id.txtNewEmail);
        txtEmail.setText(email);

        android.widget.ImageView exitButton = dialogPhoto.findViewById(R.id.btnCloseDialogChangeEmail);
        exitButton.setVisibility(View.GONE);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The new email is stored locally with validate_email set to 0. prepareUserData
                // then shows it with the unverified status, without fetching the profile again.
                mSharedPreferences = getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("email", email);
                editor.putInt("validate_email", 0);
                editor.apply();
                prepareUserData();

                dialogVerifikasi.dismiss();
                layoutSaveChange.setVisibility(View.VISIBLE);
                showSuccessBanner();
            }
        });
    }

    @OnClick(R.id.btnLoginMore)
    public void showLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    @OnClick(R.id.btnPicProfile)
    public void changePhoto() {
        Bundle chooseLayout = new Bundle();
        chooseLayout.putInt("uniqueID", uniqueID);
        chooseLayout.putString("type", "edit_photo");
        firebaseAnalytics.logEvent("EditPhotoProfileClicked", chooseLayout);
        dialogChoosePhoto = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_upload_foto, false)
                .canceledOnTouchOutside(false)
                .show();

        dialogChoosePhoto.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View dialogPhoto = dialogChoosePhoto.getCustomView();
        android.widget.ImageView exitConfirmDialog = dialogPhoto.findViewById(R.id.btnCloseDialogPhoto);
        final FancyButton btnPickGallery = dialogPhoto.findViewById(R.id.btnChoosePhoto);
        final FancyButton btnOpenCamera = dialogPhoto.findViewById(R.id.btnPhoto);

        exitConfirmDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogChoosePhoto.dismiss();
            }
        });

        btnPickGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle chooseGallery = new Bundle();
                chooseGallery.putInt("uniqueID", uniqueID);
                chooseGallery.putString("type", "edit_photo_gallery");
                firebaseAnalytics.logEvent("EditPhotoGalleryClicked", chooseGallery);
                // The gallery path checks READ_EXTERNAL_STORAGE under code 3;
                // onRequestPermissionsResult and the settings return both resume it with
                // choosePhoto(false).
                checkAndRequestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE_REQUEST_CODE);
            }
        });

        btnOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle chooseCamera = new Bundle();
                chooseCamera.putInt("uniqueID", uniqueID);
                chooseCamera.putString("type", "edit_photo_camera");
                firebaseAnalytics.logEvent("EditPhotoCameraClicked", chooseCamera);
                checkAndRequestPermission(Manifest.permission.CAMERA, CAMERA_REQUEST_CODE);
            }
        });

    }



    @OnClick(R.id.btnSwitchPengamanRedeem)
    public void doSecure() {
        if (isSecure) {
            dialogSecureRedeem = new MaterialDialog.Builder(getContext())
                    .customView(R.layout.dialog_konfirmasi_poin, false)
                    .canceledOnTouchOutside(false)
                    .show();

            dialogSecureRedeem.getWindow().setBackgroundDrawableResource(R.color.transparent);
            View dialogKonf = dialogSecureRedeem.getCustomView();
            ((android.widget.ImageView)dialogKonf.findViewById(R.id.iconImage)).bringToFront();
            final FancyButton batalButton = dialogKonf.findViewById(R.id.btnNegativeConf);
            batalButton.setText("Batal");
            batalButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogSecureRedeem.dismiss();
                    btnSwitchRedeem.setChecked(true);
                }
            });
            FancyButton positiveButton = dialogKonf.findViewById(R.id.btnPositiveConf);
            positiveButton.setText("Matikan");
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogSecureRedeem.dismiss();
                    Global.showLoadingOnly(getContext());
                    // The service is created with the current token. The callback's onResponse
                    // dismisses the shared loading dialog before passing the response on to the
                    // base class.
                    ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
                    Call<Model<JsonObject>> call = apiService.turnOffSecure("1");
                    call.enqueue(new RetrofitCallback<Model<JsonObject>>(getContext()) {
                        @Override
                        public void onResponse(@NonNull Call<Model<JsonObject>> call, @NonNull Response<Model<JsonObject>> response) {
                            Global.dialogLoading.dismiss();
                            super.onResponse(call, response);
                        }

                        @Override
                        public void onSuccess(@NonNull Model<JsonObject> result) {
                            Bundle secureLayout = new Bundle();
                            secureLayout.putInt("uniqueID", uniqueID);
                            secureLayout.putString("type", "ubah_secure");
                            firebaseAnalytics.logEvent("EditSecureSuccess", secureLayout);
                            // The server's is_active goes to the "secure" preference, which
                            // prepareUserData later reads back. The isSecure field and the switch
                            // are set to off here directly.
                            boolean is_active = result.getData().get("is_active").getAsBoolean();
                            mSharedPreferences = getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mSharedPreferences.edit();
                            editor.putBoolean("secure", is_active);
                            editor.apply();
                            isSecure = false;
                            dialogSecureRedeem.dismiss();
                            btnSwitchRedeem.setChecked(false);
                        }
                    });
                }
            });

            // This ask text and the "Matikan" label are what set this dialog apart from the other
            // confirmation dialogs built from the same layout.
            TextView dialogTextAsk = dialogKonf.findViewById(R.id.txtAsk);
            dialogTextAsk.setText("Apakah Anda yakin ingin mematikan pengaman redeem?");

            android.widget.ImageView exitConfirmDialog = dialogKonf.findViewById(R.id.btnCloseDialogConf);
            exitConfirmDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogSecureRedeem.dismiss();
                    btnSwitchRedeem.setChecked(true);
                }
            });
        } else {
            Global.showLoadingOnly(getContext());
            ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
            // Unlike the turn-off path, this callback also overrides onResponseFailure to show the
            // server's error message before the base handling.
            Call<Model<JsonObject>> call = apiService.turnOnSecure("1");
            call.enqueue(new RetrofitCallback<Model<JsonObject>>(getContext()) {
                @Override
                public void onResponse(@NonNull Call<Model<JsonObject>> call, @NonNull Response<Model<JsonObject>> response) {
                    Global.dialogLoading.dismiss();
                    super.onResponse(call, response);
                }

                @Override
                public void onResponseFailure(Response<Model<JsonObject>> response) {
                    Global.showErrorMessageNoAct(getContext(), response);
                    super.onResponseFailure(response);
                }

                @Override
                public void onSuccess(@NonNull Model<JsonObject> result) {
                    Bundle secureLayout = new Bundle();
                    secureLayout.putInt("uniqueID", uniqueID);
                    secureLayout.putString("type", "ubah_secure");
                    firebaseAnalytics.logEvent("EditSecureSuccess", secureLayout);
                    boolean is_active = result.getData().get("is_active").getAsBoolean();
                    mSharedPreferences = getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                    editor.putBoolean("secure", is_active);
                    editor.apply();
                    // isSecure and the switch are set to on, and the preference takes the server's
                    // is_active value.
                    isSecure = true;
                    btnSwitchRedeem.setChecked(true);
                }
            });
        }

    }

    @OnClick(R.id.layoutTentang)
    public void toAboutPonta() {
        Bundle aboutLayout = new Bundle();
        aboutLayout.putInt("uniqueID", uniqueID);
        aboutLayout.putString("type", "tentang_ponta");
        firebaseAnalytics.logEvent("EditAboutClicked", aboutLayout);
        startActivity(new Intent(getActivity(), AboutPontaActivity.class));
    }

    @OnClick(R.id.layoutUbahProfile)
    public void toChangeProfile() {
        Bundle profileLayout = new Bundle();
        profileLayout.putInt("uniqueID", uniqueID);
        profileLayout.putString("type", "ubah_profile");
        firebaseAnalytics.logEvent("EditProfileClicked", profileLayout);
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        intent.putExtra("edit", "profile");
        startActivityForResult(intent, EDIT_PROFILE_REQUEST_CODE);
    }

    @OnClick(R.id.layoutUbahEmail)
    public void toChangeEmail() {
        Bundle emailLayout = new Bundle();
        emailLayout.putInt("uniqueID", uniqueID);
        emailLayout.putString("type", "ubah_email");
        firebaseAnalytics.logEvent("EditEmailClicked", emailLayout);

        // The inline add-email sheet appears only when no email is stored and is_verified is 0.
        // prepareUserData updates is_verified only when an email is stored, so with no email it
        // keeps its last value.
        if (have_email == 0 && is_verified == 0) {
            final FiskBottomsheetDialog mBottomSheetDialog = new FiskBottomsheetDialog(getActivity(), R.layout.bottom_sheet_add_email, R.style.AppTheme);

            View sheetView = mBottomSheetDialog.getContentView();
            final android.widget.ImageView btnClose = sheetView.findViewById(R.id.btnCloseAddEmail);
            final EditText etEmail = sheetView.findViewById(R.id.txtAddEmail);
            final FancyButton btnAdd = sheetView.findViewById(R.id.btnAddEmail);

            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String email = etEmail.getText().toString();
                    // Only an exactly empty field is rejected with a toast; whitespace is not
                    // trimmed and is sent as typed.
                    if (email.equals("")) {
                        Global.showShortToast(getContext(), R.string.warn_all);
                    } else {
                        Global.showLoadingOnly(getContext());
                        ChangeEmail changeEmail = new ChangeEmail(email);
                        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
                        Call<JsonElement> call = apiService.changeEmail(changeEmail);
                        // On an HTTP success the sheet closes and the verification dialog shows
                        // the new email. On an HTTP error the sheet closes and the server message
                        // is shown. On a network failure the sheet stays open behind the retry
                        // snackbar.
                        call.enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                if (response.isSuccessful()) {
                                    Bundle emailResponseLayout = new Bundle();
                                    emailResponseLayout.putInt("uniqueID", uniqueID);
                                    emailResponseLayout.putString("type", "ubah_email");
                                    firebaseAnalytics.logEvent("EditEmailSuccess", emailResponseLayout);
                                    Global.dialogLoading.dismiss();
                                    mBottomSheetDialog.dismiss();
                                    showVerifikasi(email);
                                } else {
                                    Global.dialogLoading.dismiss();
                                    mBottomSheetDialog.dismiss();
                                    Global.showErrorMessageNoAct(getContext(), response);
                                }

                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                Global.dialogLoading.dismiss();
                                snackbarRetry(R.string.connection_error);
                            }
                        });
                    }
                }
            });

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();
                }
            });

            mBottomSheetDialog.show();
        } else {
            Intent intent = new Intent(getActivity(), EditEmailActivity.class);
            intent.putExtra("edit", "email");
            startActivityForResult(intent, EDIT_PROFILE_REQUEST_CODE);
        }

    }

    @OnClick(R.id.layoutUbahPassword)
    public void toChangePassword() {
        Bundle passwordLayout = new Bundle();
        passwordLayout.putInt("uniqueID", uniqueID);
        passwordLayout.putString("type", "ubah_password");
        firebaseAnalytics.logEvent("EditPasswordClicked", passwordLayout);
        Intent intent = new Intent(getActivity(), EditPasswordActivity.class);
        intent.putExtra("edit", "password");
        startActivityForResult(intent, EDIT_PROFILE_REQUEST_CODE);
    }

    @OnClick(R.id.layoutUbahNotifikasi)
    public void doNotification() {
        Bundle notificationLayout = new Bundle();
        notificationLayout.putInt("uniqueID", uniqueID);
        notificationLayout.putString("type", "ubah_notifikasi");
        firebaseAnalytics.logEvent("EditNotifikasiClicked", notificationLayout);
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        getContext().startActivity(i);
    }

    @OnClick(R.id.layoutUbahPhone)
    public void toChangePhone() {
        Bundle numberLayout = new Bundle();
        numberLayout.putInt("uniqueID", uniqueID);
        numberLayout.putString("type", "ubah_phone");
        firebaseAnalytics.logEvent("EditPhoneClicked", numberLayout);
        // The "edit" extra tells the shared editor which field to change; "phone" here.
        Intent intent = new Intent(getActivity(), EditPhoneActivity.class);
        intent.putExtra("edit", "phone");
        startActivityForResult(intent, EDIT_PROFILE_REQUEST_CODE);
    }

    @OnClick(R.id.layoutUbahAlamat)
    public void toChangeAddress() {
        Bundle addressLayout = new Bundle();
        addressLayout.putInt("uniqueID", uniqueID);
        addressLayout.putString("type", "atur_alamat");
        firebaseAnalytics.logEvent("EditAddressClicked", addressLayout);
        Intent intent = new Intent(getActivity(), EditAddressActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layoutFAQ)
    public void toFaq() {
        Bundle faqLayout = new Bundle();
        faqLayout.putInt("uniqueID", uniqueID);
        faqLayout.putString("type", "faq");
        firebaseAnalytics.logEvent("EditFaqClicked", faqLayout);
        final FiskBottomsheetDialog mBottomSheetDialog = new FiskBottomsheetDialog(getActivity(), R.layout.bottom_sheet_webview, R.style.AppTheme);

        View sheetView = mBottomSheetDialog.getContentView();
        TextView title = sheetView.findViewById(R.id.titleBottomSheet);
        title.setText(R.string.faq);
        final android.widget.ImageView btnClose = sheetView.findViewById(R.id.btnCloseFaq);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        final WebView webView = sheetView.findViewById(R.id.webViewFaq);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl("https://webapi.ponta.co.id:8081/v2/about/faq");
        mBottomSheetDialog.show();
    }

    @OnClick(R.id.layoutHubungiKami)
    public void toContactUs() {
        Bundle contactLayout = new Bundle();
        contactLayout.putInt("uniqueID", uniqueID);
        contactLayout.putString("type", "hubungi_kami");
        firebaseAnalytics.logEvent("EditContactUsClicked", contactLayout);
        Intent intent = new Intent(getActivity(), ContactUsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layoutSyarat)
    public void toSyaratKetentuan() {
        Bundle termLayout = new Bundle();
        termLayout.putInt("uniqueID", uniqueID);
        termLayout.putString("type", "sk");
        firebaseAnalytics.logEvent("EditTermCondClicked", termLayout);
        final FiskBottomsheetDialog mBottomSheetDialog = new FiskBottomsheetDialog(getActivity(), R.layout.bottom_sheet_webview, R.style.AppTheme);

        View sheetView = mBottomSheetDialog.getContentView();
        TextView title = sheetView.findViewById(R.id.titleBottomSheet);
        title.setText(R.string.term_cond);
        final android.widget.ImageView btnClose = sheetView.findViewById(R.id.btnCloseFaq);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        final WebView webView = sheetView.findViewById(R.id.webViewFaq);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl("https://webapi.ponta.co.id:8081/v2/about/tc");

        mBottomSheetDialog.show();
    }

    @OnClick(R.id.layoutKebijakanPrivasi)
    public void toKebijakanPrivasi() {
        Bundle privacyLayout = new Bundle();
        privacyLayout.putInt("uniqueID", uniqueID);
        privacyLayout.putString("type", "privacy");
        firebaseAnalytics.logEvent("EditPrivacyClicked", privacyLayout);
        final FiskBottomsheetDialog mBottomSheetDialog = new FiskBottomsheetDialog(getActivity(), R.layout.bottom_sheet_webview, R.style.AppTheme);

        View sheetView = mBottomSheetDialog.getContentView();
        TextView title = sheetView.findViewById(R.id.titleBottomSheet);
        title.setText(R.string.privacy);
        final android.widget.ImageView btnClose = sheetView.findViewById(R.id.btnCloseFaq);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        final WebView webView = sheetView.findViewById(R.id.webViewFaq);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl("https://webapi.ponta.co.id:8081/v2/about/privacy");

        mBottomSheetDialog.show();
    }

    @OnClick(R.id.btnLogout)
    public void toLogout() {
        dialogLogout = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_konfirmasi_poin, false)
                .canceledOnTouchOutside(false)
                .show();

        dialogLogout.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View dialogKonf = dialogLogout.getCustomView();
        ((android.widget.ImageView)dialogKonf.findViewById(R.id.iconImage)).bringToFront();
        final FancyButton batalButton = dialogKonf.findViewById(R.id.btnNegativeConf);
        batalButton.setText("Batal");
        batalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogLogout.dismiss();
            }
        });
        FancyButton positiveButton = dialogKonf.findViewById(R.id.btnPositiveConf);
        positiveButton.setText("Keluar");
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle logoutLayout = new Bundle();
                logoutLayout.putInt("uniqueID", uniqueID);
                logoutLayout.putString("type", "logout");
                logoutLayout.putString("platform", "android");
                firebaseAnalytics.logEvent("logout", logoutLayout);
                dialogLogout.dismiss();
                Auth.logout(getContext());
            }
        });

        TextView dialogTextAsk = dialogKonf.findViewById(R.id.txtAsk);
        dialogTextAsk.setText("Apakah kamu yakin ingin keluar?");

        android.widget.ImageView exitConfirmDialog = dialogKonf.findViewById(R.id.btnCloseDialogConf);
        exitConfirmDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogLogout.dismiss();
            }
        });
    }

    /**
     * The first call builds an OkHttp client and Picasso instance, reused afterwards, that add an
     * "Authorization: Bearer <token>" header to the avatar request. The blank profile icon serves
     * as both placeholder and error image.
     */
    private void loadImage() {
        // The interceptor reads the token field when each request runs, so the avatar request
        // carries the token prepareUserData stored most recently.
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
                Request originalRequest = chain.request();
                String authToken = "Bearer " + token;

                Request authorisedRequest = originalRequest.newBuilder()
                        .addHeader("Authorization", authToken)
                        .build();

                return chain.proceed(authorisedRequest);
            }
        });

        if (imageLoader == null) {
            imageLoader = new Picasso.Builder(getActivity())
                    .downloader(new OkHttp3Downloader(client.build()))
                    .build();
        }
        // Picasso rejects an empty path but accepts null, which sends no request and shows the
        // placeholder. So an empty avatar, e.g. "", ends up as the blank profile icon.
        imageLoader.load(avatar.isEmpty() ? null : avatar)
                .error(R.drawable.ic_profile_blank)
                .placeholder(R.drawable.ic_profile_blank)
                .into(imgProfile);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePhoto(false);
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showPermissionDialog("Galeri");
                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePhoto(true);
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    showPermissionDialog("Kamera");
                }
            }
        } else {
            choosePhoto(false);
        }
    }

    /**
     * Sends the body {"image_data": <base64>} with the bearer token. On success the avatar is
     * reloaded; on an HTTP error or a network failure a long toast appears. The loading dialog
     * from the crop confirmation is dismissed in both callbacks.
     */
    private void postImage(String image) {
        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("image_data", image);
        Call<JsonElement> call = apiService.uploadAvatar(jsonObject);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    // The avatar keeps its address, so the reused loader must drop its cached copy.
                    if (imageLoader != null) imageLoader.invalidate(avatar);
                    loadImage();
                } else {
                    Global.showLongToast(getActivity(), "Gagal menguggah gambar");
                }

                Global.dialogLoading.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Global.showLongToast(getActivity(), "Gagal menguggah gambar");
                Global.dialogLoading.dismiss();
            }
        });
    }

    private File createImageFile() {
        // Names look like JPEG_yyyyMMdd_HHmmss_ followed by the random digits createTempFile adds,
        // with a .jpg suffix. Two captures in the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The app-specific external Pictures directory, which this app can write to without a
        // storage permission on current platform versions.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            // An IOException leaves image null; choosePhoto then sends the capture intent without
            // EXTRA_OUTPUT.
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
        }
        return image;
    }

    /**
     * The label appears in the ask text and also picks the return code. "Kamera" maps to
     * CAMERA_REQUEST_PERMISSION_SETTINGS; any other label maps to the storage code.
     */
    private void showPermissionDialog(String permission) {
        dialogSettings = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_konfirmasi_poin, false)
                .canceledOnTouchOutside(false)
                .show();

        dialogSettings.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View dialogKonf = dialogSettings.getCustomView();
        ((android.widget.ImageView)dialogKonf.findViewById(R.id.iconImage)).bringToFront();
        final FancyButton batalButton = dialogKonf.findViewById(R.id.btnNegativeConf);
        batalButton.setText("Tidak");
        // "Tidak" abandons the photo change entirely by closing the chooser as well, while the
        // close icon below closes only this dialog.
        batalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSettings.dismiss();
                dialogChoosePhoto.dismiss();
            }
        });
        FancyButton positiveButton = dialogKonf.findViewById(R.id.btnPositiveConf);
        positiveButton.setText("Ya");
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                // Starting the settings screen for a result makes onActivityResult check the
                // permission again when the user returns.
                startActivityForResult(i, permission.equals("Kamera") ? CAMERA_REQUEST_PERMISSION_SETTINGS : READ_EXTERNAL_STORAGE_REQUEST_PERMISSION_SETTINGS);
                dialogSettings.dismiss();
            }
        });

        TextView dialogTextAsk = dialogKonf.findViewById(R.id.txtAsk);
        dialogTextAsk.setText("Mohon izinkan Ponta untuk mengakses " + permission);

        android.widget.ImageView exitConfirmDialog = dialogKonf.findViewById(R.id.btnCloseDialogConf);
        exitConfirmDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSettings.dismiss();
            }
        });
    }

    /**
     * The single place where the session fields and account views are set. The empty-string
     * default for "token" is what marks the user as logged out.
     */
    private void prepareUserData() {
        mSharedPreferences = getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        token = mSharedPreferences.getString("token", "");
        uniqueID = mSharedPreferences.getInt("user_id", 0);
        isLoggedIn = !token.equals("");

        // Both header placeholders are hidden in either state. INVISIBLE keeps a view's space and
        // GONE drops it, so when logged in only invHeaderLogin keeps its space, and when logged
        // out only invHeaderNotLogin does.
        invHeaderNotLogin.setVisibility(isLoggedIn ? View.GONE : View.INVISIBLE);
        invHeaderLogin.setVisibility(isLoggedIn ? View.INVISIBLE : View.GONE);
        layoutNotLogin.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        layoutLogin.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        layoutAkun.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        layoutPengaturan.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        btnLogout.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);

        if (isLoggedIn) {
            String fullName = mSharedPreferences.getString("name", "");
            int registerYear = mSharedPreferences.getInt("register_year", 0);
            String phoneNumber = mSharedPreferences.getString("phone", "");
            String email = mSharedPreferences.getString("email", "");
            int verifiedEmail = mSharedPreferences.getInt("validate_email", 0);
            avatar = mSharedPreferences.getString("avatar", "");
            isSecure = mSharedPreferences.getBoolean("secure", false);
            boolean rProfile = mSharedPreferences.getBoolean("complete", false);
            // A missing "register_year" defaults to 0, so the text becomes "Terdaftar sejak 0".
            String yearReg = "Terdaftar sejak " + String.valueOf(registerYear);
            fullName = fullName.toUpperCase();

            txtFullName.setText(fullName);
            txtRegisterYear.setText(yearReg);
            // The "complete" flag hides the complete-your-profile prompt; without it, the prompt
            // shows.
            if (rProfile) {
                txtProfileComplete.setVisibility(View.GONE);
            } else {
                txtProfileComplete.setVisibility(View.VISIBLE);
            }
            txtPhone.setText(phoneNumber);
            // have_email is derived from whether the stored email is empty; the email click
            // handler reads it later.
            if (email.equals("")) {
                have_email = 0;
                txtEmail.setText("");
            } else {
                have_email = 1;
                txtEmail.setText(email);
            }

            if (have_email == 0) {
                txtTitleEmail.setText("Tambahkan Alamat Email");
                txtEmail.setVisibility(View.GONE);
                txtStatusEmail.setVisibility(View.GONE);
            } else {
                txtTitleEmail.setText("Ubah Alamat Email");
                txtEmail.setVisibility(View.VISIBLE);
                // Only the values 0 and 1 are handled. Any other stored value leaves is_verified
                // and the status label as they were.
                if (verifiedEmail == 0) {
                    is_verified = 0;
                    txtStatusEmail.setVisibility(View.VISIBLE);
                } else if (verifiedEmail == 1) {
                    is_verified = 1;
                    txtStatusEmail.setVisibility(View.GONE);
                }
            }

            // The avatar is reloaded on every pass.
            loadImage();
            // The switch is bound as a click handler, so setting its checked state in code does
            // not call doSecure.
            btnSwitchRedeem.setChecked(isSecure);
        }
    }
}
