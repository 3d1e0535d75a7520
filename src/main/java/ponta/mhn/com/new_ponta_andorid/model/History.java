/*
 * Transaction history record built by Lombok; amount is typed as Number, so it can hold integer or
 * decimal values.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
public class History {
    public String trx_id;
    public String transaction_date;
    public String transaction_place;
    public String status;
    public Number amount;
}
