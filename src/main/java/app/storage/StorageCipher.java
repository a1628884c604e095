/*
 * Encrypts and decrypts bytes and strings with AES-CBC, placing a fresh random 16-byte IV in front
 * of each ciphertext. The AES-128 key is created once and stored in private SharedPreferences,
 * RSA-wrapped by RsaKeyWrapper and Base64-encoded. It is loaded in the constructor. The string
 * methods add Base64 and the CharsetConstants charset around the byte methods. One Cipher is
 * re-initialized on every call, so calls on one instance must not overlap.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import text.CharsetConstants;

public final  class StorageCipher {
    private final Cipher                    cipher;
    private final SecureRandom random;
    private final Key                         key;
    private final Context                     context;


    /**
     * Construct a new StorageCipher.
     *
     * @param context An Android Context.
     */
    public StorageCipher(  Context context )  {

        try {

        this.    context  = context;

        this.    cipher   = Cipher.getInstance("AES/CBC/PKCS7Padding");

        this.    random   = new SecureRandom();

        // Runs last because loadOrCreateKey needs context and random already set.
        this.    key      = loadOrCreateKey();

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private Key loadOrCreateKey()          {


        // Constructing the wrapper creates the RSA pair if it is missing.
        RsaKeyWrapper keyWrapper = new RsaKeyWrapper(context);

        SharedPreferences           prefs                  =  context.getSharedPreferences("4R9kHn13TloQ7OJwWP9",  Context.MODE_PRIVATE);

        SharedPreferences.Editor    editor    =  prefs  .edit();

        // Gives null when no wrapped key has been stored yet.
        String                          encodedKey =  prefs.getString("MIIGPzCCBSegAwIBAgIJAMQAjIMNA",
                                                    null);
        if (encodedKey != null)
        {
            try  {
                byte[] encrypted =  Base64.decode( encodedKey,  Base64.DEFAULT);

                return keyWrapper.unwrapKey(encrypted, "AES");

            }
            catch (Exception e) {
                // A failed unwrap is only logged and falls through to creating a new key. That key
                // overwrites the stored one, so data encrypted under the old key can no longer be
                // decrypted.
                Log.e(   "StorageCipher", "unwrap key",  e);
            }

        }



        // 16 random bytes give an AES-128 key.
        byte[] key = new byte[16];
        random.nextBytes(key);

        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");

        editor.putString("MIIGPzCCBSegAwIBAgIJAMQAjIMNA",

                Base64.encodeToString(keyWrapper.wrapKey(secretKey), Base64.DEFAULT));

        // apply writes asynchronously. The key is returned without waiting for the write to
        // finish.
        editor.apply();

        return secretKey;
    }


    public byte[] decrypt(byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {


        // The expected layout is the IV in the first 16 bytes followed by the ciphertext. A
        // 48-byte input gives a 32-byte payload. An input shorter than 16 bytes makes arraycopy
        // throw.
        byte[] iv =  new  byte[16];
        System.arraycopy(input, 0, iv,     0,  16);
        IvParameterSpec ivParam = new IvParameterSpec(iv);

        byte[] payload = new byte[input.length  -  16];
        System.arraycopy(                       input,               16,    payload,
                0,
                                                payload.length);
        cipher.init(Cipher.DECRYPT_MODE, key, ivParam);
        return            cipher.doFinal(payload);



    }


    public String decryptString(String input)  throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException  {

        // Null passes through as null instead of throwing.
        if (input == null)
        {
            return null;
        }
        byte[] encrypted = Base64.decode(input, Base64.DEFAULT);
        // Decoding must use the same charset that encryptString used to encode.
        return new String(decrypt(encrypted), CharsetConstants.STRING_CHARSET);
    }

    public byte[] encrypt(byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
            {

                byte[] iv = new byte[16];

                // A new random IV on each call makes equal inputs encrypt differently.
                random.nextBytes(  iv);

                IvParameterSpec ivParam =       new       IvParameterSpec(      iv        );

                cipher.init(Cipher.ENCRYPT_MODE,        key, ivParam);

                byte[] payload =  cipher.doFinal(input);

                // The IV is placed in front so that decrypt can split it off. A 5-byte input pads
                // to 16 ciphertext bytes, giving a 32-byte result.
                byte[]     result = new byte[  iv.length +payload.length ];

                System.arraycopy(                                   iv, 0,  result, 0,                                         iv.length  );
                System.arraycopy(                                payload,  0,  result,        iv.length, payload.length                  );

                return                    result;
            }

    }

    public String             encryptString(String input) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException    {

        if (input   == null)
        {
            return null;
        }

        byte[]    bytes = input.getBytes(CharsetConstants.STRING_CHARSET);

        // Output is Base64 with default flags, which decryptString decodes with the same flags.
        return Base64.encodeToString(encrypt(                         bytes),
                                     Base64.DEFAULT);

    }

    /** Rethrows the given throwable unchanged without declaring checked exceptions. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
