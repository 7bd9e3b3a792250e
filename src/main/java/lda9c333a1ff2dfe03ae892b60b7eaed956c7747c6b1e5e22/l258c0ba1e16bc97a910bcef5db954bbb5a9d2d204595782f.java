/*
 * Wraps a native-side handle, passed as a long to the superclass, and adds two native operations.
 * One returns bytes and the other turns a byte array and an int into a new instance of
 * lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d.
 */
package lda9c333a1ff2dfe03ae892b60b7eaed956c7747c6b1e5e22;

public class l258c0ba1e16bc97a910bcef5db954bbb5a9d2d204595782f extends lfd9e00788d6600880571ce3e964412c34bc5282a4f8d17e9 {
    public l258c0ba1e16bc97a910bcef5db954bbb5a9d2d204595782f(long handle) {
        super(handle);
    }

    /**
     * Cleanup at garbage collection runs in native code, at a time the JVM chooses and possibly
     * never.
     */
    @Override
    public native void finalize() throws Throwable;

    public native byte[] l3db12a7630b763c9bb99edc3440b23e42a12880735ab4ffb()
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    public native lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d l89ecdd9b349201a7a403e8c358cb467beef045105390d8e1(byte[] data,
            int value) throws l553583e561485b4995027304683469062e5e1627192fd570;
}
