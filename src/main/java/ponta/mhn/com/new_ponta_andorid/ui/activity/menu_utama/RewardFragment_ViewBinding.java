/*
 * Connects a RewardFragment to its inflated layout: the scroll view and header image go into
 * fragment fields, and the four banners get debounced click listeners that call the matching
 * fragment handler. unbind nulls the two fragment fields and detaches the banner listeners, and
 * throws if called again.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class RewardFragment_ViewBinding implements Unbinder {
  public RewardFragment target;

  /**
   * The banners are bound only to methods, not to fragment fields, so these references exist
   * solely to let unbind detach their listeners.
   */
  public View bannerPermainanView;
  public View bannerScanQrView;
  public View bannerSurveyView;
  public View bannerKumpulkanView;

  @UiThread
  public RewardFragment_ViewBinding(final RewardFragment target, View source) {
    this.target = target;

    View view;
    // Throws if either view is missing or of a different type, naming the field in the message.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewReward, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderReward, "field 'imgHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bannerPermainan, "method 'toPermainan'");
    bannerPermainanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPermainan();
      }
    });
    view = Utils.findRequiredView(source, R.id.bannerScanQrCode, "method 'toScan'");
    bannerScanQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.bannerSurvey, "method 'toSurvey'");
    bannerSurveyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSurvey();
      }
    });
    view = Utils.findRequiredView(source, R.id.bannerKumpulkan, "method 'toCollectFromPurchase'");
    bannerKumpulkanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCollectFromPurchase();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardFragment target = this.target;
    // A second call finds target already null and fails here rather than touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.imgHeader = null;

    // Each anonymous listener captures the fragment, so removing them lets the fragment be
    // released while the views still exist.
    bannerPermainanView.setOnClickListener(null);
    bannerPermainanView = null;
    bannerScanQrView.setOnClickListener(null);
    bannerScanQrView = null;
    bannerSurveyView.setOnClickListener(null);
    bannerSurveyView = null;
    bannerKumpulkanView.setOnClickListener(null);
    bannerKumpulkanView = null;
  }
}
