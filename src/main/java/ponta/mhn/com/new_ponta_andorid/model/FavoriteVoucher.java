/*
 * Describes a favourited voucher by id, type, title, point cost and image. All five fields are set
 * through the single constructor. Lombok's @Data adds accessors, equality and toString over them.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

@Data
public class FavoriteVoucher {

    public Integer id;
    public String type;
    public String title;
    public Integer point;
    public String image;

    public FavoriteVoucher(Integer id, String type, String title, Integer point, String image) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.point = point;
        this.image = image;
    }
}
