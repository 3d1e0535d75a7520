/*
 * Shows a paged, pull-to-refresh list of news items and opens the detail screen for the tapped
 * item. NewsViewModel fetches pages of ten items, and each page it delivers through its LiveData
 * is appended to newsAllList. newsAdapter displays that same list, so every change to the list
 * must be followed by a matching adapter notification. Scrolling near the end requests the next
 * offset. Pull-to-refresh and the error snackbar both go through reset(), which clears the list
 * and starts again at offset 0. A tap logs an analytics event and passes the item's id to
 * NewsDetailActivity.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.news;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.News;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.NewsAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.RecyclerItemClickListener;
import ponta.mhn.com.new_ponta_andorid.ui.custom.EndlessScrollListener;

public class NewsActivity extends AppCompatActivity {

    @BindView(R.id.swipeRefreshNewsActivity)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.shimmerNews)
    public ShimmerFrameLayout shimmerNews;

    /**
     * User id read from the "prefs" store, or 0 when none is saved; it is sent with every tap
     * event.
     */
    public int uniqueID;
    public SharedPreferences mSharedPreferences;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Shared by reference with newsAdapter; only the observer appends to it and only reset()
     * clears it.
     */
    public List<News> newsAllList = new ArrayList<>();
    public NewsAdapter newsAdapter;
    public RecyclerView recyclerViewAllNews;

    public NewsViewModel newsViewModel;
    public EndlessScrollListener endlessScrollListener;

    /**
     * Also bound to the on-screen back button, so a tap there behaves like the system back key.
     */
    @Override
    @OnClick(R.id.btn_back)
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        uniqueID = mSharedPreferences.getInt("user_id", 0);

        recyclerViewAllNews = findViewById(R.id.recyclerViewAllNews);
        // The adapter receives newsAllList itself, so later changes to the list appear once the
        // adapter is notified.
        newsAdapter = new NewsAdapter(newsAllList, getApplicationContext(), firebaseAnalytics);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewAllNews.setLayoutManager(linearLayoutManager);
        recyclerViewAllNews.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAllNews.setAdapter(newsAdapter);
        // Turns the listener's page number into an item offset at ten items per page, which
        // matches the page size NewsViewModel requests; page 2 asks for offset 20.
        endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                newsViewModel.loadNews(page * 10);
            }
        };
        recyclerViewAllNews.addOnScrollListener(endlessScrollListener);

        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.carbon_yellow_500),
                getResources().getColor(R.color.carbon_amber_500),
                getResources().getColor(R.color.carbon_orange_500));
        swipeRefreshLayout.setOnRefreshListener(() -> reset());

        // Positions index straight into newsAllList because the adapter shows that list in order.
        recyclerViewAllNews.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
                recyclerViewAllNews, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("uniqueID", uniqueID);
                bundle.putString("type", "news");
                bundle.putString("id", String.valueOf(newsAllList.get(position).getId()));
                bundle.putString("name", newsAllList.get(position).getName());
                // Logs the tap with the user id, the item's id as text and its name before opening
                // the detail screen.
                firebaseAnalytics.logEvent("NewsClicked", bundle);

                Intent intent = new Intent(getApplicationContext(), NewsDetailActivity.class);
                // The id goes as an int extra, which NewsDetailActivity reads back with
                // getInt("id").
                intent.putExtra("id", newsAllList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // init() creates the API client that loadNews needs, so it must run before the first load.
        // The scroll listener and reset() also call into this ViewModel.
        newsViewModel = ViewModelProviders.of(this).get(NewsViewModel.class);
        newsViewModel.init();
        // Every delivery is appended to the list, which reset() empties before page 0 loads again.
        // A null value means the first page failed.
        newsViewModel.getNews().observe(this, news -> {
            // The shimmer placeholder only covers the first load; once stopped and hidden it stays
            // gone.
            if (shimmerNews.isShimmerStarted()) {
                shimmerNews.stopShimmer();
                shimmerNews.setVisibility(View.GONE);
            }
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }

            if (news != null) {
                // Notifying just the inserted range keeps existing rows in place; with 10 rows
                // shown and a page of 10 arriving, rows 10 to 19 are inserted.
                int start = newsAllList.size();
                newsAllList.addAll(news);
                newsAdapter.notifyItemRangeInserted(start, news.size());
            } else {
                snackbarRetry(R.string.connection_error);
            }
        });
        // Loads the first page; later pages come from the scroll listener.
        newsViewModel.loadNews(0);
    }

    /**
     * The message stays until it is dismissed or its retry action runs reset(); the text is
     * wrapped in white font markup.
     */
    public void snackbarRetry(@StringRes int stringID) {
        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                Html.fromHtml("<font color=\"#ffffff\">" + getString(stringID) + "</font>"),
                Snackbar.LENGTH_INDEFINITE).setAction(R.string.retry, view -> reset())
                .setActionTextColor(getResources().getColor(R.color.btnColor))
                .show();
    }

    /**
     * Both pull-to-refresh and the snackbar retry come here. Showing the spinner lets the observer
     * stop it on either path. The list is emptied and resetting the scroll listener makes paging
     * count again from the first page.
     */
    private void reset() {
        swipeRefreshLayout.setRefreshing(true);
        newsAllList.clear();
        newsAdapter.notifyDataSetChanged();
        endlessScrollListener.resetState();
        newsViewModel.loadNews(0);
    }
}
