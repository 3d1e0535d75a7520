/*
 * Wraps a single phone number, set through either the one-argument or the no-argument constructor.
 */
package ponta.mhn.com.new_ponta_andorid.model;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
public class PulsaDanData {
    public String phone_number;
}
