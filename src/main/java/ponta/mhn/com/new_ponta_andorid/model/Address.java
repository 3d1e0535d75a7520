/*
 * Holds one address record as ten public fields, all set together by the single constructor.
 * Lombok's @Data adds getters, setters, equals, hashCode and toString over the same fields.
 * Because an explicit constructor is declared, there is no no-argument constructor.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

/**
 * Kelas ini digunakan sebagai model address
 */

@Data
public class Address {

    public Integer id;
    public String address_name;
    public String name;
    public String phone;
    public String address_detail;
    public String city;
    /**
     * province_id and province are stored independently, and nothing here keeps the two
     * consistent.
     */
    public Integer province_id;
    public String province;
    public String zip_code;
    /**
     * is_default is a boxed Boolean, so it can be null, and Lombok names its getter getIs_default.
     */
    public Boolean is_default;

    public Address(Integer id, String address_name, String name, String phone, String address_detail, String city, Integer province_id, String province, String zip_code, Boolean is_default) {
        this.id = id;
        this.address_name = address_name;
        this.name = name;
        this.phone = phone;
        this.address_detail = address_detail;
        this.city = city;
        this.province_id = province_id;
        this.province = province;
        this.zip_code = zip_code;
        this.is_default = is_default;
    }

}
