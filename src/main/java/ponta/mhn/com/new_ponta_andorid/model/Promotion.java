/*
 * Describes one promotion; Lombok's all-args constructor takes eleven values in field order,
 * starting with Distance, and @Data adds the accessors.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
@AllArgsConstructor
public class Promotion {
        /**
         * The capitalized names yield accessors such as getDistance and getMerchant_name.
         */
        public Integer Distance;
        public Integer id;
        public String Merchant_name;
        public String type;
        public String title;
        public String content;
        public String image;
        public String image_thumb;
        public String created_date;
        public String promotion_end_date;
        public String point;

}
