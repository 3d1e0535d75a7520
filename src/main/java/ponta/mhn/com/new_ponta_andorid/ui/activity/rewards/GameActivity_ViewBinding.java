/*
 * Binds the game screen's views into the activity's fields and attaches click listeners for play,
 * back and leaderboard; unbind undoes both and may run only once.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

import ponta.mhn.com.new_ponta_andorid.R;

public class GameActivity_ViewBinding implements Unbinder {
  public GameActivity target;

  public View gifButtonView;

  public View btnBackGameView;

  public View btnRankPontaBallView;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.gifMachine = Utils.findRequiredViewAsType(source, R.id.gifMachine, "field 'gifMachine'", GifImageView.class);
    // gifButton is both a field and a click target, so it is looked up once, cast to GifImageView
    // for the field, and kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.gifButton, "field 'gifButton' and method 'start'");
    target.gifButton = Utils.castView(view, R.id.gifButton, "field 'gifButton'", GifImageView.class);
    gifButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start();
      }
    });
    target.txtChance = Utils.findRequiredViewAsType(source, R.id.txtChanceGame, "field 'txtChance'", TextView.class);
    target.layoutAmount = Utils.findRequiredViewAsType(source, R.id.layoutAmount, "field 'layoutAmount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBackGame, "method 'closeGame'");
    btnBackGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRankPontaBall, "method 'showLeaderBoard'");
    btnRankPontaBallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLeaderBoard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so its view fields can still be
    // nulled below; a second call finds null and throws.
    GameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifMachine = null;
    target.gifButton = null;
    target.txtChance = null;
    target.layoutAmount = null;

    // Removing the listeners drops the inner classes that captured the activity.
    gifButtonView.setOnClickListener(null);
    gifButtonView = null;
    btnBackGameView.setOnClickListener(null);
    btnBackGameView = null;
    btnRankPontaBallView.setOnClickListener(null);
    btnRankPontaBallView = null;
  }
}
