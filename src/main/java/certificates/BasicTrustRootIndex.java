package certificates;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import app.collections.Intrinsics;

/**
 * A set of known-valid CA certificates that are used to build a chain from a
 * certificate to a trusted root.
 */
public final class BasicTrustRootIndex implements TrustRootIndex {

    /**
     * CA certificates grouped by subject name. Several CAs may share one subject, so each subject
     * maps to a set kept in insertion order.
     */
    private final Map<X500Principal, Set<X509Certificate>> certificatesBySubject;

    public BasicTrustRootIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        certificatesBySubject = new LinkedHashMap<>();
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Set<X509Certificate> set = certificatesBySubject.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet<>();
                certificatesBySubject.put(subjectX500Principal, set);
            }
            // The same certificate passed twice is stored only once.
            set.add(caCert);
        }
    }

    /**
     * Returns the first CA whose subject equals the certificate's issuer and whose public key
     * verifies its signature, or null if there is none.
     */
    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");

        // issuerDN is the subjectDN of the trusted CA certificate. If there's a matching certificate
        // also make sure the CA's public key signed this certificate.
        X500Principal issuerDN = cert.getIssuerX500Principal();
        Set<X509Certificate> subjectCaCerts = certificatesBySubject.get(issuerDN);
        if (subjectCaCerts == null) {
            return null;
        }
        // Candidates are tried in insertion order, and the first that verifies wins.
        for (X509Certificate ca : subjectCaCerts) {
            try {
                cert.verify(ca.getPublicKey());
                return ca;
            } catch (Exception e) {
                // not signed by this CA, try the next one
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Map and set equality ignore order, so indexes built from the same certificates in
            // any order are equal.
            return o instanceof BasicTrustRootIndex
                    && Intrinsics.areEqual(((BasicTrustRootIndex) o).certificatesBySubject, certificatesBySubject);
        }
    }

    @Override
    public int hashCode() {
        return certificatesBySubject.hashCode();
    }
}
