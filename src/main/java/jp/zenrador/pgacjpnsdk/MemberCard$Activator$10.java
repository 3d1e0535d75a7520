/*
 * Log parameters for a "locate" event, whose arguments are the constructor's two strings in the
 * order given.
 */
package jp.zenrador.pgacjpnsdk;

public class MemberCard$Activator$10
  extends MemberCard.LogParams
{
  public final String val$firstArg;
  public final String val$secondArg;

  public MemberCard$Activator$10(MemberCard.Activator activator, String firstArg, String secondArg)
  {
    super((byte) 0);
    val$firstArg = firstArg;
    val$secondArg = secondArg;
    this.eventType = "locate";
    this.args = new String[] { val$firstArg, val$secondArg };
  }
}
