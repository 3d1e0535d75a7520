/*
 * Connects FortuneActivity's view fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id, assigns it to the matching activity field, and
 * attaches debounced click listeners that call onBackPressed for btn_back and setRating for
 * clickRating. unbind undoes this by clearing the fields and detaching both listeners, and a
 * second call throws. The one-argument constructor searches from the window's decor view, so the
 * layout must already be set.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.fortune;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.willy.ratingbar.RotationRatingBar;

import ponta.mhn.com.new_ponta_andorid.R;

public class FortuneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes it the marker that the bindings are already cleared.
   */
  public FortuneActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  public View viewBtnBack;

  public View viewClickRating;

  @UiThread
  public FortuneActivity_ViewBinding(FortuneActivity target) {
    // Uses the whole window as the search root, so setContentView must have run before this point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FortuneActivity_ViewBinding(final FortuneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field if the id is missing or the view
    // has a different type.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewFortune, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderFortune, "field 'imgHeader'", ImageView.class);
    target.imgHeaderLucky = Utils.findRequiredViewAsType(source, R.id.imgHeaderLucky, "field 'imgHeaderLucky'", ImageView.class);
    target.imgHeaderPersonality = Utils.findRequiredViewAsType(source, R.id.imgHeaderPersonal, "field 'imgHeaderPersonality'", ImageView.class);
    target.txtDailyFortune = Utils.findRequiredViewAsType(source, R.id.txtDailyFortune, "field 'txtDailyFortune'", TextView.class);
    target.txtCharacterTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleCharacter, "field 'txtCharacterTitle'", TextView.class);
    target.txtDailyCharacter = Utils.findRequiredViewAsType(source, R.id.txtDailyCharacter, "field 'txtDailyCharacter'", TextView.class);
    target.fortuneRating = Utils.findRequiredViewAsType(source, R.id.fortuneRatingBar, "field 'fortuneRating'", RotationRatingBar.class);
    target.imgLucky = Utils.findRequiredViewAsType(source, R.id.imageLucky, "field 'imgLucky'", ImageView.class);
    target.imgPersonal = Utils.findRequiredViewAsType(source, R.id.imgKepribadian, "field 'imgPersonal'", ImageView.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_fortune, "field 'shimmer'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    viewBtnBack = view;
    // The debouncing listener ignores rapid repeated taps, so one burst of taps calls the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.clickRating, "method 'setRating'");
    viewClickRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setRating();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FortuneActivity target = this.target;
    // A second unbind call fails here instead of clearing already-null state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.imgHeader = null;
    target.imgHeaderLucky = null;
    target.imgHeaderPersonality = null;
    target.txtDailyFortune = null;
    target.txtCharacterTitle = null;
    target.txtDailyCharacter = null;
    target.fortuneRating = null;
    target.imgLucky = null;
    target.imgPersonal = null;
    target.shimmer = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewClickRating.setOnClickListener(null);
    viewClickRating = null;
  }
}
