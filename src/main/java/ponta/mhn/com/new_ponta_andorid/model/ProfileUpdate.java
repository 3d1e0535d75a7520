/*
 * Holds profile fields; lacking @Data it has no accessors, so code uses the public fields
 * directly.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
public class ProfileUpdate {
    public String name;
    public String birth_date;
    public String gender;
    public String marital;
    public Integer occupation;
    public String postal_code;
}
