/*
 * zipAndEncrypt and decryptAndUnzip are inverses that share crypt, which rebuilds the AES key from
 * the double on every call. A body written with key k can be read only with a key that has exactly
 * the same bits. Both sides use the layout of a 16-byte IV followed by the cipher text.
 */
package com.galtavik.happy.module.api.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wire encoding of every API body: the serialized message is gzipped, then encrypted with
 * AES/CBC under a 128-bit key derived from the numeric key (SHA-256 of its IEEE-754 bits, first
 * 16 bytes). The random IV goes in front of the cipher text.
 */
public final class ProtoUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_SIZE = 16;
    /**
     * All calls share one SecureRandom. A fresh IV on each call makes equal payloads encrypt to
     * different bytes.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private ProtoUtils() {
    }

    public static byte[] zipAndEncrypt(byte[] data, double key) throws IOException {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // The try block closes gzip before toByteArray is called, and closing writes the gzip
        // trailer. Reading zipped inside the block would give a truncated stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(data);
        }
        byte[] iv = new byte[IV_SIZE];
        RANDOM.nextBytes(iv);
        byte[] encrypted = crypt(Cipher.ENCRYPT_MODE, key, iv, zipped.toByteArray());
        // Worked example: 30 gzipped bytes pad to 32 cipher bytes, so out holds 48 bytes, with the
        // IV in 0-15 and the cipher text in 16-47.
        byte[] out = Arrays.copyOf(iv, IV_SIZE + encrypted.length);
        System.arraycopy(encrypted, 0, out, IV_SIZE, encrypted.length);
        return out;
    }

    public static byte[] decryptAndUnzip(byte[] data, double key) throws IOException {
        // Input shorter than an IV cannot be split into IV and cipher text.
        if (data == null || data.length < IV_SIZE) {
            throw new IOException("body too short to hold an encrypted message");
        }
        byte[] iv = Arrays.copyOf(data, IV_SIZE);
        // A wrong key or corrupted body fails here or in the gzip read below. crypt turns any
        // GeneralSecurityException into an IOException.
        byte[] zipped = crypt(Cipher.DECRYPT_MODE, key, iv, Arrays.copyOfRange(data, IV_SIZE, data.length));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream gzip = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = gzip.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return out.toByteArray();
    }

    private static byte[] crypt(int mode, double key, byte[] iv, byte[] input) throws IOException {
        try {
            // The key's IEEE-754 bits are written in ByteBuffer's big-endian order. Because the
            // bits differ, 0.0 and -0.0 give different keys.
            byte[] bits = ByteBuffer.allocate(8).putLong(Double.doubleToLongBits(key)).array();
            // Keeps the first 16 of the 32 SHA-256 bytes, which makes the AES key 128 bits.
            byte[] secret = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(bits), 16);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
