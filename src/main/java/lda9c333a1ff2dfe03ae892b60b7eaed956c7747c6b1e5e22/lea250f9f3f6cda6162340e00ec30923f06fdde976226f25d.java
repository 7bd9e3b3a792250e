/*
 * Native-handle wrapper that the package's static entry points and other wrappers both return and
 * take as input. Its methods derive byte arrays, or a new instance of this same class, from an int
 * and a byte array. One of them also combines two instances.
 */
package lda9c333a1ff2dfe03ae892b60b7eaed956c7747c6b1e5e22;

public class lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d extends lfd9e00788d6600880571ce3e964412c34bc5282a4f8d17e9 {
    public lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d(long handle) {
        super(handle);
    }

    @Override
    public native void finalize() throws Throwable;

    /**
     * Also takes a second instance of this class, so two handles meet in one native call.
     */
    public native byte[] l0c2da52df9f03bb32d3361edd59c9506f0dff4017a7e657d(int value, byte[] data,
            lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d other)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    public native lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d l2e2f5dac90fdd9d89b33c35e131cf4e6f54945d825eabee9(int value,
            byte[] data) throws l553583e561485b4995027304683469062e5e1627192fd570;

    public native byte[] l3314059f01092ff4ffbc51a9d78d4c563b6a042c41452faf(int value, byte[] data)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    /**
     * Has the same parameter list as the method above and differs only in name.
     */
    public native byte[] l3db12a7630b763c9bb99edc3440b23e42a12880735ab4ffb(int value, byte[] data)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    /**
     * Unlike the static method of the same name in the entry-point class, this declares no checked
     * exception, so callers need no try block.
     */
    public native byte[] ld4a8dec77cc52e42648fd22eb14056051e2a3735f721f2f5();
}
