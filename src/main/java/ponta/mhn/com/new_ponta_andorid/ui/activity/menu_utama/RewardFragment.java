/*
 * Shows the rewards tab: a scrolling page whose banners open the collect-from-purchase, game,
 * QR-scan and survey screens. Login state is read from shared preferences when the view is created
 * and again on each resume, into the uniqueID, token and login fields. Each banner handler checks
 * login; a logged-in user gets a RewardClicked analytics event tagged with the user id and banner
 * type before the target activity starts, and a guest gets a dialog offering to go to
 * LoginActivity. A scroll listener fades the header image in as the page scrolls.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.CollectFromPurchaseActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.GameActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.ScanQrReward;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.SurveyActivity;

public class RewardFragment extends Fragment {

    /**
     * Key under which newInstance stores the tab position in the fragment's arguments.
     */
    public static final String ARG_POSITION = "position";
    @BindView(R.id.scrollViewReward)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.imgHeaderReward)
    public ImageView imgHeader;
    public MaterialDialog dialogImprovement, dialogLogin;
    /**
     * login is 1 or 0 as set by prepareUserData; every banner handler branches on it.
     */
    public int uniqueID, login;
    public String token;
    public SharedPreferences mSharedPreferences;
    public FirebaseAnalytics firebaseAnalytics;

    public RewardFragment() {
        // Required empty public constructor
    }

    /**
     * Putting the position in the arguments bundle rather than a field lets it be restored when
     * the framework recreates the fragment.
     */
    public static RewardFragment newInstance(int position) {
        RewardFragment f = new RewardFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    /**
     * A user counts as logged in only when a non-empty token is stored. A missing user_id reads as
     * 0. This runs from onCreateView and again on every resume, so a login made elsewhere is
     * picked up when the tab is shown again.
     */
    private void prepareUserData(){
        mSharedPreferences = getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        uniqueID = mSharedPreferences.getInt("user_id", 0);
        token = mSharedPreferences.getString("token","");
        if(!token.equals(""))
            login = 1;
        else
            login = 0;
    }

    /**
     * Tapping outside does not close this dialog, so the guest leaves it through the close icon or
     * the login button.
     */
    private void showDialogLogin(){
        dialogLogin = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_guest_to_login, false)
                .canceledOnTouchOutside(false)
                .show();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialogLogin.getWindow().setBackgroundDrawableResource(R.color.transparent);

        View view = dialogLogin.getCustomView();
        ImageView iconImage = view.findViewById(R.id.iconImage);
        // Raising the icon in drawing order lets it overlap the views it sits on.
        iconImage.bringToFront();
        ImageView btnClose = view.findViewById(R.id.btnCloseDialogLogin);
        FancyButton btnLogin = view.findViewById(R.id.btnLogin);

        btnClose.setOnClickListener(v -> dialogLogin.dismiss());

        btnLogin.setOnClickListener(v -> {
            // After login the user returns here and onResume re-reads preferences, so the banners
            // then see the new login state.
            startActivity(new Intent(getContext(), LoginActivity.class));
            dialogLogin.dismiss();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        prepareUserData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward, container, false);
        ButterKnife.bind(this, view);

        // The analytics instance must exist before any banner tap, since the handlers log through
        // it without a null check.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        prepareUserData();

        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Alpha grows linearly with scroll distance: at 0 px the header is invisible, at
                // 125 px alpha is 0.5 and at 250 px it is 1.0.
                float scrollYPos = Math.abs(nestedScrollView.getScrollY()) / 250F;
                imgHeader.setAlpha(scrollYPos);
            }
        });

        return view;
    }

    /**
     * Builds the event bundle only for logged-in users, so guests never produce a RewardClicked
     * event; the other three banners repeat this pattern with their own type value and activity.
     */
    @OnClick(R.id.bannerKumpulkan)
    public void toCollectFromPurchase(){
        if(login == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            bundle.putString("type", "rewardCollect");
            firebaseAnalytics.logEvent("RewardClicked", bundle);

            startActivity(new Intent(getContext(), CollectFromPurchaseActivity.class));
        } else {
            showDialogLogin();
        }
    }

    @OnClick(R.id.bannerPermainan)
    public void toPermainan() {
        if(login == 1){
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            // Type value that tells the game banner apart from the other three in the shared
            // RewardClicked event.
            bundle.putString("type", "rewardGame");
            firebaseAnalytics.logEvent("RewardClicked", bundle);

            startActivity(new Intent(getContext(), GameActivity.class));
        } else {
            showDialogLogin();
        }
    }

    @OnClick(R.id.bannerScanQrCode)
    public void toScan(){
        if(login == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            bundle.putString("type", "rewardScanQr");
            firebaseAnalytics.logEvent("RewardClicked", bundle);

            startActivity(new Intent(getContext(), ScanQrReward.class));
        } else {
            showDialogLogin();
        }
    }

    @OnClick(R.id.bannerSurvey)
    public void toSurvey(){
        if(login == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            bundle.putString("type", "rewardSurvey");
            firebaseAnalytics.logEvent("RewardClicked", bundle);

            startActivity(new Intent(getContext(), SurveyActivity.class));
        } else {
            showDialogLogin();
        }
    }
}
