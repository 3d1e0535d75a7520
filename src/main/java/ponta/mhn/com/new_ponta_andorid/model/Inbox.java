/*
 * Inbox list entry with Lombok accessors and both constructors.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
@NoArgsConstructor
public class Inbox {

    public Integer id;
    public String title;
    public String image;
    public String thumb_image;
    public String message_type;
    public String created_date;
    public String status;

    /**
     * Copies the seven fields it shares with an InboxDetail and leaves out type, description,
     * reward_id and prize_id. A null argument throws NullPointerException.
     */
    public Inbox(InboxDetail inboxDetail){
        this.id = inboxDetail.getId();
        this.title = inboxDetail.getTitle();
        this.image = inboxDetail.getImage();
        this.thumb_image = inboxDetail.getThumb_image();
        this.message_type = inboxDetail.getMessage_type();
        this.created_date = inboxDetail.getCreated_date();
        this.status = inboxDetail.getStatus();
    }
}
