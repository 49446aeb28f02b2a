/*
 * Fetches a key from Firebase Remote Config, stores it in shared preferences and uses it to build
 * an encrypted device identifier. initRemoteConfig fetches and activates the config. On success it
 * stores a per-package network limit and the "auth_key" value, then calls getEncryptUuid, which
 * encrypts the stored "uuid:md5" string with that key and saves it as hex. All state lives in the
 * preferences from ConfigPreferences under the four key constants, and getUuidSimple and getUuid
 * create and persist their values on first read, so later calls return the same identifiers. The
 * native library must be loaded before getDefaultUniqueKey can be called; that method supplies the
 * fallback key when none is stored.
 */
package com.config.util;

import android.content.Context;
import android.text.TextUtils;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
  public static final String UNIQUE_KEY = "unique_key";
  public static final String UNIQUE_UUID = "unique_uuid";
  public static final String UNIQUE_UUID_MD5 = "unique_uuid_md5";
  public static final String UNIQUE_UUID_ENCRYPT = "unique_uuid_encrypt";

  static {
    // Runs once when the class is first initialised; if the library were not loaded, calling
    // getDefaultUniqueKey would throw UnsatisfiedLinkError.
    System.loadLibrary("native-lib");
  }

  /**
   * A native method that is implemented by the 'native-lib' native library,
   * which is packaged with this application.
   */
  public static native String getDefaultUniqueKey();

  public static void initRemoteConfig(final Context context, final onRemoteConfigLoad listener) {
    final FirebaseRemoteConfig mFirebaseRemoteConfig;
    mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    final FirebaseRemoteConfigSettings configSettings =
        new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
    // The settings call is asynchronous and is not awaited before fetchAndActivate starts.
    mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    final com.google.android.gms.tasks.Task<Boolean> task = mFirebaseRemoteConfig.fetchAndActivate();
    task.addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Boolean>() {
      @Override
      public void onComplete(final com.google.android.gms.tasks.Task<Boolean> task) {
        if (task.isSuccessful()) {
          // When context is null, neither listener callback fires, so the caller gets no result at
          // all.
          if (context != null && mFirebaseRemoteConfig != null) {
            final String value = mFirebaseRemoteConfig.getString("auth_key");
            final String networkLimitProp =
                mFirebaseRemoteConfig.getString(context.getPackageName().replaceAll("\\.", "_") + "_network_limit");
            if (!TextUtils.isEmpty(networkLimitProp)) {
              ConfigPreferences.setString(context, "network_rate_limit", networkLimitProp);
              ConfigManager.getInstance().getNetworkLimitProperty(true);
            }


            // The success callback fires only when auth_key is non-empty; a missing network limit
            // on its own never reports an error.
            if (!TextUtils.isEmpty(value)) {
              CryptoUtil.saveUniqueKey(context, value);
              // The UUID is encrypted again right after the key is saved, so the stored encrypted
              // value always matches the newest key.
              CryptoUtil.getEncryptUuid(context);
              if (listener != null) {
                listener.onRemoteConfigLoad();
              }
            } else if (listener != null) {
              listener.onError(new Exception("initRemoteConfig : auth key missing"));
            }
          }
        } else {
          if (listener != null) {
            listener.onError(new Exception("initRemoteConfig : loading failed"));
          }
        }
      }
    });
  }


  /**
   * UUID to encrypt with key and save in sharedPrefs
   */
  public static void getEncryptUuid(final Context context) {
    try {
      // getUniqueKey falls back to the native default, and setUniqueKey never stores an empty key,
      // so this check mainly guards against the default itself being empty.
      if (context != null && !TextUtils.isEmpty(getUniqueKey(context)) && !TextUtils.isEmpty(getUuid(context))) {
        Cipher cipher;
        cipher = Cipher.getInstance("ARC4/ECB/NoPadding");
        final SecretKeySpec secretKey =
            new SecretKeySpec(getUniqueKey(context).getBytes(), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        // ARC4 is a stream cipher with no padding, so the output has the same length as the input;
        // a 36-char UUID plus ":" plus 32 hex chars is 69 bytes, which becomes 138 hex characters.
        final String encryptUUID = toHexString(cipher.doFinal(getUuid(context).getBytes("UTF-8")));
        setUuidEncrypt(context, encryptUUID);
      }
    } catch (final NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException
        | IllegalBlockSizeException | UnsupportedEncodingException ex) {
      // On failure the error is only printed, and any previously saved encrypted value stays in
      // place.
      ex.printStackTrace();
    }
  }

  private static String getUniqueKey(final Context context) {
    // Java evaluates arguments first, so the native default is computed on every read, even when a
    // stored key will be returned.
    return ConfigPreferences.getSharedPreference(context).getString(UNIQUE_KEY, getDefaultUniqueKey());
  }

  private static String getUuid(final Context context) {
    // The stored value has the form "uuid:md5hex", where md5hex is the hash of the plain UUID.
    String uuid = ConfigPreferences.getSharedPreference(context).getString(UNIQUE_UUID_MD5, null);
    if (TextUtils.isEmpty(uuid) && context != null) {
      uuid = getUuidSimple(context);
      final String md5 = md5(uuid);
      // md5 returns "" on failure; in that case the plain UUID is returned unsaved, so the next
      // call tries the hash again.
      if (!TextUtils.isEmpty(md5)) {
        uuid = uuid + ":" + md5;
        ConfigPreferences.getSharedPreference(context).edit().putString(UNIQUE_UUID_MD5, uuid).commit();
      }
    }
    return uuid;
  }


  /**
   * Returns null until getEncryptUuid has succeeded at least once.
   */
  public static String getUuidEncrypt(final Context context) {
    return ConfigPreferences.getSharedPreference(context).getString(UNIQUE_UUID_ENCRYPT, null);
  }

  public static String getUuidSimple(final Context context) {
    String uuid = ConfigPreferences.getSharedPreference(context).getString(UNIQUE_UUID, null);
    if (TextUtils.isEmpty(uuid) && context != null) {
      // The UUID is generated only when none is stored, and commit writes it synchronously, so
      // every later call returns the same value.
      uuid = UUID.randomUUID().toString();
      ConfigPreferences.getSharedPreference(context).edit().putString(UNIQUE_UUID, uuid).commit();
    }
    return uuid;
  }

  private static void setUniqueKey(final Context context, final String key) {
    if (!TextUtils.isEmpty(key) && context != null) {
      ConfigPreferences.getSharedPreference(context).edit().putString(UNIQUE_KEY, key).commit();
    }
  }

  /**
   * Called from initRemoteConfig; null or empty values are ignored by setUniqueKey, which keeps
   * the previous key.
   */
  static void saveUniqueKey(final Context context, final String value) {
    setUniqueKey(context, value);
  }

  private static void setUuidEncrypt(final Context context, final String uuid) {
    ConfigPreferences.getSharedPreference(context).edit().putString(UNIQUE_UUID_ENCRYPT, uuid).commit();
  }

  /**
   * Callback for initRemoteConfig; onError has a default that just prints the error, so
   * implementers must supply only onRemoteConfigLoad.
   */
  public interface onRemoteConfigLoad {
    void onRemoteConfigLoad();

    default void onError(Exception exception) {
      exception.printStackTrace();
    }
  }

  private static String md5(final String s) {
    final String MD5 = "MD5";
    try {
      // Create MD5 Hash
      final MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
      // getBytes() uses the platform default charset here, unlike the explicit UTF-8 used for
      // encryption.
      digest.update(s.getBytes());
      final byte messageDigest[] = digest.digest();

      return toHexString(messageDigest);
    } catch (final NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    // The empty string is the failure signal that getUuid checks for.
    return "";
  }

  private static String toHexString(final byte[] bytes) {
    final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    final char[] hexChars = new char[bytes.length * 2];
    int v;
    for (int j = 0; j < bytes.length; j++) {
      // Masking turns the signed byte into the range 0 to 255; for example, byte -1 becomes 255,
      // which is written as "FF", and byte 10 as "0A".
      v = bytes[j] & 0xFF;
      hexChars[j * 2] = hexArray[v / 16];
      hexChars[j * 2 + 1] = hexArray[v % 16];
    }
    return new String(hexChars);
  }

}
