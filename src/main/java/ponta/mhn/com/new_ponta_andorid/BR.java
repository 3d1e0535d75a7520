/*
 * Integer ids for bound properties: 0 for _all and 1 for data, which DataBinderMapperImpl maps
 * back to these names.
 */
package ponta.mhn.com.new_ponta_andorid;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
