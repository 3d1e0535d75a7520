/*
 * Contract for objects that expose an OkHttp Request to send.
 */
package jp.zenrador.pgacout;

import okhttp3.Request;

public interface PonRequestIF {
    public Request getRequest();
}
