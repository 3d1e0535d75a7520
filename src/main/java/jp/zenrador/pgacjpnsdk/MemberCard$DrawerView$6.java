/*
 * Close slide for the drawer: it moves by toXDelta pixels horizontally over 200 ms, slowing toward
 * the end, and keeps the menu item id so that the end listener in MemberCard$DrawerView$6$1 can
 * report it.
 */
package jp.zenrador.pgacjpnsdk;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class MemberCard$DrawerView$6
  extends TranslateAnimation
{
  public final MemberCard.DrawerView this$1;
  public final MemberCard.MenuItemId val$itemId;

  public MemberCard$DrawerView$6(MemberCard.DrawerView drawerView, float toXDelta, MemberCard.MenuItemId itemId)
  {
    super(0.0F, toXDelta, 0.0F, 0.0F);
    this$1 = drawerView;
    val$itemId = itemId;
    setDuration(200L);
    setInterpolator(new DecelerateInterpolator(1.0F));
    setAnimationListener(new MemberCard$DrawerView$6$1(this));
  }
}
