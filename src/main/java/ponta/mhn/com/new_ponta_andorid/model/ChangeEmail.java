/*
 * Carries a single email value; the empty constructor leaves it null until the public field is
 * set.
 */
package ponta.mhn.com.new_ponta_andorid.model;

public class ChangeEmail {

    public String email;

    public ChangeEmail(){}

    public ChangeEmail(String email) {
        this.email = email;
    }
}
