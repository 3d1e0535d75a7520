/*
 * Pairs a point amount with a date held as an unparsed string, with @Data adding accessors and
 * equality.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

@Data
public class ExpirePoint {

    public Integer point;
    public String date;

    public ExpirePoint(Integer point, String date) {
        this.point = point;
        this.date = date;
    }
}
