/*
 * Wraps a native-side handle passed to the superclass as a long and exposes three native
 * operations on it. Two of them take one byte array and return nothing, and the third takes
 * several arrays and ints and returns an int.
 */
package lda9c333a1ff2dfe03ae892b60b7eaed956c7747c6b1e5e22;

public class l2a27fbe6ca95682bac4e6bd58a0e4c81bf87df1c7a5df57d extends lfd9e00788d6600880571ce3e964412c34bc5282a4f8d17e9 {
    public l2a27fbe6ca95682bac4e6bd58a0e4c81bf87df1c7a5df57d(long handle) {
        super(handle);
    }

    /**
     * The native finalize runs only when the garbage collector decides, so its timing cannot be
     * relied on.
     */
    @Override
    public native void finalize() throws Throwable;

    public native void l73ce0571231085d4ff6e939243970e461d09e9405414d6a5(byte[] data)
            throws l553583e561485b4995027304683469062e5e1627192fd570;

    /**
     * Takes three byte arrays and three ints, and failure arrives through the package exception.
     */
    public native int lcb902f1574b9680d4b09b804c1712cc6ac2c22b70ddcbba4(byte[] data, int first, int second, byte[] moreData, byte[] extraData,
            int third) throws l553583e561485b4995027304683469062e5e1627192fd570;

    public native void lf966b68d9f0e58881b720f037fce2d84267acd31a2af5d60(byte[] data)
            throws l553583e561485b4995027304683469062e5e1627192fd570;
}
