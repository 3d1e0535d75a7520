package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

/**
 * Kelas ini digunakan sebagai model survey dan offer
 */
@Data
public class Survey {

    public Integer id;
    public String title;
    public String image;

    public Survey(Integer id, String title, String image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }
}
