package jp.zenrador.pgacjpnsdk;

/**
 * Runnable that keeps a terms-of-use URL given at construction and, when run, passes it to the
 * card's view controller to show.
 */
public class MemberCard$3
  implements Runnable
{
  public final MemberCard this$0;
  public final String val$termsOfUseUrl;

  public MemberCard$3(MemberCard card, String termsOfUseUrl)
  {
    this$0 = card;
    val$termsOfUseUrl = termsOfUseUrl;
  }
  
  public void run()
  {
    MemberCard.getViewController(this$0).showTermsOfUseView(val$termsOfUseUrl);
  }
}
