/*
 * Lists promotions from the Go backend in a RecyclerView whose rows come from promotionList. The
 * first page loads in onCreate. Scrolling near the end makes the EndlessScrollListener ask for the
 * next page. A pull to refresh empties the list, resets the listener and loads from offset zero
 * again. Every load goes through loadPromotion, whose callback stops the refresh spinner and then
 * appends or replaces rows and toggles the empty text.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.Promotion;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.ServiceGeneratorGoLang;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.PromotionAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.RecyclerItemClickListener;
import ponta.mhn.com.new_ponta_andorid.ui.custom.EndlessScrollListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * All promotions ("lihat semua" on Home), ten at a time with pull-to-refresh and endless scroll.
 * Tapping a row opens DetailPromotionActivity with that promotion's id.
 */
public class PromotionActivity extends AppCompatActivity {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerViewPromotion;
    public TextView txtEmpty;

    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Handed to the adapter at creation; loads clear this list and append to it in place rather
     * than replacing it.
     */
    public List<Promotion> promotionList = new ArrayList<>();
    public PromotionAdapter promotionAdapter;
    public EndlessScrollListener endlessScrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        swipeRefreshLayout = findViewById(R.id.swipePromotion);
        recyclerViewPromotion = findViewById(R.id.rvPromotion);
        txtEmpty = findViewById(R.id.txtEmptyPromotion);
        findViewById(R.id.btnClosePromotion).setOnClickListener(v -> onBackPressed());

        promotionAdapter = new PromotionAdapter(promotionList, getApplicationContext(), firebaseAnalytics);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewPromotion.setLayoutManager(layoutManager);
        recyclerViewPromotion.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPromotion.setAdapter(promotionAdapter);
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The offset is the page number times ten; for example, page 2 requests
                // getPromotion(10, 20).
                loadPromotion(page * 10);
            }
        };
        recyclerViewPromotion.addOnScrollListener(endlessScrollListener);
        // Taps arrive through a touch listener, so the position argument is not used; the tapped
        // view's tag carries the promotion instead.
        recyclerViewPromotion.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
                recyclerViewPromotion, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // PromotionAdapter leaves the click to its screen and tags each row with its item.
                Promotion promotion = (Promotion) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("type", "promo");
                bundle.putString("id", String.valueOf(promotion.getId()));
                bundle.putString("name", promotion.getTitle());
                // The analytics event carries the id as a string, while the detail screen receives
                // it in its own type under "id".
                firebaseAnalytics.logEvent("PromoClicked", bundle);

                Intent detail = new Intent(PromotionActivity.this, DetailPromotionActivity.class);
                detail.putExtra("id", promotion.getId());
                startActivity(detail);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // Clearing the list and notifying the adapter first empties the screen at once. The scroll
        // listener's state is then reset before offset 0 is fetched again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            promotionList.clear();
            promotionAdapter.notifyDataSetChanged();
            endlessScrollListener.resetState();
            loadPromotion(0);
        });

        loadPromotion(0);
    }

    /** Appends the ten promotions from start on; an empty first page shows the empty text. */
    private void loadPromotion(int start) {
        ServiceGeneratorGoLang.createService(ApiService.class).getPromotion(10, start)
                .enqueue(new RetrofitCallback<Model<Promotion[]>>(this) {
                    @Override
                    public void onResponse(@NonNull Call<Model<Promotion[]>> call, @NonNull Response<Model<Promotion[]>> response) {
                        // The spinner stops before the base class handles the answer, so it stops
                        // for error responses as well as successes.
                        swipeRefreshLayout.setRefreshing(false);
                        super.onResponse(call, response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<Model<Promotion[]>> call, @NonNull Throwable t) {
                        super.onFailure(call, t);
                        // On a network failure, the spinner stops after the base class's failure
                        // handling.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(@NonNull Model<Promotion[]> promotions) {
                        // A first page replaces the list, so two loads in flight do not add up.
                        if (start == 0) promotionList.clear();
                        // A null data array adds nothing, but on a first page the list has already
                        // been cleared.
                        if (promotions.getData() != null) {
                            promotionList.addAll(Arrays.asList(promotions.getData()));
                            promotionAdapter.notifyDataSetChanged();
                        }
                        // The empty text follows the whole list, not just this page. A later page
                        // with no rows leaves it hidden when earlier rows exist, while a first
                        // page with none shows it.
                        txtEmpty.setVisibility(promotionList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
