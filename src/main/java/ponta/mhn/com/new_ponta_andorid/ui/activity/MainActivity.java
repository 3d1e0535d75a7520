package ponta.mhn.com.new_ponta_andorid.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.tabs.TabLayout;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.NoSwipePager;

/** Skeleton, replaced by its job. */
public class MainActivity extends AppCompatActivity {
    public NoSwipePager viewPager;
    public TabLayout tabs;
    public ImageView icHome;
    public ImageView icRedeem;
    public ImageView icReward;
    public ImageView icMerchant;
    public ImageView icMore;
    public TextView txtIcHome;
    public TextView txtIcRedeem;
    public TextView txtIcReward;
    public TextView txtIcMerchant;
    public TextView txtIcMore;
}
