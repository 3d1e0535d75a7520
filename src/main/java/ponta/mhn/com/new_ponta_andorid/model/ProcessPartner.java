/*
 * Bundles a partner transaction's inputs; the int fields default to 0, while the Double
 * coordinates stay null unless set.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class ProcessPartner {
    public String company;
    public String outlet;
    public int amount;
    public int redeem;
    public String invoice;
    public int pin;
    public Double lat;
    public Double lon;
}
