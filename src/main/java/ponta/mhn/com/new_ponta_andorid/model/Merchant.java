/*
 * Carries one merchant's listing as public fields filled through a single 17-argument constructor,
 * with Lombok @Data for accessors, equality and toString.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

@Data
public class Merchant {

    /**
     * Capitalised unlike the other fields, so the constructor's lower-case parameter can be
     * assigned without "this.".
     */
    public Double Distance;
    public Integer id;
    public String type;
    public String is_partner;
    public String category;
    public String title;
    public String content;
    public String pm_image;
    public String thumb_image;
    public String pin_image;
    public String created_date;
    /**
     * Latitude and longitude are kept as strings and must be parsed before any distance or map
     * math.
     */
    public String latitude;
    public String longitude;
    public String city;
    public String open_hour;
    public String facilities;
    public String address;

    /**
     * Arguments are positional and mostly Strings, so passing two of them in the wrong order still
     * compiles and quietly swaps fields.
     */
    public Merchant(Double distance, Integer id, String type, String is_partner, String category, String title, String content, String pm_image, String thumb_image, String pin_image, String created_date, String latitude, String longitude, String city, String open_hour, String facilities, String address) {
        Distance = distance;
        this.id = id;
        this.type = type;
        this.is_partner = is_partner;
        this.category = category;
        this.title = title;
        this.content = content;
        this.pm_image = pm_image;
        this.thumb_image = thumb_image;
        this.pin_image = pin_image;
        this.created_date = created_date;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.open_hour = open_hour;
        this.facilities = facilities;
        this.address = address;
    }
}
