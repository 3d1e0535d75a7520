/*
 * End listener for the drawer's close slide: it hides the menu view (4 is View.INVISIBLE, so it
 * keeps its space), tells the drawer listener the drawer closed with the chosen item id if a
 * listener is set, and only then runs the drawer's close-end step.
 */
package jp.zenrador.pgacjpnsdk;

import android.view.animation.Animation;

public class MemberCard$DrawerView$6$1
  implements Animation.AnimationListener
{
  public final MemberCard$DrawerView$6 this$2;

  public MemberCard$DrawerView$6$1(MemberCard$DrawerView$6 animation)
  {
    this$2 = animation;
  }
  
  public void onAnimationEnd(Animation animation)
  {
    MemberCard.DrawerView.getMenuView(this$2.this$1).setVisibility(4);
    if (MemberCard.DrawerView.getDrawerListener(this$2.this$1) != null) {
      MemberCard.DrawerView.getDrawerListener(this$2.this$1).onDrawerClosed(this$2.this$1, this$2.val$itemId);
    }
    MemberCard.DrawerView.onCloseAnimationEnd(this$2.this$1);
  }
  
  public void onAnimationRepeat(Animation animation) {}
  
  public void onAnimationStart(Animation animation) {}
}
