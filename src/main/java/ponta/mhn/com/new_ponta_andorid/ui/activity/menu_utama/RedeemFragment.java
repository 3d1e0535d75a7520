/*
 * Shows the redeem screen: two tabs in a pager that cannot be swiped, plus a header that switches
 * between logged-in and logged-out layouts according to a stored token. `onStart` registers on the
 * default EventBus and calls `prepareUserData`, and `onStop` unregisters. `prepareUserData` reads
 * the shared preferences, toggles the layouts and, when a token exists, requests the inbox count
 * and the point balance. It runs again on any MessageEvent, on the snackbar retry action and
 * through the point callback's listener. Tab selection swaps the left and right tab backgrounds
 * through `setTabsBG`.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.CallbackPoint;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.activity.inbox.InboxActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.Redeem.TukarkanFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.Redeem.VoucherSayaFragment;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.NoSwipePager;

import retrofit2.Call;

public class RedeemFragment extends Fragment {

  /**
   * Bundle key under which `newInstance` stores the position.
   */
  public static final String ARG_POSITION = "position";
  /**
   * Points to the "prefs" file; it is fetched again on each `prepareUserData` call.
   */
  public SharedPreferences mSharedPreferences;

  @BindView(R.id.nestedScrollViewRedeem)
  public NestedScrollView nestedScrollView;
  @BindView(R.id.btnInbox)
  public ImageView btnInbox;
  @BindView(R.id.layoutLogin)
  public RelativeLayout layoutLogin;
  @BindView(R.id.layoutNotLogin)
  public RelativeLayout layoutNotLogin;
  @BindView(R.id.btnLoginRedeem)
  public FancyButton btnLogin;
  @BindView(R.id.redeemAppBar)
  public AppBarLayout appBarLayout;
  @BindView(R.id.tabsRedeem)
  public TabLayout tabs;
  /**
   * Same id as the `viewPager` looked up in `onCreateView`, so both names refer to one view.
   */
  @BindView(R.id.viewPagerRedeem)
  public NoSwipePager swipePager;
  @BindView(R.id.btnReloadRedeem)
  public ImageView btnReload;
  @BindView(R.id.txtPointRedeem)
  public TextView txtPoint;

  /**
   * Filled from preferences by `prepareUserData`: `login` becomes 1 when `token` is non-empty and
   * 0 otherwise.
   */
  public int uniqueID;
  public int point;
  public int login;
  public String token;

  public FirebaseAnalytics firebaseAnalytics;

  /**
   * Builds the fragment with the position stored under `ARG_POSITION` in its arguments.
   */
  public static RedeemFragment newInstance(int position) {
    RedeemFragment f = new RedeemFragment();
    Bundle b = new Bundle();
    b.putInt(ARG_POSITION, position);
    f.setArguments(b);
    return f;
  }

  /**
   * Requests the inbox count with the current token. If "new_count" is above zero (say 3), the
   * icon switches to `ic_notif_on` after 500 ms; if it is 0, `ic_notif_off` is set at once.
   */
  private void prepareNewInbox() {
    ApiService googleService = NewServiceGenerator.createService(ApiService.class, token);
    Call<Model<JsonObject>> call = googleService.getNewInbox();
    call.enqueue(new RetrofitCallback<Model<JsonObject>>(getContext()) {
      @Override
      public void onSuccess(Model<JsonObject> responseBody) {
        if (responseBody.getData().get("new_count").getAsInt() > 0) {
          btnInbox.postDelayed(() -> btnInbox.setImageResource(R.drawable.ic_notif_on), 500);
        } else {
          btnInbox.setImageResource(R.drawable.ic_notif_off);
        }
      }
    });
  }

  private void prepareUserData() {
    Context context = getContext();
    assert context != null;
    mSharedPreferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    point = mSharedPreferences.getInt("point", 0);
    uniqueID = mSharedPreferences.getInt("user_id", 0);
    token = mSharedPreferences.getString("token", "");
    // A missing "token" key reads as "", so a user who never logged in counts as logged out.
    if (!token.equals("")) {
      login = 1;
    }
    else login = 0;

    if (login==1){
      layoutLogin.setVisibility(View.VISIBLE);
      layoutNotLogin.setVisibility(View.GONE);
      btnLogin.setVisibility(View.GONE);
      // Both requests below run only in the logged-in branch, because they need the token.
      prepareNewInbox();

      ApiService googleService = NewServiceGenerator.createService(ApiService.class, token);

      // Hands the point text, the reload button and a listener that reruns `prepareUserData` to
      // CallbackPoint.
      googleService.getPoint()
              .enqueue(new CallbackPoint(getContext(), txtPoint, btnReload, view -> { prepareUserData(); }));

    } else {
      // When logged out, only the visibility changes: no network call is made.
      layoutNotLogin.setVisibility(View.VISIBLE);
      layoutLogin.setVisibility(View.GONE);
      btnLogin.setVisibility(View.VISIBLE);

    }
  }

  /**
   * Order of `addFragment` sets the page order: 0 is "Tukarkan", 1 is "Voucher Saya". The child
   * fragment manager is used because the pages live inside this fragment.
   */
  private void setupViewPager(ViewPager viewPager) {
    RedeemFragment.Adapter adapter = new RedeemFragment.Adapter(getChildFragmentManager());

    adapter.addFragment(new TukarkanFragment(), "Tukarkan");
    adapter.addFragment(new VoucherSayaFragment(), "Voucher Saya");

    viewPager.setAdapter(adapter);
  }


  /**
   * Runs only on API 17 and above, where `getPaddingStart`/`getPaddingEnd` exist. It treats the
   * TabLayout's first child as the strip holding the tabs, with children 0 and 1 as the left and
   * right tabs. Each tab's padding is saved before its background is replaced and restored
   * afterwards, because a new background drawable can change the padding. A missing tab is
   * skipped.
   */
  private void setTabsBG(int left, int right){
    if (Build.VERSION.SDK_INT >= 17) {
      ViewGroup slidingTabStrip = (ViewGroup) tabs.getChildAt(0);

      View leftTab = slidingTabStrip.getChildAt(0);
      View rightTab = slidingTabStrip.getChildAt(1);

      int leftPaddingStart, leftPaddingTop, leftPaddingEnd, leftPaddingBottom;
      int rightPaddingStart, rightPaddingTop, rightPaddingEnd, rightPaddingBottom;

      if (leftTab != null) {
        leftPaddingStart = leftTab.getPaddingStart();
        leftPaddingTop = leftTab.getPaddingTop();
        leftPaddingEnd = leftTab.getPaddingEnd();
        leftPaddingBottom = leftTab.getPaddingBottom();
        ViewCompat.setBackground(leftTab,
                AppCompatResources.getDrawable(leftTab.getContext(), left));
        ViewCompat.setPaddingRelative(leftTab, leftPaddingStart, leftPaddingTop,
                leftPaddingEnd, leftPaddingBottom);
      }

      if (rightTab != null){
        rightPaddingStart = rightTab.getPaddingStart();
        rightPaddingTop = rightTab.getPaddingTop();
        rightPaddingEnd = rightTab.getPaddingEnd();
        rightPaddingBottom = rightTab.getPaddingBottom();
        ViewCompat.setBackground(rightTab,
                AppCompatResources.getDrawable(rightTab.getContext(), right));
        ViewCompat.setPaddingRelative(rightTab, rightPaddingStart, rightPaddingTop,
                rightPaddingEnd, rightPaddingBottom);
      }
    }
  }

  /**
   * Keeps the two lists the same length through `addFragment`; a page position indexes both lists.
   */
  public static class Adapter extends FragmentPagerAdapter {
    public final List<Fragment> mFragmentList = new ArrayList<>();
    public final List<String> mFragmentTitleList = new ArrayList<>();

    public Adapter(FragmentManager fm) {
      super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
      mFragmentList.add(fragment);
      mFragmentTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
      // Returns the same instance that was added; a position outside the added range throws.
      return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
      return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mFragmentTitleList.get(position);
    }

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_redeem, container, false);
    // Fills the `@BindView` fields and wires the `@OnClick` methods; every field use below depends
    // on this call.
    ButterKnife.bind(this, view);


    Context context = getContext();
    assert context != null;
    firebaseAnalytics = FirebaseAnalytics.getInstance(context);

    ViewPager viewPager = view.findViewById(R.id.viewPagerRedeem);
    // Stretches the scroll content to at least the scroll view's height.
    nestedScrollView.setFillViewport(true);
    appBarLayout.bringToFront();
    setupViewPager(viewPager);

    // Must follow `setupViewPager`, because the tabs are built from the adapter's page titles, and
    // `setTabsBG` below needs those tabs to exist.
    tabs.setupWithViewPager(viewPager);
    // Turns off swiping; pages still change through the tabs.
    swipePager.setPagingEnabled(false);

    // Starting state with the left tab highlighted, which matches page 0.
    setTabsBG(R.drawable.tab_left_select, R.drawable.tab_right_unselect);

    tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 highlights the left background; any other position highlights the right one.
        if (tabs.getSelectedTabPosition() == 0){
          applyTabsBackground(RedeemFragment.this, R.drawable.tab_left_select, R.drawable.tab_right_unselect);

        } else {
          applyTabsBackground(RedeemFragment.this, R.drawable.tab_left_unselect, R.drawable.tab_right_select);

        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    return view;
  }

  /**
   * Any MessageEvent reloads the user data, whatever it contains; events arrive only between
   * `onStart` and `onStop`.
   */
  @Subscribe
  public void onMessageEvent(MessageEvent event) {
    prepareUserData();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with `unregister` in `onStop`, so the subscription exists only while the fragment is
    // started.
    EventBus.getDefault().register(this);
    prepareUserData();
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @OnClick(R.id.btnReloadRedeem)
  public void refreshPointRedeem(){
    txtPoint.setText("Loading...");
    btnReload.setVisibility(View.GONE);
    ApiService googleService = NewServiceGenerator.createService(ApiService.class, token);

    googleService.getPoint()
            .enqueue(new CallbackPoint(getContext(), txtPoint, btnReload, view -> { prepareUserData(); }));
  }

  /**
   * Dismisses the shared loading dialog if it is showing. It returns early when the fragment is
   * detached, and otherwise shows a snackbar that stays until dismissed, with white message text
   * and a retry action that reruns `prepareUserData`.
   */
  public void snackbarRetry(@StringRes int resId){
    if (Global.dialogLoading != null && Global.dialogLoading.isShowing())
      Global.dialogLoading.dismiss();

    if (getActivity() == null) return;
    Activity activity = getActivity();
    View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    Snackbar.make(view,
            Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + getString(resId) + "</font>"),
            Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry, view1 -> prepareUserData())
            .setActionTextColor(getResources().getColor(R.color.btnColor))
            .show();
  }

  /**
   * Logs "ButtonToInboxClicked" with the user id and source type, then opens InboxActivity.
   */
  @OnClick(R.id.btnInbox)
  public void toInbox() {

    Bundle params = new Bundle();
    params.putInt("uniqueID", uniqueID);
    params.putString("type", "toInboxFromRedeem");

    firebaseAnalytics.logEvent("ButtonToInboxClicked", params);

    Intent i = new Intent(getContext(), InboxActivity.class);
    startActivity(i);
  }

  @OnClick(R.id.btnLoginRedeem)
  public void toLogin() {
    // Opens LoginActivity; when the user comes back, `onStart` reruns `prepareUserData` and picks
    // up the new token.
    Intent i = new Intent(getContext(), LoginActivity.class);
    startActivity(i);
  }

  /**
   * Static bridge that lets the anonymous tab listener call the private `setTabsBG` on a given
   * fragment.
   */
  public static void applyTabsBackground(RedeemFragment fragment, int left, int right){ fragment.setTabsBG(left, right); }
}
