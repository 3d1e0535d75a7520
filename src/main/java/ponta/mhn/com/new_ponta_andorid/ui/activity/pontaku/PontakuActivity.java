/*
 * Shows the user's card pager and a paged transaction history, plus buttons for help, barcode
 * display, refresh and the country screen. onCreate sets up the status bar, the header fade, the
 * pager and the list, then prepareUserData reads card_number and user_id from "prefs" and calls
 * reset, which clears the list and loads offset 0. loadHistory fetches history with the stored
 * token; the shared fields page and isLoading drive endless scrolling, because each non-null page
 * increments page and the scroll listener requests offset page*10 once the view has scrolled far
 * enough. The load outcome decides which of the list, empty view, shimmer and two barcode buttons
 * are visible.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.utils.BarcodeHandler;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.model.History;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.HistoryTransactionAdapter;

import retrofit2.Call;
import retrofit2.Response;

public class PontakuActivity extends AppCompatActivity {

    @BindView(R.id.pontakuAppBar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.viewPagerPontaku)
    public ViewPager viewPager;
    @BindView(R.id.dots_indicatorPontaku)
    public DotsIndicator dotsIndicator;
    @BindView(R.id.nestedScrollViewPontaku)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.imgHeaderPontaku)
    public ImageView imgHeader;

    @BindView(R.id.shimmerHistory)
    public ShimmerFrameLayout shimmerFrameLayout;

    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    @BindView(R.id.txtErrorPontaku)
    public TextView txtError;

    @BindView(R.id.btnShowBarcode)
    public FancyButton barcode;
    @BindView(R.id.btnFabBarcode)
    public FloatingActionButton fabBarcode;

    public RecyclerView recyclerViewHistory;
    public HistoryTransactionAdapter historyTransactionAdapter;
    /**
     * Backing list shared with the adapter; every change is followed by notifyDataSetChanged.
     */
    public List<History> historyList = new ArrayList<>();

    public SharedPreferences preferences;

    /**
     * True while a history request is in flight, which stops the scroll listener from starting a
     * second one.
     */
    public boolean isLoading;
    public String card_number;
    /**
     * page counts pages that returned non-null data since the last reset, and the next request
     * offset is page*10.
     */
    public int page = 0, uniqueID;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pontaku);
        ButterKnife.bind(this);

        // INIT FIREBASE ANALYTIC //--------------//
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setTranslucentStatusBar(getWindow());

        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // Header alpha grows with scroll: 0 at the top, 0.5 at 125 px and 1 at 250
                        // px.
                        float alph = Math.abs(nestedScrollView.getScrollY()) / 250F;
                        imgHeader.setAlpha(alph);
                    }

                }
        );
        setupViewPager();


        recyclerViewHistory = findViewById(R.id.recyclerViewHistory);

        historyTransactionAdapter = new HistoryTransactionAdapter(historyList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewHistory.setLayoutManager(layoutManager);
        recyclerViewHistory.setItemAnimator(new DefaultItemAnimator());
        recyclerViewHistory.setAdapter(historyTransactionAdapter);

        isLoading = false;

        float density = getResources().getDisplayMetrics().density;

        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The threshold grows with page; at density 2 and page 1 it is 750 px and loads offset
            // 10, and at page 2 it is 1500 px. At page 0, for example after a failed first load,
            // any scroll retries offset 0.
            if (scrollY > (1500F / density * page) && !isLoading) {
                loadHistory(page * 10);
            }
        });

        shimmerFrameLayout.startShimmer();

        prepareUserData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is limited to onStart–onStop, so events are only delivered while the
        // activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {

    }

    public void reset() {
        // LOG ACTIVITY LOAD HISTORY TRANSAKSI //--------------//
        Bundle bundle_history = new Bundle();
        bundle_history.putInt("uniqueID", uniqueID);
        bundle_history.putString("type", "loadHistory");
        firebaseAnalytics.logEvent("loadHistoryTransaksi", bundle_history);

        // Reset happens before loadHistory(0), so page and isLoading never carry over from a
        // previous run.
        page = 0;
        isLoading = false;
        historyList.clear();
        historyTransactionAdapter.notifyDataSetChanged();
        loadHistory(0);
    }

    /**
     * Used only when the first page fails: it replaces the shimmer and list with the
     * connection-error message and swaps the inline barcode button for the floating one.
     */
    private void failedLoad() {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);

        recyclerViewHistory.setVisibility(View.GONE);
        txtError.setText(R.string.connection_error);
        emptyView.setVisibility(View.VISIBLE);

        barcode.setVisibility(View.GONE);
        fabBarcode.setVisibility(View.VISIBLE);
    }

    private void loadHistory(int offset) {
        preferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // The stored token is passed to the service, with "" if none is saved.
        ApiService service = NewServiceGenerator.createService(ApiService.class, preferences.getString("token", ""));
        Call<Model<History[]>> callHistory = service.getHistoryTransaction(offset);
        // An offset of 0 always starts from an empty list, so a refresh cannot duplicate earlier
        // pages.
        if (offset == 0) historyList.clear();
        isLoading = true;
        callHistory.enqueue(new RetrofitCallback<Model<History[]>>(this) {
            @Override
            public void onFailure(@NonNull Call<Model<History[]>> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                isLoading = false;
                // A failure on a later page leaves the loaded list in place; only a failed first
                // page shows the error view.
                if (offset == 0) failedLoad();
            }

            @Override
            public void onResponse(@NonNull Call<Model<History[]>> call, @NonNull Response<Model<History[]>> response) {
                isLoading = false;
                // The shimmer belongs only to the first page, so later pages leave it alone.
                if (offset == 0) {
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                }
                super.onResponse(call, response);

            }

            @Override
            public void onSuccess(@NonNull Model<History[]> historyModel) {
                // Non-null data shows the list and appends the page. Null data at offset 0 shows
                // the no-history message, while null data at a later offset changes nothing and
                // leaves page unchanged, so the next scroll requests the same offset again.
                if (historyModel.getData() != null) {
                    recyclerViewHistory.setVisibility(View.VISIBLE);

                    emptyView.setVisibility(View.GONE);
                    barcode.setVisibility(View.VISIBLE);
                    fabBarcode.setVisibility(View.GONE);

                    historyList.addAll(Arrays.asList(historyModel.getData()));
                    historyTransactionAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    if (offset == 0) {
                        recyclerViewHistory.setVisibility(View.GONE);
                        txtError.setText("Anda Tidak Memiliki Riwayat Transaksi");
                        emptyView.setVisibility(View.VISIBLE);

                        barcode.setVisibility(View.GONE);
                        fabBarcode.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }


    private void prepareUserData() {
        preferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        card_number = preferences.getString("card_number", "");
        uniqueID = preferences.getInt("user_id", 0);
        reset();
    }

    /**
     * A null window is ignored. Lollipop and later get a transparent status bar color, KitKat gets
     * the translucent flag, and older versions are left as they are.
     */
    public static void setTranslucentStatusBar(Window activity) {
        if (activity == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentStatusBarLollipop(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatusBarKiKat(activity);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBarKiKat(Window activity) {
        activity.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTranslucentStatusBarLollipop(Window activity) {
        activity.setStatusBarColor(activity.getContext().getResources().getColor(R.color.transparent));
    }

    private void setupViewPager() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new CardFragment(), "");
        adapter.addFragment(new CardDetailFragment(), "");

        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager(viewPager);

        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        viewPager.setPageMargin(30);
        // Runs after layout, so getWidth returns the measured width rather than 0.
        viewPager.post(() -> {
            int vph = viewPager.getHeight();
            int vpw = viewPager.getWidth();

            // card aspect ratio used to size the pager height
            Point baseSize = new Point(480, 307);

            float density = getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            // The 60 px padding on each side shows the neighbouring cards, which the turned-off
            // clipping lets draw outside the padding.
            viewPager.setPadding(60, 0, 60, 0);
            // Density cancels out, giving about (vpw − 120) × 307 / 480; for example, vpw 1080
            // gives 960 × 307 / 480 = 614 px, so the padded card width keeps the 480:307 ratio.
            params.height = (int) (density * ((vpw - 120) / density * baseSize.y / baseSize.x));
            viewPager.setLayoutParams(params);
            viewPager.requestLayout();


        });
    }

    /**
     * Holds fragments and titles in parallel lists, so each index in one matches the same index in
     * the other; the titles passed in here are empty strings.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> mFragmentList = new ArrayList<>();
        public final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @OnClick(R.id.btnClosePontaku)
    public void closePontaku() {
        super.onBackPressed();
    }

    @OnClick(R.id.btnShowHelp)
    public void showHelp() {

        // LOG ACTIVITY SHOW HELP //--------------//
        Bundle bundle_help = new Bundle();
        bundle_help.putInt("uniqueID", uniqueID);
        bundle_help.putString("type", "showHelpPontaku");
        firebaseAnalytics.logEvent("showHelpPontaku", bundle_help);

        FiskBottomsheetDialog fiskBottomSheetDialog = new FiskBottomsheetDialog(
                this,
                R.layout.bottom_sheet_help_pontaku,
                R.style.AppTheme
        );
        View contentView = fiskBottomSheetDialog.getContentView();
        ImageView btnClose = contentView.findViewById(R.id.btnCloseHelpPontaku);

        btnClose.setOnClickListener((view) -> {
            fiskBottomSheetDialog.dismiss();
        });
        fiskBottomSheetDialog.show();
    }

    @OnClick(R.id.refreshActivity)
    public void doRefreshPontaku() {
        // Hides the empty view and restarts the shimmer before reset, so the loading placeholder
        // shows while offset 0 is fetched again.
        emptyView.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        reset();
    }

    /**
     * This button and the floating one below log the same analytics type and show the same
     * barcode; load outcomes keep only one of them visible.
     */
    @OnClick(R.id.btnShowBarcode)
    public void showBarcode() {
        // LOG ACTIVITY SHOW BARCODE //--------------//
        Bundle bundle_barcode = new Bundle();
        bundle_barcode.putInt("uniqueID", uniqueID);
        bundle_barcode.putString("type", "showBarcodePontaku");
        firebaseAnalytics.logEvent("showBarcode", bundle_barcode);

        BarcodeHandler builder = new BarcodeHandler(this);
        // Shows the card_number read in prepareUserData, which is "" if nothing is stored.
        builder.show(card_number);
    }

    @OnClick(R.id.btnFabBarcode)
    public void showFabBarcode() {
        // LOG ACTIVITY SHOW FAB BARCODE //--------------//
        Bundle bundle_barcode = new Bundle();
        bundle_barcode.putInt("uniqueID", uniqueID);
        bundle_barcode.putString("type", "showBarcodePontaku");
        firebaseAnalytics.logEvent("showBarcode", bundle_barcode);

        BarcodeHandler builder = new BarcodeHandler(this);
        builder.show(card_number);
    }

    @OnClick(R.id.btnToPGA)
    public void toPGA() {

        // LOG ACTIVITY SHOW PGA //--------------//
        Bundle bundle_history = new Bundle();
        bundle_history.putInt("uniqueID", uniqueID);
        bundle_history.putString("type", "globalAlliance");
        firebaseAnalytics.logEvent("pontakuGAClicked", bundle_history);

        // Request 1 pairs with onActivityResult: GlobalAllianceActivity sets RESULT_OK before its
        // forward routes finish, and that closes this screen.
        Intent intent = new Intent(getApplicationContext(), GlobalAllianceActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }
}
