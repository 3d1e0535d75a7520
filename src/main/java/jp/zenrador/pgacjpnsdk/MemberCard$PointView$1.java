/*
 * Unit label for the point view: it shows the point string in brown with no padding and takes its
 * id from unit_of_point_view, which MemberCard$PointView$2 uses to anchor the number.
 */
package jp.zenrador.pgacjpnsdk;

import android.content.Context;
import android.graphics.Color;

public class MemberCard$PointView$1
  extends MemberCard.PointView.CustomTextView
{
  public MemberCard$PointView$1(MemberCard.PointView pointView, Context context)
  {
    pointView.super(context);
    setId(getResources().getInteger(R.integer.unit_of_point_view));
    setText(R.string.point);
    setTextColor(Color.rgb(121, 78, 37));
    setPadding(0, 0, 0, 0);
  }
}
