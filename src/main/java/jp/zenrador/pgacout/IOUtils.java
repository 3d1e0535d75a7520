/*
 * inputStreamToString decodes as UTF-8 the bytes that inputStreamToByteArray collects, so both
 * methods read the stream to its end and close it.
 */
package jp.zenrador.pgacout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a whole stream into memory and closes it: server bodies and the stored animation file.
 */
public class IOUtils {

    public static byte[] inputStreamToByteArray(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // A read may fill only part of the buffer, so only the first read bytes are copied
            // each time.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        } finally {
            inputStream.close();
        }
    }

    public static String inputStreamToString(InputStream inputStream) throws IOException {
        // This String constructor replaces malformed UTF-8 sequences instead of throwing.
        return new String(inputStreamToByteArray(inputStream), StandardCharsets.UTF_8);
    }
}
