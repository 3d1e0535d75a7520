package jp.zenrador.pgacjpnsdk;

import android.content.Context;

/**
 * Coach mark view tagged with Integer 3 and created hidden, with visibility GONE (8).
 */
public class MemberCard$TutorialView$6
  extends MemberCard.TutorialView.CoachMarkView
{
  public MemberCard$TutorialView$6(MemberCard.TutorialView tutorialView, Context context)
  {
    tutorialView.super(context);
    setTag(Integer.valueOf(3));
    setVisibility(8);
  }
}
