/*
 * Drives the home screen: a guest or member header with the stored point balance, a featured
 * banner carousel, up to three promotions, a news list, an inbox badge and a gacha entry. Each
 * onStart and each posted MessageEvent reruns prepareUserData, which loads user fields from the
 * "prefs" store, lets checkData switch views by login state, refreshes the account through Auth,
 * and fires the inbox, featured, promotion and news requests. Each list loader clears its backing
 * list and shows a shimmer, then swaps in the list or a tap-to-retry layout. Fields such as token,
 * uniqueID and isLoggedIn are shared by the click handlers and network callbacks.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lightsky.infiniteindicator.IndicatorConfiguration;
import cn.lightsky.infiniteindicator.InfiniteIndicator;
import cn.lightsky.infiniteindicator.OnPageClickListener;
import cn.lightsky.infiniteindicator.Page;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Auth;
import ponta.mhn.com.new_ponta_andorid.app.utils.ActivityRequestCode;
import ponta.mhn.com.new_ponta_andorid.app.utils.BarcodeHandler;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.app.utils.StandardLocalization;
import ponta.mhn.com.new_ponta_andorid.model.Account;
import ponta.mhn.com.new_ponta_andorid.model.FeaturedBanner;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.News;
import ponta.mhn.com.new_ponta_andorid.model.Point;
import ponta.mhn.com.new_ponta_andorid.model.Promotion;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.ServiceGeneratorGoLang;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.CallbackPoint;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.activity.fortune.FortuneActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.inbox.InboxActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.merchant.MerchantDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.news.NewsActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.news.NewsDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku.PontakuActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku.PontakuPGAActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.promotion.DetailPromotionActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.promotion.PromotionActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.GamesListActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.ListrikActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.PaketDataActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.PoinLainnyaListActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.PulsaActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.VoucherDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.CollectFromPurchaseActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.GameActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.OfferingDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.ScanQrReward;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.SurveyDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditAddressActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditPasswordActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditProfileActivity;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.NewsAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.PicassoLoader;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.PromotionHomeAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to the featured carousel in two ways: the ViewPager page-change callbacks, which are all
 * left empty, and page clicks, which onPageClick routes by banner type.
 */
