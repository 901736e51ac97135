/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, turning the ciphertext
 * into Base64 text and back. There are two key sets, one for URLs and one for headers, and text
 * must be decrypted with the same set that encrypted it. Each call builds a new RPlusPrefs and
 * reads its key and IV there, so a change to the stored values takes effect on the next call.
 */
package com.norbevel.jadvalplus.r_plus;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AES {
    static String encryptUrl(Context context, String textToEncrypt) throws Exception {

        RPlusPrefs rPlusPrefs = new RPlusPrefs(context);

        // The key string is turned into bytes with the platform default charset, which is UTF-8 on
        // Android. AES accepts only 16, 24 or 32 key bytes and the IV must be exactly 16 bytes,
        // otherwise init throws.
        SecretKey sk = new SecretKeySpec(rPlusPrefs.getUrlSecretKey().getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, sk, new IvParameterSpec(rPlusPrefs.getUrlInitializationVector().getBytes()));
        byte[] encrypted_bytes = cipher.doFinal(textToEncrypt.getBytes());
        // Base64.DEFAULT inserts a line break every 76 output characters and ends with a newline,
        // so callers receive those characters in the result.
        String base64EncryptedText = Base64.encodeToString(encrypted_bytes, Base64.DEFAULT);

        return base64EncryptedText;
    }

    static String encryptHeader(Context context, String textToEncrypt) throws Exception {

        RPlusPrefs rPlusPrefs = new RPlusPrefs(context);

        SecretKey sk = new SecretKeySpec(rPlusPrefs.getHeaderSecretKey().getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, sk, new IvParameterSpec(rPlusPrefs.getHeaderInitializationVector().getBytes()));
        byte[] encrypted_bytes = cipher.doFinal(textToEncrypt.getBytes());
        String base64EncryptedText = Base64.encodeToString(encrypted_bytes, Base64.DEFAULT);

        return base64EncryptedText;
    }

    static String decryptUrl(Context context, String textToDecrypt) throws Exception {

        RPlusPrefs rPlusPrefs = new RPlusPrefs(context);

        SecretKey sk = new SecretKeySpec(rPlusPrefs.getUrlSecretKey().getBytes(), "AES");
        // Decoding with DEFAULT skips the line breaks that encoding added. A wrong key, IV or
        // corrupted text makes doFinal throw, and the exception goes to the caller.
        byte[] encrypted_bytes = Base64.decode(textToDecrypt, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(rPlusPrefs.getUrlInitializationVector().getBytes()));
        byte[] decrypted = cipher.doFinal(encrypted_bytes);
        String decryptedText = new String(decrypted, "UTF-8");

        return decryptedText;
    }

    static String decryptHeader(Context context, String textToDecrypt) throws Exception {

        RPlusPrefs rPlusPrefs = new RPlusPrefs(context);

        SecretKey sk = new SecretKeySpec(rPlusPrefs.getHeaderSecretKey().getBytes(), "AES");
        byte[] encrypted_bytes = Base64.decode(textToDecrypt, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(rPlusPrefs.getHeaderInitializationVector().getBytes()));
        byte[] decrypted = cipher.doFinal(encrypted_bytes);
        String decryptedText = new String(decrypted, "UTF-8");

        return decryptedText;
    }
}
