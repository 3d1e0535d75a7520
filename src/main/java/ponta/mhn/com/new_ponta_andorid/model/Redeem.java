package ponta.mhn.com.new_ponta_andorid.model;

import lombok.Data;

/**
 * Result of a scanned QR code: a message and the reward it gives.
 */
@Data
public class Redeem {
    public String message;
    public Reward reward;
}
