package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

/**
 * Kelas ini digunakan sebagai model voucher game
 */
@Data
public class Game {

    public Integer id;
    public String name;
    public String image;

    public Game(Integer id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }
}
