/*
 * Full inbox message record with Lombok accessors and constructors; Inbox's constructor copies its
 * summary fields from it.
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
public class InboxDetail {
    public Integer id;
    public String type;
    public String title;
    public String description;
    public String message_type;
    public String image;
    public String thumb_image;
    public String created_date;
    public String status;
    /**
     * Boxed Integer, so reward and prize ids may be null when absent.
     */
    public Integer reward_id;
    public Integer prize_id;
}
