/*
 * Lets the user redeem points for electricity credit. It loads the user's point balance, then the
 * list of credit options, and when an option is tapped it sends an inquiry for the entered
 * customer number before opening KonfirmasiRedeemActivity. prepareUserData reads the token, saved
 * number and phone from the "prefs" preferences and requests the balance, and the list load
 * follows from that callback. prepareListrikList fills pulsaList, which the two-column grid
 * adapter shows. A shimmer layout marks loading, and each path ends it by showing the list, the
 * error view or the empty message. The click handler reads the shared fields point, token, phone
 * and pulsaList, so a tap is checked against the last loaded balance.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.model.Listrik;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.Point;
import ponta.mhn.com.new_ponta_andorid.model.Pulsa;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.CallbackPoint;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.PulsaAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ListrikActivity extends AppCompatActivity {

    public FirebaseAnalytics firebaseAnalytics;
    public SharedPreferences preferences;
    public List<Pulsa> pulsaList = new ArrayList<>();
    /**
     * point is the balance from the last successful point call, and each tapped option's price is
     * compared to it; totalListrik counts the options parsed from the last successful list
     * response, and attachAdapter uses it to choose between the grid and the empty message.
     */
    public int point, totalListrik;
    /**
     * token authorizes every API call here; phone is sent with the customer number in the inquiry;
     * id_pel holds the saved number from the "pln" preference that prefills the input.
     */
    public String token, phone, id_pel;

    public RecyclerView recyclerViewListrik;
    public PulsaAdapter pulsaAdapter;
    @BindView(R.id.btnReloadListrik)
    public ImageView btnReload;
    @BindView(R.id.txtErrorListrik)
    public TextView txtError;

    @BindView(R.id.txtIdPelangganListrik)
    public EditText txtNoListrik;
    @BindView(R.id.txtPoint)
    public TextView txtPoint;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.txtNotValid)
    public TextView txtNotValid;
    @BindView(R.id.btnClearNumber)
    public ImageView btnClear;
    @BindView(R.id.layoutShimmerListrik)
    public RelativeLayout layoutShimmer;
    @BindView(R.id.shimmerListrik)
    public ShimmerFrameLayout shimmerListrik;
    @BindView(R.id.layoutListrik)
    public RelativeLayout layoutListrik;

    /**
     * Holds the not-enough-points dialog so its Ok listener can dismiss it; each such tap replaces
     * it with a new dialog.
     */
    public MaterialDialog dialog;

    @OnClick(R.id.btnBackListrik)
    public void closeListrik() {
        super.onBackPressed();
    }

    @OnClick(R.id.btnClearNumber)
    public void clearNumber() {
        // Setting empty text also runs the watcher, which hides the warning at length 0; this is
        // the only place the clear button is hidden, since the watcher shows it but never hides
        // it.
        txtNoListrik.setText("");
        btnClear.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listrik);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        recyclerViewListrik = findViewById(R.id.recyclerViewListrik);
        pulsaAdapter = new PulsaAdapter(pulsaList, getApplicationContext());
        final GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerViewListrik.setLayoutManager(manager);
        recyclerViewListrik.setItemAnimator(new DefaultItemAnimator());
        recyclerViewListrik.setAdapter(pulsaAdapter);

        txtNoListrik.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lengths 1 to 9 count as too short, so 5 digits show both the warning and the
                // clear button; at 0, or at 10 and more, only the warning is hidden.
                if (txtNoListrik.getText().length() > 0 && txtNoListrik.getText().length() < 10) {
                    txtNotValid.setVisibility(View.VISIBLE);
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    txtNotValid.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recyclerViewListrik.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerViewListrik, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Checks run in order: empty input, then input under 10 characters, then the
                // balance; only input of 10 or more characters can reach the API.
                if (txtNoListrik.getText().toString().matches("")) {
                    Global.showShortToast(getApplicationContext(), "Masukkan Nomor Pelanggan terlebih dahulu!");
                } else if (txtNoListrik.getText().length() < 10) {
                    Global.showShortToast(getApplicationContext(), "Nomor Pelanggan Salah");
                } else {
                    // Example: with 5000 points and an option priced 20000, the else branch shows
                    // the not-enough-points dialog and sends no request; with exactly 20000 points
                    // the inquiry goes ahead.
                    if (point >= pulsaList.get(position).getPrice()) {
                        Global.showLoadingOnly(ListrikActivity.this);

                        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
                        Listrik listrik = new Listrik(txtNoListrik.getText().toString(), phone);

                        // The option id selects the product; the Listrik body carries the typed
                        // number and the stored phone.
                        Call<JsonElement> callPrepareListrik = apiService.inquiryPln(pulsaList.get(position).getId(), listrik);
                        callPrepareListrik.enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                // Both callbacks dismiss Global.dialogLoading first, so the
                                // loading state ends on success, on an error response and on
                                // failure alike.
                                Global.dialogLoading.dismiss();
                                if (response.isSuccessful()) {
                                    // Expects body.data to hold name, id_pel and nominal, which
                                    // the server returns for the typed number and which the
                                    // confirmation screen receives.
                                    JsonObject jsonObjectBody = response.body().getAsJsonObject();
                                    JsonObject data = jsonObjectBody.get("data").getAsJsonObject();
                                    String name = data.get("name").getAsString();
                                    // This local shadows the id_pel field. It is read as a string,
                                    // so leading zeros are kept when it is sent on as "number".
                                    String id_pel = data.get("id_pel").getAsString();
                                    Integer nominal = data.get("nominal").getAsInt();

                                    Bundle bundleAnalytic = new Bundle();
                                    bundleAnalytic.putString("type", "listrik");
                                    bundleAnalytic.putString("id", String.valueOf(pulsaList.get(position).getId()));
                                    bundleAnalytic.putString("nominal", String.valueOf(nominal));
                                    firebaseAnalytics.logEvent("RedeemListrik", bundleAnalytic);

                                    // Sends the option id, its point cost as "price" and its
                                    // credit string as "harga", together with the inquiry results,
                                    // to the confirmation screen.
                                    Intent intent = new Intent(getApplicationContext(), KonfirmasiRedeemActivity.class);
                                    intent.putExtra("tipe", "listrik");
                                    intent.putExtra("id", pulsaList.get(position).getId());
                                    intent.putExtra("name", name);
                                    intent.putExtra("number", String.valueOf(id_pel));
                                    intent.putExtra("nominal", String.valueOf(nominal));
                                    intent.putExtra("price", pulsaList.get(position).getPrice());
                                    intent.putExtra("harga", pulsaList.get(position).getHarga());
                                    startActivity(intent);
                                } else {
                                    Global.showErrorMessageNoAct(ListrikActivity.this, response);
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                Global.dialogLoading.dismiss();
                                // The retry action reloads the option list through refreshPln; it
                                // does not resend this inquiry.
                                snackbarRetry(R.string.connection_error);
                            }
                        });
                    } else {
                        // The dialog is not cancelable, ignores outside touches and has its close
                        // icon made invisible, so the Ok button is the only way to close it.
                        dialog = new MaterialDialog.Builder(ListrikActivity.this)
                                .customView(R.layout.dialog_point_not_enough, false)
                                .canceledOnTouchOutside(false)
                                .show();
                        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        dialog.setCancelable(false);

                        View customView = dialog.getCustomView();

                        ImageView btnClose = customView.findViewById(R.id.btnClosePointNotEnough);
                        FancyButton btnOk = customView.findViewById(R.id.btnOkMengerti);
                        ImageView imageView = customView.findViewById(R.id.iconImage);
                        TextView title = customView.findViewById(R.id.txtTitle);
                        TextView content = customView.findViewById(R.id.txtContent);

                        title.setText(R.string.title_point_not_enough);
                        content.setText(R.string.point_not_enough);
                        imageView.bringToFront();
                        btnClose.setVisibility(View.INVISIBLE);
                        btnOk.setText("Ok, Mengerti");

                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Any MessageEvent posted while the activity is registered reloads the balance and then
        // the list.
        prepareUserData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits events to the started
        // activity, and each start reloads all data.
        EventBus.getDefault().register(this);
        prepareUserData();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the shimmer, hides the content, reads the stored values again and requests the
     * balance; CallbackPoint receives txtPoint, btnReload and a retry action that calls this
     * method again.
     */
    private void prepareUserData() {
        layoutShimmer.setVisibility(View.VISIBLE);
        layoutListrik.setVisibility(View.INVISIBLE);
        shimmerListrik.startShimmer();
        preferences = getSharedPreferences("prefs", MODE_PRIVATE);
        // Missing keys read as empty strings.
        token = preferences.getString("token", "");
        id_pel = preferences.getString("pln", "");
        phone = preferences.getString("phone", "");

        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        Call<Model<Point>> pointCall = apiService.getPoint();
        pointCall.enqueue(new CallbackPoint(this, txtPoint, btnReload, view -> prepareUserData()) {
            @Override
            public void onFailure(@NonNull Call<Model<Point>> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                shimmerListrik.stopShimmer();
                layoutShimmer.setVisibility(View.GONE);
                // A failed balance call hides both the shimmer and the content and shows the error
                // view, and the list is not requested.
                layoutListrik.setVisibility(View.GONE);
                recyclerViewListrik.setVisibility(View.GONE);
                txtError.setText(R.string.connection_error);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(@NonNull Model<Point> data) {
                super.onSuccess(data);
                // set point
                point = data.getData().getPoint();
            }

            @Override
            public void onSuccess() {
                // The no-argument success hook starts the list load, so the options are requested
                // only on this success path.
                prepareListrikList();
            }
        });
    }

    @OnClick({R.id.btnRefresh, R.id.btnReloadListrik})
    public void refresh() {
        // Restores what the failure paths hid (the error view and the grid) and resets the reload
        // icon and point text, then reloads the balance and the list.
        btnReload.setVisibility(View.GONE);
        txtPoint.setText(R.string.loading);
        emptyView.setVisibility(View.GONE);
        recyclerViewListrik.setVisibility(View.VISIBLE);
        prepareUserData();
    }

    /**
     * Reloads only the options and keeps the last balance; the snackbar retry uses it.
     */
    private void refreshPln() {
        layoutShimmer.setVisibility(View.VISIBLE);
        layoutListrik.setVisibility(View.INVISIBLE);
        shimmerListrik.startShimmer();
        prepareListrikList();
    }

    private void prepareListrikList() {
        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> plnListCall = apiService.getPlnList();

        // The list is emptied only when a successful response arrives, just before it is parsed.
        // An empty or "0" saved number counts as no number. Setting the text also runs the
        // watcher.
        if (id_pel.equals("") || id_pel.equals("0")) {
            txtNoListrik.setText("");
        } else {
            txtNoListrik.setText(id_pel);
        }

        plnListCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    pulsaList.clear();
                    // Restarts at 0 and counts each parsed option, so attachAdapter sees the size
                    // of this response only.
                    totalListrik = 0;
                    JsonObject jsonObject = response.body().getAsJsonObject();

                    // A JSON null data field leaves the list empty and totalListrik at 0, so
                    // attachAdapter shows the no-availability message.
                    if (!jsonObject.get("data").isJsonNull()) {
                        JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObject json = jsonArray.get(i).getAsJsonObject();
                            Integer id = json.get("id").getAsInt();
                            String harga = json.get("credit").getAsString();
                            Integer price = json.get("point").getAsInt();

                            long pointFormatted = Long.parseLong(price.toString());
                            // Example: a point value of 25000 becomes "25,000 poin" with US
                            // grouping, then "25.000 poin" once the comma is replaced.
                            String formatPoint = String.format(Locale.US, "%,d", pointFormatted) + " poin";

                            Pulsa pulsa = new Pulsa(id, harga, price, formatPoint.replace(",", "."));
                            pulsaList.add(pulsa);
                            totalListrik++;
                        }
                        shimmerListrik.stopShimmer();
                        layoutShimmer.setVisibility(View.GONE);
                        layoutListrik.setVisibility(View.VISIBLE);
                        pulsaAdapter.notifyDataSetChanged();
                        attachAdapter();
                    } else {
                        shimmerListrik.stopShimmer();
                        layoutShimmer.setVisibility(View.GONE);
                        layoutListrik.setVisibility(View.VISIBLE);
                        attachAdapter();
                    }
                } else {
                    // An error response ends the shimmer with the error view, as a failure does.
                    Global.showErrorMessage(ListrikActivity.this, response);
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Hides the shimmer, the content and the grid together and shows the connection
                // error; refresh is what makes them visible again.
                shimmerListrik.stopShimmer();
                layoutShimmer.setVisibility(View.GONE);
                layoutListrik.setVisibility(View.GONE);
                recyclerViewListrik.setVisibility(View.GONE);
                txtError.setText(R.string.connection_error);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * With 0 options it shows the no_avail message in place of the grid; otherwise it shows the
     * grid and sets the adapter again.
     */
    public void attachAdapter() {
        if (totalListrik == 0) {
            txtError.setText(R.string.no_avail);
            recyclerViewListrik.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerViewListrik.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerViewListrik.setAdapter(pulsaAdapter);
        }
    }

    public void snackbarRetry(@StringRes int string) {
        // Stays until it is dismissed or its action is used; the message is wrapped in a white
        // font tag for Html.fromHtml, and the action colour comes from btnColor.
        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), Html.fromHtml("<font color=\"#ffffff\">" + getString(string) + "</font>"), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, view -> refreshPln())
                .setActionTextColor(getResources().getColor(R.color.btnColor))
                .show();
    }
}
