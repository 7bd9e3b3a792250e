package com.quamera.nofsdk.core;

/**
 * Hex and byte-array helpers of the NOF SDK under the names its callers use (upper-case hex, as
 * HexUtil writes it).
 */
public final class HexCodec {

    private HexCodec() {
    }

    public static String toHex(byte[] bytes) {
        return HexUtil.toHex(bytes);
    }

    public static String encode(byte[] bytes) {
        return HexUtil.toHex(bytes);
    }

    public static String bytesToHex(byte[] bytes) {
        return HexUtil.toHex(bytes);
    }

    public static String byteToHex(byte b) {
        return HexUtil.toHex(new byte[]{b});
    }

    public static byte[] fromHex(String hex) {
        return HexUtil.fromHex(hex);
    }

    public static byte[] decode(String hex) {
        return HexUtil.fromHex(hex);
    }

    public static byte[] decodeHex(String hex) {
        return HexUtil.fromHex(hex);
    }

    public static byte[] toBytes(String hex) {
        return HexUtil.fromHex(hex);
    }

    public static byte[] hexToBytes(String hex) {
        return HexUtil.fromHex(hex);
    }

    /** The arrays one after another. */
    public static byte[] combine(byte[][] parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] out = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, out, offset, part.length);
            offset += part.length;
        }
        return out;
    }

    public static byte[] join(byte[][] parts) {
        return combine(parts);
    }

    public static byte[] joinBytes(byte[][] parts) {
        return combine(parts);
    }

    public static byte[] concat(byte[] first, byte[] second) {
        return combine(new byte[][]{first, second});
    }

    /** XOR of two hex strings of the same length, as hex. */
    public static String xorHex(String left, String right) {
        byte[] a = HexUtil.fromHex(left);
        byte[] b = HexUtil.fromHex(right);
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return HexUtil.toHex(out);
    }
}