public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener, OnPageClickListener {

    @BindView(R.id.homeAppbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.scrollviewHome)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.layoutPoint)
    public RelativeLayout layoutPoint;
    /**
     * Unlike the fields above, the two lists are not bound by ButterKnife; onCreateView looks them
     * up by id before attaching adapters.
     */
    public RecyclerView recyclerViewPromotion;
    public RecyclerView recyclerViewNews;
    @BindView(R.id.imgHeaderHome)
    public ImageView imgHeader;
    @BindView(R.id.imgHeaderHome2)
    public ImageView imgHeader2;
    @BindView(R.id.bannerVoucherGratis)
    public RelativeLayout bannerVoucher;
    @BindView(R.id.btnShowBarcode)
    public FancyButton btnShowBarcode;
    @BindView(R.id.txtPoint)
    public TextView txtPoint;
    @BindView(R.id.txtPointAnchor)
    public TextView txtPointAnchor;
    @BindView(R.id.txtPointAkanHangus)
    public TextView txtExpirePoint;
    @BindView(R.id.txtTitlePoint)
    public TextView txtTitlePoint;
    @BindView(R.id.txtName)
    public TextView txtName;
    @BindView(R.id.titlePilihanPonta)
    public TextView txtTitlePilihanPonta;
    @BindView(R.id.headerLogin)
    public RelativeLayout headerLogin;
    @BindView(R.id.headerNotLogin)
    public RelativeLayout headerNotLogin;
    @BindView(R.id.statusLogin)
    public RelativeLayout layoutLogin;
    @BindView(R.id.statusNotLogin)
    public RelativeLayout layoutNotLogin;
    @BindView(R.id.shimmerPromo)
    public ShimmerFrameLayout shimmerPromo;
    @BindView(R.id.shimmerNews)
    public ShimmerFrameLayout shimmerNews;
    @BindView(R.id.shimmerFeatured)
    public ShimmerFrameLayout shimmerFeatured;
    @BindView(R.id.welcomeGuest)
    public TextView welcomeGuest;
    @BindView(R.id.contentGuest)
    public TextView contentGuest;
    @BindView(R.id.btnLoginGuest)
    public FancyButton btnLoginGuest;
    @BindView(R.id.btnReloadHome)
    public ImageView btnReload;
    @BindView(R.id.btnInbox)
    public ImageView btnInbox;
    @BindView(R.id.layoutNotLoadPromotion)
    public RelativeLayout layoutNoPromotion;
    @BindView(R.id.layoutNotLoadNews)
    public RelativeLayout layoutNoNews;
    @BindView(R.id.layoutNotLoadFeatured)
    public RelativeLayout layoutNoFeatured;
    @BindView(R.id.layoutGacha)
    public RelativeLayout layoutGacha;

    /**
     * Carousel of featured banners, filled by initData and shown only once a non-null "data" array
     * has arrived.
     */
    public InfiniteIndicator mAnimCircleIndicator;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Pages handed to the carousel; initData replaces the list on every load and adds only entries
     * whose image is non-empty.
     */
    public ArrayList<Page> pageViews;
    /**
     * Kept index-for-index with pageViews, because both get an entry in the same step, so a
     * clicked carousel position can be looked up here directly.
     */
    public ArrayList<FeaturedBanner> featuredBannerArrayList = new ArrayList<>();
    public PromotionHomeAdapter promotionAdapter;
    /**
     * The adapter is built on this exact list object, so loaders must change it in place (clear,
     * addAll) and then notify the adapter rather than assign a new list.
     */
    public ArrayList<Promotion> promotionList = new ArrayList<>();
    /**
     * Shared with newsAdapter in the same way as promotionList, and read by position in the news
     * click handler.
     */
    public ArrayList<News> newsList = new ArrayList<>();
    public NewsAdapter newsAdapter;

    /**
     * Holds the most recently shown login dialog; the close and login lambdas read this field when
     * they are clicked.
     */
    public MaterialDialog dialogLogin;
    /**
     * Key under which newInstance stores the position argument.
     */
    public static final String ARG_POSITION = "position";
    /**
     * token, name, card_number and expire_date are loaded from "prefs" by prepareUserData;
     * featuredName is reset and set on each carousel click to pick the analytics event name.
     */
    public String token, name, card_number, expire_date, featuredName;
    /**
     * point, expire_point and uniqueID come from "prefs" (uniqueID defaults to 0 when no user_id
     * is stored); articleId is reset per carousel click and chancePonball is set from the ponball
     * response.
     */
    public int point, expire_point, uniqueID, articleId, chancePonball;
    /**
     * isLoggedIn is recomputed by every checkData call and gates most carousel destinations;
     * isComplete and skipBanner together decide whether the complete-your-data banner shows.
     */
    public boolean isLoggedIn, isComplete, skipBanner;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments are passed through newInstance instead.
     */
    public HomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Delivered only between the register call in onStart and the unregister call in onStop. With
     * the default thread mode it runs on the posting thread, and since these methods touch views,
     * the event has to be posted from the main thread.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        prepareUserData();
        prepareNewInbox();
        preparePonBall();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills every @BindView field and wires the @OnClick methods; any use of those fields
        // before this line would find them null.
        ButterKnife.bind(HomeFragment.this, rootView);

        /*  Get Firebase Instance */
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        // Looked up manually, like the two RecyclerViews, rather than through ButterKnife.
        mAnimCircleIndicator = rootView.findViewById(R.id.infiniteCarousel);

        // Fades the two header images in as the page scrolls: alpha is scrollY divided by 250, so
        // 0 px gives 0, 125 px gives 0.5 and 250 px gives 1.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                float scrollY = Math.abs(nestedScrollView.getScrollY()) / 250f;
                imgHeader.setAlpha(scrollY);
                imgHeader2.setAlpha(scrollY);
            }
        });
        // getActivity() is attached during onCreateView; setTranslucentStatusBar itself returns
        // early on a null window.
        setTranslucentStatusBar(getActivity().getWindow());

        /*  Promotion Data */
        recyclerViewPromotion = rootView.findViewById(R.id.recyclerViewPromotion);
        // The adapter receives promotionList itself, which preparePromotions later fills in place.
        promotionAdapter = new PromotionHomeAdapter(promotionList, getContext());
        RecyclerView.LayoutManager promotionLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewPromotion.setLayoutManager(promotionLayoutManager);
        recyclerViewPromotion.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPromotion.setAdapter(promotionAdapter);
        // The tapped position indexes promotionList directly, which is valid because the adapter
        // renders that same list.
        recyclerViewPromotion.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerViewPromotion, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Bundle bundle = new Bundle();
                // Integer.valueOf boxes uniqueID, and putInt unboxes it again, so the event simply
                // carries the int user id (0 for a guest with no stored user_id).
                bundle.putInt("uniqueID", Integer.valueOf(uniqueID));
                bundle.putString("type", "promo");
                bundle.putString("id", String.valueOf(promotionList.get(position).getId()));
                bundle.putString("name", promotionList.get(position).getTitle());
                firebaseAnalytics.logEvent("PromoClicked", bundle);

                // Only the promotion id is passed on; the detail screen loads the rest itself.
                Intent detail = new Intent(getContext(), DetailPromotionActivity.class);
                detail.putExtra("id", promotionList.get(position).getId());
                startActivity(detail);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        /*  News Data */
        recyclerViewNews = rootView.findViewById(R.id.recyclerViewNews);
        // Unlike the promotion adapter, this one also receives the analytics instance.
        newsAdapter = new NewsAdapter(newsList, getContext(), firebaseAnalytics);
        RecyclerView.LayoutManager newsLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewNews.setLayoutManager(newsLayoutManager);
        recyclerViewNews.setItemAnimator(new DefaultItemAnimator());
        recyclerViewNews.setAdapter(newsAdapter);
        // Same pattern as the promotion list: position indexes newsList, an event is logged, then
        // the detail screen opens with the news id.
        recyclerViewNews.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerViewNews, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("uniqueID", Integer.valueOf(uniqueID));
                bundle.putString("type", "news");
                bundle.putString("id", String.valueOf(newsList.get(position).getId()));
                bundle.putString("name", newsList.get(position).getName());
                firebaseAnalytics.logEvent("NewsClicked", bundle);

                Intent detail = new Intent(getContext(), NewsDetailActivity.class);
                detail.putExtra("id", newsList.get(position).getId());
                startActivity(detail);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // Starts the page at the top, since the fragment view may be created again after a back
        // navigation.
        nestedScrollView.scrollTo(0, 0);
        return rootView;
    }

    /**
     * Handles the results of the gacha and QR screens started by toGacha and toQr. Only
     * RESULT_CANCELED triggers a point refresh; for example, a RESULT_OK from either screen leaves
     * the shown balance untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two activities this fragment starts for a result, from toQr and toGacha, lead
        // here.
        if (requestCode == ActivityRequestCode.SCAN_QR_REWARD_RESULT_CODE || requestCode == ActivityRequestCode.PONBALL_RESULT_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // Fetches the point balance with the stored token. The lambda passed to
                // CallbackPoint calls prepareUserData whenever CallbackPoint invokes it.
                NewServiceGenerator
                        .createService(ApiService.class, token)
                        .getPoint()
                        .enqueue(new CallbackPoint(getContext(), txtPoint, btnReload, v -> prepareUserData()) {
                            @Override
                            public void onSuccess(@NonNull Model<Point> pointModel) {
                                super.onSuccess(pointModel);
                                // The expiry text uses the count from this response together with
                                // the stored expire_date.
                                String point = String.valueOf(pointModel.getData().getPoint());
                                // Groups thousands with dots: 1234567 formats as "1,234,567" under
                                // Locale.US, and the replace turns that into "1.234.567".
                                String pointFormated = String.format(Locale.US, "%,d", Long.parseLong(point)).replace(",", ".");
                                txtPointAnchor.setText(pointFormated);

                                String expirePoint = String.valueOf(pointModel.getData().getExpire_point());
                                // The expiry line is the formatted count, the Indonesian phrase, a
                                // line break, then the month text StandardLocalization builds from
                                // expire_date.
                                String expirePointFormated = String.format(Locale.US, "%,d", Long.parseLong(expirePoint)).replace(",", ".") + " poin akan hangus pada \n"+ StandardLocalization.getMonth(expire_date);
                                txtExpirePoint.setText(expirePointFormated);
                            }

                            // The no-argument success callback is required by CallbackPoint but
                            // has nothing to do here.
                            @Override
                            public void onSuccess() {
                            }
                        });
            }
        }
    }

    /**
     * position indexes featuredBannerArrayList, which matches the carousel pages because initData
     * adds to both lists together. The type is lower-cased first, so "News" and "news" take the
     * same branch.
     */
    @Override
    public void onPageClick(int position, Page imageView) {
        Bundle bundle = new Bundle();
        featuredName = null;
        articleId = 0;
        bundle.putInt("FeaturedID", featuredBannerArrayList.get(position).getId());
        switch (featuredBannerArrayList.get(position).getType().toLowerCase()) {
            case "news":
                featuredName = "FeaturedNewsClicked";
                // Integer.valueOf throws NumberFormatException when article_id is not a decimal
                // integer, so every branch that reads it needs a numeric id from the server.
                articleId = Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id());
                Intent detailnews = new Intent(getContext(), NewsDetailActivity.class);
                detailnews.putExtra("id", Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id()).intValue());
                startActivity(detailnews);
                break;
            case "promotion":
                featuredName = "FeaturedPromotionClicked";
                articleId = Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id());
                Intent detailpromo = new Intent(getContext(), DetailPromotionActivity.class);
                detailpromo.putExtra("id", Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id()).intValue());
                startActivity(detailpromo);
                break;
            case "listrik":
                // Only news, promotion and merchant banners open for guests; every other known
                // type needs isLoggedIn as last set by checkData, and otherwise shows the login
                // dialog.
                if (isLoggedIn) {
                    featuredName = "FeaturedListrikClicked";
                    articleId = 0;
                    Intent listrik = new Intent(getContext(), ListrikActivity.class);
                    startActivity(listrik);
                } else {
                    showDialogLogin();
                }
                break;
            case "pulsa":
                if (isLoggedIn) {
                    featuredName = "FeaturedPulsaClicked";
                    articleId = 0;
                    Intent pulsa = new Intent(getContext(), PulsaActivity.class);
                    startActivity(pulsa);
                } else {
                    showDialogLogin();
                }
                break;
            case "paketdata":
                if (isLoggedIn) {
                    featuredName = "FeaturedPaketDataClicked";
                    articleId = 0;
                    Intent pulsa = new Intent(getContext(), PaketDataActivity.class);
                    startActivity(pulsa);
                } else {
                    showDialogLogin();
                }
                break;
            // The article id is passed as the "game" extra, so the games list can open on that
            // entry.
            case "games":
                if (isLoggedIn) {
                    featuredName = "FeaturedGamesClicked";
                    articleId = Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id());
                    Intent games = new Intent(getContext(), GamesListActivity.class);
                    games.putExtra("game", Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id()).intValue());
                    startActivity(games);
                } else {
                    showDialogLogin();
                }
                break;
            case "voucher":
                if (isLoggedIn) {
                    featuredName = "FeaturedVoucherClicked";
                    articleId = Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id());
                    Intent pulsa = new Intent(getContext(), VoucherDetailActivity.class);
                    pulsa.putExtra("id", Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id()).intValue());
                    startActivity(pulsa);
                } else {
                    showDialogLogin();
                }
                break;
            // For exchange banners the article id travels as the "exchange" extra to the
            // other-points list.
            case "exchange":
                if (isLoggedIn) {
                    featuredName = "FeaturedExchangeClicked";
                    articleId = Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id());
                    Intent listrik = new Intent(getContext(), PoinLainnyaListActivity.class);
                    listrik.putExtra("exchange", Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id()).intValue());
                    startActivity(listrik);
                } else {
                    showDialogLogin();
                }
                break;
            case "pontaball":
                if (isLoggedIn) {
                    featuredName = "FeaturedPontaBallClicked";
                    articleId = 0;
                    // Started with plain startActivity, so unlike toGacha its return does not
                    // reach onActivityResult and does not refresh the points.
                    Intent listrik = new Intent(getContext(), GameActivity.class);
                    startActivity(listrik);
                } else {
                    showDialogLogin();
                }
                break;
            case "scanqr":
                if (isLoggedIn) {
                    featuredName = "FeaturedScanQrClicked";
                    articleId = 0;
                    // Also started without a request code and without the "scanqr" extra that toQr
                    // adds.
                    Intent listrik = new Intent(getContext(), ScanQrReward.class);
                    startActivity(listrik);
                } else {
                    showDialogLogin();
                }
                break;
            case "survey":
                if (isLoggedIn) {
                    featuredName = "FeaturedSurveyClicked";
                    articleId = Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id());
                    Intent listrik = new Intent(getContext(), SurveyDetailActivity.class);
                    // Surveys and offerings use their own extra keys, "idsurvey" and "idoffer",
                    // for the article id.
                    listrik.putExtra("idsurvey", Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id()).intValue());
                    startActivity(listrik);
                } else {
                    showDialogLogin();
                }
                break;
            case "collect":
                if (isLoggedIn) {
                    featuredName = "FeaturedCollectClicked";
                    articleId = 0;
                    Intent listrik = new Intent(getContext(), CollectFromPurchaseActivity.class);
                    startActivity(listrik);
                } else {
                    showDialogLogin();
                }
                break;
            case "merchant":
                featuredName = "FeaturedMerchantClicked";
                articleId = Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id());
                Intent loyalty = new Intent(getContext(), MerchantDetailActivity.class);
                // Merchant banners open for guests too, with the article id used as "merchant_id".
                loyalty.putExtra("merchant_id", Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id()).intValue());
                startActivity(loyalty);
                break;
            case "profile":
                if (isLoggedIn) {
                    featuredName = "FeaturedProfileClicked";
                    articleId = 0;
                    Intent profil = new Intent(getContext(), EditProfileActivity.class);
                    startActivity(profil);
                } else {
                    showDialogLogin();
                }
                break;
            case "password":
                if (isLoggedIn) {
                    featuredName = "FeaturedPasswordClicked";
                    articleId = 0;
                    Intent pass = new Intent(getActivity(), EditPasswordActivity.class);
                    startActivity(pass);
                } else {
                    showDialogLogin();
                }
                break;
            case "address":
                if (isLoggedIn) {
                    featuredName = "FeaturedAddressClicked";
                    articleId = 0;
                    Intent address = new Intent(getActivity(), EditAddressActivity.class);
                    startActivity(address);
                } else {
                    showDialogLogin();
                }
                break;
            case "fortune":
                if (isLoggedIn) {
                    featuredName = "FeaturedFortuneClicked";
                    articleId = 0;
                    Intent fortune = new Intent(getContext(), FortuneActivity.class);
                    startActivity(fortune);
                } else {
                    showDialogLogin();
                }
                break;
            case "offering":
                if (isLoggedIn) {
                    featuredName = "FeaturedOfferingClicked";
                    articleId = Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id());
                    Intent offering = new Intent(getContext(), OfferingDetailActivity.class);
                    offering.putExtra("idoffer", Integer.valueOf(featuredBannerArrayList.get(position).getArticle_id()).intValue());
                    startActivity(offering);
                } else {
                    showDialogLogin();
                }
                break;
            // Unknown types open nothing; featuredName stays null, so only this log line records
            // the click.
            default:
                Log.e("FeaturedError", featuredBannerArrayList.get(position).getType() + " not available");
        }
        // These values are added after the switch so the bundle carries the articleId chosen by
        // the branch, which is 0 for destinations without an article.
        bundle.putInt("uniqueID", uniqueID);
        bundle.putInt("FeaturedArticleID", articleId);
        bundle.putString("name", featuredBannerArrayList.get(position).getType());
        // featuredName and articleId are fields, not locals, and are reset at the start of each
        // click. In the default case and in every branch that shows the login dialog, no event is
        // logged.
        if (featuredName != null) {
            firebaseAnalytics.logEvent(featuredName, bundle);
        }
    }

    /**
     * The three ViewPager callbacks exist only to satisfy the listener interface passed to the
     * carousel configuration.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float value, int offset) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Registers before refreshing, so an event posted while the data loads is still received.
     * Pairing with onStop keeps registration balanced; EventBus throws if the same subscriber
     * registers twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        prepareUserData();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the user fields from "prefs", using "" or 0 or false when a key is absent. checkData
     * runs at once so the header reflects stored state, and again once the account call finishes,
     * whether it succeeds or fails. Then the inbox, featured, promotion and news requests are sent
     * regardless of login state.
     */
    private void prepareUserData() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        name = sharedPreferences.getString("name", "");
        point = sharedPreferences.getInt("point", 0);
        expire_point = sharedPreferences.getInt("expired_point", 0);
        expire_date = sharedPreferences.getString("expired_date", "");
        card_number = sharedPreferences.getString("card_number", "");
        Integer validateEmail = sharedPreferences.getInt("validate_email", 0);
        isComplete = sharedPreferences.getBoolean("complete", false);
        // "banner" becomes true once the user dismisses the voucher banner in hideVoucher.
        skipBanner = sharedPreferences.getBoolean("banner", false);
        uniqueID = sharedPreferences.getInt("user_id", 0);
        token = sharedPreferences.getString("token", "");
        // The refresh token is passed only to Auth.getAccountDetails; other requests use the
        // access token.
        String refreshToken = sharedPreferences.getString("refresh_token", "");

        checkData();
        Auth.getAccountDetails(this.getContext(), token, refreshToken, new Auth.OnAccountDetailsRetrieved() {
            @Override
            public void onFailure(Response<Model<Account>> accountResponse) {
                checkData();
            }

            @Override
            public void onSuccess() {
                checkData();
            }
        });

        // These four requests run in parallel; their callbacks each update only their own section,
        // so arrival order does not matter.
        prepareNewInbox();
        initData();
        preparePromotions();
        prepareNews();
    }

    /**
     * Sets the inbox icon from the server's new_count. A positive count, for example 3, switches
     * to the "on" icon after a 500 ms delay, and 0 switches to "off" immediately.
     */
    private void prepareNewInbox() {
        NewServiceGenerator
                .createService(ApiService.class, token)
                .getNewInbox()
                .enqueue(new RetrofitCallback<Model<JsonObject>>(getContext()) {
                    @Override
                    public void onSuccess(Model<JsonObject> inbox) {
                        // Expects a data object with an integer new_count; a response without it
                        // would fail inside this callback.
                        if (inbox.getData().get("new_count").getAsInt() > 0) {
                            int delay = 500;
                            btnInbox.postDelayed(() -> btnInbox.setImageResource(R.drawable.ic_notif_on), delay);
                        } else {
                            btnInbox.setImageResource(R.drawable.ic_notif_off);
                        }
                    }
                });
    }

    /**
     * Hides the retry layout and reloads only the featured carousel.
     */
    @OnClick(R.id.btnReloadHome)
    public void reloadFeatured() {
        layoutNoFeatured.setVisibility(View.GONE);
        initData();
    }

    @OnClick(R.id.seeAllPromotion)
    public void seeAllPromotion() {
        startActivity(new Intent(getContext(), PromotionActivity.class));
    }

    /**
     * The retry layout itself is the tap target; preparePromotions hides it again and reloads.
     */
    @OnClick(R.id.layoutNotLoadPromotion)
    public void reloadPromotion() {
        layoutNoPromotion.setVisibility(View.GONE);
        preparePromotions();
    }

    /**
     * Same retry pattern as promotions, for the news section.
     */
    @OnClick(R.id.layoutNotLoadNews)
    public void reloadNews() {
        layoutNoNews.setVisibility(View.GONE);
        prepareNews();
    }

    @OnClick(R.id.seeAllNews)
    public void seeAllNews() {
        startActivity(new Intent(getContext(), NewsActivity.class));
    }

    /**
     * Logs a fortune event with the user id, then opens the fortune screen with no login check.
     */
    @OnClick(R.id.bannerKeberuntungan)
    public void bannerKeberuntungan() {
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "fortune");
        firebaseAnalytics.logEvent("FortuneClicked", bundle);
        Intent fortune = new Intent(getContext(), FortuneActivity.class);
        startActivity(fortune);
    }

    /**
     * Opens profile editing, where the user can complete the data that isComplete reflects.
     */
    @OnClick(R.id.bannerVoucherGratis)
    public void bannerVoucherGratis() {
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "bannerVoucher");
        firebaseAnalytics.logEvent("LengkapiDataClicked", bundle);
        Intent s_hexa = new Intent(getContext(), EditProfileActivity.class);
        startActivity(s_hexa);
    }

    /**
     * Saves "banner" = true so later loads read skipBanner as true and checkData keeps the banner
     * hidden.
     */
    @OnClick(R.id.hideVoucher)
    public void hideVoucher() {
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "bannerVoucherHide");
        firebaseAnalytics.logEvent("CloseLengkapiDataClicked", bundle);
        bannerVoucher.setVisibility(View.GONE);
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("banner", true);
        editor.apply();
    }

    @OnClick(R.id.btnInbox)
    public void toInbox() {
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "toInboxFromHome");
        firebaseAnalytics.logEvent("ButtonToInboxClicked", bundle);
        Intent inbox = new Intent(getContext(), InboxActivity.class);
        startActivity(inbox);
    }

    @OnClick(R.id.btnLoginGuest)
    public void toLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    /**
     * Starts the gacha screen for a result so onActivityResult can refresh points when it comes
     * back cancelled.
     */
    @OnClick(R.id.btnToGacha)
    public void toGacha() {
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "toGachaFromHome");
        firebaseAnalytics.logEvent("ButtonToGachaClicked", bundle);
        startActivityForResult(new Intent(getContext(), GameActivity.class), ActivityRequestCode.PONBALL_RESULT_CODE);
    }

    /**
     * Tags the scanner launch with "scanqr" = "home" and a request code that onActivityResult
     * handles.
     */
    @OnClick(R.id.btnToQr)
    public void toQr() {
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "toQrFromHome");
        firebaseAnalytics.logEvent("ButtonToQrClicked", bundle);
        final Intent scanQrReward = new Intent(getContext(), ScanQrReward.class);
        scanQrReward.putExtra("scanqr", "home");
        startActivityForResult(scanQrReward, ActivityRequestCode.SCAN_QR_REWARD_RESULT_CODE);
    }

    /**
     * If either point text reads the literal "Muat Ulang", the tap retries the point request,
     * showing the loading string on both texts meanwhile, instead of opening Pontaku.
     */
    @OnClick(R.id.layoutPontaku)
    public void toPontaKu() {
        if (txtPoint.getText().toString().equals("Muat Ulang") || txtPointAnchor.getText().toString().equals("Muat Ulang")) {
            txtPoint.setText(R.string.loading);
            txtPointAnchor.setText(R.string.loading);
            NewServiceGenerator.createService(ApiService.class, token)
                    .getPoint()
                    .enqueue(new CallbackPoint(getContext(), txtPoint, btnReload) {
                        @Override
                        public void onSuccess(@NonNull Model<Point> pointModel) {
                            super.onSuccess(pointModel);
                            String point = String.valueOf(pointModel.getData().getPoint());
                            String pointFormated = String.format(Locale.US, "%,d", Long.parseLong(point)).replace(",", ".");
                            txtPointAnchor.setText(pointFormated);

                            String expirePoint = String.valueOf(pointModel.getData().getExpire_point());
                            String expirePointFormated = String.format(Locale.US, "%,d", Long.parseLong(expirePoint)).replace(",", ".") + " poin akan hangus pada \n"+ StandardLocalization.getMonth(expire_date);
                            txtExpirePoint.setText(expirePointFormated);
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            bundle.putString("type", "pontaku");
            firebaseAnalytics.logEvent("PontakuClicked", bundle);

            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
            // The preference key and its default are both "Indonesia", so with nothing stored the
            // Indonesian Pontaku screen opens; any other stored value opens the PGA screen.
            String locale = sharedPreferences.getString("Indonesia", "Indonesia");

            if (locale != null && locale.equals("Indonesia")) {
                startActivity(new Intent(getContext(), PontakuActivity.class));
            } else {
                startActivity(new Intent(getContext(), PontakuPGAActivity.class));
            }
        }
    }

    /**
     * For the Indonesian setting, shows the stored card number through BarcodeHandler; otherwise
     * it falls back to the PGA screen, as in toPontaKu.
     */
    @OnClick(R.id.btnShowBarcode)
    public void showBarcode() {
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "showBarcode");
        firebaseAnalytics.logEvent("showBarcode", bundle);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String locale = sharedPreferences.getString("Indonesia", "Indonesia");

        if (locale != null && locale.equals("Indonesia")) {
            BarcodeHandler barcodeHandler = new BarcodeHandler(getActivity());
            barcodeHandler.show(card_number);
        } else {
            startActivity(new Intent(getContext(), PontakuPGAActivity.class));
        }
    }

    /**
     * Clears the list and shows the shimmer before the request, so the list stays hidden and empty
     * while loading. It calls getPromotion(3, 0) without a token, so guests get promotions too.
     */
    private void preparePromotions() {
        layoutNoPromotion.setVisibility(View.GONE);
        promotionList.clear();
        shimmerPromo.startShimmer();
        shimmerPromo.setVisibility(View.VISIBLE);
        recyclerViewPromotion.setVisibility(View.GONE);
        ServiceGeneratorGoLang.createService(ApiService.class).getPromotion(3, 0).enqueue(new RetrofitCallback<Model<Promotion[]>>(getContext()) {
            @Override
            public void onFailure(@NonNull Call<Model<Promotion[]>> call, @NonNull Throwable t) {
                // Network failures also reach RetrofitCallback's own onFailure before the section
                // switches to its retry layout.
                super.onFailure(call, t);
                shimmerPromo.stopShimmer();
                shimmerPromo.setVisibility(View.GONE);
                recyclerViewPromotion.setVisibility(View.GONE);
                layoutNoPromotion.setVisibility(View.VISIBLE);
            }

            // A response that arrived but counts as failed gives the same retry layout, without
            // calling the superclass.
            @Override
            public void onResponseFailure(Response<Model<Promotion[]>> response) {
                shimmerPromo.stopShimmer();
                shimmerPromo.setVisibility(View.GONE);
                recyclerViewPromotion.setVisibility(View.GONE);
                layoutNoPromotion.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(@NonNull Model<Promotion[]> promotions) {
                // Keeps at most three items: 5 returned gives subList(0, 3), and 2 returned gives
                // subList(0, 2). The adapter must be notified after addAll because it shares this
                // list.
                promotionList.addAll(Arrays.asList(promotions.getData()).subList(0, Math.min(promotions.getData().length, 3)));
                promotionAdapter.notifyDataSetChanged();
                shimmerPromo.stopShimmer();
                shimmerPromo.setVisibility(View.GONE);
                recyclerViewPromotion.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Mirrors preparePromotions for news: clear, shimmer, then a request with getAllNews(3, 0).
     */
    private void prepareNews() {
        layoutNoNews.setVisibility(View.GONE);
        newsList.clear();
        shimmerNews.startShimmer();
        shimmerNews.setVisibility(View.VISIBLE);
        recyclerViewNews.setVisibility(View.GONE);
        ServiceGeneratorGoLang.createService(ApiService.class).getAllNews(3, 0).enqueue(new RetrofitCallback<Model<News[]>>(getContext()) {
            @Override
            public void onFailure(@NonNull Call<Model<News[]>> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                shimmerNews.stopShimmer();
                shimmerNews.setVisibility(View.GONE);
                recyclerViewNews.setVisibility(View.GONE);
                layoutNoNews.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseFailure(Response<Model<News[]>> response) {
                shimmerNews.stopShimmer();
                shimmerNews.setVisibility(View.GONE);
                recyclerViewNews.setVisibility(View.GONE);
                layoutNoNews.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(@NonNull Model<News[]> news) {
                // Unlike promotions, every returned item is added with no cap in this method.
                newsList.addAll(Arrays.asList(news.getData()));
                newsAdapter.notifyDataSetChanged();
                shimmerNews.stopShimmer();
                shimmerNews.setVisibility(View.GONE);
                recyclerViewNews.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Used only before Lollipop; the flag makes the status bar translucent because its colour
     * cannot be set on KitKat.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBarKiKat(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTranslucentStatusBarLollipop(Window window) {
        // Sets the status bar to the app's transparent colour resource.
        window.setStatusBarColor(window.getContext().getResources().getColor(R.color.transparent));
    }

    /**
     * Picks the status bar approach by API level; below KitKat nothing changes.
     */
    public static void setTranslucentStatusBar(Window window) {
        if (window == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // We can set the status bar color directly.
            setTranslucentStatusBarLollipop(window);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // We have to use translucency using flags.
            setTranslucentStatusBarKiKat(window);
        }
    }

    /**
     * Switches header, point and guest views by Auth.isLoggedIn(); each pair is set opposite, so
     * for a member layoutLogin is VISIBLE and layoutNotLogin GONE, and the reverse for a guest.
     * Name and point are re-read from "prefs" because the account refresh may have changed them.
     */
    private void checkData() {
        isLoggedIn = Auth.isLoggedIn();

        layoutPoint.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        txtTitlePoint.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        btnShowBarcode.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        btnLoginGuest.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        welcomeGuest.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        contentGuest.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        layoutLogin.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        layoutNotLogin.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        headerNotLogin.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        headerLogin.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);

        if (isLoggedIn) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
            name = sharedPreferences.getString("name", "");
            txtName.setText(name.toUpperCase());

            point = sharedPreferences.getInt("point", 0);
            String pointString = String.valueOf(point);
            // Same dot grouping as elsewhere: a stored point of 25000 shows as "25.000" in both
            // point texts.
            String pointFormated = String.format(Locale.US, "%,d", Long.parseLong(pointString)).replace(",", ".");
            txtPoint.setText(pointFormated);
            txtPointAnchor.setText(pointFormated);

            // Uses expire_point and expire_date as loaded by prepareUserData, not re-read here; a
            // count of 0 or less clears the expiry text.
            if (expire_point > 0) {
                String expirePoint = String.valueOf(expire_point);
                String expirePointFormated = String.format(Locale.US, "%,d", Long.parseLong(expirePoint)).replace(",", ".") + " poin akan hangus pada \n" + StandardLocalization.getMonth(expire_date);
                txtExpirePoint.setText(expirePointFormated);
            } else {
                txtExpirePoint.setText("");
            }

            // The banner shows only when neither isComplete nor skipBanner is true; if either one
            // is true it stays GONE.
            bannerVoucher.setVisibility((isComplete) ? View.GONE : (skipBanner) ? View.GONE : View.VISIBLE);

            // The gacha entry is decided by the server only for members; guests always have it
            // hidden in the else branch.
            preparePonBall();

        } else {
            layoutGacha.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the carousel section and rebuilds both banner lists from getFeatured, which is called
     * without a token. pageViews gets a fresh list while featuredBannerArrayList is cleared in
     * place.
     */
    private void initData() {
        layoutNoFeatured.setVisibility(View.GONE);
        mAnimCircleIndicator.setVisibility(View.GONE);
        shimmerFeatured.startShimmer();
        shimmerFeatured.setVisibility(View.VISIBLE);
        pageViews = new ArrayList<Page>();
        pageViews.clear();
        featuredBannerArrayList.clear();

        ServiceGeneratorGoLang
                .createService(ApiService.class)
                .getFeatured()
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        // A 2xx status with an empty body counts as a failure and shows the retry
                        // layout below.
                        if (response.body() != null && response.isSuccessful()) {
                            JsonObject res = response.body().getAsJsonObject();
                            // A JSON null "data" means there are no featured banners: the title
                            // and carousel are hidden without a retry layout. An empty array
                            // instead keeps the title and carousel visible and only stops the
                            // shimmer.
                            if (!res.get("data").isJsonNull()) {
                                txtTitlePilihanPonta.setVisibility(View.VISIBLE);
                                mAnimCircleIndicator.setVisibility(View.VISIBLE);
                                JsonArray jsonArray = res.get("data").getAsJsonArray();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JsonObject featured = jsonArray.get(i).getAsJsonObject();
                                    Integer id = featured.get("id").getAsInt();
                                    String image = featured.get("image").getAsString();
                                    String type = featured.get("type").getAsString();
                                    // Reads article_id as a string; onPageClick converts it to an
                                    // int only for the types that use it.
                                    String article_id = featured.get("article_id").getAsString();

                                    Page pageView = new Page(type, image, HomeFragment.this);
                                    FeaturedBanner mFeaturedBanner = new FeaturedBanner(id, image, type, article_id);

                                    // Entries with an empty image are left out of both lists
                                    // together, keeping indexes aligned: with three entries whose
                                    // middle image is "", both lists hold two, and click position
                                    // 1 maps to the third entry.
                                    if (!image.equals("")) {
                                        pageViews.add(pageView);
                                        featuredBannerArrayList.add(mFeaturedBanner);
                                    }

                                    // The indicator is configured and given pageViews on each pass
                                    // of the loop, so after the last pass it holds every kept
                                    // page; clicks and page changes come back to this fragment.
                                    IndicatorConfiguration configuration = new IndicatorConfiguration.Builder()
                                            .imageLoader(new PicassoLoader())
                                            .isStopWhileTouch(true)
                                            .onPageChangeListener(HomeFragment.this)
                                            .onPageClickListener(HomeFragment.this)
                                            .direction(Gravity.START)
                                            .position(IndicatorConfiguration.IndicatorPosition.Center_Bottom)
                                            .build();
                                    mAnimCircleIndicator.init(configuration);
                                    mAnimCircleIndicator.notifyDataChange(pageViews);

                                    shimmerFeatured.stopShimmer();
                                    shimmerFeatured.setVisibility(View.GONE);
                                    mAnimCircleIndicator.setVisibility(View.VISIBLE);
                                }
                                shimmerFeatured.stopShimmer();
                                shimmerFeatured.setVisibility(View.GONE);
                            } else {
                                txtTitlePilihanPonta.setVisibility(View.GONE);
                                mAnimCircleIndicator.setVisibility(View.GONE);
                                shimmerFeatured.stopShimmer();
                                shimmerFeatured.setVisibility(View.GONE);
                            }
                        } else {
                            mAnimCircleIndicator.setVisibility(View.GONE);
                            shimmerFeatured.stopShimmer();
                            shimmerFeatured.setVisibility(View.GONE);
                            layoutNoFeatured.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        mAnimCircleIndicator.setVisibility(View.GONE);
                        shimmerFeatured.stopShimmer();
                        shimmerFeatured.setVisibility(View.GONE);
                        layoutNoFeatured.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Shows the guest-to-login dialog used when a guest taps a banner that needs an account. A tap
     * outside does not cancel it, and the transparent window background lets the custom layout's
     * own shape show.
     */
    private void showDialogLogin() {
        dialogLogin = new MaterialDialog.Builder(getContext()).customView(R.layout.dialog_guest_to_login, false).canceledOnTouchOutside(false).show();
        dialogLogin.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View dialogView = dialogLogin.getCustomView();

        ImageView iconTop = dialogView.findViewById(R.id.iconImage);
        // Raises the top icon above its siblings in the dialog layout.
        iconTop.bringToFront();

        ImageView btnClose = dialogView.findViewById(R.id.btnCloseDialogLogin);
        FancyButton btnLogin = dialogView.findViewById(R.id.btnLogin);
        btnClose.setOnClickListener((view) -> dialogLogin.dismiss());
        // Opens login first and then dismisses, so the dialog closes behind the new screen.
        btnLogin.setOnClickListener((view) -> {
            startActivity(new Intent(getContext(), LoginActivity.class));
            dialogLogin.dismiss();
        });
    }

    /**
     * Builds the same dialog as showDialogLogin for taps on the guest login button and the guest
     * header.
     */
    @OnClick({R.id.btnLoginGuest, R.id.headerNotLogin})
    public void showLogin() {
        dialogLogin = new MaterialDialog.Builder(getContext()).customView(R.layout.dialog_guest_to_login, false).canceledOnTouchOutside(false).show();
        dialogLogin.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View dialogView = dialogLogin.getCustomView();

        ImageView iconTop = dialogView.findViewById(R.id.iconImage);
        iconTop.bringToFront();

        ImageView btnClose = dialogView.findViewById(R.id.btnCloseDialogLogin);
        FancyButton btnLogin = dialogView.findViewById(R.id.btnLogin);
        btnClose.setOnClickListener((view) -> dialogLogin.dismiss());
        btnLogin.setOnClickListener((view) -> {
            startActivity(new Intent(getContext(), LoginActivity.class));
            dialogLogin.dismiss();
        });
    }

    /**
     * Stores the position in the arguments bundle under ARG_POSITION before returning the new
     * fragment.
     */
    public static HomeFragment newInstance(int position) {
        HomeFragment frag = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Asks the server how many gacha chances the user has, using the stored token. A chance of 0
     * hides the gacha layout and any other value shows it; on a transport failure the layout keeps
     * its current visibility.
     */
    private void preparePonBall() {
        NewServiceGenerator
                .createService(ApiService.class, token)
                .ponball()
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.isSuccessful()) {
                            // On a 2xx response the body is expected to hold a "data" object with
                            // an integer "chance"; otherwise this callback fails.
                            JsonObject responseBody = response.body().getAsJsonObject();
                            JsonObject data = responseBody.get("data").getAsJsonObject();

                            chancePonball = data.get("chance").getAsInt();

                            if (chancePonball == 0) {
                                layoutGacha.setVisibility(View.GONE);
                            } else {
                                layoutGacha.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Non-2xx responses are only logged with the HTTP message, leaving the
                            // gacha layout as it was.
                            Log.e("Lucky Wheel Error", response.message());
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                    }
                });
    }
}
