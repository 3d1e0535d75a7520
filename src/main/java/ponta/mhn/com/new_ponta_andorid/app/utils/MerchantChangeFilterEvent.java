/*
 * Holds two strings, kota and benefit, which the constructor sets together. Lombok @Data generates
 * the accessors, equality and toString.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils;

import lombok.Data;

@Data
public class MerchantChangeFilterEvent {

    public String kota;
    public String benefit;

    public MerchantChangeFilterEvent(String kota,String benefit) {
        this.kota = kota;
        this.benefit = benefit;
    }
}
