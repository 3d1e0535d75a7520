/*
 * Runnable that keeps a URL given at construction and, when run, has the card's view controller
 * open it in the common web view.
 */
package jp.zenrador.pgacjpnsdk;

public class MemberCard$7
  implements Runnable
{
  public final MemberCard this$0;
  public final String val$url;

  public MemberCard$7(MemberCard card, String url)
  {
    this$0 = card;
    val$url = url;
  }
  
  public void run()
  {
    MemberCard.getViewController(this$0).showCommonWebView(val$url);
  }
}
