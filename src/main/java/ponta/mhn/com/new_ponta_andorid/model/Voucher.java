package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

/**
 * Kelas ini digunakan sebagai model voucher. Lombok names the boolean getter is_happy_hour().
 */
@Data
public class Voucher {

    public Integer id;
    public String title;
    public String image;
    public Integer point;
    public Integer happy_hour_point;
    public boolean is_happy_hour;
    public String promotion_end_date;
}
