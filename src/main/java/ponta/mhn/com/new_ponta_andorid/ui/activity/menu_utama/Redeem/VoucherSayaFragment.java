/*
 * Shows the signed-in user's vouchers as a paged list. It uses a shimmer placeholder while
 * loading, an empty or error panel when there is nothing to show, and a separate panel for
 * signed-out users. Every start, swipe refresh, refresh tap or EventBus MessageEvent goes through
 * reset, which clears the list and calls prepareUserData. prepareUserData reads the stored token
 * and, if one exists, requests the first page through prepareMyVoucher(0). Scrolling calls
 * onLoadMore, which requests further pages by offset and appends them to the same list the adapter
 * shows. A generation counter makes callbacks from an outdated first-page load do nothing.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.Redeem;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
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
import ponta.mhn.com.new_ponta_andorid.model.ModelMeta;
import ponta.mhn.com.new_ponta_andorid.model.MyVoucher;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.MyVoucherAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.custom.EndlessScrollListener;

import retrofit2.Call;

public class VoucherSayaFragment extends Fragment {
    /**
     * Created in onCreateView and used by reset through resetState, so reset depends on the view
     * already existing; onStart satisfies this.
     */
    public EndlessScrollListener endlessScrollListener;
    /**
     * List backing myVoucherAdapter. It is cleared and appended in place, and each change is
     * followed by notifyDataSetChanged.
     */
    public List<MyVoucher> myVoucherList = new ArrayList<>();
    public MyVoucherAdapter myVoucherAdapter;
    public boolean isOverScrolled = false;
    @BindView(R.id.shimmer_my_voucher)
    public ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.txtNoContentMyVoucher)
    public TextView txtNoContent;
    @BindView(R.id.layoutLogin)
    public LinearLayout layoutLogin;
    @BindView(R.id.layoutNotLogin)
    public LinearLayout layoutNotLogin;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.swipeRefreshVouchers)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Not bound by annotation like the other views; onCreateView looks it up by ID itself.
     */
    public RecyclerView recyclerViewMyVoucher;
    public FirebaseAnalytics firebaseAnalytics;
    public SharedPreferences mSharedPreferences;
    /**
     * 1 only when a non-empty token is stored, 0 otherwise.
     */
    public int login;
    public String token;
    /**
     * Increased by each first-page load. Callbacks compare the value they captured against it and
     * drop their result when a newer first-page load has started.
     */
    private int loadGeneration = 0;

    /**
     * Fetches one page of vouchers at the given offset, using the stored token. Offset 0 starts a
     * fresh list: the generation goes up, the list is cleared and the recycler is hidden. Any
     * other offset keeps the current generation, so its result is appended.
     */
    private void prepareMyVoucher(int offset) {
        ApiService service = NewServiceGenerator.createService(ApiService.class, token);
        Call<ModelMeta<MyVoucher[]>> call = service.getMyVouchers(offset);

        if (offset == 0) {
            loadGeneration++;
            myVoucherList.clear();
            myVoucherAdapter.notifyDataSetChanged();
            recyclerViewMyVoucher.setVisibility(View.GONE);
        }
        // Example: a load captured generation 3 and is still in flight when the user refreshes.
        // The new offset-0 call raises the counter to 4, so the older callback sees 3 != 4 and
        // returns without touching the list.
        final int generation = loadGeneration;

        call.enqueue(new RetrofitCallback<ModelMeta<MyVoucher[]>>(getContext()) {
            @Override
            public void onSuccess(@NonNull ModelMeta<MyVoucher[]> response) {
                if (generation != loadGeneration) {
                    return;
                }
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                recyclerViewMyVoucher.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                // Null data leaves the list unchanged. For the first page, attachAdapter then
                // shows the empty panel if nothing was loaded.
                if (response.getData() != null) {
                    myVoucherList.addAll(Arrays.asList(response.getData()));
                    myVoucherAdapter.notifyDataSetChanged();
                }
                // Only the first page chooses between the list and the empty panel; later pages
                // just append.
                if (offset == 0) {
                    recyclerViewMyVoucher.setVisibility(View.VISIBLE);
                    attachAdapter();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ModelMeta<MyVoucher[]>> call, @NonNull Throwable t) {
                // The base callback handles the failure first. This code then replaces the list
                // with the error panel and its retry text.
                super.onFailure(call, t);
                if (generation != loadGeneration) {
                    return;
                }
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                recyclerViewMyVoucher.setVisibility(View.GONE);
                txtNoContent.setText("Silahkan mencoba kembali");
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void prepareUserData() {
        // Read fresh on every reset, so signing in or out elsewhere takes effect at the next start
        // or refresh.
        mSharedPreferences = getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        token = mSharedPreferences.getString("token", "");
        login = token.equals("") ? 0 : 1;
        // Signed in: show the shimmer and the login panel, start the first-page load, and turn
        // swipe refresh on.
        if (login == 1) {
            shimmerFrameLayout.startShimmer();
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            recyclerViewMyVoucher.setVisibility(View.INVISIBLE);
            layoutLogin.setVisibility(View.VISIBLE);
            layoutNotLogin.setVisibility(View.GONE);
            prepareMyVoucher(0);
            swipeRefreshLayout.setEnabled(true);
        } else {
            // Signed out: no request is made, and swipe refresh is disabled so it cannot start
            // one.
            shimmerFrameLayout.setVisibility(View.GONE);
            layoutNotLogin.setVisibility(View.VISIBLE);
            layoutLogin.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(false);
        }
    }

    public VoucherSayaFragment() {
        // Required empty public constructor

    }

    /**
     * Called after the first page arrives. An empty list shows the "no vouchers" panel; otherwise
     * the list is shown and the adapter is set again.
     */
    public void attachAdapter() {
        if (myVoucherList.isEmpty()) {
            recyclerViewMyVoucher.setVisibility(View.GONE);
            txtNoContent.setText("Anda tidak memiliki voucher");
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerViewMyVoucher.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerViewMyVoucher.setAdapter(myVoucherAdapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_voucher_saya, container, false);
        ButterKnife.bind(this, view);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        recyclerViewMyVoucher = view.findViewById(R.id.recyclerViewMyVoucher);
        myVoucherAdapter = new MyVoucherAdapter(myVoucherList, getContext(), firebaseAnalytics);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewMyVoucher.setLayoutManager(layoutManager);
        recyclerViewMyVoucher.setItemAnimator(new DefaultItemAnimator());
        recyclerViewMyVoucher.setAdapter(myVoucherAdapter);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.carbon_yellow_500),
                getResources().getColor(R.color.carbon_amber_500),
                getResources().getColor(R.color.carbon_orange_500));
        // A swipe runs the same full reload as a start or a refresh tap.
        swipeRefreshLayout.setOnRefreshListener(this::reset);
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Turns the listener's page number into an item offset at ten items per page; for
                // example, page 2 requests offset 20.
                prepareMyVoucher(page * 10);
            }
        };
        recyclerViewMyVoucher.addOnScrollListener(endlessScrollListener);
        return view;
    }

    /**
     * Any MessageEvent reloads the list. It is received only between onStart and onStop, while the
     * fragment is registered.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        reset();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Reloads each time the fragment starts, including on return from another screen.
        reset();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btnRefresh)
    public void refresh() {
        // Hides the error panel before reloading; attachAdapter or onFailure shows it again if
        // needed.
        emptyView.setVisibility(View.GONE);
        reset();
    }

    //reset data in fragment
    public void reset() {
        // Stops the swipe spinner and shows the shimmer. It then clears the list and the scroll
        // listener's state. Last, prepareUserData chooses between a fresh first-page load and the
        // signed-out panel.
        swipeRefreshLayout.setRefreshing(false);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        recyclerViewMyVoucher.setVisibility(View.GONE);
        myVoucherList.clear();
        myVoucherAdapter.notifyDataSetChanged();

        endlessScrollListener.resetState();

        prepareUserData();
    }
}
