/*
 * Implements a JCA CipherSpi that runs single-shot encryption, decryption and key wrapping or
 * unwrapping through the SKB Engine, and accepts only SkbSecureKey keys. The constructor fixes the
 * algorithm and picks a default mode and padding. engineSetMode and engineSetPadding may replace
 * them before an engineInit overload runs. Every engineInit goes through init, which maps
 * algorithm, mode, padding and key size to one SKB CipherAlgorithm, checks that choice against the
 * operation mode, builds an Engine cipher for encrypt or decrypt, and supplies an IV.
 * engineDoFinal then processes the whole input at once and adds or strips PKCS#5 padding in Java,
 * while engineWrap and engineUnwrap call the SKB wrap routines with the stored algorithm.
 */
package com.selrifen.skb.provider;

import com.selrifen.skb.Cipher;
import com.selrifen.skb.Cipher.CipherAlgorithm;
import com.selrifen.skb.Cipher.CipherDirection;
import com.selrifen.skb.Cipher.PaddingType;
import com.selrifen.skb.Engine;
import com.selrifen.skb.SecureData;
import com.selrifen.skb.SecureData.DataFormat;
import com.selrifen.skb.SecureData.DataType;
import com.selrifen.skb.parameters.BlockCipherUnwrapParameters;
import com.selrifen.skb.parameters.BlockCipherWrapParameters;
import com.selrifen.skb.parameters.CipherParameters;
import com.selrifen.skb.parameters.WrappingParameters;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;

final class SkbCipher extends CipherSpi {
    /**
     * Algorithms treated as block ciphers: only these read an IV from init parameters, and only
     * these get a random IV when encrypting or wrapping.
     */
    private static final Set<Algorithm> BLOCK_CIPHERS;
    /**
     * Modes that need an IV. An init in one of these modes without an IV gets a random one for
     * encryption or wrapping, and fails for decryption.
     */
    private static final Set<BlockMode> MODES_WITH_IV;
    /**
     * Mode and padding used when the transformation names only the algorithm; both maps are filled
     * in the static block.
     */
    private static final Map<Algorithm, BlockMode> DEFAULT_MODE_MAP;
    private static final Map<Algorithm, Padding> DEFAULT_PADDING_MAP;
    /**
     * Allowed AES key lengths in bits. SkbSecureKey.getSize is in bytes, so it is multiplied by 8
     * before this lookup.
     */
    private static final List<Integer> AES_KEY_SIZES;
    /**
     * Maps block mode, then AES key bits, to an SKB algorithm. CTR is present here but not in the
     * DES map, so DES/CTR and DESede/CTR find no algorithm.
     */
    private static final Map<BlockMode, Map<Integer, CipherAlgorithm>> AES_SKB_ALGORITHM_MAP;
    private static final Map<BlockMode, Map<Algorithm, CipherAlgorithm>> DES_SKB_ALGORITHM_MAP;
    private final Algorithm algorithm;
    private BlockMode mode;
    private Padding padding;
    /**
     * Holds the javax.crypto.Cipher mode constant: 1 encrypt, 2 decrypt, 3 wrap, 4 unwrap.
     */
    private int opmode;
    private SkbSecureKey key;
    /**
     * Set by setSkbAlgorithm: 16 for AES, and 8 for DES and DESede once a supported mode is found.
     * Because algorithm is final, it stays 0 for RSA, ECCELGAMAL and AESWRAP instances.
     */
    private int blockSize;
    /**
     * IV for CBC and CTR. It comes from the init parameters or from setRandomIv, and it is passed
     * to every processBuffer call.
     */
    private byte[] iv;
    private AlgorithmParameters params;
    /**
     * Created by initCipher only for encrypt and decrypt. Wrap and unwrap use skbAlgorithm with
     * the key's SecureData instead.
     */
    private Cipher cipher;
    private CipherAlgorithm skbAlgorithm;
    /**
     * Extra SKB parameters, set only from an SkbEcParameterSpec. Both Engine.createCipher calls
     * receive them, and unwrapping with ECC ElGamal passes them on as WrappingParameters.
     */
    private CipherParameters skbParameters;

    /**
     * The transformation here is only the algorithm name, matched case-insensitively against
     * Algorithm; an unknown name makes valueOf throw IllegalArgumentException. The integrity check
     * runs before any field is assigned.
     */
    public SkbCipher(final String transformation) {
        IntegrityChecker.selfIntegrityChecking();
        this.skbAlgorithm = null;
        this.skbParameters = null;
        this.algorithm = Algorithm.valueOf(transformation.toUpperCase(Locale.ENGLISH));
        this.mode = SkbCipher.DEFAULT_MODE_MAP.get(this.algorithm);
        this.padding = SkbCipher.DEFAULT_PADDING_MAP.get(this.algorithm);
    }

    /**
     * Builds text such as AES/CBC/PKCS5PADDING from the enum names for error messages.
     */
    private String getTransformation() {
        return String.format("%s/%s/%s", this.algorithm, this.mode, this.padding);
    }

