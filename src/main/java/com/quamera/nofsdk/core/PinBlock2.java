/*
 * Builds a PIN block from a 4 to 30 character letter-or-digit PIN: data is 8, 16, 24 or 32 bytes
 * filled by CryptoUtil.fillBytes with 255, then byte 0 gets a fixed header value, byte 1 the PIN
 * length and the following bytes the PIN characters, so a 4-digit PIN fills bytes 0 to 5 of an
 * 8-byte block.
 */
package com.quamera.nofsdk.core;

public final class PinBlock2 {

    public byte[] data;

    public int pinLength;

    public int blockLength;

    public int pinLengthInBits;

    public PinBlock2(final String pin) throws PinException {
        setPin(pin);
    }

    public final void setPin(final String cc) throws PinException {
        // The scratch buffer holds up to 30 characters, the maximum length accepted below.
        byte[] pinBuff = new byte[30];

        if (cc == null) {
            throw new PinException("Error no : 11 - Invalid PIN String");
        }

        pinLength = cc.length();

        if (pinLength > 30 || pinLength < 4) {
            throw new PinException("Error no : 10 - Invalid PIN length");
        }

        for (int i = 0; i < pinLength; i++) {
            char c = cc.charAt(i);

            if (Character.isLetterOrDigit(c)) {
                pinBuff[i] = (byte) c;
            }
            else {
                throw new PinException("Error no : 11 - Invalid PIN String");
            }
        }

        // Up to 6 characters use 1 block, then one more per 8 characters from 7, so 7 to 14 give
        // 2, 15 to 22 give 3 and 23 to 30 give 4.
        if (pinLength <= 6) {
            blockLength = 1;
        } else {
            blockLength = 2 + ((pinLength - 7) / 8);
        }

        pinLengthInBits = blockLength * 8;

        switch (blockLength) {
            case 1: {
                data = new byte[8];
                break;
            }

            case 2: {
                data = new byte[16];
                break;
            }

            case 3: {
                data = new byte[24];
                break;
            }

            // Only blockLength 4 reaches here, since the length check caps it at 4.
            default:
                data = new byte[32];

        }

        CryptoUtil.fillBytes(data, 255);
        data[0] = -63;

        // pin length
        data[1] = (byte) pinLength;

        // pin characters
        System.arraycopy(pinBuff, 0, data, 2, pinLength);
    }
}
