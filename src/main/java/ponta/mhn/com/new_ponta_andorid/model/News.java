/*
 * Carries one news item in public fields set by the six-argument constructor, with Lombok @Data
 * generating accessors, equals, hashCode and toString over them.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

@Data
public class News {

    public Integer id;
    public String name;
    public String content;
    public String image;
    public String image_thumb;
    public String tanggal_publish;

    /**
     * With this constructor declared, Lombok generates no other, so no no-argument constructor
     * exists.
     */
    public News(Integer id, String name, String content, String image, String image_thumb, String tanggal_publish) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.image = image;
        this.image_thumb = image_thumb;
        this.tanggal_publish = tanggal_publish;
    }
}
