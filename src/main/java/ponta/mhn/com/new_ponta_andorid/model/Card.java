/*
 * Pairs an integer id with an image string, with accessors, equality and toString added by @Data.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

@Data
public class Card {

    public Integer id;
    public String image;

    public Card(Integer id, String image) {
        this.id = id;
        this.image = image;
    }
}
