/*
 * Holds the values entered to activate an account, including the otp_token. The all-args
 * constructor takes them in field order.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
public class Activation {
    public String name;
    public String phone_number;
    public String birth_date;
    public String password;
    public String card_number;
    public String otp_token;
}
