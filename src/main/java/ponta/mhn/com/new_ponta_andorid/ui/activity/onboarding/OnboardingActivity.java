/*
 * Shows a four-page onboarding pager with a dot indicator and a skip button, and logs each skip to
 * Firebase Analytics. onCreate binds the views, creates the analytics instance, fills the pager
 * through setupViewPager and then attaches the indicator and the page listener, in that order. The
 * skip handler jumps to page 3, the last page. The listener hides the skip button on page 3 and
 * shows it on every other page. Page indices come from the order slides are added to the adapter.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;

public class OnboardingActivity extends AppCompatActivity {

    @BindView(R.id.viewPagerOnboarding)
    public ViewPager viewPager;
    @BindView(R.id.dots_indicator)
    public DotsIndicator dotsIndicator;
    @BindView(R.id.btnSkip)
    public TextView btnSkip;
    /**
     * Index of the most recently selected page, from 0 to 3; it is written only by the page
     * listener.
     */
    public int mCurrentPage;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Slides get positions in the order they are added, so Slide4Fragment sits at index 3, which
     * the skip handler and the listener both hard-code.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Slide1Fragment(), "");
        adapter.addFragment(new Slide2Fragment(), "");
        adapter.addFragment(new Slide3Fragment(), "");
        adapter.addFragment(new Slide4Fragment(), "");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Must run before setupViewPager and the lines after it, because viewPager, dotsIndicator
        // and btnSkip stay null until bound.
        ButterKnife.bind(OnboardingActivity.this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setupViewPager(viewPager);
        // Runs after setupViewPager so the pager already has its adapter when the indicator is
        // attached.
        dotsIndicator.setViewPager(viewPager);
        // Adding a listener does not fire onPageSelected for the current page 0, so the skip
        // button keeps its layout visibility until the first page change.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @OnClick(R.id.btnSkip)
    public void skipToLastSlide() {
        Bundle params = new Bundle();
        params.putString("action", "skip");
        firebaseAnalytics.logEvent("OnboardingSkip", params);

        // Index 3 is the fourth and last slide; changing to it makes the listener hide the skip
        // button.
        viewPager.setCurrentItem(3);
    }

    /**
     * Set by a field initializer, so it exists before onCreate registers it.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) { }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) { }

        @Override
        public void onPageSelected(int position) {
            mCurrentPage = position;
            // viewPager returns 0,1,2,3 as the position so this is the last page
            if (position == 3) {
                btnSkip.setVisibility(View.INVISIBLE);
                btnSkip.animate().alpha(0);
            } else {
                // Swiping back from the last page restores visibility and fades the button back to
                // full opacity.
                btnSkip.setVisibility(View.VISIBLE);
                btnSkip.animate().alpha(1);
            }
        }
    };

    /**
     * Holds fragments and titles in two lists that share an index; getItem hands back the same
     * stored instance each time it is asked for a position.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> mFragmentList = new ArrayList<>();
        public final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Adds to both lists together so a position always maps to a matching fragment and title.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
