/*
 * Keeps one RSA key pair in the Android keystore under an alias built from the package name,
 * creating it in the constructor if it is absent. wrapKey encrypts a key with the public key from
 * the stored certificate. unwrapKey decrypts the bytes with the private key back into a secret key
 * of the named algorithm. Both go through an RSA/ECB/PKCS1 cipher whose provider depends on the
 * SDK level. Key generation swaps the default locale to English and restores it afterwards, and
 * checked failures are rethrown unchecked.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

/**
 * This class provides a simple method to wrap key material using an RSA
 * public key and to unwrap key material using an RSA private key.
 */
public final class RsaKeyWrapper {
    /**
     * Not final, because applyLocale replaces it with a configuration context on API N and above.
     */
    private Context       context;

    private final String alias;

    /**
     * Construct a new RsaKeyWrapper. Key material used by this instance is
     * namespaced by the package name of the given context.
     *
     * @param context A Context
     */
    public RsaKeyWrapper(Context context) {

        this.context = context;

        // Every instance in the same package uses the same alias, and so the same key pair.
        this.alias = context.getPackageName() + ".SecureStorage";

        // Runs eagerly so that wrapKey and unwrapKey find an existing key. Any failure escapes the
        // constructor as thrown.
        this.ensureKeyPair(context);
    }

    @SuppressLint("NewApi")
    private void generateKeyPair(Context context) throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException {




        // Saved so that the finally block restores it even if generation throws.
        final Locale localeBeforeFakingEnglishLocale = Locale.getDefault();
        try {

            applyLocale(Locale.ENGLISH);




            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // The certificate is valid from now until 25 years ahead.
            end.add(Calendar.YEAR, 25);

            final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

            final AlgorithmParameterSpec spec;
            // Below API 23 the older KeyPairGeneratorSpec is used. Otherwise KeyGenParameterSpec
            // is used, limited to encrypt/decrypt with ECB and PKCS1 padding, which matches the
            // transformation in createCipher.
            if (Build.VERSION.SDK_INT < 23) {
                spec = new android.security.KeyPairGeneratorSpec.Builder(context)
                        .setAlias(alias)
                        .setSubject(new X500Principal(String.format("CN=%s", alias)))
                        .setSerialNumber(BigInteger.valueOf(1))
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
            } else {
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setCertificateSubject(new X500Principal(String.format("CN=%s", alias)))
                        .setDigests(KeyProperties.DIGEST_SHA256)
                        .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setCertificateSerialNumber(BigInteger.valueOf(1))
                        .setCertificateNotBefore(start.getTime())
                        .setCertificateNotAfter(end.getTime());

                spec = builder.build();
            }

            generator.initialize(spec);

            // The AndroidKeyStore provider stores the generated pair under the alias, so the
            // returned pair is not kept.
            generator.generateKeyPair();
        } finally {
            applyLocale(localeBeforeFakingEnglishLocale);
        }
    }

    private void ensureKeyPair(Context context) {

            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);

                // Looks the key up with a null password. Only a missing key triggers generation.
                if (keyStore.getKey(alias, null) == null) {

                    generateKeyPair(context);
                }
            }catch (Throwable  t){
                // sneakyThrow never returns. The throw here only satisfies the compiler.
                throw sneakyThrow(t);
            }
    }

    private KeyStore loadKeyStore() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        return keyStore;
    }

    private PrivateKey getPrivateKey() throws Exception {
        KeyStore keyStore = loadKeyStore();
        Key key = (keyStore.getKey(alias, null));

        if (key == null){
            throw new Exception("Không tìm thấy PrivateKey với alias: "+this.alias);
        }

        // Any non-private key is nulled so that the check below reports it as missing.
        if (!(key instanceof PrivateKey)){
            key = null;
        }

        PrivateKey privateKey = (PrivateKey) key;

        if (privateKey == null){
            throw new Exception("Không tìm thấy PrivateKey");
        }

        return privateKey;
    }

    private PublicKey getPublicKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        try {
            KeyStore keyStore = loadKeyStore();

            // The public key is taken from the certificate stored with the pair, not from the key
            // entry.
            Certificate certificate =  keyStore.getCertificate(alias);

            if (certificate == null){
                throw new Exception("Không tìm thấy Certificate với alias: "+this.alias);
            }

            PublicKey publicKey = certificate.getPublicKey();

            if (publicKey == null){
                throw new Exception("Không tìm thấy publicKey với alias: "+this.alias);
            }

            return publicKey;
        }catch (Throwable t){
            throw sneakyThrow(t);
        }
    }

    private Cipher createCipher() throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        // The provider is chosen by the same API 23 boundary that generateKeyPair uses.
        if (Build.VERSION.SDK_INT < 23) {
            return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
        } else {
            return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
        }
    }

    private void applyLocale(Locale locale) {
        // Sets the JVM default, then updates the context configuration. On N and above the context
        // field is replaced, so later calls see the localized context. Older levels change the
        // shared resources in place.
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            Context localizedContext = context.createConfigurationContext(config);
            context = localizedContext;
        } else {
            config.locale = locale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

    public Key unwrapKey(byte[] wrappedKey, String algorithm) throws Exception
    {
        PrivateKey privateKey = getPrivateKey();

        final Cipher cipher = createCipher();
        cipher.init(Cipher.UNWRAP_MODE, privateKey);

        // The result is a SECRET_KEY of the given algorithm. This throws if the private key is
        // missing or the bytes do not decrypt under it.
        return cipher.unwrap(wrappedKey, algorithm, Cipher.SECRET_KEY);
    }

    /**
     * Wrap key material using an RSA public key.
     * @param key The key material to be wrapped
     * @return The wrapped {@code key}
     */
    public byte[] wrapKey(Key key) {
            try {
                PublicKey publicKey = getPublicKey();

                final Cipher cipher = createCipher();
                // Wrapping needs only the certificate's public key, not the private key.
                cipher.init(Cipher.WRAP_MODE, publicKey);

                return cipher.wrap(key);
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
    }

    /** Rethrows the given throwable unchanged without declaring checked exceptions. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
