/*
 * Groups a device token, its platform and a latitude and longitude, all kept as strings. The
 * four-argument constructor stores token and platform into device_token and device_platform. The
 * no-argument constructor leaves all four fields null.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

@Data
public class DeviceToken {

    public String device_token;
    public String device_platform;
    public String lat;
    public String lon;

    public DeviceToken(){}

    public DeviceToken (String token, String platform, String lat, String lon){
        this.device_token = token;
        this.device_platform = platform;
        this.lat = lat;
        this.lon = lon;
    }
}
