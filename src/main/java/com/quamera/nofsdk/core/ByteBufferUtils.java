package com.quamera.nofsdk.core;

import java.nio.ByteBuffer;

public final class ByteBufferUtils 
{
	/**
	 * Allocates a buffer of the given length and writes two ints at its start.
	 * @param len Length of buffer to allocate.
	 * @param buffer1 First int to write.
	 * @param buffer2 Second int to write.
	 * @return The allocated buffer, positioned after the two ints.
	 */
	public static ByteBuffer createBuffer(int len, int buffer1, int buffer2)
	{
		ByteBuffer buffer = ByteBuffer.allocate(len);
		buffer.putInt(buffer1);
		buffer.putInt(buffer2);
		return buffer;
	}
}
