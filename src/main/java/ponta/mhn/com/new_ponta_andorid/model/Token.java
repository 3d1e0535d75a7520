package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

/**
 * Login result: the member id with its access and refresh tokens.
 */
@Data
public class Token {
    public int id;
    public String auth_token;
    public String refresh_token;
}
