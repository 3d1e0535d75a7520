/*
 * Shows a scrollable merchandise screen whose header image fades in as the content scrolls down,
 * and whose back button closes the screen.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ponta.mhn.com.new_ponta_andorid.R;

public class MerchandiseActivity extends AppCompatActivity {

    @BindView(R.id.imgHeaderMerchandise)
    public ImageView imgHeader;
    @BindView(R.id.scrollViewMerchant)
    public NestedScrollView nestedScrollView;

    @OnClick(R.id.btnBackMerchandise)
    public void closeMerchandise() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandise);
        ButterKnife.bind(this);
        // Listens on the scroll view's tree observer, which fires on scroll changes anywhere in
        // the view tree, and takes the scroll view's own offset each time.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Alpha grows linearly with scroll: 0 at the top, 0.5 at 125 px and 1 at 250 px,
                // and the value is not capped here beyond that.
                float alpha = Math.abs(nestedScrollView.getScrollY()) / 250f;
                imgHeader.setAlpha(alpha);
            }
        });
    }
}
