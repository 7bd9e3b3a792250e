/*
 * A seeded 64-bit hash function built on Guava's Hasher model. newHasher returns a
 * SeededByteHasher that appends every byte, int and long fed to it into a growable buffer in
 * little-endian order. hash() then runs xxHash64 over the bytes buffered so far, using the seed.
 * hashBytes is a shortcut that copies a ByteBuffer's remaining bytes into a fresh hasher, and the
 * same seed and bytes always give the same 64-bit code.
 */
package com.quamera.nofsdk.core;

import com.google.common.hash.AbstractByteHasher;
import com.google.common.hash.HashCode;
import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.io.Serializable;
import java.nio.ByteBuffer;

public final class LongHashFunction
extends HashFunctionBase
implements Serializable {
    private static final long serialVersionUID = -3736964476904747967L;
    /**
     * Seeds the four lane starting values and the short-input starting value, so different seeds
     * give different codes for the same bytes.
     */
    public final long seed;

    public LongHashFunction(long seed) {
        this.seed = seed;
    }

    @Override
    public final int bits() {
        // Matches the single long that hash() returns through HashCode.fromLong.
        return 64;
    }

    @Override
    public final Hasher newHasher() {
        return new SeededByteHasher(this.seed);
    }

    @Override
    public final HashCode hashBytes(ByteBuffer buffer) {
        Hasher hasher = this.newHasher();
        byte[] dst = new byte[buffer.remaining()];
        // Reading through duplicate() copies the bytes from position to limit without moving the
        // caller's buffer position.
        buffer.duplicate().get(dst);
        return hasher.putBytes(dst).hash();
    }

    /**
     * Accumulates all input bytes; position is the count written so far and also the length
     * hashed, and the buffer starts at 16 bytes.
     */
    public static final class SeededByteHasher extends AbstractByteHasher {
        public final long seed;
        public byte[] buffer;
        public int position = 0;
        /**
         * Doubles capacity and copies the existing bytes; one call always makes room for 8 more
         * bytes because the buffer is at least 16 long, e.g. 16 grows to 32.
         */
        public final void grow() {
            byte[] newBuffer = new byte[2 * this.buffer.length];
            for (int i = this.buffer.length - 1; i >= 0; --i) {
                newBuffer[i] = this.buffer[i];
            }
            this.buffer = newBuffer;
        }

        @Override
        public final void update(byte b) {
            if (this.position == this.buffer.length) {
                this.grow();
            }
            this.buffer[this.position++] = b;
        }

        /**
         * Reads 8 bytes little-endian, lowest byte first; e.g. bytes 01 00 00 00 00 00 00 00 give
         * 1.
         */
        public static long readLong(byte[] bArray, int index) {
            return (bArray[index] & 255L)
                    | ((bArray[index + 1] & 255L) << 8)
                    | ((bArray[index + 2] & 255L) << 16)
                    | ((bArray[index + 3] & 255L) << 24)
                    | ((bArray[index + 4] & 255L) << 32)
                    | ((bArray[index + 5] & 255L) << 40)
                    | ((bArray[index + 6] & 255L) << 48)
                    | ((bArray[index + 7] & 255L) << 56);
        }

        /**
         * Returns this same hasher typed as a PrimitiveSink, after putInt has stored the value.
         */
        public final PrimitiveSink putIntAsSink(int n) {
            return this.putInt(n);
        }

        /**
         * Returns this same hasher typed as a PrimitiveSink, after putLong has stored the value.
         */
        public final PrimitiveSink putLongAsSink(long l) {
            return this.putLong(l);
        }

        // xxHash64 over the buffered bytes
        @Override
        public final HashCode hash() {
            byte[] buf = this.buffer;
            int len = this.position;
            long seed = this.seed;
            if (len < 0) {
                throw new IllegalArgumentException("lengths must be >= 0");
            }
            if (buf.length <= 0 || len < 0 || len > buf.length) {
                throw new IndexOutOfBoundsException();
            }
            long x;
            int blockIndex;
            // Inputs of 32 or more bytes run through four lanes that consume 32 bytes per round;
            // shorter inputs start instead from the seed plus a single constant.
            if (len >= 32) {
                // A round runs while a full 32-byte stripe remains; e.g. with len 70, stripes
                // start at 0 and 32, and blockIndex ends at 64 with 6 bytes left for the tail.
                int blockEnd = len - 32;
                long v1 = seed + 6983438078262162902L;
                long v2 = seed + -4417276706812531889L;
                long v3 = seed;
                long v4 = seed - -7046029288634856825L;
                long k1;
                long k2;
                long k3;
                long k4;
                blockIndex = 0;
                do {
                    // Each lane multiplies its 8-byte word, adds it into the lane, rotates left by
                    // 31 and multiplies again; k keeps the value from before that final multiply
                    // for the merge below.
                    k1 = Long.rotateLeft(readLong(buf, blockIndex) * -4417276706812531889L + v1, 31);
                    v1 = k1 * -7046029288634856825L;
                    k2 = Long.rotateLeft(readLong(buf, blockIndex + 8) * -4417276706812531889L + v2, 31);
                    v2 = k2 * -7046029288634856825L;
                    k3 = Long.rotateLeft(readLong(buf, blockIndex + 16) * -4417276706812531889L + v3, 31);
                    v3 = k3 * -7046029288634856825L;
                    k4 = Long.rotateLeft(readLong(buf, blockIndex + 24) * -4417276706812531889L + v4, 31);
                    v4 = k4 * -7046029288634856825L;
                    blockIndex += 32;
                } while (blockIndex <= blockEnd);
                // The four lanes are combined with different rotations, then each lane's k is
                // folded in one at a time.
                x = Long.rotateLeft(v1, 1) + Long.rotateLeft(v2, 7) + Long.rotateLeft(v3, 12) + Long.rotateLeft(v4, 18);
                x = (x ^ Long.rotateLeft(k1 * -2381459717836149591L, 31) * -7046029288634856825L)
                        * -7046029288634856825L + -8796714831421723037L;
                x = (x ^ Long.rotateLeft(k2 * -2381459717836149591L, 31) * -7046029288634856825L)
                        * -7046029288634856825L + -8796714831421723037L;
                x = (x ^ Long.rotateLeft(k3 * -2381459717836149591L, 31) * -7046029288634856825L)
                        * -7046029288634856825L + -8796714831421723037L;
                x = (x ^ Long.rotateLeft(k4 * -2381459717836149591L, 31) * -7046029288634856825L)
                        * -7046029288634856825L + -8796714831421723037L;
            } else {
                x = seed + 2870177450012600261L;
                blockIndex = 0;
            }
            // Adding the length makes inputs that differ only in trailing length hash differently.
            x += len;
            // The tail is consumed as 8-byte words, then at most one 4-byte word, then single
            // bytes; for the 70-byte example, no 8-byte word fits, the 4-byte step covers bytes 64
            // to 67, and bytes 68 and 69 go one at a time.
            while (blockIndex <= len - 8) {
                long k = Long.rotateLeft(readLong(buf, blockIndex) * -4417276706812531889L, 31) * -7046029288634856825L;
                x = Long.rotateLeft(x ^ k, 27) * -7046029288634856825L + -8796714831421723037L;
                blockIndex += 8;
            }
            if (blockIndex <= len - 4) {
                // The four bytes are assembled little-endian and masked to an unsigned 32-bit
                // value before mixing.
                long v = (buf[blockIndex] & 255
                        | (buf[blockIndex + 1] & 255) << 8
                        | (buf[blockIndex + 2] & 255) << 16
                        | (buf[blockIndex + 3] & 255) << 24) & 4294967295L;
                x = Long.rotateLeft(x ^ v * -7046029288634856825L, 23) * -4417276706812531889L + 1609587929392839161L;
                blockIndex += 4;
            }
            while (blockIndex < len) {
                x = Long.rotateLeft(x ^ (buf[blockIndex] & 255) * 2870177450012600261L, 11) * -7046029288634856825L;
                ++blockIndex;
            }
            // The final xor-shift and multiply steps, by 33, 29 and then 32 bits, spread each
            // input bit across the whole result.
            x = (x ^ x >>> 33) * -4417276706812531889L;
            x = (x ^ x >>> 29) * 1609587929392839161L;
            return HashCode.fromLong(x ^ x >>> 32);
        }

        public SeededByteHasher(long seed) {
            this.seed = seed;
            this.buffer = new byte[16];
        }

        @Override
        public final Hasher putInt(int n) {
            // Grows only when the 4 bytes would not fit; the int is stored little-endian, e.g.
            // 0x01020304 is stored as 04 03 02 01, the same order readLong uses.
            if (this.position + 3 >= this.buffer.length) {
                this.grow();
            }
            this.buffer[this.position + 3] = (byte)(n >>> 24);
            this.buffer[this.position + 2] = (byte)(n >>> 16);
            this.buffer[this.position + 1] = (byte)(n >>> 8);
            this.buffer[this.position] = (byte)n;
            this.position = this.position + 4;
            return this;
        }

        @Override
        public final Hasher putLong(long l) {
            // Grows only when the 8 bytes would not fit; the long is stored lowest byte first, so
            // readLong at the same index gives the value back.
            if (this.position + 7 >= this.buffer.length) {
                this.grow();
            }
            this.buffer[this.position + 7] = (byte)(l >>> 56);
            this.buffer[(int)(this.position + 6)] = (byte)(l >>> 48);
            this.buffer[(int)(this.position + 5)] = (byte)(l >>> 40);
            this.buffer[(int)(this.position + 4)] = (byte)(l >>> 32);
            this.buffer[this.position + 3] = (byte)(l >>> 24);
            this.buffer[this.position + 2] = (byte)(l >>> 16);
            this.buffer[this.position + 1] = (byte)(l >>> 8);
            this.buffer[this.position] = (byte)l;
            this.position = this.position + 8;
            return this;
        }
    }
}
