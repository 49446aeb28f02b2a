/*
 * Converts strings to and from Base64 text using Android's Base64, with UTF-8 as the default
 * charset. Every overload passes its work to the three-argument encode or decode. A null input
 * returns null, and any failure returns the input unchanged, so a caller can't tell a failed
 * conversion from untouched text.
 */
package com.config.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class EncryptData {

  public static String encode(String input) {
    return encode(input, "UTF-8", Base64.DEFAULT);
  }

  public static String encode(String input, int flags) {
    return encode(input, "UTF-8", flags);
  }

  public static String decode(String input) {
    return decode(input, "UTF-8", Base64.DEFAULT);
  }

  public static String decode(String input, int flags) {
    return decode(input, "UTF-8", flags);
  }

  /**
   * NO_WRAP leaves out line breaks, so long inputs encode to a single line.
   */
  public static String encodeNoWrap(String input) {
    return encode(input, "UTF-8", Base64.NO_WRAP);
  }

  public static String encode(String input, String encoding, int flags) {
    if (input == null) return input;
    try {
      String base64 = Base64.encodeToString(input.getBytes(encoding), flags);
      return base64;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return input;
  }

  public static String decode(String input, String encoding, int flags) {
    if (input == null) return input;
    try {
      byte[] plain = Base64.decode(input, flags);
      // The decoded bytes are read in the given charset.
      return new String(plain, encoding);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return input;
  }
}
