/*
 * Wraps a text message in a nested token and unwraps it again. encryptPayload signs a JWT carrying
 * the subject, the issue time and a msg claim with HMAC-SHA256 under macKey, then encrypts the
 * signed JWT as a JWE with direct key agreement and AES-128-GCM under key. decryptPayload reverses
 * these steps and returns the msg claim only once the signature verifies, so both sides need the
 * same key pair. The static initializer registers the Bouncy Castle provider first.
 */
package com.quamera.nofsdk.core;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jose.crypto.MACVerifier;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.security.Security;
import java.util.Date;

import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * JweToken codec
 *
 */
public final class JweTokenCodec {

    static {
        // Position 1 puts this provider first in the JCA search order; the returned value is the
        // position used, or -1 if a provider with that name was already installed.
        int insertPos = Security.insertProviderAt(new BouncyCastleProvider(), 1);
        SdkLog.logDebug(JweTokenCodec.class.getName(), "insert provider at result: " + insertPos);
    }

    public static String encryptPayload(byte[] key, byte[] macKey,
                                        String subject, String msg) throws Exception {
        // The "AES" label is ignored by the signer, which uses only the raw bytes; HS256 signing
        // needs a secret of at least 256 bits.
        SecretKeySpec macSecretKeySpec = new SecretKeySpec(macKey, 0, macKey.length, "AES");
        MACSigner signer = new MACSigner(macSecretKeySpec.getEncoded());
        JWTClaimsSet claimsSet = new JWTClaimsSet.Builder()
                .issueTime(new Date())
                .subject(subject)
                .claim("msg", msg)
                .build();
        SignedJWT signedJwt = new SignedJWT(
                new JWSHeader.Builder(JWSAlgorithm.HS256).type(JOSEObjectType.JWT)
                        .build(),
                claimsSet);
        signedJwt.sign(signer);
        JWEObject jweObject = new JWEObject(
                new JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128GCM).contentType("JWT").build(),
                new Payload(signedJwt));
        // With dir and A128GCM the key bytes are the content encryption key itself, so key must be
        // 16 bytes long.
        SecretKeySpec keySpec = new SecretKeySpec(key, 0, key.length, "AES");
        jweObject.encrypt(new DirectEncrypter(keySpec.getEncoded()));
        return jweObject.serialize();
    }

    public static String decryptPayload(byte[] key, byte[] macKey, String jwt) throws Exception {
        JWEObject jweObject = JWEObject.parse(jwt);
        SecretKeySpec keySpec = new SecretKeySpec(key, 0, key.length, "AES");
        jweObject.decrypt(new DirectDecrypter(keySpec.getEncoded()));
        SignedJWT nestedSignedJwt = jweObject.getPayload().toSignedJWT();
        SecretKeySpec macSecretKeySpec = new SecretKeySpec(macKey, 0, macKey.length, "AES");
        MACVerifier verifier = new MACVerifier(macSecretKeySpec.getEncoded());
        // A failed check throws instead of returning null, so a MAC key mismatch reaches the
        // caller as an exception.
        if (nestedSignedJwt.verify(verifier)) {
            return (String) nestedSignedJwt.getJWTClaimsSet().getClaim("msg");
        } else {
            throw new Exception("verify signature fail");
        }
    }

}
