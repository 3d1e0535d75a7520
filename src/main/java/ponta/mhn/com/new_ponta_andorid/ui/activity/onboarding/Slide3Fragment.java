package ponta.mhn.com.new_ponta_andorid.ui.activity.onboarding;

import androidx.fragment.app.Fragment;

/** Skeleton, replaced by its job. */
public class Slide3Fragment extends Fragment {
}
