/*
 * Has no fields, so two instances can be told apart only by identity.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils;

public class MessageEvent {
}
