/*
 * Horizontal slide for a common web view: it moves by toXDelta pixels with no vertical movement
 * over 200 ms, slowing toward the end, and when it finishes it hands the web view to
 * MemberCard.onCommonWebViewAnimationEnd.
 */
package jp.zenrador.pgacjpnsdk;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class MemberCard$CommonWebView$3
  extends TranslateAnimation
{
  public final MemberCard.CommonWebView val$commonWebView;

  public MemberCard$CommonWebView$3(MemberCard.CommonWebView commonWebView, float toXDelta)
  {
    super(0.0F, toXDelta, 0.0F, 0.0F);
    val$commonWebView = commonWebView;
    setDuration(200L);
    setInterpolator(new DecelerateInterpolator(1.0F));
    // Only the end event does work; the start and repeat callbacks are left empty.
    setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationEnd(Animation animation)
      {
        MemberCard.onCommonWebViewAnimationEnd(MemberCard$CommonWebView$3.this.val$commonWebView);
      }
      
      public void onAnimationRepeat(Animation animation) {}
      
      public void onAnimationStart(Animation animation) {}
    });
  }
}
