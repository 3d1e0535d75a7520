/*
 * Holds one address entry. is_default is an int flag, and the all-args constructor follows field
 * order.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
public class AddAddress {
    public String addr_name;
    public String name;
    public String phone;
    public String address_detail;
    public String postal_code;
    public int is_default;
}
