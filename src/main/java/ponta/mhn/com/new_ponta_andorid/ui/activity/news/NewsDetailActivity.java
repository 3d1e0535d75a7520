/*
 * Shows one news item: its title, its HTML body in a WebView and its picture, with a shimmer
 * placeholder until the first result arrives. The item id comes from the deep-link URI if there is
 * one, otherwise from the "id" extra that NewsActivity sends, otherwise 0. prepareUserData()
 * records an AppsFlyer view event and asks NewsDetailViewModel for the item. The ViewModel's
 * LiveData result then drives the screen. A null result brings up a retry snackbar that calls
 * prepareUserData() again. An item with an empty name shows the empty view in place of the
 * content.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.news;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.News;

public class NewsDetailActivity extends AppCompatActivity {

    @BindView(R.id.imgNewsDetail)
    public ImageView imgNews;
    @BindView(R.id.txtTitleDetailNews)
    public TextView txtTitle;
    @BindView(R.id.txtContentDetailNews)
    public WebView txtContent;
    @BindView(R.id.nestedScrollViewDetailNews)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.imgHeaderNewsDetail)
    public ImageView imgHeader;
    @BindView(R.id.txtHeaderNewsDetail)
    public TextView txtHeader;
    @BindView(R.id.shimmer_news_detail)
    public ShimmerFrameLayout shimmer;
    @BindView(R.id.layoutNewsDetail)
    public RelativeLayout layoutNewsDetail;

    @BindView(R.id.empty_view)
    public LinearLayout emptyView;

    /**
     * Item id to load; it is set once in onCreate and reused by every retry.
     */
    public Integer id;
    /**
     * User id from the "prefs" store, or 0 when absent; it is used only for event tracking.
     */
    public int userID;

    public NewsDetailViewModel detailViewModel;

    @OnClick(R.id.btnBackDetailNews)
    public void closeDetail(){
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);

        SharedPreferences mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        userID = mSharedPreferences.getInt("user_id", 0);

        // The placeholder is shown and the content is made invisible, though it keeps its layout
        // space, until the observer has a result.
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        Bundle extras = getIntent().getExtras();
        // A data URI takes precedence over extras when the activity is started from a link.
        if (intent != null && intent.getData() != null) {
            // the news id sits at a fixed position in the deep link
            String deeplink = intent.getData().toString();
            String _id;
            // Takes characters 36 to 39 when the link is long enough, 36 to 38 when it is exactly
            // 39 characters long, and nothing when it is shorter. Non-digits are then stripped, so
            // a slice like "12/x" gives 12 and a slice with no digits gives 0.
            if(deeplink.length() >=40) {
                 _id = deeplink.substring(36, 40);
            }else if(deeplink.length() >= 39){
                _id = deeplink.substring(36, 39);
            }else{
                _id = "";
            }
            String numberOnly = _id.replaceAll("[^0-9]", "");
            Log.d("deeplinksatu", deeplink);
            Log.d("deeplinkdua", _id);
            Log.d("deeplinktiga", numberOnly);

            id = numberOnly.isEmpty() ? 0 : Integer.parseInt(numberOnly);
        } else if (extras != null) {
            // getInt returns 0 when the extra is missing.
            id = extras.getInt("id");
        } else {
            id = 0;
        }

        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // fade the header in over the first 250px of scrolling
                Integer value = nestedScrollView.getScrollY();
                // Alpha grows linearly with scroll distance: a scroll of 125px gives 0.5 and 250px
                // gives 1.
                float abs = Math.abs(value) / 250f;

                imgHeader.setAlpha(abs);
                txtHeader.setAlpha(abs);

            }
        });

        detailViewModel = ViewModelProviders.of(this).get(NewsDetailViewModel.class);
        detailViewModel.init();
        detailViewModel.getNews().observe(this, news -> {

            // Any result, success or failure, ends the placeholder.
            if (shimmer.isShimmerStarted()) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
            }
            if (news != null) {
                // An empty name marks the placeholder item the ViewModel posts when a successful
                // response carries no data.
                if (news.getName().equals("")) {
                    layoutNewsDetail.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    layoutNewsDetail.setVisibility(View.VISIBLE);
                    // onCreate made the scroll view invisible, so it has to be shown here as well
                    // as the layout.
                    nestedScrollView.setVisibility(View.VISIBLE);
                    final String url = news.getImage();
                    txtTitle.setText(news.getName());
                    String htmlString = news.getContent();
                    if (htmlString == null) {
                        htmlString = "";
                    }
                    txtContent.setVerticalScrollBarEnabled(false);
                    txtContent.setHorizontalScrollBarEnabled(false);
                    // With a null base URL, the HTML string is loaded directly as UTF-8 text; a
                    // null body becomes an empty page.
                    txtContent.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
                    // Picasso is asked to load only when the image address is non-empty.
                    if (!url.equalsIgnoreCase("")) {
                        Picasso.get()
                                .load(url)
                                .into(imgNews);
                    }

                    // Posting waits until imgNews has been laid out, so its width is known. The
                    // height becomes two thirds of the width: at width 900px and density 3, 1800 /
                    // 3 = 600, times 1 / 3 = 200, times 3 = 600px. The density divides out,
                    // leaving width * 2 * y / x.
                    imgNews.post(() -> {
                        int mImgHeight = imgNews.getHeight();
                        int mImgWidth = imgNews.getWidth();

                        final Point desired = new Point(3, 1);

                        float scale = getResources().getDisplayMetrics().density;
                        ViewGroup.LayoutParams lp = imgNews.getLayoutParams();
                        imgNews.setPadding(0, 0, 0, 0);

                        float newHeight = ((((mImgWidth * 2) / scale) * desired.y) / desired.x);
                        lp.height = (int) (newHeight * scale);
                        imgNews.setLayoutParams(lp);
                        imgNews.requestLayout();
                    });
                }
            } else {
                // Null means the request failed or came back unsuccessful.
                snackbarRetry(R.string.connection_error);
            }
        });
        prepareUserData();
    }

    /**
     * Tracks the view first, then loads the item. The retry action calls this too, so each retry
     * sends another view event.
     */
    private void prepareUserData() {
        eventTracking(id, userID);
        detailViewModel.loadNewsDetail(id);
    }

    /**
     * Sends an AppsFlyer content-view event with the content type, the item id and the user id,
     * all as strings.
     */
    private void eventTracking(int id, int userID) {
        String contentId = String.valueOf(id);
        String userId = String.valueOf(userID);

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_type", "news_detail");
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_customer_user_id", userId);
        AppsFlyerLib.getInstance()
                .trackEvent(getApplicationContext(),"af_content_view", eventValue);
    }

    /**
     * Closes the global loading dialog first if one is showing, then shows a lasting snackbar
     * whose retry action reruns prepareUserData().
     */
    public void snackbarRetry(@StringRes int stringID) {
        Dialog dialogLoading = Global.dialogLoading;
        if (dialogLoading != null && dialogLoading.isShowing()) {
            Global.dialogLoading.dismiss();
        }

        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                Html.fromHtml("<font color=\"#ffffff\">" + getString(stringID) + "</font>"),
                Snackbar.LENGTH_INDEFINITE).setAction(R.string.retry, view -> prepareUserData())
                .setActionTextColor(getResources().getColor(R.color.btnColor))
                .show();
    }
}
