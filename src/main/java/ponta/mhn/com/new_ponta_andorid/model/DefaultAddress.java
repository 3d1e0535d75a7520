/*
 * Holds a default-address flag as a nullable Integer, unlike the Boolean is_default on Address.
 */
package ponta.mhn.com.new_ponta_andorid.model;

public class DefaultAddress {

    public Integer is_default;

    public DefaultAddress(){}

    public DefaultAddress(Integer is_default) {
        this.is_default = is_default;
    }
}
