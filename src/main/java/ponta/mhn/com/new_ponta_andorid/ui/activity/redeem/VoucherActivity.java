/*
 * Shows the user's point balance and a paged list of vouchers, and opens a voucher's detail screen
 * when a row is tapped. reset empties voucherList, resets the endless-scroll state and calls
 * prepareUserData. reset runs from onStart, from any EventBus MessageEvent and from the reload and
 * error buttons. prepareUserData reads the saved token, fetches points, and its callback's
 * no-argument onSuccess hook requests the first voucher page. Further pages are requested from the
 * scroll listener ten items at a time. voucherList is handed to the adapter, and each change to it
 * is followed by notifyDataSetChanged.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.Point;
import ponta.mhn.com.new_ponta_andorid.model.Voucher;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.CallbackPoint;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.RecyclerItemClickListener;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.VoucherAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.custom.EndlessScrollListener;

import retrofit2.Call;
import retrofit2.Response;

public class VoucherActivity
        extends AppCompatActivity {
    @BindView(R.id.shimmerVoucher)
    public ShimmerFrameLayout shimmerVoucher;
    @BindView(R.id.btnReloadVouchers)
    public ImageView btnReload;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.swipeRefreshVoucherList)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layoutShimmerVoucher)
    public RelativeLayout layoutShimmer;
    @BindView(R.id.layoutVoucher)
    public RelativeLayout layoutVoucher;
    @BindView(R.id.txtErrorVoucher)
    public TextView txtError;
    @BindView(R.id.txtPoint)
    public TextView txtPoint;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife.
     */
    public RecyclerView recyclerViewVouchers;
    public VoucherAdapter voucherAdapter;
    public List<Voucher> voucherList = new ArrayList<>();
    public EndlessScrollListener endlessScrollListener;
    /**
     * point holds the balance from the last successful points response.
     */
    public int point, page = 0, totalVoucher;

    /**
     * Read from the private "prefs" preferences under key "token". It is an empty string when
     * nothing is stored, and that value is still passed to the service.
     */
    public String token;

    public SharedPreferences mSharedPreferences;

    /**
     * Shows the shimmer placeholder and hides the voucher layout before the points request. The
     * lambda passed to CallbackPoint retries by calling this method again.
     */
    private void prepareUserData() {
        layoutShimmer.setVisibility(View.VISIBLE);
        layoutVoucher.setVisibility(View.INVISIBLE);

        shimmerVoucher.startShimmer();

        this.mSharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        this.token = mSharedPreferences.getString("token", "");

        NewServiceGenerator.createService(ApiService.class, token).getPoint().enqueue(new CallbackPoint(this,
                txtPoint, btnReload, view -> prepareUserData()) {
            @Override
            public void onSuccess(@NonNull Model<Point> result) {
                super.onSuccess(result);
                point = result.getData().getPoint();
            }

            @Override
            public void onFailure(@NonNull Call<Model<Point>> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                swipeRefreshLayout.setRefreshing(false);
                shimmerVoucher.stopShimmer();
                layoutShimmer.setVisibility(View.GONE);
                layoutVoucher.setVisibility(View.GONE);
                recyclerViewVouchers.setVisibility(View.GONE);
                txtError.setText(R.string.connection_error);
                emptyView.setVisibility(View.VISIBLE);
            }

            // The voucher list is requested from this hook, so the first page is fetched after the
            // points callback reports success rather than in parallel with it.
            @Override
            public void onSuccess() {
                prepareVouchers(0);
            }
        });
    }

    /**
     * offset counts items, not pages, and each request asks for 10. For example, a load-more with
     * pagi 2 calls getVouchers(10, 20).
     */
    private void prepareVouchers(final int offset) {
        Call<Model<Voucher[]>> voucherCall = NewServiceGenerator.createService(ApiService.class, token).getVouchers(
                10, offset);

        // For the first page, the list is emptied and the shimmer shown before the request goes
        // out. Later pages append without touching the visible state.
        if (offset == 0) {
            voucherList.clear();
            voucherAdapter.notifyDataSetChanged();
            shimmerVoucher.startShimmer();
            shimmerVoucher.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            layoutVoucher.setVisibility(View.GONE);
        }

        voucherCall.enqueue(new RetrofitCallback<Model<Voucher[]>>(this) {

            @Override
            public void onFailure(@NonNull Call<Model<Voucher[]>> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                swipeRefreshLayout.setRefreshing(false);
                // A later page failing keeps the vouchers already shown.
                if (offset == 0) {
                    shimmerVoucher.stopShimmer();
                    layoutShimmer.setVisibility(View.GONE);
                    layoutVoucher.setVisibility(View.GONE);
                    recyclerViewVouchers.setVisibility(View.GONE);
                    txtError.setText(R.string.connection_error);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(@NonNull Call<Model<Voucher[]>> call,
                                   @NonNull Response<Model<Voucher[]>> response) {
                // Only first-page loads started the shimmer, so only they stop it here.
                if (offset == 0) {
                    shimmerVoucher.stopShimmer();
                    shimmerVoucher.setVisibility(View.GONE);
                }

                layoutVoucher.setVisibility(View.VISIBLE);

                // This runs for every HTTP response, successful or not, so the refresh spinner
                // always stops once a response arrives.
                super.onResponse(call, response);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(@NonNull Model<Voucher[]> result) {
                // A first-page response clears the list again before adding. It therefore replaces
                // whatever the list holds when the response arrives, even if another load added
                // items in the meantime.
                if (result.getData() != null) {
                    emptyView.setVisibility(View.GONE);
                    recyclerViewVouchers.setVisibility(View.VISIBLE);
                    if (offset == 0) {
                        voucherList.clear();
                    }
                    voucherList.addAll(Arrays.asList(result.getData()));

                    voucherAdapter.notifyDataSetChanged();
                } else if (offset == 0) {
                    voucherList.clear();
                    txtError.setText(R.string.no_avail);
                    voucherAdapter.notifyDataSetChanged();
                    recyclerViewVouchers.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.btnBackVoucher)
    public void closeVoucher() {
        // Calls the superclass back handling directly.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        recyclerViewVouchers = findViewById(R.id.recyclerViewVouchers);

        // The adapter and scroll listener use voucherList and mLayoutManager, so
        // recyclerViewVouchers must be found first.
        voucherAdapter = new VoucherAdapter(voucherList, getApplicationContext());
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewVouchers.setLayoutManager(mLayoutManager);
        recyclerViewVouchers.setItemAnimator(new DefaultItemAnimator());
        recyclerViewVouchers.setAdapter(voucherAdapter);
        endlessScrollListener = new EndlessScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int pagi, int i, RecyclerView recyclerView) {
                // pagi times 10 gives the item offset. For example, pagi 1 loads items starting at
                // 10.
                prepareVouchers(pagi * 10);
            }
        };
        recyclerViewVouchers.addOnScrollListener(endlessScrollListener);
        recyclerViewVouchers.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
                recyclerViewVouchers, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "voucher");
                // position indexes voucherList directly. The analytics event records type
                // "voucher" with the voucher's id and title as strings.
                bundle.putString("id", String.valueOf(voucherList.get(position).getId()));
                bundle.putString("name", String.valueOf(voucherList.get(position).getTitle()));
                firebaseAnalytics.logEvent("RedeemVoucherDetail", bundle);

                Intent intent = new Intent(getApplicationContext(), VoucherDetailActivity.class);
                // The id is passed under the extra "id" in its own type, not as the string used
                // for analytics.
                intent.putExtra("id", voucherList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.carbon_yellow_500),
                getResources().getColor(R.color.carbon_amber_500),
                getResources().getColor(R.color.carbon_orange_500));
        // Pull-to-refresh calls prepareUserData, not reset, so the list and scroll state are not
        // cleared here. The first-page response replaces the list instead.
        swipeRefreshLayout.setOnRefreshListener(() -> prepareUserData());
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistration in onStop, so the activity is
        // registered at most once. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // Reloads every time the activity becomes visible again, for example on returning from the
        // detail screen.
        reset();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btnReloadVouchers, R.id.btnErrorVoucher})
    public void refresh() {
        // Hides the reload button and shows a loading label for the points, then restores the list
        // area before reloading.
        btnReload.setVisibility(View.GONE);
        txtPoint.setText(R.string.loading);
        emptyView.setVisibility(View.GONE);
        recyclerViewVouchers.setVisibility(View.VISIBLE);

        reset();
    }

    public void reset() {
        // The list is emptied and the adapter notified before the scroll listener's state is
        // reset. The next load-more then counts from an empty list, and the points and first page
        // are fetched again.
        swipeRefreshLayout.setRefreshing(true);
        voucherList.clear();
        voucherAdapter.notifyDataSetChanged();
        endlessScrollListener.resetState();

        prepareUserData();
    }
}
