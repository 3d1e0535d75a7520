/*
 * Holds a city's id, type, postal code and title. @Data supplies accessors and equality, while
 * text output is overridden below.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

/**
 * Kelas ini digunakan sebagai model city
 */

@Data
public class City {

    public Integer id;
    public String type;
    public String postal_code;
    public String title;

    public City (Integer id, String type, String postal_code, String title){
        this.id = id;
        this.type = type;
        this.postal_code = postal_code;
        this.title = title;
    }

    /**
     * Returns only the title instead of Lombok's field listing, so whatever prints a City shows
     * just its title, or null when the title is unset.
     */
    @Override
    public String toString() {
        return this.title;
    }
}
