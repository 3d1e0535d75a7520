/*
 * Holds the current password and a new one. The two-argument constructor takes them in that order
 * and stores the second in new_password.
 */
package ponta.mhn.com.new_ponta_andorid.model;

public class ChangePassword {

    public String password;
    public String new_password;

    public ChangePassword(){}

    public ChangePassword(String password, String newPassword) {
        this.password = password;
        this.new_password = newPassword;
    }
}
