/*
 * Log parameters for a "verup" event: the arguments are the previous version passed in followed by
 * the fixed string "1.0.0", and the uuid is the activator's "pon_u" setting cast to String.
 */
package jp.zenrador.pgacjpnsdk;

public class MemberCard$Activator$11
  extends MemberCard.LogParams
{
  public final MemberCard.Activator val$activator;
  public final String val$previousVersion;

  public MemberCard$Activator$11(MemberCard.Activator activator, String previousVersion)
  {
    super((byte) 0);
    val$activator = activator;
    val$previousVersion = previousVersion;
    this.eventType = "verup";
    this.args = new String[] { val$previousVersion, "1.0.0" };
    this.uuid = ((String)val$activator.getSettings("pon_u"));
  }
}
