/*
 * Partner outlet record; Lombok adds accessors plus empty and all-fields constructors. The
 * coordinates are boxed and may be null, unlike the int amounts, which default to zero.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
@NoArgsConstructor
public class GetPointPartner {
    public String company;
    public String outlet;
    public int amount;
    public int redeem;
    public Double lat;
    public Double lon;
}
