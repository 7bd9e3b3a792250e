/*
 * Turns the PIN typed into an EditText into an RSA-encrypted hex string and wipes the field.
 * encryptPin builds a random 32-hex-digit session key, then takes the PIN through PinInput,
 * PinBlock (bound to the card number), SessionPinBlock (bound to the session key) and
 * PinEncryption. On success, encryptedPin and pinLength are set; on any failure they keep their
 * earlier values. The field is cleared either way, and the public key is published through static
 * fields that other instances share.
 */
package com.quamera.nofsdk.core;

import android.widget.EditText;

import java.security.SecureRandom;

public final class PinEncryptor {
    public EditText pinField;
    public String cardNumber;
    public String sessionKey;
    public String encryptedPin;
    public int pinLength;
    public SecureRandom random;
    public String publicKeyModulus;
    public String publicKeyExponent;

    /**
     * Encryption runs inside the constructor, so pinField must already hold the PIN when the
     * object is built; the field is empty again by the time the constructor returns.
     */
    public PinEncryptor(EditText pinField, String cardNumber, String publicKeyModulus, String publicKeyExponent) {
        this.pinField = pinField;
        this.cardNumber = cardNumber;
        this.publicKeyModulus = publicKeyModulus;
        this.publicKeyExponent = publicKeyExponent;
        this.random = new SecureRandom();
        this.encryptPin();
    }

    public final void encryptPin() {
        int statusCode = 0;
        try {
            // 16 random bytes, hex-encoded in upper case, form the session key
            byte[] inputBytes = new byte[16];
            String randomKey = "";
            random.nextBytes(inputBytes);
            for (int i = 0; i < inputBytes.length; i++) {
                // Adding 0x100 forces three hex digits before the leading 1 is dropped, so every
                // byte yields exactly two: 0x0A gives 266, then "10a", then "0a".
                randomKey += Integer.toString((inputBytes[i] & 0xff) + 0x100, 16).substring(1);
            }
            sessionKey = randomKey;
            sessionKey = sessionKey.toUpperCase();
        } catch (Exception e) {
            int defaultValue = Constants.DEFAULT_VALUE;
        }

        // CryptoUtil holds the encryption state and result
        CryptoUtil cryptoUtil = new CryptoUtil();

        pinField.getText().toString();

        int defaultCode = Constants.DEFAULT_VALUE;
        pinField.getText().toString();

        String PIN = pinField.getText().toString();

        String cardNo = this.cardNumber;
        String key = this.sessionKey;
        String modulus = this.publicKeyModulus;
        String exponent = this.publicKeyExponent;

        // A non-empty modulus and exponent are copied into static fields of RsaKeyParams and
        // CryptoUtil, so they are shared process-wide and the last instance to run sets them.
        if (modulus != null && modulus.length() != 0 && exponent != null && exponent.length() != 0) {
            RsaKeyParams.exponent = exponent;
            RsaKeyParams.modulus = modulus;
            CryptoUtil.exponent = exponent;
            CryptoUtil.modulus = modulus;
            if (cryptoUtil.enabled) {
                try {
                    // Each stage wraps the previous one; the encrypted bytes are cloned and then
                    // hex-encoded into cryptoUtil.encryptedData.
                    PinInput pinInput = new PinInput(PIN);
                    PinBlock pinBlock = new PinBlock(pinInput, cardNo);
                    SessionPinBlock sessionPinBlock = new SessionPinBlock(pinBlock, key);
                    cryptoUtil.encryptedData = CryptoUtil.toHexString((byte[]) new PinEncryption(sessionPinBlock).encrypted.clone());
                } catch (PinInputException e) {
                    // Each pipeline exception's message is mapped to a status code by
                    // parseErrorCode; any non-zero code is treated as failure below.
                    statusCode = cryptoUtil.parseErrorCode(e.getMessage());
                } catch (PinBlockException e) {
                    statusCode = cryptoUtil.parseErrorCode(e.getMessage());
                } catch (PinEncryptionException e) {
                    statusCode = cryptoUtil.parseErrorCode(e.getMessage());
                } catch (SessionKeyException e) {
                    statusCode = cryptoUtil.parseErrorCode(e.getMessage());
                }
            } else {
                // With cryptoUtil.enabled false, the result is the same status 42 as for missing
                // key material.
                statusCode = 42;
            }
        } else {
            // Missing key material
            statusCode = 42;
        }


        // On failure the field is cleared, and encryptedPin and pinLength keep whatever they held
        // before, which is null and 0 on the first run.
        if (statusCode != 0) {
            int failureDefault = Constants.DEFAULT_VALUE;
            pinField.setText("");
        } else {
            // pinLength is read before the field is cleared, so it records the length of the typed
            // PIN.
            pinLength = pinField.getText().toString().length();
            encryptedPin = cryptoUtil.encryptedData;
            int successDefault = Constants.DEFAULT_VALUE;

            pinField.setText("");
        }
    }
}
