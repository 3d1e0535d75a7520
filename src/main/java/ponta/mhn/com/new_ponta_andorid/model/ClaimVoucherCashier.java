/*
 * Wraps a single outlet code string, with Lombok accessors and equality from @Data.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

@Data
public class ClaimVoucherCashier {

    public String outlet_code;

    public ClaimVoucherCashier(String outlet_code) {
        this.outlet_code = outlet_code;
    }
}
