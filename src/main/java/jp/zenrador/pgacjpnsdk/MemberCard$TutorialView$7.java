package jp.zenrador.pgacjpnsdk;

import android.content.Context;

/**
 * Coach mark view tagged with Integer 4 and created hidden, with visibility GONE (8).
 */
public class MemberCard$TutorialView$7
  extends MemberCard.TutorialView.CoachMarkView
{
  public MemberCard$TutorialView$7(MemberCard.TutorialView tutorialView, Context context)
  {
    tutorialView.super(context);
    setTag(Integer.valueOf(4));
    setVisibility(8);
  }
}
