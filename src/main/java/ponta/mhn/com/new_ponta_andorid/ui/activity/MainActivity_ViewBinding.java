/*
 * Looks up the main screen's pager, tab layout, five icon images and five caption texts in the
 * given root view and assigns each to the matching field of MainActivity. The one-argument
 * constructor uses the window's decor view as that root. unbind() clears every assigned field and
 * can only run once per binding.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.NoSwipePager;

/**
 * Holds the activity whose fields were filled, so that unbind() can reach the same instance later.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); null here means the bindings were already
     * released.
     */
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup uses ButterKnife's required-view helper, which throws when the id is absent
        // from the layout or the view has a different type. A layout missing any of these ten ids
        // therefore fails at bind time instead of leaving a null field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoSwipePager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabs'", TabLayout.class);
        target.icHome = Utils.findRequiredViewAsType(source, R.id.ic_home, "field 'icHome'", ImageView.class);
        target.icRedeem = Utils.findRequiredViewAsType(source, R.id.icRedeem, "field 'icRedeem'", ImageView.class);
        target.icReward = Utils.findRequiredViewAsType(source, R.id.icReward, "field 'icReward'", ImageView.class);
        target.icMerchant = Utils.findRequiredViewAsType(source, R.id.icMerchant, "field 'icMerchant'", ImageView.class);
        target.icMore = Utils.findRequiredViewAsType(source, R.id.icMore, "field 'icMore'", ImageView.class);
        target.txtIcHome = Utils.findRequiredViewAsType(source, R.id.txtIcHome, "field 'txtIcHome'", TextView.class);
        target.txtIcRedeem = Utils.findRequiredViewAsType(source, R.id.txtIcRedeem, "field 'txtIcRedeem'", TextView.class);
        target.txtIcReward = Utils.findRequiredViewAsType(source, R.id.txtIcReward, "field 'txtIcReward'", TextView.class);
        target.txtIcMerchant = Utils.findRequiredViewAsType(source, R.id.txtIcMerchant, "field 'txtIcMerchant'", TextView.class);
        target.txtIcMore = Utils.findRequiredViewAsType(source, R.id.txtIcMore, "field 'txtIcMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind() call lands here and throws, because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared, so any later call takes the
        // exception path above.
        this.target = null;

        target.viewPager = null;
        target.tabs = null;
        target.icHome = null;
        target.icRedeem = null;
        target.icReward = null;
        target.icMerchant = null;
        target.icMore = null;
        target.txtIcHome = null;
        target.txtIcRedeem = null;
        target.txtIcReward = null;
        target.txtIcMerchant = null;
        target.txtIcMore = null;
    }
}
