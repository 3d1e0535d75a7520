/*
 * Shows the my-coupon layout and keeps its scroll view above the views beside it.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.campaign;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ponta.mhn.com.new_ponta_andorid.R;

public class MyCouponActivity extends AppCompatActivity {

    @BindView(R.id.scrollViewMyCoupon) public NestedScrollView nestedScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);

        // bringToFront moves the scroll view to the end of its parent's child order, so it is
        // drawn over overlapping siblings and gets touches before them.
        nestedScrollView.bringToFront();
    }
}
