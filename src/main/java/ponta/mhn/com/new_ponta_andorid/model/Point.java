/*
 * Holds a card's point balance; Lombok builds an all-fields constructor in declaration order, a
 * no-argument one, and the @Data members.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class Point {
    public int id;
    public String card_number;
    public int point;
    public int expire_point;
    public String expire_date;
}