    /**
     * Low-level step used by both branches of the three-argument engineDoFinal. The whole input
     * goes to the SKB cipher in one call with the current IV, and the call returns the number of
     * bytes written. Any exception is rethrown unchecked, so callers get no checked exception from
     * here.
     */
    public int engineDoFinal(final byte[] in, final int inOffset, final int inLen, final byte[] out, final int outOffset) {
        try {
            return this.cipher.processBuffer(in, inOffset, inLen, this.iv, out, outOffset);
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void engineInit(final int opmode, final Key key, final AlgorithmParameters params, final SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
        // Clearing iv first stops an IV from an earlier init from carrying into this one.
        this.iv = null;
        this.params = params;
        // An IV is read from the parameters only for AES, DES or DESede in CBC or CTR. Other cases
        // keep the parameters object but set no IV.
        if (params != null && SkbCipher.BLOCK_CIPHERS.contains(this.algorithm) && SkbCipher.MODES_WITH_IV.contains(this.mode)) {
            try {
                final IvParameterSpec ivSpec = params.getParameterSpec(IvParameterSpec.class);
                this.iv = ivSpec.getIV();
            }
            catch (InvalidParameterSpecException ex) {
                throw new InvalidAlgorithmParameterException("Failed to find IV parameters");
            }
        }
        this.init(opmode, key);
    }

    /**
     * Only single-shot operation exists: all data must go through engineDoFinal, so Cipher.update
     * calls end here.
     */
    public int engineUpdate(final byte[] in, final int inOffset, final int inLen, final byte[] out, final int outOffset) throws ShortBufferException {
        throw new UnsupportedOperationException("Multi-part encryption/decryption not supported");
    }

    /**
     * Returns a newly sized array. For AES, DES and DESede with PKCS5Padding, the padding is added
     * and removed here and the SKB cipher sees only whole blocks. Every other case sizes the
     * buffer with engineGetOutputSize and trims it to the byte count the SKB call reports.
     */
    public byte[] engineDoFinal(final byte[] in, final int inOffset, final int inLen) throws IllegalBlockSizeException, IllegalStateException, BadPaddingException {
        if ((this.algorithm == Algorithm.AES || this.algorithm == Algorithm.DES || this.algorithm == Algorithm.DESEDE) && this.padding == Padding.PKCS5PADDING) {
            byte[] out = null;
            byte[] data;
            switch (this.opmode) {
                case 1: {
                    // Pad the input with PKCS#5 bytes before encrypting
                    final int outLen = this.engineGetOutputSize(inLen);
                    data = new byte[outLen];
                    out = new byte[outLen];
                    System.arraycopy(in, inOffset, data, 0, inLen);
                    // Each pad byte holds the pad length. With blockSize 16 and inLen 20, the
                    // output is 32 bytes and bytes 20..31 are 12. With inLen 16, a full block of
                    // sixteen 16s is added, so the padding is never empty.
                    Arrays.fill(data, inLen, outLen, (byte)(this.blockSize - inLen % this.blockSize));
                    this.engineDoFinal(data, 0, outLen, out, 0);
                    break;
                }
                case 2: {
                    // Decrypt, then check and strip the PKCS#5 padding
                    if (inLen == 0 || inLen % this.blockSize != 0) {
                        throw new IllegalBlockSizeException("last block incomplete in decryption");
                    }
                    out = new byte[inLen];
                    this.engineDoFinal(in, inOffset, inLen, out, 0);
                    // The last plaintext byte gives the pad length. For example, inLen 32 ending
                    // in 5 means bytes 27..31 must all be 5, and 27 bytes are returned. A value of
                    // 0, a negative signed byte, or a value above blockSize is rejected.
                    final byte paddingLength = out[inLen - 1];
                    if (paddingLength <= 0 || paddingLength > this.blockSize) {
                        throw new BadPaddingException("pad block corrupted");
                    }
                    final int dataLen = inLen - paddingLength;
                    for (int i = dataLen; i < inLen; ++i) {
                        if (out[i] != paddingLength) {
                            throw new BadPaddingException("pad block corrupted");
                        }
                    }
                    out = Arrays.copyOf(out, dataLen);
                    break;
                }
                // Wrap and unwrap modes land here, since this path only encrypts or decrypts.
                default: {
                    throw new IllegalStateException("Invalid opmode for " + this.algorithm.toString() + " with PKCS5Padding. Please report the issue. Opmode: " + this.opmode);
                }
            }
            return out;
        }
        // Other transformations: for example, RSA with a 2048-bit key allocates 257 bytes, and the
        // result is cut to the length processBuffer returns.
        final int outLen = this.engineGetOutputSize(inLen);
        byte[] out2 = new byte[outLen];
        final int len = this.engineDoFinal(in, inOffset, inLen, out2, 0);
        if (len < outLen) {
            final byte[] tmp = new byte[len];
            System.arraycopy(out2, 0, tmp, 0, len);
            out2 = tmp;
        }
        return out2;
    }

    /**
     * Init without parameters. In CBC or CTR, setRandomIv creates an IV for encryption and
     * wrapping but makes decryption fail.
     */
    public void engineInit(final int opmode, final Key key, final SecureRandom secRand) throws InvalidKeyException {
        this.iv = null;
        this.init(opmode, key);
    }

    public byte[] engineUpdate(final byte[] in, final int inOffset, final int inLen) {
        throw new UnsupportedOperationException("Multi-part encryption/decryption not supported");
    }

    /**
     * An SkbEcParameterSpec supplies the SKB parameters; with any other spec, skbParameters keeps
     * whatever an earlier init set. For block ciphers in CBC or CTR, a non-null spec must be an
     * IvParameterSpec, and a null spec leaves the IV to setRandomIv.
     */
    public void engineInit(final int opmode, final Key key, final AlgorithmParameterSpec params, final SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
        this.iv = null;
        this.params = null;
        if (params instanceof SkbEcParameterSpec) {
            this.skbParameters = ((SkbEcParameterSpec)params).getEccParameters();
        }
        if (params != null && this.params == null && SkbCipher.BLOCK_CIPHERS.contains(this.algorithm) && SkbCipher.MODES_WITH_IV.contains(this.mode)) {
            if (!(params instanceof IvParameterSpec)) {
                throw new InvalidAlgorithmParameterException("Failed to find IV parameters");
            }
            this.iv = ((IvParameterSpec)params).getIV();
        }
        this.init(opmode, key);
    }

    /**
     * Shared by all engineInit overloads. Key and opmode are stored first because setSkbAlgorithm
     * reads the key size and the next two steps read opmode. Any failure in those three steps is
     * rethrown as InvalidKeyException. setRandomIv runs last because it needs the blockSize set by
     * setSkbAlgorithm.
     */
    private void init(final int opmode, final Key key) throws InvalidKeyException {
        if (!(key instanceof SkbSecureKey)) {
            throw new InvalidKeyException("Unsupported key class: " + key.getClass());
        }
        this.key = (SkbSecureKey)key;
        this.opmode = opmode;
        try {
            this.setSkbAlgorithm();
            this.verifyAlgorithmAndOpmode();
            this.initCipher();
        }
        catch (Exception ex) {
            throw new InvalidKeyException(ex);
        }
        this.setRandomIv();
    }

    /**
     * Checks that the key suits the direction and creates the Engine cipher, but only for
     * encryption and decryption. Decryption and unwrapping refuse public keys, while encryption
     * and wrapping refuse private keys. Other opmode values were already rejected by
     * verifyAlgorithmAndOpmode.
     */
    private void initCipher() throws Exception {
        switch (this.opmode) {
            case 4: {
                if (this.key instanceof PublicKey) {
                    throw new InvalidKeyException("Unsupported unwrapping key class: " + this.key.getClass());
                }
                break;
            }
            case 3: {
                if (this.key instanceof PrivateKey) {
                    throw new InvalidKeyException("Unsupported wrapping key class: " + this.key.getClass());
                }
                break;
            }
            case 2: {
                if (this.key instanceof PublicKey) {
                    throw new InvalidKeyException("Unsupported decryption key class: " + this.key.getClass());
                }
                this.cipher = Engine.createCipher(this.skbAlgorithm, CipherDirection.SKB_CIPHER_DIRECTION_DECRYPT, 0, this.skbParameters, this.key.getSecureData());
                break;
            }
            case 1: {
                if (this.key instanceof PrivateKey) {
                    throw new InvalidKeyException("Unsupported encryption key class: " + this.key.getClass());
                }
                this.cipher = Engine.createCipher(this.skbAlgorithm, CipherDirection.SKB_CIPHER_DIRECTION_ENCRYPT, 0, this.skbParameters, this.key.getSecureData());
                break;
            }
        }
    }

    /**
     * Only CBC or CTR with no caller-given IV reach the inner checks. Decryption cannot make up an
     * IV, and algorithms outside BLOCK_CIPHERS are refused. For encrypt or wrap, the SKB library
     * supplies blockSize random bytes: 16 for AES, 8 for DES and DESede.
     */
    private void setRandomIv() throws InvalidKeyException {
        if (this.iv == null && SkbCipher.MODES_WITH_IV.contains(this.mode)) {
            if (this.opmode == 2 || !SkbCipher.BLOCK_CIPHERS.contains(this.algorithm)) {
                throw new InvalidKeyException("No IV specified for decryption");
            }
            try {
                this.iv = Engine.getRandomBytes(this.blockSize);
            }
            catch (Exception ex) {
                throw new RuntimeException("Failed to get Random Bytes from SKB library", ex);
            }
        }
    }

    /**
     * Turns algorithm, mode, padding and key size into one SKB CipherAlgorithm. Any combination
     * left unmatched keeps it null and ends in NoSuchAlgorithmException naming the transformation.
     * Key sizes are checked in bits, derived from the key's byte size.
     */
    private void setSkbAlgorithm() throws NoSuchAlgorithmException, InvalidKeyException {
        this.skbAlgorithm = null;
        switch (this.algorithm) {
            // RSA accepts mode NONE or ECB, and the padding alone picks raw RSA, PKCS#1 v1.5, or
            // OAEP with the named digest.
            case RSA: {
                if (this.mode != BlockMode.NONE && this.mode != BlockMode.ECB) {
                    break;
                }
                if (this.padding == Padding.NOPADDING) {
                    this.skbAlgorithm = CipherAlgorithm.SKB_CIPHER_ALGORITHM_RSA;
                    break;
                }
                if (this.padding == Padding.PKCS1PADDING) {
                    this.skbAlgorithm = CipherAlgorithm.SKB_CIPHER_ALGORITHM_RSA_1_5;
                    break;
                }
                if (this.padding == Padding.OAEPWITHMD5ANDMGF1PADDING) {
                    this.skbAlgorithm = CipherAlgorithm.SKB_CIPHER_ALGORITHM_RSA_OAEP_MD5;
                    break;
                }
                if (this.padding == Padding.OAEPWITHSHA1ANDMGF1PADDING) {
                    this.skbAlgorithm = CipherAlgorithm.SKB_CIPHER_ALGORITHM_RSA_OAEP;
                    break;
                }
                if (this.padding == Padding.OAEPWITHSHA224ANDMGF1PADDING) {
                    this.skbAlgorithm = CipherAlgorithm.SKB_CIPHER_ALGORITHM_RSA_OAEP_SHA224;
                    break;
                }
                if (this.padding == Padding.OAEPWITHSHA256ANDMGF1PADDING) {
                    this.skbAlgorithm = CipherAlgorithm.SKB_CIPHER_ALGORITHM_RSA_OAEP_SHA256;
                    break;
                }
                if (this.padding == Padding.OAEPWITHSHA384ANDMGF1PADDING) {
                    this.skbAlgorithm = CipherAlgorithm.SKB_CIPHER_ALGORITHM_RSA_OAEP_SHA384;
                    break;
                }
                if (this.padding == Padding.OAEPWITHSHA512ANDMGF1PADDING) {
                    this.skbAlgorithm = CipherAlgorithm.SKB_CIPHER_ALGORITHM_RSA_OAEP_SHA512;
                    break;
                }
                break;
            }
            // ECC ElGamal, like AESWRAP below, accepts only mode NONE with NoPadding.
            case ECCELGAMAL: {
                if (this.mode == BlockMode.NONE && this.padding == Padding.NOPADDING) {
                    this.skbAlgorithm = CipherAlgorithm.SKB_CIPHER_ALGORITHM_ECC_ELGAMAL;
                    break;
                }
                break;
            }
            case AESWRAP: {
                if (this.mode == BlockMode.NONE && this.padding == Padding.NOPADDING) {
                    this.skbAlgorithm = CipherAlgorithm.SKB_CIPHER_ALGORITHM_NIST_AES;
                    // A 24-byte key gives 192 bits and passes, while a 20-byte key gives 160 and
                    // is rejected.
                    if (!SkbCipher.AES_KEY_SIZES.contains(this.key.getSize() * 8)) {
                        throw new InvalidKeyException("Invalid AES key size: " + this.key.getSize() * 8);
                    }
                    break;
                }
                break;
            }
            case AES:
            case DES:
            case DESEDE: {
                // blockSize is set before the mode lookup so AES keeps 16; DES and DESede replace
                // it with 8 further down.
                this.blockSize = 16;
                final int keySize = this.key.getSize() * 8;
                // AES in ECB, CBC or CTR. For example, a 32-byte key is 256 bits, and CBC then
                // yields the AES-256-CBC algorithm.
                if (this.algorithm == Algorithm.AES && SkbCipher.AES_SKB_ALGORITHM_MAP.containsKey(this.mode)) {
                    if (!SkbCipher.AES_KEY_SIZES.contains(keySize)) {
                        throw new InvalidKeyException("Invalid AES key size: " + keySize);
                    }
                    this.skbAlgorithm = SkbCipher.AES_SKB_ALGORITHM_MAP.get(this.mode).get(keySize);
                    break;
                }
                else {
                    // Reached by AES in a mode missing from the AES map, such as NONE, and by DES
                    // or DESede. Only DES or DESede in ECB or CBC continue; the rest fall through
                    // to the null check.
                    if ((this.algorithm != Algorithm.DES && this.algorithm != Algorithm.DESEDE) || !SkbCipher.DES_SKB_ALGORITHM_MAP.containsKey(this.mode)) {
                        break;
                    }
                    this.blockSize = 8;
                    // DES needs an 8-byte key, and DESede takes a 16- or 24-byte key.
                    if ((this.algorithm == Algorithm.DES && keySize != 64) || (this.algorithm == Algorithm.DESEDE && keySize != 128 && keySize != 192)) {
                        throw new InvalidKeyException("Invalid " + this.algorithm.toString() + " key size: " + keySize);
                    }
                    this.skbAlgorithm = SkbCipher.DES_SKB_ALGORITHM_MAP.get(this.mode).get(this.algorithm);
                    break;
                }
            }
        }
        if (this.skbAlgorithm == null) {
            throw new NoSuchAlgorithmException("Unsupported cipher transformation: " + this.getTransformation());
        }
    }

    /**
     * Limits each operation mode after setSkbAlgorithm has found an algorithm. Encryption allows
     * only AES, DES and DESede with NoPadding or PKCS5Padding, and decryption adds RSA, ECCELGAMAL
     * and AESWRAP. Wrapping allows AES or DESede with NoPadding, AES or DESede with
     * ISO10126Padding in CBC, or AESWRAP. Unwrapping allows AES or DESede with NoPadding, or with
     * PKCS5 or ISO10126 padding outside CTR, plus RSA, ECCELGAMAL and AESWRAP.
     */
    private void verifyAlgorithmAndOpmode() throws NoSuchAlgorithmException, IllegalStateException {
        switch (this.opmode) {
            case 1: {
                if (this.algorithm != Algorithm.AES && this.algorithm != Algorithm.DES && this.algorithm != Algorithm.DESEDE) {
                    throw new NoSuchAlgorithmException("Unsupported cipher transformation for ENCRYPT_MODE: " + this.getTransformation());
                }
                if (this.padding != Padding.NOPADDING && this.padding != Padding.PKCS5PADDING) {
                    throw new NoSuchAlgorithmException("Unsupported cipher transformation for ENCRYPT_MODE: " + this.getTransformation());
                }
                break;
            }
            case 2: {
                // For example, AES with ISO10126Padding passes neither check in decrypt mode and
                // is refused.
                if (this.algorithm == Algorithm.AES || this.algorithm == Algorithm.DES || this.algorithm == Algorithm.DESEDE) {
                    if (this.padding == Padding.NOPADDING || this.padding == Padding.PKCS5PADDING) {
                        break;
                    }
                }
                if (this.algorithm != Algorithm.RSA && this.algorithm != Algorithm.ECCELGAMAL && this.algorithm != Algorithm.AESWRAP) {
                    throw new NoSuchAlgorithmException("Unsupported cipher transformation for DECRYPT_MODE: " + this.getTransformation());
                }
                break;
            }
            case 3: {
                if (this.algorithm == Algorithm.AES || this.algorithm == Algorithm.DESEDE) {
                    if (this.padding == Padding.NOPADDING || (this.padding == Padding.ISO10126PADDING && this.mode == BlockMode.CBC)) {
                        break;
                    }
                }
                if (this.algorithm != Algorithm.AESWRAP) {
                    throw new NoSuchAlgorithmException("Unsupported cipher transformation for WRAP_MODE: " + this.getTransformation());
                }
                break;
            }
            case 4: {
                if (this.algorithm == Algorithm.AES || this.algorithm == Algorithm.DESEDE) {
                    if (this.padding == Padding.NOPADDING || ((this.padding == Padding.PKCS5PADDING || this.padding == Padding.ISO10126PADDING) && this.mode != BlockMode.CTR)) {
                        break;
                    }
                }
                if (this.algorithm != Algorithm.RSA && this.algorithm != Algorithm.ECCELGAMAL && this.algorithm != Algorithm.AESWRAP) {
                    throw new NoSuchAlgorithmException("Unsupported cipher transformation for UNWRAP_MODE: " + this.getTransformation());
                }
                break;
            }
            // Any opmode outside 1 to 4 stops here, before a cipher is created.
            default: {
                throw new IllegalStateException("Invalid operation mode: " + this.opmode);
            }
        }
    }

    /**
     * wrappedKeyType uses the javax.crypto.Cipher key-type constants, 2 for private keys and 3 for
     * secret keys. The message carries the expected value.
     */
    private void verifyCipherType(final int type, final int expectedType) throws InvalidKeyException {
        if (type != expectedType) {
            throw new InvalidKeyException("Invalid unwrap key type: " + expectedType);
        }
    }

    /**
     * Returns 0 for RSA, ECCELGAMAL and AESWRAP, and before the first init.
     */
    public int engineGetBlockSize() {
        return this.blockSize;
    }

    /**
     * Returns the stored array itself, or null when no IV applies.
     */
    public byte[] engineGetIV() {
        return this.iv;
    }

    /**
     * RSA public keys report their modulus bits, and EC public keys report their curve's field
     * size. SkbSecureKey reports bytes, so 16 becomes 128. A size of 0 or less, or any other key
     * class, is rejected.
     */
    public int engineGetKeySize(final Key key) throws InvalidKeyException {
        if (key instanceof RSAPublicKey) {
            return ((RSAPublicKey)key).getModulus().bitLength();
        }
        if (key instanceof ECPublicKey) {
            final ECParameterSpec params = ((ECPublicKey)key).getParams();
            if (params == null) {
                throw new RuntimeException("No implicitly CA ECC parameters specified in SkbProvider");
            }
            return params.getCurve().getField().getFieldSize();
        }
        else {
            if (key instanceof SkbSecureKey) {
                final int keySize = ((SkbSecureKey)key).getSize();
                if (keySize > 0) {
                    return keySize * 8;
                }
            }
            throw new InvalidKeyException("Unsupported key class: " + key.getClass());
        }
    }

    /**
     * RSA output is the modulus length in bytes plus one, so 2048 bits gives 256 + 1 = 257, while
     * ECC ElGamal uses the key's byte size. Block ciphers return inputLen for NoPadding or
     * decryption and round up to the next whole block for PKCS5 or ISO10126 padding; with
     * blockSize 16, both 20 and 16 give 32. Every error, including those from engineGetKeySize,
     * ends as RuntimeException.
     */
    public int engineGetOutputSize(final int inputLen) {
        try {
            switch (this.algorithm) {
                case RSA: {
                    return (this.engineGetKeySize(this.key) + 7 >> 3) + 1;
                }
                case ECCELGAMAL: {
                    return this.key.getSize();
                }
                case AES:
                case DES:
                case DESEDE:
                case AESWRAP: {
                    if (this.padding == Padding.NOPADDING || this.opmode == 2) {
                        return inputLen;
                    }
                    if (this.padding == Padding.PKCS5PADDING || this.padding == Padding.ISO10126PADDING) {
                        return inputLen + this.blockSize - inputLen % this.blockSize;
                    }
                    // any other padding falls through to the error below
                }
                default: {
                    throw new IllegalStateException("Invalid call to engineGetOutputSize(). Please report the issue. Opmode: " + this.opmode + ", transformation: " + this.getTransformation());
                }
            }
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Only the AlgorithmParameters init overload stores a value. The spec overload sets null, and
     * the plain overload leaves the earlier value.
     */
    public AlgorithmParameters engineGetParameters() {
        return this.params;
    }

    /**
     * Mode names are matched case-insensitively against BlockMode, and unknown or null names
     * become NoSuchAlgorithmException. The choice takes effect at the next init, where
     * setSkbAlgorithm reads it.
     */
    public void engineSetMode(final String mode) throws NoSuchAlgorithmException {
        try {
            this.mode = BlockMode.valueOf(mode.toUpperCase(Locale.ENGLISH));
        }
        catch (Exception ex) {
            throw new NoSuchAlgorithmException("Unsupported cipher mode: " + mode);
        }
    }

    /**
     * Padding names are matched case-insensitively against Padding, and unknown or null names
     * become NoSuchPaddingException. Like the mode, the padding is read at the next init.
     */
    public void engineSetPadding(final String padding) throws NoSuchPaddingException {
        try {
            this.padding = Padding.valueOf(padding.toUpperCase(Locale.ENGLISH));
        }
        catch (Exception ex) {
            throw new NoSuchPaddingException("Unsupported cipher padding: " + padding);
        }
    }

    /**
     * Unwraps into a new SKB-backed key, using the key from init as the unwrapping key. The name
     * must match a WrappedKeyHelper.KeyAlgorithm constant exactly, case included, and it selects
     * the SKB data type, the format and the required wrappedKeyType. RSA and names accepted by
     * WrappedKeyHelper.isEC return a private key; all others return a secret key.
     */
    public Key engineUnwrap(final byte[] wrappedKey, final String wrappedKeyAlgorithm, final int wrappedKeyType) throws InvalidKeyException, NoSuchAlgorithmException {
        WrappedKeyHelper.KeyAlgorithm algo;
        try {
            algo = WrappedKeyHelper.KeyAlgorithm.valueOf(wrappedKeyAlgorithm);
        }
        catch (Exception ex) {
            throw new NoSuchAlgorithmException("Unsupported wrapped key algorithm: " + wrappedKeyAlgorithm);
        }
        DataType type;
        DataFormat format;
        switch (algo) {
            case AES:
            case AES128:
            case AES192:
            case AES256:
            case DES:
            case DESede:
            case DESede2: {
                // Symmetric keys must be requested as Cipher.SECRET_KEY, value 3.
                this.verifyCipherType(wrappedKeyType, 3);
                type = DataType.SKB_DATA_TYPE_BYTES;
                format = DataFormat.SKB_DATA_FORMAT_RAW;
                break;
            }
            case EC:
            case ECDSA:
            case ECDH: {
                // EC and RSA keys must be requested as Cipher.PRIVATE_KEY, value 2.
                this.verifyCipherType(wrappedKeyType, 2);
                type = DataType.SKB_DATA_TYPE_ECC_PRIVATE_KEY;
                format = DataFormat.SKB_DATA_FORMAT_ECC_PRIVATE;
                break;
            }
            case RSA: {
                this.verifyCipherType(wrappedKeyType, 2);
                type = DataType.SKB_DATA_TYPE_RSA_PRIVATE_KEY;
                format = DataFormat.SKB_DATA_FORMAT_PKCS8;
                break;
            }
            default: {
                throw new NoSuchAlgorithmException("Unsupported wrapped key algorithm: " + wrappedKeyAlgorithm);
            }
        }
        // In ECB or CBC, block-cipher unwrap sends both PKCS5 and ISO10126 padding as the XMLENC
        // padding type. CTR, RSA and AESWRAP leave params null, and ECC ElGamal reuses the
        // parameters given at init.
        WrappingParameters params = null;
        if (this.algorithm == Algorithm.AES || this.algorithm == Algorithm.DESEDE) {
            if (this.mode == BlockMode.ECB || this.mode == BlockMode.CBC) {
                if (this.padding == Padding.ISO10126PADDING || this.padding == Padding.PKCS5PADDING) {
                    params = new BlockCipherUnwrapParameters(PaddingType.SKB_PADDING_TYPE_XMLENC);
                }
                else if (this.padding == Padding.NOPADDING) {
                    params = new BlockCipherUnwrapParameters(PaddingType.SKB_PADDING_TYPE_NONE);
                }
            }
        }
        else if (this.algorithm == Algorithm.ECCELGAMAL) {
            params = (WrappingParameters)this.skbParameters;
        }
        SecureData secData;
        try {
            // Uses the skbAlgorithm chosen at init, then passes every result through
            // adjustSecureData. Failures surface as RuntimeException, not InvalidKeyException.
            secData = Engine.createDataFromWrapped(wrappedKey, type, format, this.skbAlgorithm, params, this.key.getSecureData());
            secData = WrappedKeyHelper.adjustSecureData(algo, secData);
        }
        catch (Exception ex2) {
            throw new RuntimeException(ex2);
        }
        if (algo == WrappedKeyHelper.KeyAlgorithm.RSA || WrappedKeyHelper.isEC(algo)) {
            return new SkbPrivateKey(WrappedKeyHelper.getAlgoTypeStr(algo), secData);
        }
        return new SkbSecretKey(WrappedKeyHelper.getAlgoTypeStr(algo), secData);
    }

    /**
     * The init key wraps the key passed in, which must also be an SkbSecureKey. The wrapping key's
     * algorithm name must match an Algorithm constant, or valueOf throws IllegalArgumentException,
     * and it must be AES or DESede. The IV, when present, goes in as wrap parameters. ECB and
     * AESWRAP inits never set one, so null is passed.
     */
    public byte[] engineWrap(final Key key) throws InvalidKeyException {
        final SkbSecureKey wrappingKey = this.key;
        if (!(key instanceof SkbSecureKey)) {
            throw new InvalidKeyException("Unsupported wrapping key class: " + key.getClass());
        }
        final SkbSecureKey wrappedKey = (SkbSecureKey)key;
        final Algorithm wrappedKeyAlgorithm = Algorithm.valueOf(wrappingKey.getAlgorithm().toUpperCase(Locale.ENGLISH));
        if (wrappedKeyAlgorithm != Algorithm.AES && wrappedKeyAlgorithm != Algorithm.DESEDE) {
            throw new InvalidKeyException("Unsupported wrapping key algorithm: " + wrappingKey.getAlgorithm());
        }
        final BlockCipherWrapParameters params = (this.iv == null) ? null : new BlockCipherWrapParameters(this.iv);
        try {
            return wrappedKey.getSecureData().wrap(this.skbAlgorithm, params, wrappingKey.getSecureData());
        }
        catch (Exception ex2) {
            throw new RuntimeException(ex2);
        }
    }

    static {
        BLOCK_CIPHERS = new HashSet(Arrays.asList(Algorithm.AES, Algorithm.DES, Algorithm.DESEDE));
        MODES_WITH_IV = new HashSet(Arrays.asList(BlockMode.CBC, BlockMode.CTR));
        DEFAULT_MODE_MAP = new HashMap<Algorithm, BlockMode>();
        DEFAULT_PADDING_MAP = new HashMap<Algorithm, Padding>();
        // Defaults: AES, DES and DESede use ECB with PKCS5Padding, RSA uses NONE with
        // PKCS1Padding, and ECC ElGamal and AESWRAP use NONE with NoPadding.
        SkbCipher.DEFAULT_MODE_MAP.put(Algorithm.AES, BlockMode.ECB);
        SkbCipher.DEFAULT_MODE_MAP.put(Algorithm.DES, BlockMode.ECB);
        SkbCipher.DEFAULT_MODE_MAP.put(Algorithm.DESEDE, BlockMode.ECB);
        SkbCipher.DEFAULT_MODE_MAP.put(Algorithm.ECCELGAMAL, BlockMode.NONE);
        SkbCipher.DEFAULT_MODE_MAP.put(Algorithm.RSA, BlockMode.NONE);
        SkbCipher.DEFAULT_MODE_MAP.put(Algorithm.AESWRAP, BlockMode.NONE);
        SkbCipher.DEFAULT_PADDING_MAP.put(Algorithm.AES, Padding.PKCS5PADDING);
        SkbCipher.DEFAULT_PADDING_MAP.put(Algorithm.DES, Padding.PKCS5PADDING);
        SkbCipher.DEFAULT_PADDING_MAP.put(Algorithm.DESEDE, Padding.PKCS5PADDING);
        SkbCipher.DEFAULT_PADDING_MAP.put(Algorithm.ECCELGAMAL, Padding.NOPADDING);
        SkbCipher.DEFAULT_PADDING_MAP.put(Algorithm.RSA, Padding.PKCS1PADDING);
        SkbCipher.DEFAULT_PADDING_MAP.put(Algorithm.AESWRAP, Padding.NOPADDING);
        AES_KEY_SIZES = Arrays.asList(128, 192, 256);
        // The AES map nests key bits under the mode; the DES map nests the algorithm under the
        // mode and covers only ECB and CBC.
        AES_SKB_ALGORITHM_MAP = new HashMap<BlockMode, Map<Integer, CipherAlgorithm>>();
        DES_SKB_ALGORITHM_MAP = new HashMap<BlockMode, Map<Algorithm, CipherAlgorithm>>();
        final Map<Integer, CipherAlgorithm> ecbMap = new HashMap<Integer, CipherAlgorithm>();
        ecbMap.put(128, CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_128_ECB);
        ecbMap.put(192, CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_192_ECB);
        ecbMap.put(256, CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_256_ECB);
        final Map<Integer, CipherAlgorithm> cbcMap = new HashMap<Integer, CipherAlgorithm>();
        cbcMap.put(128, CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_128_CBC);
        cbcMap.put(192, CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_192_CBC);
        cbcMap.put(256, CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_256_CBC);
        final Map<Integer, CipherAlgorithm> ctrMap = new HashMap<Integer, CipherAlgorithm>();
        ctrMap.put(128, CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_128_CTR);
        ctrMap.put(192, CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_192_CTR);
        ctrMap.put(256, CipherAlgorithm.SKB_CIPHER_ALGORITHM_AES_256_CTR);
        SkbCipher.AES_SKB_ALGORITHM_MAP.put(BlockMode.ECB, ecbMap);
        SkbCipher.AES_SKB_ALGORITHM_MAP.put(BlockMode.CBC, cbcMap);
        SkbCipher.AES_SKB_ALGORITHM_MAP.put(BlockMode.CTR, ctrMap);
        final Map<Algorithm, CipherAlgorithm> ecbMap2 = new HashMap<Algorithm, CipherAlgorithm>();
        ecbMap2.put(Algorithm.DES, CipherAlgorithm.SKB_CIPHER_ALGORITHM_DES_ECB);
        ecbMap2.put(Algorithm.DESEDE, CipherAlgorithm.SKB_CIPHER_ALGORITHM_TRIPLE_DES_ECB);
        final Map<Algorithm, CipherAlgorithm> cbcMap2 = new HashMap<Algorithm, CipherAlgorithm>();
        cbcMap2.put(Algorithm.DES, CipherAlgorithm.SKB_CIPHER_ALGORITHM_DES_CBC);
        cbcMap2.put(Algorithm.DESEDE, CipherAlgorithm.SKB_CIPHER_ALGORITHM_TRIPLE_DES_CBC);
        SkbCipher.DES_SKB_ALGORITHM_MAP.put(BlockMode.ECB, ecbMap2);
        SkbCipher.DES_SKB_ALGORITHM_MAP.put(BlockMode.CBC, cbcMap2);
    }

    /**
     * Names are upper case so that the upper-cased transformation text matches them directly.
     */
    public enum Algorithm
    {
        AES, 
        DES, 
        DESEDE, 
        RSA, 
        ECCELGAMAL, 
        AESWRAP;
    }

    /**
     * NONE is the only mode accepted for ECC ElGamal and AESWRAP, and one of the two accepted for
     * RSA.
     */
    public enum BlockMode
    {
        NONE, 
        CBC, 
        CTR, 
        ECB;
    }

    /**
     * Names are matched after upper-casing, so PKCS5Padding becomes PKCS5PADDING. Which paddings
     * apply depends on algorithm and opmode, as checked in setSkbAlgorithm and
     * verifyAlgorithmAndOpmode.
     */
    public enum Padding
    {
        NOPADDING, 
        ISO10126PADDING, 
        PKCS1PADDING, 
        PKCS5PADDING, 
        OAEPWITHMD5ANDMGF1PADDING, 
        OAEPWITHSHA1ANDMGF1PADDING, 
        OAEPWITHSHA224ANDMGF1PADDING, 
        OAEPWITHSHA256ANDMGF1PADDING, 
        OAEPWITHSHA384ANDMGF1PADDING, 
        OAEPWITHSHA512ANDMGF1PADDING;
    }
}
