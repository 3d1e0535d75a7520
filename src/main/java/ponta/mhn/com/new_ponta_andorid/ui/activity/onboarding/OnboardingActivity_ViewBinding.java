/*
 * Links OnboardingActivity's annotated fields to views in the window and sends clicks on the skip
 * button to skipToLastSlide. unbind undoes this and can succeed only once per binding.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import ponta.mhn.com.new_ponta_andorid.R;

public class OnboardingActivity_ViewBinding implements Unbinder {

  public OnboardingActivity target;

  public View viewBtnSkip;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerOnboarding, "field 'viewPager'", ViewPager.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
    // One view serves both the btnSkip field and the click binding; it is also kept in viewBtnSkip
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'skipToLastSlide'");
    target.btnSkip = Utils.castView(view, R.id.btnSkip, "field 'btnSkip'", TextView.class);
    viewBtnSkip = view;
    // The debouncing listener filters rapid repeated taps, so a double tap calls skipToLastSlide
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipToLastSlide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dotsIndicator = null;
    target.btnSkip = null;

    viewBtnSkip.setOnClickListener(null);
    viewBtnSkip = null;
  }
}
