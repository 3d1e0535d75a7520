/*
 * Pairs a list position with a TextView reference. Lombok @Data generates the accessors, equals,
 * hashCode and toString.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils;

import android.widget.TextView;

import lombok.Data;

@Data
public class InboxOpenEvent {

    public int position;
    public TextView title;

    public InboxOpenEvent(int position, TextView title) {

        this.position = position;
        this.title = title;
    }
}
