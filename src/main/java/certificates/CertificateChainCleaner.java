package certificates;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import platform.Platform;

import app.collections.DefaultConstructorMarker;
import app.collections.Intrinsics;

/**
 * Cleans certificate chains presented by a remote peer.
 */
public abstract class CertificateChainCleaner {

    /**
     * Returns the cleaned chain for {@code chain} and {@code hostname}.
     */
    public abstract List<Certificate> clean(List<? extends Certificate> chain,
                                   String hostname) ;

    /**
     * Static holder for the factory. The constructor taking the marker ignores it and delegates to
     * the private one.
     */
    public final static Companion Companion = new Companion(null);

    /**
     * Creates chain cleaners from a trust manager through the current platform.
     */
    public static final class Companion {
        /**
         * The cleaner comes from the current platform, so what clean does depends on the platform
         * returned by get().
         */
        public final CertificateChainCleaner get(X509TrustManager trustManager) {
            Intrinsics.checkNotNullParameter(trustManager,  "trustManager");
            return Platform.Companion.get().buildCertificateChainCleaner(trustManager);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }
}
