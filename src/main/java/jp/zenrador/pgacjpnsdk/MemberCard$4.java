/*
 * Runnable that keeps an error type given at construction and, when run, asks the card's view
 * controller to show the error view for it.
 */
package jp.zenrador.pgacjpnsdk;

public class MemberCard$4
  implements Runnable
{
  public final MemberCard this$0;
  public final MemberCard.ErrorType val$errorType;

  public MemberCard$4(MemberCard card, MemberCard.ErrorType errorType)
  {
    this$0 = card;
    val$errorType = errorType;
  }
  
  public void run()
  {
    MemberCard.getViewController(this$0).showErrorView(val$errorType);
  }
}
