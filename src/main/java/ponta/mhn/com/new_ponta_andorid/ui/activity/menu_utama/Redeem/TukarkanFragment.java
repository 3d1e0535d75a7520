/*
 * Builds the redeem screen. When the view is created it binds the views and sets up two horizontal
 * carousels: special vouchers, which snap one page per swipe, and favourite vouchers. It then
 * reads the saved token to decide whether the user is logged in. For a logged-in user, two
 * asynchronous Retrofit calls refill the shared lists and swap shimmer placeholders for content;
 * otherwise both voucher sections are hidden. Eight card click handlers log an analytics event and
 * open a redeem screen for a logged-in user, or show a login prompt otherwise.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.Redeem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.FavoriteVoucher;
import ponta.mhn.com.new_ponta_andorid.model.VoucherSpecial;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.GamesActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.ListrikActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.MerchandiseActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.PaketDataActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.PoinLainnyaActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.PulsaActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.VoucherActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.VoucherDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.ScanQrReward;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FavoriteVoucherAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.RecyclerItemClickListener;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.VoucherSpecialAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TukarkanFragment extends Fragment {



    /**
     * Opened in prepareUserData on every view creation; the token and the user id are read from it
     * there.
     */
    public SharedPreferences mSharedPreferences;
    /**
     * Looked up with findViewById in onCreateView rather than bound by ButterKnife.
     */
    public RecyclerView recyclerViewVoucher, recyclerViewFav;
    /**
     * login is 1 when a non-empty token is stored and 0 otherwise, and every card handler branches
     * on it. uniqueID comes from the "user_id" preference (default 0) and is attached to each
     * analytics event.
     */
    public int login,uniqueID;
    /**
     * shimmerVoucher and shimmerFav are true from the moment their request is sent until its
     * successful data-bearing response. The carousel tap listeners ignore taps while they are
     * true, so a failed or empty load leaves taps disabled.
     */
    public boolean shimmerRedeem1Shown, shimmerRedeem2Shown, shimmerVoucher,
            shimmerFav;
    /**
     * Empty when no session is saved; passed to NewServiceGenerator for both voucher requests.
     */
    public String token;
    /**
     * Held in a field so the dialog's own button listeners can dismiss it; replaced by a new
     * dialog on each showDialogLogin call.
     */
    public MaterialDialog dialogLogin;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Handed to the adapters in onCreateView; the response callbacks clear and refill these lists
     * and then call notifyDataSetChanged. Tap handlers index into them by adapter position.
     */
    public List<FavoriteVoucher> favoriteVoucherList = new ArrayList<>();
    public List<VoucherSpecial> voucherSpecialList = new ArrayList<>();
    public VoucherSpecialAdapter voucherSpecialAdapter;
    public FavoriteVoucherAdapter favoriteVoucherAdapter;
    /**
     * Set by ButterKnife.bind in onCreateView, so these views are null before that call.
     */
    @BindView(R.id.shimmerVoucherSpecial)
    public ShimmerFrameLayout shimmerVoucherSpecial;
    @BindView(R.id.shimmerVoucherFav)
    public ShimmerFrameLayout shimmerVoucherFav;
    @BindView(R.id.shimmerRedeem1)
    public ShimmerFrameLayout shimmerRedeem1;
    @BindView(R.id.shimmerRedeem2)
    public ShimmerFrameLayout shimmerRedeem2;
    @BindView(R.id.layoutVoucherSpecial)
    public LinearLayout layoutVoucherSpecial;
    @BindView(R.id.layoutVoucherFav)
    public LinearLayout layoutVoucherFav;
    @BindView(R.id.layoutRedeem1)
    public LinearLayout layoutRedeem1;
    @BindView(R.id.layoutRedeem2)
    public LinearLayout layoutRedeem2;
    @BindView(R.id.nestedScrollViewTukarkan)
    public NestedScrollView nestedScrollView;

    public TukarkanFragment() {
        // Required empty public constructor
    }

    /**
     * Fetches the favourite vouchers. The list is cleared before the request is queued, but the
     * adapter is only notified inside the success branch. On a non-successful HTTP status nothing
     * changes: the shimmer keeps running and shimmerFav stays true.
     */
    private void prepareFavNow() {
        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> call = apiService.getFavNow();
        favoriteVoucherList.clear();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {

                    JsonObject object = response.body().getAsJsonObject();
                    // A JSON null "data" means no favourites; an empty array still takes this
                    // branch and shows the section with no items.
                    if (!object.get("data").isJsonNull()) {


                        JsonArray jsonArray = object.get("data").getAsJsonArray();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObject item = jsonArray.get(i).getAsJsonObject();
                            Integer id = item.get("id").getAsInt();

                            String name = item.get("title").getAsString();

                            Integer pointExchange = item.get("point").getAsInt();

                            String imageUrl = item.get("image").getAsString();
                            // Every entry from this endpoint gets the fixed type tag "VOUCHER"
                            // alongside its id, title, point cost and image URL.
                            FavoriteVoucher favourite = new FavoriteVoucher(id, "VOUCHER", name, pointExchange, imageUrl);

                            favoriteVoucherList.add(favourite);
                        }
                        // The placeholder is removed and the flag cleared before the content is
                        // shown, so taps are enabled exactly when the filled list becomes visible.
                        shimmerVoucherFav.stopShimmer();
                        shimmerVoucherFav.setVisibility(View.GONE);
                        shimmerFav = false;
                        favoriteVoucherAdapter.notifyDataSetChanged();
                        layoutVoucherFav.setVisibility(View.VISIBLE);
                    } else {
                        // The section is hidden entirely, but shimmerFav stays true, so taps
                        // remain blocked.
                        shimmerVoucherFav.setVisibility(View.GONE);
                        layoutVoucherFav.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On a network or conversion error the section is hidden, and shimmerFav keeps
                // blocking taps.
                shimmerVoucherFav.setVisibility(View.GONE);
                layoutVoucherFav.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Must run after ButterKnife.bind and after both adapters exist, because it drives bound
     * shimmer views and starts requests whose callbacks notify those adapters. Example: a stored
     * token "abc" gives login = 1 and starts both requests; a missing token defaults to "" and
     * gives login = 0.
     */
    private void prepareUserData() {
        mSharedPreferences = getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        token = mSharedPreferences.getString("token", "");
        uniqueID = mSharedPreferences.getInt("user_id",0);
        if (!token.equals("")) login = 1;
        else login = 0;
        if (login == 1) {
            shimmerVoucherSpecial.startShimmer();
            // The flag is set after enqueue, but Retrofit on Android delivers callbacks on the
            // main thread that is still running this method, so the flag is true before any
            // callback can clear it.
            prepareVoucher();
            shimmerVoucher = true;
            shimmerVoucherFav.startShimmer();
            prepareFavNow();
            shimmerFav = true;
        } else {
            shimmerVoucherSpecial.stopShimmer();
            shimmerVoucherSpecial.setVisibility(View.GONE);
            layoutVoucherSpecial.setVisibility(View.GONE);
            shimmerVoucherFav.stopShimmer();
            shimmerVoucherFav.setVisibility(View.GONE);
            layoutVoucherFav.setVisibility(View.GONE);
        }
        // The two redeem card rows have no data request; their placeholders show for a fixed 700
        // ms and the rows are then revealed, whether or not the user is logged in.
        shimmerRedeem1.startShimmer();
        shimmerRedeem1.postDelayed(() -> {
            shimmerRedeem1.stopShimmer();
            shimmerRedeem1.setVisibility(View.GONE);
            layoutRedeem1.setVisibility(View.VISIBLE);
        }, 700);
        shimmerRedeem2.startShimmer();
        shimmerRedeem2.postDelayed(() -> {
            shimmerRedeem2.stopShimmer();
            shimmerRedeem2.setVisibility(View.GONE);
            layoutRedeem2.setVisibility(View.VISIBLE);
        }, 700);
    }

    /**
     * Same flow as prepareFavNow, for the special-voucher carousel; each entry keeps only its id
     * and image URL, and shimmerVoucher plays the role of shimmerFav.
     */
    private void prepareVoucher() {
        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> call = apiService.getVoucherSpecial();
        voucherSpecialList.clear();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {

                    JsonObject object = response.body().getAsJsonObject();
                    // A JSON null "data" hides the section; an empty array shows it with no pages.
                    if (!object.get("data").isJsonNull()) {


                        JsonArray jsonArray = object.get("data").getAsJsonArray();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObject item = jsonArray.get(i).getAsJsonObject();
                            Integer id = item.get("id").getAsInt();

                            String imageUrl = item.get("image").getAsString();

                            VoucherSpecial special = new VoucherSpecial(id, imageUrl);

                            voucherSpecialList.add(special);
                        }
                        shimmerVoucherSpecial.stopShimmer();
                        shimmerVoucherSpecial.setVisibility(View.GONE);
                        shimmerVoucher = false;
                        voucherSpecialAdapter.notifyDataSetChanged();
                        layoutVoucherSpecial.setVisibility(View.VISIBLE);
                    } else {
                        shimmerVoucherSpecial.setVisibility(View.GONE);
                        layoutVoucherSpecial.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Failure hides the section and leaves shimmerVoucher true, so the carousel never
                // accepts taps.
                shimmerVoucherSpecial.setVisibility(View.GONE);
                layoutVoucherSpecial.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows a modal login prompt that a touch outside cannot cancel. The window background is made
     * transparent so the custom layout's own shape shows, and the icon is brought to the front so
     * it draws over its sibling views.
     */
    private void showDialogLogin() {
        dialogLogin = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_guest_to_login, false)
                .canceledOnTouchOutside(false)
                .show();
        Window window = dialogLogin.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View dialogView = dialogLogin.getCustomView();
        ImageView imageView = dialogView.findViewById(R.id.iconImage);
        imageView.bringToFront();

        ImageView button = dialogView.findViewById(R.id.btnCloseDialogLogin);
        FancyButton buttonLogin = dialogView.findViewById(R.id.btnLogin);
        button.setOnClickListener(v -> dialogLogin.dismiss());
        // The login screen is started before the dialog is dismissed; this fragment's login flag
        // is not refreshed here.
        buttonLogin.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), LoginActivity.class));
            dialogLogin.dismiss();
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Order matters here: views are bound first, the adapters and listeners are set up next, and
     * prepareUserData runs last because its callbacks need the adapters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_tukarkan, container, false);
        ButterKnife.bind(this, v);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Stretches the scroll content to at least the viewport height when it is shorter than the
        // screen.
        nestedScrollView.setFillViewport(true);
        recyclerViewVoucher = v.findViewById(R.id.recyclerViewVoucherSpecial);
        voucherSpecialAdapter = new VoucherSpecialAdapter(voucherSpecialList, getContext());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // PagerSnapHelper settles the horizontal list on one item per fling, giving the special
        // vouchers a paging feel.
        SnapHelper snapHelper = new PagerSnapHelper();
        recyclerViewVoucher.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerViewVoucher);
        recyclerViewVoucher.setItemAnimator(new DefaultItemAnimator());
        recyclerViewVoucher.setAdapter(voucherSpecialAdapter);
        recyclerViewVoucher.addOnItemTouchListener(new RecyclerItemClickListener(getContext(),
                recyclerViewVoucher, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored until the special vouchers have loaded, so the position is
                // never looked up in a stale or cleared list.
                if (!shimmerVoucher){
                    Bundle bundle = new Bundle();
                    bundle.putInt("uniqueID", uniqueID);
                    bundle.putString("type", "voucherSpecial");
                    // The analytics bundle carries the voucher id as a string, while the intent
                    // extra "id" carries the value returned by getId unchanged.
                    bundle.putString("id" , String.valueOf(voucherSpecialList.get(position).getId()));
                    firebaseAnalytics.logEvent("voucher", bundle);
                    Intent intent = new Intent(getContext(), VoucherDetailActivity.class);
                    intent.putExtra("id", voucherSpecialList.get(position).getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        recyclerViewFav = v.findViewById(R.id.recyclerViewFavNow);
        favoriteVoucherAdapter = new FavoriteVoucherAdapter(favoriteVoucherList, getContext());

        RecyclerView.LayoutManager layoutManagerFav = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewFav.setLayoutManager(layoutManagerFav);
        recyclerViewFav.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFav.setAdapter(favoriteVoucherAdapter);
        // Same tap handling as the special carousel, gated by shimmerFav and tagged
        // "voucherFavorite" in analytics; this list has no snap helper, so it scrolls freely.
        recyclerViewFav.addOnItemTouchListener(new RecyclerItemClickListener(getContext(),
                recyclerViewFav, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!shimmerFav){
                    Bundle bundle = new Bundle();
                    bundle.putInt("uniqueID", uniqueID);
                    bundle.putString("type", "voucherFavorite");
                    bundle.putString("id" , String.valueOf(favoriteVoucherList.get(position).getId()));
                    firebaseAnalytics.logEvent("voucher", bundle);
                    Intent intent = new Intent(getContext(), VoucherDetailActivity.class);
                    intent.putExtra("id", favoriteVoucherList.get(position).getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        //checking user login or logout
        prepareUserData();
        return v;
    }

    /**
     * Every card handler follows this pattern: a logged-in user gets a "RedeemClicked" event with
     * uniqueID and a type tag, then the target screen; a guest gets the login dialog. login is
     * only set in prepareUserData, so a login done through the dialog takes effect only when the
     * view is created again.
     */
    @OnClick(R.id.cardGame)
    public void toGame() {
        if (login == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            bundle.putString("type", "redeemGame");
            firebaseAnalytics.logEvent("RedeemClicked", bundle);
            Intent intent = new Intent(getContext(), GamesActivity.class);
            startActivity(intent);
        } else showDialogLogin();
    }

    /**
     * Pulsa card: logged under the type tag "redeemPulsa" before the screen opens; guests get the
     * same login prompt.
     */
    @OnClick(R.id.cardPulsa)
    public void toPulsa() {
        if (login == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            bundle.putString("type", "redeemPulsa");
            firebaseAnalytics.logEvent("RedeemClicked", bundle);

            Intent intent = new Intent(getContext(), PulsaActivity.class);
            startActivity(intent);
        } else showDialogLogin();
    }

    /**
     * The "redeemExchange" type tag differs from the card's name, so analytics reports this card
     * under that tag.
     */
    @OnClick(R.id.cardPoinLainnya)
    public void toPoinLainnya() {
        if (login == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            bundle.putString("type", "redeemExchange");
            firebaseAnalytics.logEvent("RedeemClicked", bundle);
            Intent intent = new Intent(getContext(), PoinLainnyaActivity.class);
            startActivity(intent);
        } else showDialogLogin();
    }

    /**
     * Voucher card: opens the full voucher list, unlike the carousel taps, which open a single
     * voucher's detail.
     */
    @OnClick(R.id.cardVoucher)
    public void toVoucher() {
        if (login == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            bundle.putString("type", "redeemVoucher");
            firebaseAnalytics.logEvent("RedeemClicked", bundle);
            Intent intent = new Intent(getContext(), VoucherActivity.class);
            startActivity(intent);
        } else showDialogLogin();
    }

    /**
     * Merchandise card: same guard, reported under "redeemMerchandise".
     */
    @OnClick(R.id.cardMerchandise)
    public void toMerchandise() {
        if (login == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            bundle.putString("type", "redeemMerchandise");
            firebaseAnalytics.logEvent("RedeemClicked", bundle);
            Intent intent = new Intent(getContext(), MerchandiseActivity.class);
            startActivity(intent);
        } else showDialogLogin();
    }

    /**
     * Listrik card: same guard, reported under "redeemListrik".
     */
    @OnClick(R.id.cardListrik)
    public void toListrik() {
        if (login == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            bundle.putString("type", "redeemListrik");
            firebaseAnalytics.logEvent("RedeemClicked", bundle);
            Intent intent = new Intent(getContext(), ListrikActivity.class);
            startActivity(intent);
        } else showDialogLogin();
    }

    /**
     * Paket data card: same guard, reported under "redeemPaketData".
     */
    @OnClick(R.id.cardPaketData)
    public void toPaketData() {
        if (login == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            bundle.putString("type", "redeemPaketData");
            firebaseAnalytics.logEvent("RedeemClicked", bundle);
            Intent intent = new Intent(getContext(), PaketDataActivity.class);
            startActivity(intent);
        } else showDialogLogin();
    }

    /**
     * Scan QR card: the only handler whose target lives outside the redeem activity package; it is
     * still logged as a "RedeemClicked" event.
     */
    @OnClick(R.id.cardScanQr)
    public void toScanQr() {
        if (login == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            bundle.putString("type", "redeemScanQr");
            firebaseAnalytics.logEvent("RedeemClicked", bundle);
            Intent intent = new Intent(getContext(), ScanQrReward.class);
            startActivity(intent);
        } else showDialogLogin();
    }

}
