package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

/**
 * Kelas ini digunakan sebagai model featured voucher
 */
@Data
public class VoucherSpecial {

    public Integer id;
    public String image;

    public VoucherSpecial(Integer id, String image) {
        this.id = id;
        this.image = image;
    }
}
