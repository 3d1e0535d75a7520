package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

/**
 * Request body of a voucher redemption. The all-args constructor takes just phone_number.
 */
@AllArgsConstructor
@NoArgsConstructor
public class Vouchers {
    public String phone_number;
}
