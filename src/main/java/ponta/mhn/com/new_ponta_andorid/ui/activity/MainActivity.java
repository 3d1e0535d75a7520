package ponta.mhn.com.new_ponta_andorid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.HomeFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.MerchantFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.MoreFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.RedeemFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.RewardFragment;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.NoSwipePager;

/**
 * Main screen: the five tabs (home, redeem, rewards, merchants, more) in a pager that does not
 * swipe, under a tab bar whose custom tabs are the bound icon/label pairs. The merchant tab is set
 * up when it is first shown, and location-settings results (request code 1) go to it.
 */
public class MainActivity extends AppCompatActivity {

    public static final int MERCHANT_TAB = 3;
    public static final int LOCATION_SETTINGS_REQUEST_CODE = 1;

    @BindView(R.id.viewPager) public NoSwipePager viewPager;
    @BindView(R.id.tabLayout) public TabLayout tabs;
    @BindView(R.id.ic_home) public ImageView icHome;
    @BindView(R.id.icRedeem) public ImageView icRedeem;
    @BindView(R.id.icReward) public ImageView icReward;
    @BindView(R.id.icMerchant) public ImageView icMerchant;
    @BindView(R.id.icMore) public ImageView icMore;
    @BindView(R.id.txtIcHome) public TextView txtIcHome;
    @BindView(R.id.txtIcRedeem) public TextView txtIcRedeem;
    @BindView(R.id.txtIcReward) public TextView txtIcReward;
    @BindView(R.id.txtIcMerchant) public TextView txtIcMerchant;
    @BindView(R.id.txtIcMore) public TextView txtIcMore;

    /**
     * Set once the merchant tab has been set up, so onFragmentIsVisible runs one time only.
     */
    public boolean merchantShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        viewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        // All five tabs stay alive, so each keeps its state when the user comes back to it.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPagingEnabled(false);

        ImageView[] icons = {icHome, icRedeem, icReward, icMerchant, icMore};
        for (ImageView icon : icons) {
            // Each icon/label pair moves from the placeholder row into its tab.
            View tabView = (View) icon.getParent();
            ((ViewGroup) tabView.getParent()).removeView(tabView);
            tabs.addTab(tabs.newTab().setCustomView(tabView));
        }
        findViewById(R.id.tabIcons).setVisibility(View.GONE);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSelected(tab.getPosition());
                if (tab.getPosition() == MERCHANT_TAB) {
                    showMerchant();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showSelected(tabs.getSelectedTabPosition());
    }

    /**
     * The selected tab's icon and label take the primary colour, the others grey.
     */
    private void showSelected(int position) {
        ImageView[] icons = {icHome, icRedeem, icReward, icMerchant, icMore};
        TextView[] labels = {txtIcHome, txtIcRedeem, txtIcReward, txtIcMerchant, txtIcMore};
        for (int i = 0; i < icons.length; i++) {
            int color = ContextCompat.getColor(this, i == position ? R.color.colorPrimary : R.color.carbon_grey_500);
            icons[i].setColorFilter(color);
            labels[i].setTextColor(color);
        }
    }

    /**
     * A merchant tab restored from a saved state has set itself up already.
     */
    private void showMerchant() {
        MerchantFragment merchant = merchantFragment();
        if (merchantShown || merchant == null) return;
        merchantShown = true;
        if (merchant.getSavedInstanceState() == null) {
            merchant.onFragmentIsVisible();
        }
    }

    private MerchantFragment merchantFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MerchantFragment) return (MerchantFragment) fragment;
        }
        return null;
    }

    /**
     * The location-settings dialog is started by LocationListener on this activity, so its result
     * lands here and not in the merchant tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MerchantFragment merchant = merchantFragment();
        if (requestCode == LOCATION_SETTINGS_REQUEST_CODE && merchant != null) {
            merchant.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Positions 0 to 4 match the tab order of the layout.
     */
    public static class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return HomeFragment.newInstance(position);
                case 1:
                    return RedeemFragment.newInstance(position);
                case 2:
                    return RewardFragment.newInstance(position);
                case MERCHANT_TAB:
                    return MerchantFragment.newInstance(position);
                default:
                    return MoreFragment.newInstance(position);
            }
        }

        @Override
        public int getCount() {
            return 5;
        }
    }
}
