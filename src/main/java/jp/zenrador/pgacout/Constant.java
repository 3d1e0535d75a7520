/*
 * An empty class with no fields or methods.
 */
package jp.zenrador.pgacout;

public class Constant {
}
