package com.quamera.nofsdk.core;

import com.quamera.crypto.NetsCryptoUtil;

import java.security.SecureRandom;
import java.util.Vector;

public final class KeyWrapper {

    public byte[] encryptedBlock;
    public byte[] key = new byte[16];
    public static int hashLength = 20;
    public static int maskedDbLength;
    public static int blockLength;
    public static int maxPinLength;
    public String encryptedHex;

    static {
        maxPinLength = 214;
        blockLength = 255;
        maskedDbLength = 235;
    }

    public final byte[] encrypt(PinBlockEncoder pbEncoder, String keyHex) throws KeyException {

        Byte[] pin = new Byte[maxPinLength];

        byte[] nullPin = new byte[maxPinLength];

        byte[] paddedPin = new byte[maskedDbLength]; // Padded DB

        byte[] mask = new byte[maskedDbLength];

        byte[] maskedDB = new byte[maskedDbLength];

        byte[] hLen = new byte[hashLength];             //hLen

        byte[] RN = new byte[hashLength];

        byte[] maskedHash = new byte[hashLength];

        byte[] RNH = new byte[hashLength];

        Vector tempV = pbEncoder.pinBlocks;

        int blockLen = pbEncoder.length;

        //Get the PIN and conditionised

        if (blockLen < 17 || blockLen > maxPinLength)
            throw new KeyException("Error no : 31 Invalid PIN message length");

        for (int i = 0; i < tempV.size(); i++) {
            pin[i] = (Byte) (tempV.elementAt(i));
        }

        SecureRandom rand = new SecureRandom();

        key = NetsCryptoUtil.hexStringToByteArray(keyHex);

        MessageDigester keyHasher = new MessageDigester("SHA-512");

        byte[] hK = keyHasher.digest(key);

        PinResult.fillBytes(paddedPin, 0x00);
        System.arraycopy(hK, 0, paddedPin, 0, hashLength);


        //Added Padding of 1
        //Zero padding up to the separator byte
        int padLength = maskedDbLength - hashLength - blockLen - 1;

        paddedPin[hashLength + padLength] = 0x01;
        //Add the pin after the separator
        int startPt = hashLength + padLength + 1;

        for (int i = 0; i < blockLen; i++) {
            nullPin[i] = pin[i];
        }

        System.arraycopy(nullPin, 0, paddedPin, startPt, blockLen);

        //Random seed, to be masked
        rand.nextBytes(RN);

        mgf1(RN, mask, maskedDbLength);

        xorBytes(paddedPin, mask, maskedDB);

        mgf1(maskedDB, maskedHash, hashLength);

        xorBytes(RN, maskedHash, RNH);

        System.arraycopy(RNH, 0, encryptedBlock, 0, hashLength);

        System.arraycopy(maskedDB, 0, encryptedBlock, hashLength, maskedDbLength);
        return encryptedBlock;
    }

    public final void mgf1(byte[] hZ, byte[] m, int mLen) throws KeyException {

        byte[] inputArray = new byte[blockLength];
        byte[] outputArray = new byte[hashLength];
        MessageDigester tmpHasher1;

        int lenZ = hZ.length;
        int numRounds = mLen / hashLength;

        int endBits = mLen - (numRounds * hashLength);

        if (endBits > 0)
            numRounds += 1;

        byte[] copyC = new byte[4 + lenZ];

        for (int i = 0; i < numRounds; i++) {

            int tmpI = i;
            byte[] C = {(byte) (tmpI >>> 24), (byte) (tmpI >>> 16), (byte) (tmpI >>> 8), (byte) tmpI};
            System.arraycopy(hZ, 0, inputArray, 0, lenZ);
            System.arraycopy(C, 0, inputArray, lenZ, 4);
            System.arraycopy(inputArray, 0, copyC, 0, lenZ + 4);
            tmpHasher1 = new MessageDigester("SHA-512");
            outputArray = tmpHasher1.digest(copyC);
            if (i == numRounds - 1 && endBits > 0)
                System.arraycopy(outputArray, 0, m, (i * hashLength), endBits);
            else
                System.arraycopy(outputArray, 0, m, (i * hashLength), hashLength);
        }

    }

    public final void xorBytes(byte[] p1, byte[] p2, byte[] newP) {

        for (int i = 0; i < p1.length; i++) {

            newP[i] = (byte) (p1[i] ^ p2[i]);
        }
    }

    /**
     * This method returns the encrypted inner block
     * as a byte array.
     *
     * @return Encoded inner byte array - PB block.
     */
    @SuppressWarnings("unused")
    public final byte[] getEncryptedBlock() {
        return (byte[]) (encryptedBlock.clone());
    }

    /**
     * Constructor method for KeyWrapper object.
     * It masks the passed PIN block with the given key,
     * using MGF1 over SHA-512 and a random seed.
     *
     * @param pb      The encoded input PIN byte array(inner PIN block).
     * @param rsakey  The key as a hex string.
     * @throws KeyException The keyException thrown when there is a problem generating the key.
     */
    public KeyWrapper(PinBlockEncoder pb, String rsakey) throws KeyException {

        hashLength = 64;

        maxPinLength = 126;

        maskedDbLength = blockLength - hashLength;

        encryptedBlock = new byte[blockLength];

        byte[] encryptedPin;

        encryptedPin = encrypt(pb, rsakey);

        String encPin = NetsCryptoUtil.convertHexArrayToString(encryptedPin);

        encryptedHex = encPin;
    }
}
