/*
 * Holds an id and a list position. Lombok @Data generates getters, setters, equals, hashCode and
 * toString for the two fields.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils;

import lombok.Data;

@Data
public class InboxDeleteEvent {

    public int id;
    public int position;

    public InboxDeleteEvent(int id, int position) {
        this.id = id;
        this.position = position;
    }
}
