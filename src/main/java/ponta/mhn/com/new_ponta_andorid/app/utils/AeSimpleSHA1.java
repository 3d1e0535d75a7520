/*
 * Computes the SHA-1 digest of a string and returns it as lowercase hex. SHA1 encodes the text as
 * ISO-8859-1 bytes, digests the whole array and passes the 20-byte result to convertToHex, which
 * yields 40 characters.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AeSimpleSHA1 {

    public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA-1");
        byte[] sha1hash;
        sha1hash = text.getBytes("iso-8859-1");
        md.update(sha1hash, 0, sha1hash.length);
        sha1hash = md.digest();
        return convertToHex(sha1hash);
    }

    public static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        // Each byte becomes two hex digits, high nibble first. The do-while runs exactly twice,
        // because two_halfs is tested at 0 and then at 1.
        for (byte aData : data) {
            // Masking with 0x0F drops the sign bits that promoting a negative byte to int adds.
            // For example, byte 0xA3 gives 10, written as 'a', and then 3, so the output is "a3".
            int halfbyte = (aData >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9)) {
                    buf.append((char) ('0' + halfbyte));
                } else {
                    buf.append((char) ('a' + (halfbyte - 10)));
                }
                halfbyte = aData & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }
}
