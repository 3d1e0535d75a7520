/*
 * Holds one package offer, set by the five-argument constructor, with Lombok adding only getters
 * and setters.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PaketData {

    public Integer id;
    public String description;
    public String nominal;
    public Integer price;
    public String harga;

    public PaketData(Integer id, String description, String nominal, Integer price, String harga) {
        this.id = id;
        this.description = description;
        this.nominal = nominal;
        this.price = price;
        this.harga = harga;
    }

}
