/*
 * Assembles a byte block from a marker byte 0x1, a PinBlock2's bytes and a hex random string
 * packed two digits per byte, then mirrors the filled bytes into a Vector of Byte. The constructor
 * does all the work in that order; position tracks the next free index in buffer and ends as the
 * total used length.
 */
package com.quamera.nofsdk.core;

import java.util.Vector;

public final class KeyBlockBuilder {

    /**
     * Shared by all instances; every constructor call sets it to 126 before sizing the buffer, so
     * the initial 214 is replaced once any builder is made.
     */
    public static int maxLength = 214;

    public byte[] buffer;

    public int position;

    public Vector blocks;

    /**
     * An ArrayIndexOutOfBoundsException from copying into the fixed-size buffer is reported as
     * RandomNumberException error 10.
     */
    public KeyBlockBuilder(final PinBlock2 pinBlock2, final String t)
            throws RandomNumberException {
        maxLength = 126;
        buffer = new byte[maxLength];
        buffer[0] = 0x1;
        position = 1;

        try {
            appendPinBlock(pinBlock2);
            appendRandomHex(t);
            // blocks receives exactly position elements, that is only the filled part of buffer.
            blocks = new Vector(position);
            copyToVector(buffer, blocks, position);

        } catch (ArrayIndexOutOfBoundsException e) {
            throw new RandomNumberException("Error no : 10 - Invalid PIN length");
        }
    }

    public final void appendPinBlock(final PinBlock2 pinBlock2)
            throws RandomNumberException {
        byte[] byteBuffer;
        int pinLength = 0;

        // pinLengthInBits equals blockLength times 8, which matches data.length for every block
        // setPin builds (8, 16, 24 or 32 bytes), so the whole PIN block is copied.
        pinLength = pinBlock2.pinLengthInBits;
        byteBuffer = (byte[]) pinBlock2.data.clone();

        System.arraycopy(byteBuffer, 0, buffer, position, pinLength);

        position += pinLength;
    }

    public final void appendRandomHex(final String s) throws RandomNumberException {

        int rnLength = 0;
        int finalRnLength = 0;

        if (s == null) {
            throw new RandomNumberException("Error no : 22 - Invalid Random Number String");
        }

        rnLength = s.length();
        finalRnLength = (rnLength + 1) / 2;


        /* Validating input length */
        if ((rnLength < 16) || (rnLength > (maxLength - position) * 2) || (rnLength != (finalRnLength * 2))) {
            throw new RandomNumberException("Error no : 21 - Invalid Random Number String length");
        }

        convertCharToByte(s, buffer, position);

        // Each pair of hex digits fills one byte, so 16 digits advance position by 8.
        position += finalRnLength;    // Modify the position value
    }

    /**
     * Convert char to byte.
     * @param s String.
     * @param d Byte array.
     * @param beginIndex Integer.
     * @throws RandomNumberException RandomNumberException.
     */
    private void convertCharToByte(final String s, final byte[] d, final int beginIndex)
            throws RandomNumberException {
        int sLength;
        int count = 0;
        int hexValue;
        int hexValue2;
        int charValue;

        sLength = s.length();

        // Moves two characters per iteration through the loop increment plus the i++ inside,
        // writing one byte per pair with the high nibble first, so "A5" becomes 0xA5.
        for (int i = 0; i < sLength; i++) {
            hexValue = Character.digit(s.charAt(i), 16);

            if (hexValue == -1) {
                throw new RandomNumberException("Error no : 22 - Invalid Random Number String");
            }

            if (i + 1 >= sLength) {
                charValue = 0xF; // odd length: the last low nibble is padded with F
                hexValue2 = hexValue;
                hexValue2 = hexValue2 << 4;
                hexValue2 = hexValue2 | charValue;

                d[beginIndex + count] = (byte) hexValue2;
                i++;
                count++;
                continue;
            }

            charValue = Character.digit(s.charAt(i + 1), 16);

            if (charValue == -1) {
                throw new RandomNumberException("Error no : 22 - Invalid Random Number String");
            }

            hexValue2 = hexValue;
            hexValue2 = hexValue2 << 4;
            hexValue2 = hexValue2 | charValue;

            d[beginIndex + count] = (byte) hexValue2;
            i++;
            count++;
        }
    }
    /**
     * @param source Byte array.
     * @param destination Vector.
     * @param len Integer.
     */
    public final void copyToVector(final byte[] source, final Vector destination, final int len) {
        int i = 0;
        while (i < len) {
            destination.addElement(new Byte(source[i]));
            i++;
        }
    }
}
