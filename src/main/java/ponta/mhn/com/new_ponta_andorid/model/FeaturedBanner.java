/*
 * Banner record; Lombok generates accessors and a constructor taking its four fields in order.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
public class FeaturedBanner {
    public Integer id;
    public String image;
    public String type;
    public String article_id;
}
