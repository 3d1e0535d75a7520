/*
 * Runnable that, when run, stores through LogUtils, with the activator's context, an "init" log
 * entry whose uuid is the activator's "pon_u" setting, read at run time rather than when the
 * Runnable is built.
 */
package jp.zenrador.pgacjpnsdk;

public class MemberCard$Activator$9
  implements Runnable
{
  public final MemberCard.Activator val$activator;

  public MemberCard$Activator$9(MemberCard.Activator activator)
  {
    val$activator = activator;
  }
  
  public void run()
  {
    MemberCard.LogUtils.store(MemberCard.Activator.getContext(val$activator), new MemberCard.LogParams((byte) 0)
    {
      {
        this.eventType = "init";
        this.uuid = ((String)MemberCard$Activator$9.this.val$activator.getSettings("pon_u"));
      }
    });
  }
}
