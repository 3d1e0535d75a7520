/*
 * Shows a coupon campaign page whose header image and title fade in as its scroll view is
 * scrolled. Its buttons open the user's coupons, open the purchase screen or go back. The scroll
 * listener is added in onCreate after ButterKnife.bind, because it reads the bound views.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ponta.mhn.com.new_ponta_andorid.R;

public class CouponCampaignActivity extends AppCompatActivity {

    @BindView(R.id.scrollViewCouponCampaign) public NestedScrollView nestedScrollView;
    @BindView(R.id.imgHeaderCouponCampaign) public ImageView imgHeader;
    @BindView(R.id.txtTitleCouponCampaign) public TextView txtTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_campaign);
        ButterKnife.bind(this);

        // Fade the header and title in while scrolling down
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = nestedScrollView.getScrollY();
                int max = 250;
                int minVisibility = 220;
                // Opacity grows linearly over the first 250 px of scroll: 125 px gives 0.5 and 250
                // px gives 1.0.
                float opacity = (float) Math.abs(scrollY) / (float) max;
                imgHeader.setAlpha(opacity);
                txtTitle.setAlpha(opacity);

                // The title also fades but stays hidden until the offset passes 220 px. At 230 px
                // it shows at opacity 0.92, while at 200 px it stays invisible even though its
                // opacity is 0.8.
                if (scrollY > minVisibility) {
                    txtTitle.setVisibility(View.VISIBLE);
                } else {
                    txtTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.layoutAvailableKupon)
    public void toAvailKupon() {
        // Both navigation handlers start a new screen on top and leave this one on the back stack.
        Intent intent = new Intent(getApplicationContext(), MyCouponActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnBackCouponCampaign)
    public void closeCoupon() {
        super.onBackPressed();
    }

    @OnClick(R.id.btnBuyCouponCampaign)
    public void buyCoupon() {
        Intent intent = new Intent(getApplicationContext(), BuyCouponCampaignActivity.class);
        startActivity(intent);
    }
}
