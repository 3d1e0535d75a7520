/*
 * Runnable that, when run, has the card's view controller prepare the main view and then show it.
 */
package jp.zenrador.pgacjpnsdk;

public class MemberCard$2
  implements Runnable
{
  public final MemberCard this$0;

  public MemberCard$2(MemberCard card)
  {
    this$0 = card;
  }
  
  public void run()
  {
    MemberCard.getViewController(this$0).prepareMainView();
    MemberCard.getViewController(this$0).showMainView();
  }
}
