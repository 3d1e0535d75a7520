package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

/**
 * Reward of a scanned QR code: its type, the point amount and the outlet it belongs to.
 */
@Data
public class Reward {
    public String type;
    public int amount;
    public String company_code;
    public String outlet_code;
    public String outlet_name;
    public String outlet_address;
}
