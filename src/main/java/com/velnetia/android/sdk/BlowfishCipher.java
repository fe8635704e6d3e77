/*
 * Encrypts a string with a string key through the JCA Blowfish cipher, and renders byte arrays as
 * lowercase hex.
 */
package com.velnetia.android.sdk;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class BlowfishCipher {

    static byte[] encrypt(String key, String value) throws GeneralSecurityException {
        // The key's UTF-8 bytes are the raw key material; only the algorithm name is given, so the
        // provider's default mode and padding apply.
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish");
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
    }

    static String toHex(byte[] value) {
        if (value == null) return null;
        String buffer = "";
        for (int i = 0; i < value.length; i++) {
            // Pads every byte to two digits: 0x0A becomes "0a", and -1 masks to 255 and becomes
            // "ff"; a null array returns null and an empty array returns "".
            if ((value[i] & 0xFF) < 16) {
                buffer += "0" + Integer.toHexString(value[i] & 0xFF);
            } else {
                buffer += Integer.toHexString(value[i] & 0xFF);
            }
        }
        return buffer;
    }

}
