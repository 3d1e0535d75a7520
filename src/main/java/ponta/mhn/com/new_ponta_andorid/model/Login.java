/*
 * Bundles login credentials with a device token and a platform name; the three-argument
 * constructor fills the platform in by itself.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Getter;

@Getter
public class Login {

    public String username;
    public String password;
    public String device_token;
    public String device_platform;

    public Login() {
    }

    public Login(String username, String password, String device_token, String device_platform) {
        this.username = username;
        this.password = password;
        this.device_token = device_token;
        this.device_platform = device_platform;
    }

    /**
     * Always sets device_platform to "android", so callers on this path cannot pass another
     * platform.
     */
    public Login(String username, String password, String device_token) {
        this.username = username;
        this.password = password;
        this.device_token = device_token;
        this.device_platform = "android";
    }
}
