/*
 * String helpers: a SHA-256 hex digest, and a check for whether text parses as a long integer.
 */
package jp.zenrador.pgacout;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {
    private static final String HASH_ALGORITHM = "SHA-256";

    public static String hashValue (Context context, String value) {
        MessageDigest md = null;
        StringBuilder sb = new StringBuilder();

        byte[] hashValue;
        try {
            md = MessageDigest.getInstance(HASH_ALGORITHM);

            md.reset();
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            md.update(value.getBytes());
            hashValue = md.digest();

            for(int i=0; i<hashValue.length; i++) {
                // Masking with 0xFF treats the byte as unsigned, and a single hex digit gets a
                // leading zero, so 0x0A becomes "0a" and the result is always 64 lowercase
                // characters.
                String s = Integer.toHexString(hashValue[i] & 0xFF);
                if(s.length() == 1) {
                    sb.append("0");
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            SystemUtils.handleException(context, e);
        }
        // Reached only after the missing-algorithm exception has been reported.
        return null;
    }

    /**
     * True when Long.parseLong accepts the text: an optional sign, then digits within long range.
     * "", null, "1,000" and "99999999999999999999" all give false.
     */
    public static boolean isNumber(String number) {
        try {
            Long.parseLong(number);

            return true;
        } catch (NumberFormatException e) {

            return false;
        }
    }
}
