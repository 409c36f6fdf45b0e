/*
 * Hashes a file's full contents with MD5 and renders the 16-byte digest as 32 uppercase hex
 * characters, returning null if any step throws.
 */
package app.image.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {

    public static final char[] HEX_CHARS = new char[]{
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'A',
            'B',
            'C',
            'D',
            'E',
            'F'
    };

    public static String md5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream inputStream = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // The digest is fed in chunks of up to 8192 bytes until read reports end of stream.
            while ((read = inputStream.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            inputStream.close();
            byte[] md5sum = digest.digest();
            StringBuffer buf = new StringBuffer(md5sum.length * 2);
            {
                int i = 0;
                int len = i + md5sum.length;
                for (; i < len; i++) {
                    byte b = md5sum[i];
                    // Masking before shifting handles negative bytes: for 0xA7 the high nibble is
                    // 10, giving 'A', and the low nibble is 7, giving '7'.
                    int high = (b & 0xf0) >> 4;
                    int low = b & 0x0f;
                    buf.append(HEX_CHARS[high]);
                    buf.append(HEX_CHARS[low]);
                }
            }
            return buf.toString();
        } catch (Throwable e) {
            return null;
        }
    }

}
