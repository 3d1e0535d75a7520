package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

/**
 * Request body of a QR scan: where the member is and the code read.
 */
@NoArgsConstructor
@AllArgsConstructor
public class ScanRedeem {
    /**
     * The all-args constructor takes parameters in field order: longitude, latitude, qr_code.
     */
    public String longitude;
    public String latitude;
    public String qr_code;
}
