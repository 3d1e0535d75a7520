/*
 * Describes one voucher owned by the user, including its title, image, confirm flag, validity
 * window and status.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

@Data
public class MyVoucher {
    public Integer id;
    public String title;
    public String thumb_image;
    /**
     * Integer, not boolean, so a null value means unset and unboxing it would throw.
     */
    public Integer confirm;
    /**
     * Both dates are plain strings, so comparing validity needs parsing first.
     */
    public String start_use_date;
    public String expiry_date;
    public String status;

    /**
     * This is the only constructor, so every field must be given at creation.
     */
    public MyVoucher(Integer id, String title, String thumb_image, Integer confirm, String start_use_date, String expiry_date, String status) {
        this.id = id;
        this.title = title;
        this.thumb_image = thumb_image;
        this.confirm = confirm;
        this.start_use_date = start_use_date;
        this.expiry_date = expiry_date;
        this.status = status;
    }

}
