package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

/**
 * Request body of a new member's registration; as Activation, without a card number.
 */
@NoArgsConstructor
@AllArgsConstructor
public class Register {
    /**
     * The all-args constructor takes parameters in field order, so reordering fields changes it.
     */
    public String name;
    public String phone_number;
    public String birth_date;
    public String password;
    public String otp_token;
}
