/*
 * Pairs a phone number with an OTP held as a primitive int, so the no-argument constructor leaves
 * otp at 0.
 */
package ponta.mhn.com.new_ponta_andorid.model;

public class ChangePhone {

    public String phone_number;
    public int otp;

    public ChangePhone(){}

    public ChangePhone(String phone, int otp) {
        this.phone_number = phone;
        this.otp = otp;
    }
}
