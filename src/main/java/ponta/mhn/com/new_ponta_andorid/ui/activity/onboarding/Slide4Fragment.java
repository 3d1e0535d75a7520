/*
 * Last onboarding slide, offering three buttons: home, login and register. Each handler logs its
 * own Analytics event, then starts the matching activity. Only the home path passes false to
 * Auth.setLoggedIn and finishes the host activity. Login and register leave onboarding on the back
 * stack.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Auth;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.register.RegisterDataDiriActivity;

public class Slide4Fragment extends Fragment {

    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide4, container, false);

        // The click bindings made here call into the handlers below, which use firebaseAnalytics
        // set on the next line.
        ButterKnife.bind(this, view);

        // requireNonNull throws if the fragment is detached; inside onCreateView it is attached,
        // so the context is present.
        firebaseAnalytics = FirebaseAnalytics.getInstance(Objects.requireNonNull(getContext()));

        return view;
    }

    @OnClick(R.id.btnToHome)
    public void toHome() {
        Bundle params = new Bundle();
        params.putString("action", "toHome");
        firebaseAnalytics.logEvent("OnboardingToHome", params);

        // Passes false to Auth.setLoggedIn before MainActivity opens.
        Auth.setLoggedIn(false);
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the host activity means Back from MainActivity does not return to onboarding.
        getActivity().finish();
    }

    @OnClick(R.id.btnToLogin)
    public void toLogin() {
        Bundle params = new Bundle();
        params.putString("action", "toLogin");
        firebaseAnalytics.logEvent("OnboardingToLogin", params);

        // Onboarding keeps running, so Back from login returns to this slide.
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @OnClick(R.id.btnToRegister)
    public void toRegister() {
        Bundle params = new Bundle();
        params.putString("action", "toRegister");
        firebaseAnalytics.logEvent("OnboardingToRegister", params);

        startActivity(new Intent(getActivity(), RegisterDataDiriActivity.class));
    }
}
