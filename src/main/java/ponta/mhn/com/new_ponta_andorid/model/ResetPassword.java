package ponta.mhn.com.new_ponta_andorid.model;

/**
 * Request body of a password reset. username is the card number or phone, as in Login.
 */
public class ResetPassword {

    public String username;

    public ResetPassword(){}

    public ResetPassword(String username) {
        this.username = username;
    }
}
