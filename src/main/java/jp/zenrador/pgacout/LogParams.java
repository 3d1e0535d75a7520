/*
 * Mutable bundle of the fields LogUtils reads to build one log line; args holds event-specific
 * values read by index.
 */
package jp.zenrador.pgacout;

public class LogParams {
    public String logType;
    public String memberIdFrom;
    public String eventType;
    public Object[] args;
}
