/*
 * Runnable whose only work is asking the card's view controller to resume the main view.
 */
package jp.zenrador.pgacjpnsdk;

public class MemberCard$8
  implements Runnable
{
  public final MemberCard this$0;

  public MemberCard$8(MemberCard card)
  {
    this$0 = card;
  }
  
  public void run()
  {
    MemberCard.getViewController(this$0).resumeMainView();
  }
}
