/*
 * Checks a TLS server's hostname against the subject alternative names of its certificate, and is
 * installed on the OkHttp builder by HttpClientFactory. verify collects the SAN values, logs them,
 * and accepts the host only if containsName finds a String entry that matchesName accepts.
 * Matching ignores case: a name equals the host exactly, or it is a "*." wildcard standing for
 * exactly one leftmost label. The subject common name is never consulted, so a certificate without
 * SANs is rejected.
 */
package com.quamera.nofsdk.core;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class SubjectNameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        SdkLog.logDebug("com.quamera.nofsdk.o.n0", "Verifying host name, " + str);
        LinkedList linkedList = new LinkedList();
        try {
            // Math.min(1, …) limits the scan to the first peer certificate, the server's own, so
            // names on intermediate certificates are never collected; each SAN entry is a two-item
            // list holding a type and a value.
            for (int i = 0; i < Math.min(1, sSLSession.getPeerCertificates().length); i++) {
                SdkLog.logDebug("com.quamera.nofsdk.o.n0", "****************** " + i);
                Collection<List<?>> subjectAlternativeNames = ((X509Certificate) sSLSession.getPeerCertificates()[i]).getSubjectAlternativeNames();
                if (subjectAlternativeNames != null) {
                    for (List<?> list : subjectAlternativeNames) {
                        ((Integer) list.get(0)).intValue();
                        // The value is stored whatever its type; containsName later skips
                        // non-String values, such as the byte arrays used for otherName entries.
                        linkedList.add(list.get(1));
                    }
                }
            }
            StringBuilder sb = StringBuilderFactory.newBuilder("SubjectAlternativeNames: ");
            sb.append(linkedList.toString());
            SdkLog.logDebug("com.quamera.nofsdk.o.n0", sb.toString());

            SdkLog.logDebug("com.quamera.nofsdk.o.n0", "Verifying hostname: " + str);
            // An empty SAN list fails outright, even before any matching is tried.
            if (linkedList.size() <= 0 || !containsName(linkedList, str)) {
                SdkLog.logDebug("com.quamera.nofsdk.o.n0", "Verified KO!");
                return false;
            }
            SdkLog.logDebug("com.quamera.nofsdk.o.n0", "Verified OK!");
            return true;
        } catch (SSLPeerUnverifiedException | CertificateParsingException unused) {
            // Missing peer certificates or an unparsable SAN extension both reject the host.
            return false;
        }
    }

    private static boolean containsName(List<?> names, String host) {
        for (Object name : names) {
            if (name instanceof String && matchesName(host, (String) name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: for host "api.example.com" and name "*.example.com", dot is 3 and both sides give
     * ".example.com", so it matches. "a.b.example.com" gives ".b.example.com" and fails, "*.com"
     * lacks a second dot and fails, and a null host always fails.
     */
    private static boolean matchesName(String host, String name) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.US);
        String n = name.toLowerCase(Locale.US);
        if (n.startsWith("*.")) {
            int dot = h.indexOf('.');
            return dot > 0 && n.indexOf('*', 1) < 0 && n.indexOf('.', 2) > 0
                    && h.substring(dot).equals(n.substring(1));
        }
        return h.equals(n);
    }
}
