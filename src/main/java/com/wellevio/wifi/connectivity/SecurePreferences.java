package com.wellevio.wifi.connectivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Preferences whose values are encrypted with AES under a key derived from secureKey, and whose
 * keys are hashed when encryptKeys is set. Its entries carry a prefix, so the file can be shared
 * with plain preferences and clear removes only these entries.
 */
public class SecurePreferences {
    private static final String PREFIX = "secure.";

    private final SharedPreferences prefs;
    private final SecretKeySpec key;
    private final boolean encryptKeys;
    private final SecureRandom random = new SecureRandom();

    public SecurePreferences(Context context, String name, String secureKey, boolean encryptKeys) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        // The 32-byte SHA-256 digest gives an AES-256 key from a secureKey of any length. Changing
        // secureKey or this hashing leaves old values unreadable, and those mostly read back as
        // defValue.
        key = new SecretKeySpec(sha256(secureKey), "AES");
        this.encryptKeys = encryptKeys;
    }

    /**
     * A null value removes the key, so it reads back as the default.
     */
    public void put(String key, String value) {
        if (value == null) {
            prefs.edit().remove(storedKey(key)).commit();
            return;
        }
        try {
            // Each write gets a fresh random 16-byte IV, so storing the same value twice gives
            // different text. getString reads the IV back from the first 16 bytes.
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, this.key, new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(value.getBytes("UTF-8"));
            // The stored bytes are the IV followed by the ciphertext. For example, a 5-byte value
            // pads to one 16-byte block and is stored as 32 bytes before Base64.
            byte[] stored = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, stored, iv.length, sealed.length);
            prefs.edit().putString(storedKey(key), Base64.encodeToString(stored, Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            // Nothing is written when encryption fails.
            throw new IllegalStateException("cannot encrypt", e);
        }
    }

    /**
     * A missing value, or one that does not decrypt under this key, gives defValue.
     */
    public String getString(String key, String defValue) {
        String stored = prefs.getString(storedKey(key), null);
        if (stored == null) {
            return defValue;
        }
        try {
            // Bad Base64 or fewer than 16 bytes throws inside the try and gives defValue.
            byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, this.key, new IvParameterSpec(bytes, 0, 16));
            return new String(cipher.doFinal(bytes, 16, bytes.length - 16), "UTF-8");
        } catch (Exception e) {
            return defValue;
        }
    }

    public boolean containsKey(String key) {
        // This checks only that the stored key exists, so a value that no longer decrypts still
        // counts.
        return prefs.contains(storedKey(key));
    }

    public void clear() {
        // All removals go through one editor and are written by a single commit.
        SharedPreferences.Editor editor = prefs.edit();
        for (String stored : prefs.getAll().keySet()) {
            if (stored.startsWith(PREFIX)) {
                editor.remove(stored);
            }
        }
        editor.commit();
    }

    private String storedKey(String key) {
        // With encryptKeys set, every name becomes a 44-character Base64 digest (32 bytes), so
        // names cannot be read back from the file.
        return PREFIX + (encryptKeys ? Base64.encodeToString(sha256(key), Base64.NO_WRAP) : key);
    }

    private static byte[] sha256(String text) {
        try {
            // A null text also ends here, as IllegalStateException.
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
