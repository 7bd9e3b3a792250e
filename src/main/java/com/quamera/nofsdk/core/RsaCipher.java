/*
 * Encrypts a PIN block with the public key held in RSA's static hex fields. The constructor reads
 * the modulus and exponent, checks that both exist and that each encodes exactly expectedKeyBytes
 * bytes, then stores the block, read as an unsigned big-endian number, raised to the exponent
 * modulo the modulus. The result is sized to outputLength bytes in encrypted, and every key
 * problem surfaces as a CryptoException.
 */
package com.quamera.nofsdk.core;

import java.math.BigInteger;

public final class RsaCipher {
    public static int expectedKeyBytes;
    public String exponentHex;
    public String modulusHex;
    public BigInteger modulus;
    public BigInteger exponent;
    public int outputLength;
    public byte[] encrypted;

    public final void validateKey() throws CryptoException {
        // Rounding up counts an odd digit as a whole byte; e.g. 512 hex characters give 256 bytes,
        // and so do 511.
        int modulusBytes = (this.modulusHex.length() + 1) / 2;
        int exponentBytes = (this.exponentHex.length() + 1) / 2;
        if (modulusBytes != expectedKeyBytes) {
            throw new CryptoException("Error no : 41 Invalid RSA key length: Modulus");
        }
        // The exponent must be exactly as long as the modulus, so a short hex exponent such as a
        // 3-byte one is rejected here.
        if (exponentBytes != expectedKeyBytes) {
            throw new CryptoException("Error no : 41 Invalid RSA key length : Exponent");
        }
        // For a 256-byte modulus this gives 256, the fixed ciphertext length.
        this.outputLength = (modulusBytes * 8 + 7) / 8;
        if (this.outputLength < 0) {
            throw new CryptoException("Error no : 40 input data too large for RSA encryption");
        }
    }

    public final byte[] encrypt(byte[] plaintext) {
        BigInteger value = new BigInteger(1, plaintext);
        BigInteger result = value.modPow(this.exponent, this.modulus);

        // toByteArray can add a leading zero sign byte or return fewer bytes than outputLength, so
        // the result is trimmed or left-padded with zeros; e.g. a 255-byte result gets one zero
        // byte in front.
        byte[] bytes = result.toByteArray();
        byte[] output = bytes;
        int len = bytes.length;
        if (bytes[0] == 0 && len > this.outputLength) {
            output = new byte[len - 1];
            System.arraycopy(bytes, 1, output, 0, len - 1);
        } else if (len < this.outputLength){
            output = new byte[this.outputLength];
            System.arraycopy(bytes, 0, output, this.outputLength - len, len);
        }
        return output;
    }

    public RsaCipher(PinBlock pinBlock) throws CryptoException {
        this.exponentHex = RSA.exponentHex;
        this.modulusHex = RSA.modulusHex;
        if (expectedKeyBytes == 0 || this.modulusHex == null || this.exponentHex == null) {
            throw new CryptoException("Error no : 42 Invalid RSA key");
        }
        try {
            this.modulus = new BigInteger(this.modulusHex, 16);
            // Only the exponent is trimmed of whitespace; any stray character in either string
            // throws NumberFormatException, which is reported as error 42.
            this.exponent = new BigInteger(this.exponentHex.trim(), 16);
            this.validateKey();
            this.encrypted = this.encrypt(pinBlock.getEncryptedBlock());
        } catch (NumberFormatException e) {
            throw new CryptoException("Error no : 42 Invalid RSA key");
        }
    }

    static {
        // loads the RSA key holder class
        String exponentKey = RSA.exponentHex;
        expectedKeyBytes = 256;
    }
}
