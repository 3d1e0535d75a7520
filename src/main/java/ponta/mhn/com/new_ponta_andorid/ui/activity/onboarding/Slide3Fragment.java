package ponta.mhn.com.new_ponta_andorid.ui.activity.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ponta.mhn.com.new_ponta_andorid.R;

/**
 * Third onboarding slide: rewards from games, surveys and promotions. A picture and its text, nothing to tap.
 */
public class Slide3Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slide3, container, false);
    }
}
