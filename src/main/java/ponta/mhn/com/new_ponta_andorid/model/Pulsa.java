/*
 * Holds an id, nominal, price and harga set by the four-argument constructor; Lombok adds only
 * getters and setters, not equals or toString.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Pulsa {

    public Integer id;
    public String nominal;
    public Integer price;
    public String harga;

    public Pulsa(Integer id, String nominal, Integer price, String harga){
        this.id = id;
        this.nominal = nominal;
        this.price = price;
        this.harga = harga;
    }
}
