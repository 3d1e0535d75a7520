package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

/**
 * Kelas ini digunakan sebagai model province
 */
@Data
public class Province {

    public int id;
    public String code;
    public String title;

    public Province(int id, String code, String title) {
        this.id = id;
        this.code = code;
        this.title = title;
    }

    /**
     * Shows only the title, as the province spinners list it.
     */
    @Override
    public String toString() {
        return this.title;
    }
}
