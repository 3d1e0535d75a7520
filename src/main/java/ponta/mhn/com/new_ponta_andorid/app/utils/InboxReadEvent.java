/*
 * Holds a list position, an id and a TextView reference. Lombok @Data generates the accessors,
 * equals, hashCode and toString for all three fields.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils;

import android.widget.TextView;

import lombok.Data;

@Data
public class InboxReadEvent {

    public int position;
    public int id;
    public TextView title;

    public InboxReadEvent(int position, int id, TextView title) {

        this.position = position;
        this.id = id;
        this.title = title;

    }
}
