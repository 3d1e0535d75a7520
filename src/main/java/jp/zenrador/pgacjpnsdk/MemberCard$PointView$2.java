/*
 * Row that lays out the point number together with its unit: the unit label is pinned to the
 * bottom right and the number fills the space to its left, also aligned bottom right, so the two
 * read as one line.
 */
package jp.zenrador.pgacjpnsdk;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MemberCard$PointView$2
  extends RelativeLayout
{
  public final TextView val$unitView;
  public final MemberCard.PointView.NumberView val$numberView;

  public MemberCard$PointView$2(MemberCard.PointView pointView, Context context, TextView unitView, MemberCard.PointView.NumberView numberView)
  {
    super(context);
    val$unitView = unitView;
    val$numberView = numberView;
    // Full width, zero height and weight 3, so a vertical LinearLayout parent sizes the height
    // from the weight.
    setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 3.0F));
    val$unitView.setGravity(80);
    addView(val$unitView, new RelativeLayout.LayoutParams(-2, -2)
    {
      {
        // ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT.
        addRule(12);
        addRule(11);
      }
    });
    val$numberView.setGravity(85);
    addView(val$numberView, new RelativeLayout.LayoutParams(-1, -2)
    {
      {
        // LEFT_OF the view whose id is unit_of_point_view; the unit label sets that same id on
        // itself, so the two must match for the number to sit beside it.
        addRule(0, MemberCard$PointView$2.this.getResources().getInteger(R.integer.unit_of_point_view));
        addRule(12);
      }
    });
  }
}
