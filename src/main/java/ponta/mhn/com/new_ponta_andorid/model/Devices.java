/*
 * Carries one verify_id string; the empty constructor leaves it null.
 */
package ponta.mhn.com.new_ponta_andorid.model;

public class Devices {

    public String verify_id;

    public Devices(){}

    public Devices(String verify_id) {
        this.verify_id = verify_id;
    }
}
