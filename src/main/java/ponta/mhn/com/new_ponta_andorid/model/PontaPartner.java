/*
 * Describes one partner transaction; the all-args constructor follows field order, and the int
 * fields default to 0 when built empty.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class PontaPartner {
    public String outlet_name;
    public String trx_date;
    public String invoice;
    public int amount;
    public int redeem;
    public int point;
}
