/*
 * Runnable whose only work is asking the card's view controller to refresh its content view.
 */
package jp.zenrador.pgacjpnsdk;

public class MemberCard$5
  implements Runnable
{
  public final MemberCard this$0;

  public MemberCard$5(MemberCard card)
  {
    this$0 = card;
  }
  
  public void run()
  {
    MemberCard.getViewController(this$0).updateContentView();
  }
}
