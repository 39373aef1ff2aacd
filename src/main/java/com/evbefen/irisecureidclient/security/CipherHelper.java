/*
 * Derives a 128-bit AES key from a pass phrase and salt with PBKDF2-HMAC-SHA1 over 1000
 * iterations. It then runs AES/CBC with PKCS5 padding over whole byte arrays. To encrypt, pass a
 * null salt and IV, then store getSalt and getIv beside the ciphertext, using the Base64 helpers
 * if text is needed. To decrypt, build a new object from those stored values and the same pass
 * phrase. Any crypto failure surfaces as IllegalStateException.
 */
package com.evbefen.irisecureidclient.security;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES cipher keyed from a pass phrase with PBKDF2. In encrypt mode (1) it
 * makes a fresh salt and IV; in decrypt mode (2) it takes the stored ones.
 */
public class CipherHelper {
	private static final int ITERATIONS = 1000;
	private static final int KEY_BITS = 128;

	private byte[] salt;
	private Cipher cipher;

	public CipherHelper(char[] pass, byte[] salt, byte[] iv, int mode) {
		try {
			if (salt == null) {
				salt = new byte[16];
				new SecureRandom().nextBytes(salt);
			}
			this.salt = salt;
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			SecretKey secret = factory.generateSecret(new PBEKeySpec(pass, salt, ITERATIONS, KEY_BITS));
			SecretKey key = new SecretKeySpec(secret.getEncoded(), "AES");
			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// With no IV, the cipher draws a random one in encrypt mode. getIv returns it, and it
			// must be kept for decryption.
			if (iv == null)
				cipher.init(mode, key, new SecureRandom());
			else
				cipher.init(mode, key, new IvParameterSpec(iv));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public byte[] getSalt() {
		return salt;
	}

	public byte[] getIv() {
		return cipher.getIV();
	}

	public byte[] encryptBytes(byte[] plaintext) {
		return doFinal(plaintext);
	}

	public byte[] decryptBytes(byte[] ciphertext) {
		return doFinal(ciphertext);
	}

	private byte[] doFinal(byte[] data) {
		try {
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * NO_WRAP keeps the encoded text on one line, and decodeBase64 reads it back with the same
	 * flag.
	 */
	public static String encodeBase64(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decodeBase64(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
