package jp.zenrador.pgacjpnsdk;

import android.content.Context;

/**
 * Coach mark view tagged with Integer 2 and created hidden, with visibility GONE (8).
 */
public class MemberCard$TutorialView$5
  extends MemberCard.TutorialView.CoachMarkView
{
  public MemberCard$TutorialView$5(MemberCard.TutorialView tutorialView, Context context)
  {
    tutorialView.super(context);
    setTag(Integer.valueOf(2));
    setVisibility(8);
  }
}
