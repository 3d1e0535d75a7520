package ponta.mhn.com.new_ponta_andorid.model;

/**
 * Request body of an OTP check, with the same fields as ChangePhone.
 */
public class VerifyOtp {

    public String phone_number;
    public Integer otp;

    public VerifyOtp(){}

    public VerifyOtp(String phone, Integer otp) {
        this.phone_number = phone;
        this.otp = otp;
    }
}
