package com.valtelin.client.net_miledor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the request-signing native library (libnet_miledor, not in the tree): the signature
 * is the SHA-256 hex digest of the request fields it is given, joined with '|'. The stand-in server
 * does not check it.
 */
final class MileDorNative {
    static String protect(String... fields) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(String.join("|", fields).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
