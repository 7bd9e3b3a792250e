/*
 * Wraps a native-side handle and offers native operations that accept a handle object, a whole
 * byte array or a slice of one. A further native call takes a byte array and returns an int.
 */
package lda9c333a1ff2dfe03ae892b60b7eaed956c7747c6b1e5e22;

public class lc6aadb707be22550bf08178f846cc8a1f4256072bfbc6da3 extends lfd9e00788d6600880571ce3e964412c34bc5282a4f8d17e9 {
    public lc6aadb707be22550bf08178f846cc8a1f4256072bfbc6da3(long handle) {
        super(handle);
    }

    @Override
    public native void finalize() throws Throwable;

    /**
     * Takes another handle instance as input, so handles produced elsewhere in the package are
     * consumed here.
     */
    public native void l3a8970b818292c950c55a2adeaa9c5a67c80ce7a9e817126(lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d handle)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    public native void l4f0263012757c0e769695c1f5cf676dc1b8013039b91d1f6(byte[] data)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    /**
     * This overload works on a sub-range, and offset and length reach native code with no bounds
     * check in Java.
     */
    public native void l4f0263012757c0e769695c1f5cf676dc1b8013039b91d1f6(byte[] data, int offset, int length)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    /**
     * Returns an int computed natively from the given array, and failures are signalled only by
     * the package exception.
     */
    public native int l7ff3e439e3f93e25608f584abe21ca650972b22e8bdb81c5(byte[] data)
            throws l553583e561485b4995027304683469062e5e1627192fd570;
}
