/*
 * Contract for objects that yield a parsed response of type T.
 */
package jp.zenrador.pgacout;

public interface PonResponseIF<T> {
    public T getResponse();
}
