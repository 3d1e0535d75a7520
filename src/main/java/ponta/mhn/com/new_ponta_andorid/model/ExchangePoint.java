/*
 * Describes one exchange option with an id, a numeric price and a name. nominal and harga are
 * plain strings, and nothing here ties them to price. Lombok adds accessors and value equality.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

@Data
public class ExchangePoint {

    public Integer id;
    public Integer price;
    public String name;
    public String nominal;
    public String harga;

    public ExchangePoint(Integer id, Integer price, String name, String nominal, String harga) {
        this.id = id;
        this.price = price;
        this.name = name;
        this.nominal = nominal;
        this.harga = harga;
    }
}
