package lda9c333a1ff2dfe03ae892b60b7eaed956c7747c6b1e5e22;

/**
 * Base of the wrappers in this package: keeps the native handle each one is built with.
 */
public class lfd9e00788d6600880571ce3e964412c34bc5282a4f8d17e9 {
    protected final long handle;

    public lfd9e00788d6600880571ce3e964412c34bc5282a4f8d17e9(long handle) {
        this.handle = handle;
    }
}
