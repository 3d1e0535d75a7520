/*
 * Text view filling its parent that shows the card's point text in white, left aligned and
 * vertically centred (gravity 19).
 */
package jp.zenrador.pgacjpnsdk;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MemberCard$PointView$3
  extends TextView
{
  public final MemberCard.PointView this$1;

  public MemberCard$PointView$3(MemberCard.PointView pointView, Context context)
  {
    super(context);
    this$1 = pointView;
    setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    setText(MemberCard.getPointViewText(this$1.this$0));
    setTextColor(-1);
    setGravity(19);
  }
  
  /**
   * After every layout pass, stores this view's rectangle in the card's rect holder under the
   * point_view id, so the stored bounds follow the latest layout.
   */
  public void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    MemberCard.getRectHolder(this$1.this$0).putRectFromView(getResources().getInteger(R.integer.point_view), this);
  }
}
