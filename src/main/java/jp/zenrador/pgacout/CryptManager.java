/*
 * Encrypts and decrypts strings with AES in CBC mode using PKCS5 padding, and carries ciphertext
 * as Base64. The key is derived with PBKDF2 over SHA-256 from a seed, salt and iteration count
 * that come from the native pgac-jni library, which also supplies the IV. The constructor
 * initializes the native side with the member id when one is set. The key is derived on the first
 * encrypt or decrypt call and cached in mKey. Each failure is passed to
 * SystemUtils.handleException and gives null.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;

/**
 * Encryption処理用クラス
 */
public class CryptManager {

    public static final String ALGORITHM = "AES/CBC/PKCS5Padding";

    /**
     * Length in bits, so the derived key is 16 bytes and AES-128 is used.
     */
    public static final int KEY_LENGTH = 128;

    /**
     * Derived key cached as Base64 with the DEFAULT flag and decoded again on each call.
     */
    public String mKey;
    public String mKeyVersion;

    static {
        // Loads the native library when the class is initialized, before any native method can
        // run.
        System.loadLibrary("pgac-jni");
    }

    public static CryptManager sInstance;
    public static final Object lock = new Object();

    /**
     * Without a member id, initialize is skipped, yet encrypt and decrypt still call the native
     * getters.
     */
    public CryptManager() {
        // ユーザ情報がある時のみ初期化する
        if (User.getInstance().memberId != null)
            initialize(User.getInstance().memberId, 1);
    }

    /**
     * Builds a new instance on every call, so the key cache in mKey only lives as long as the
     * returned object.
     */
    public static CryptManager getInstance() {
        synchronized (lock) {
            sInstance = new CryptManager();
        }

        return sInstance;
    }

    /**
     * Runs PBKDF2 (PKCS5S2ParametersGenerator over SHA256Digest) with the native seed and salt
     * encoded as UTF-8, and the native value as the iteration count. Asking for KEY_LENGTH bits
     * gives back a KeyParameter holding 16 bytes.
     */
    private byte[] createKey() throws UnsupportedEncodingException {
        String seed = getSeed();
        String salt = getSalt();
        int streching = getStreching();

        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
        generator.init(seed.getBytes("UTF-8"), salt.getBytes("UTF-8"), streching);

        return ((KeyParameter)generator.generateDerivedMacParameters(KEY_LENGTH)).getKey();
    }

    /**
     * 暗号化する
     *
     * @param cleartext
     * @return 暗号文（Base64）。失敗時はnull
     */
    public String encrypt(Context context, String cleartext) {
        try {
            byte[] key;
            if (mKey == null) {
                key = createKey();
                mKey = Base64.encodeToString(key, Base64.DEFAULT);

            } else {
                key = Base64.decode(mKey, Base64.DEFAULT);
            }

            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // The IV is the UTF-8 bytes of the native string. AES-CBC needs exactly 16 bytes, and
            // any other length throws InvalidAlgorithmParameterException, which gives null.
            IvParameterSpec iv = new IvParameterSpec(getIV().getBytes("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            byte[] cipherBytes = cipher.doFinal(cleartext.getBytes("UTF-8"));

            // NO_WRAP keeps the result on one line; decrypt decodes with the same flag.
            return Base64.encodeToString(cipherBytes, Base64.NO_WRAP);

        } catch (InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException | UnsupportedEncodingException
                | NoSuchAlgorithmException | NoSuchPaddingException e) {
            SystemUtils.handleException(context, e);

            return null;
        }
    }

    /**
     * 復号する
     *
     * @param cipherText
     * @return 平文。失敗時はnull
     */
    public String decrypt(Context context, String cipherText) {
        try {
            byte[] key;
            if (mKey == null) {
                key = createKey();
                mKey = Base64.encodeToString(key, Base64.DEFAULT);

            } else {
                key = Base64.decode(mKey, Base64.DEFAULT);
            }

            // The IV must match the one used to encrypt; CBC decryption with a different IV gives
            // a wrong first block.
            byte[] cipherBytes = Base64.decode(cipherText, Base64.NO_WRAP);
            IvParameterSpec iv = new IvParameterSpec(getIV().getBytes("UTF-8"));

            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");

            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            // A wrong key or damaged data usually fails the padding check with
            // BadPaddingException, which is caught and gives null.
            byte[] cleartextBytes = cipher.doFinal(cipherBytes);

            return new String(cleartextBytes, "UTF-8");

        } catch (InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException | NoSuchAlgorithmException
                | NoSuchPaddingException | UnsupportedEncodingException e) {
            SystemUtils.handleException(context, e);

            return null;
        }
    }

    /**
     * Clears the cached key and version, and the static instance, only when sInstance is set.
     */
    public void reset() {
        if (sInstance != null) {
            mKey = null;
            mKeyVersion = null;

            sInstance = null;
        }
    }

    /**
     * Native entry points from pgac-jni; their values are not shown here.
     */
    public static native void initialize(String memberId, int type);

    public static native String getSeed();

    public static native String getSalt();

    public static native int getStreching();

    public static native String getIV();

    public static native String getVersion();
}
