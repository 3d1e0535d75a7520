/*
 * Pairs a PLN id with a phone number, using either both values or a no-arg constructor that leaves
 * both fields null.
 */
package ponta.mhn.com.new_ponta_andorid.model;

public class Listrik {
    public String pln_id;
    public String phone_number;

    public Listrik(String pln_id, String phone_number) {
        this.pln_id = pln_id;
        this.phone_number = phone_number;
    }

    public Listrik() {

    }
}
