/*
 * Holds a user's account: profile details, card data, nested point and membership objects, and a
 * few status flags. Lombok generates the accessors, equals, hashCode, toString and both
 * constructors.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class Account {
    /**
     * The boxed Integer fields can hold null when a value is absent. The int and boolean fields
     * default to 0 and false.
     */
    public Integer id;
    public String name;
    public String avatar;
    public String card_number;
    public String card_image;
    public String email;
    public String birth_date;
    public String gender;
    public String marital;
    public Integer province_id;
    public String province;
    public String city;
    public Integer occupation;
    public String phone_number;
    public Point point;
    public Membership membership;
    public int email_validate;
    public boolean complete;
    public boolean secure_redeem;
    public int register_year;

}
