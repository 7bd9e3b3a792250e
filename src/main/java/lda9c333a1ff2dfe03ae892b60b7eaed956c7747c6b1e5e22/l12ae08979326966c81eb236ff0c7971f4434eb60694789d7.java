/*
 * Declares static native methods. Every one except none reports failure by throwing the package's
 * checked exception, which carries an integer result code. Several of them return instances of the
 * handle class lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d and others take one as input, so
 * results from one call can feed the next. Calling any of them throws UnsatisfiedLinkError if no
 * loaded native library supplies the matching symbol.
 */
package lda9c333a1ff2dfe03ae892b60b7eaed956c7747c6b1e5e22;

// Static entry points implemented in the native library; names are bound by JNI.
public class l12ae08979326966c81eb236ff0c7971f4434eb60694789d7 {
    public static native void l04a897ca559193c15dfc7ed690b931f26b4ae61471136eef(byte[] data)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    /**
     * This is the only entry point that returns a boolean, and it takes no input.
     */
    public static native boolean l2d8390a1e4d645b71f8d28da6a95f166d91fc819a8c6dc0a()
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    /**
     * Builds a byte array from one int, and the result length is decided natively.
     */
    public static native byte[] l4ef4a83567eb7e95fc550b4f2bc913b3e315a59f5bd1dda5(int value)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    public static native byte[] l7b28cc5ba6a4f905d88c7b85f75353390f929eba86d98844(byte[] data)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    /**
     * Takes an existing handle as its last argument and returns a handle of the same class, so
     * calls can be chained.
     */
    public static native lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d l9f034928c9f19884876b41dbac012912d05b503b3cb3a325(byte[] data,
            int first, int second, int third, byte[] extraData, lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d handle)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    /**
     * Has the same parameters as the next method and differs only in the wrapper class it returns.
     */
    public static native lc6aadb707be22550bf08178f846cc8a1f4256072bfbc6da3 la3d630315bcf4f30e358312e73fdfa73f765e5e77a865509(int value,
            byte[] data) throws l553583e561485b4995027304683469062e5e1627192fd570;

    public static native l258c0ba1e16bc97a910bcef5db954bbb5a9d2d204595782f la626730ff0ab2dc51fef17faa9d35ee0a1e4d97e9060bd29(int value,
            byte[] data) throws l553583e561485b4995027304683469062e5e1627192fd570;

    /**
     * Has the same parameters as the six-argument method above, plus one more trailing byte array.
     */
    public static native lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d lba17b0ea2bd076c0c8ec40a939202b6d345d70d100fa59fe(byte[] data,
            int first, int second, int third, byte[] extraData, lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d handle, byte[] moreData)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    public static native void lbcd0bdccb3e9299de39315fd50f287f06c1fa70507b74660(byte[] data)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    /**
     * Makes a handle from a byte array alone, without an existing handle as input.
     */
    public static native lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d lc31cc772f53fd37d9f91442f995475d3e0a40e1ef2af8514(byte[] data)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    /**
     * Takes no arguments, and the returned array's length and content come entirely from native
     * code.
     */
    public static native byte[] ld4a8dec77cc52e42648fd22eb14056051e2a3735f721f2f5()
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    /**
     * Returns an instance of l2a27fbe6ca95682bac4e6bd58a0e4c81bf87df1c7a5df57d, whose own native
     * methods then operate on that result.
     */
    public static native l2a27fbe6ca95682bac4e6bd58a0e4c81bf87df1c7a5df57d le2973e52f0c92420dfcfc3526d46888a848f98004301da10(int first,
            int second, int third, byte[] data, lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d handle)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    public static native lea250f9f3f6cda6162340e00ec30923f06fdde976226f25d le37376a833879e9b81d86c2934268905eb569d2bb8b3af88(int value,
            byte[] data) throws l553583e561485b4995027304683469062e5e1627192fd570;

    public static native void lf893236969b6d4de1927f611f3b95d8d42905901feeb8f23(byte[] data)
            throws l553583e561485b4995027304683469062e5e1627192fd570;
}
