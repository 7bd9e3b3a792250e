/*
 * Models one tag-length-value element and converts it between a byte stream and a hex string.
 * readTlv reads a one- or two-byte tag, then a short or long-form length (0x81, 0x82 or 0x83
 * prefixes), then hands the value read to readValue. A short read is logged but does not stop
 * parsing. encode reverses this, writing the tag id, a length in short or 0x81–0x83 long form, and
 * the value hex. tag and data are public, mutable fields shared with callers; data is copied only
 * by the copy constructor.
 */
package com.quamera.nofsdk.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class Tlv {
    public static final int DEFAULT_FLAG = 0;
    /**
     * The low-five-bit mask, used by readTlv both to test the first tag byte and as the marker
     * value.
     */
    private static final int TAG_SIZE_LIMIT = 0x1F;

    public Tlv() {
    }

    /**
     * data is deep-copied, so later changes to either copy's bytes stay separate, but tag is the
     * same KeyName reference; a null data stays null.
     */
    public Tlv(Tlv tlv) {
        tag = tlv.tag;
        byte[] tlvData = tlv.getData();
        if (tlvData != null) {
            data = new byte[tlvData.length];
            System.arraycopy(tlvData, 0, data, 0, tlvData.length);
        }
    }

    public KeyName tag;
    public byte[] data;

    /**
     * Example: "5" becomes "05", and "12c" becomes "012c"; even-length input is returned as is.
     */
    public static String toEvenLength(String hexString) {
        // Pads an odd-length hex string with a leading 0
        if (hexString.length() % 2 == 1) {
            return StringConcat.concat("0", hexString);
        } else {
            return hexString;
        }
    }

    public final byte[] getData() {
        return this.data;
    }

    /**
     * valueLength is trusted as given: the array is sized to it before any read, so a negative
     * value throws NegativeArraySizeException.
     */
    public final void readValue(String tagId, int valueLength, ByteArrayInputStream byteArrayInputStream) {
        this.tag = KeyName.forId(tagId);
        this.data = new byte[valueLength];
        try {
            // A short read keeps the full-size array, leaving the missing tail as zero bytes; only
            // a log entry records it.
            int read = byteArrayInputStream.read(this.data);
            if (read != valueLength) {
                SdkLog.logError("com.quamera.nofsdk.o.l1", "TLV0001( " + read + ", " + valueLength + ")");
            }
        } catch (IOException e) {
            return;
        }
    }

    public final void readTlv(ByteArrayInputStream byteArrayInputStream) {
        byte[] byteBuffer = new byte[1];
        byte[] secondByteBuffer = new byte[1];
        try {
            int read = byteArrayInputStream.read(byteBuffer);
            if (read != 1) {
                SdkLog.logError("com.quamera.nofsdk.o.l1", "TLV0001( " + read + ", 1)");
            }

            // When the lower 5 bits of the first tag byte are all set, the tag continues in the next byte.
            if ((byteBuffer[0] & TAG_SIZE_LIMIT) == TAG_SIZE_LIMIT) {
                int read2 = byteArrayInputStream.read(secondByteBuffer);
                if (read2 != 1) {
                    SdkLog.logError("com.quamera.nofsdk.o.l1", "TLV0001( " + read2 + ", 1)");
                }
                // Only one continuation byte is read, so tags are at most two bytes; their hex is
                // resolved through KeyName.forId.
                this.tag = KeyName.forId(HexCodec.bytesToHex(byteBuffer) + HexCodec.bytesToHex(secondByteBuffer));
            } else {
                this.tag = KeyName.forId(HexCodec.bytesToHex(byteBuffer));
            }

            int read3 = byteArrayInputStream.read(byteBuffer);
            if (read3 != 1) {
                SdkLog.logError("com.quamera.nofsdk.o.l1", "TLV0001( " + read3 + ", 1)");
            }
            int valueLength = 0;
            // A length byte without the high bit is the length itself; with the high bit set,
            // 0x81, 0x82 and 0x83 say how many length bytes follow. Other long-form bytes, such as
            // 0x80 or 0x84, match no branch and leave valueLength at 0.
            if ((byteBuffer[0] & 0x80) != 0) {
                if ((byteBuffer[0] & 0xFF) == 0x81) {
                    int read4 = byteArrayInputStream.read(byteBuffer);
                    if (read4 != 1) {
                        SdkLog.logError("com.quamera.nofsdk.o.l1", "TLV0001( " + read4 + ", 1)");
                    }
                    // Example: 81 C8 gives 200.
                    valueLength = byteBuffer[0] & 255;
                } else if ((byteBuffer[0] & 0xFF) == 0x82) {
                    int read5 = byteArrayInputStream.read(byteBuffer);
                    if (read5 != 1) {
                        SdkLog.logError("com.quamera.nofsdk.o.l1", "TLV0001( " + read5 + ", 1)");
                    }
                    int read6 = byteArrayInputStream.read(secondByteBuffer);
                    if (read6 != 1) {
                        SdkLog.logError("com.quamera.nofsdk.o.l1", "TLV0001( " + read6 + ", 1)");
                    }
                    valueLength = Integer.parseInt(HexCodec.byteToHex(byteBuffer[0]) + HexCodec.byteToHex(secondByteBuffer[0]), 16);
                } else if ((byteBuffer[0] & 0xFF) == 0x83) {
                    byte[] lengthBytes = new byte[3];
                    int read7 = byteArrayInputStream.read(lengthBytes);
                    if (read7 != 3) {
                        SdkLog.logError("com.quamera.nofsdk.o.l1", "TLV0001( " + read7 + ", 3)");
                    }
                    // The three bytes are read big-endian; for example, 83 01 00 00 gives 65536.
                    valueLength = ((lengthBytes[0] & 255) << 16) | ((lengthBytes[1] & 255) << 8) | (lengthBytes[2] & 255);
                }
            } else {
                // Example: a length byte of 0x05 means five value bytes.
                valueLength = byteBuffer[0] & 255;
            }
            // The value is read from the current stream position, so the stream ends up just past
            // this element and the next readTlv call can continue from there.
            readValue(this.tag.id, valueLength, byteArrayInputStream);
        } catch (IOException e) {
            // IOException, which InputStream.read declares, is swallowed, leaving whatever tag and
            // data were set so far.
            return;
        }
    }

    public final String getDataHex() {
        // A null data gives an empty string, not an exception.
        if (this.data != null) {
            return HexCodec.bytesToHex(this.data);
        } else {
            return "";
        }
    }

    /**
     * The tag id is written first, then the length in hex, then the value hex; data must be
     * non-null.
     */
    public final String encode() {
        int lenSize = 0;
        StringBuffer stringBuffer = new StringBuffer().append(this.tag.id);
        // Lengths above 127 use the long form: 81, 82 or 83 followed by the length bytes
        if (this.data.length > 127) {
            if (this.data.length <= 255) {
                lenSize = 1;
            } else if (this.data.length <= 65535) {
                lenSize = 2;
            } else if (this.data.length <= 16777215) {
                lenSize = 3;
            }
        }

        if (lenSize == 0) {
            // Short form: 5 bytes give "05", so tag id plus "05" plus ten hex digits.
            stringBuffer.append(toEvenLength(Integer.toHexString(this.data.length)));
        } else {
            String hex = "";
            switch (lenSize) {
                case 1:
                    // Example: 200 bytes give "81" followed by "c8"; Integer.toHexString produces
                    // lower case.
                    hex = StringBuilderFactory.newBuilder("81").append(toEvenLength(Integer.toHexString(this.data.length))).toString();
                    break;
                case 2:
                    // Example: 300 bytes give "12c", padded to "012c", so the length reads
                    // "82012c".
                    hex = StringBuilderFactory.newBuilder("82").append(toEvenLength(Integer.toHexString(this.data.length))).toString();
                    break;
                case 3:
                    hex = StringBuilderFactory.newBuilder("83").append(toEvenLength(Integer.toHexString(this.data.length))).toString();
                    break;
                case 4:
                    hex = StringBuilderFactory.newBuilder("84").append(toEvenLength(Integer.toHexString(this.data.length))).toString();
                    break;
                default:
                    hex = StringBuilderFactory.newBuilder("").append(toEvenLength(Integer.toHexString(this.data.length))).toString();
                    break;
            }
            stringBuffer.append(hex);
        }
        // The value hex is appended last, after the length.
        stringBuffer.append(HexCodec.bytesToHex(this.data));
        return stringBuffer.toString();
    }

    @Override
    public final String toString() {
        // Output looks like TLV{id=<tag id>[<tag name>], data=<hex>}, using the tag's id and name
        // fields.
        return StringBuilderFactory.newBuilder("TLV{id=").append(this.tag.id).append("[").append(this.tag.name)
                .append("], data=").append(HexCodec.bytesToHex(this.data)).append('}').toString();
    }
}
