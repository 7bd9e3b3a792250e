/*
 * Serves as the base for Guava HashFunction implementations in which each final hash method opens
 * a fresh Hasher from newHasher, feeds it the single input and returns its hash. Subclasses supply
 * bits, newHasher and hashBytes(ByteBuffer). Every other method is final, so a subclass's hashing
 * behaviour lives in its Hasher.
 */
package com.quamera.nofsdk.core;

import com.google.common.base.Preconditions;
import com.google.common.hash.Funnel;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class HashFunctionBase implements HashFunction {
    @Override
    public abstract int bits();

    @Override
    public abstract Hasher newHasher();

    /**
     * The expected size is only checked for being non-negative and is otherwise ignored; a
     * negative value throws IllegalArgumentException.
     */
    public final Hasher newHasher(int expectedInputSize) {
        Preconditions.checkArgument(expectedInputSize >= 0);
        return newHasher();
    }

    @Override
    public final HashCode hashInt(int input) {
        return newHasher().putInt(input).hash();
    }

    @Override
    public final HashCode hashLong(long input) {
        return newHasher().putLong(input).hash();
    }

    @Override
    public final HashCode hashBytes(byte[] input) {
        return newHasher().putBytes(input).hash();
    }

    @Override
    public final HashCode hashBytes(byte[] input, int off, int len) {
        return newHasher().putBytes(input, off, len).hash();
    }

    public abstract HashCode hashBytes(ByteBuffer input);

    @Override
    public final HashCode hashUnencodedChars(CharSequence input) {
        return newHasher().putUnencodedChars(input).hash();
    }

    @Override
    public final HashCode hashString(CharSequence input, Charset charset) {
        return newHasher().putString(input, charset).hash();
    }

    @Override
    public final <T> HashCode hashObject(T instance, Funnel<? super T> funnel) {
        return newHasher().putObject(instance, funnel).hash();
    }
}
