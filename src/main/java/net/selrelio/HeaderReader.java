/*
 * Reads HTTP-style header lines from an okio source into OkHttp Headers until a blank line,
 * charging each line read against one shared length budget.
 */
package net.selrelio;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.internal.Internal;
import okio.BufferedSource;

public final class HeaderReader {
  public static final Companion Companion = new Companion();
  
  private long bytesLeft;
  
  private final BufferedSource source;
  
  public HeaderReader(BufferedSource source) {
    this.source = source;
    // 256 KiB shared by all header lines
    this.bytesLeft = 262144L;
  }
  
  public final Headers readHeaders() throws IOException {
    Headers.Builder builder = new Headers.Builder();
    while (true) {
      String line = readLine();
      if (line.length() == 0) {
        return builder.build();
      }
      Internal.addHeaderLenient(builder, line);
    } 
  }
  
  public final String readLine() throws IOException {
    // readUtf8LineStrict throws EOFException when no newline appears within the remaining limit,
    // which caps the total size of the header block.
    String line = this.source.readUtf8LineStrict(this.bytesLeft);
    this.bytesLeft -= line.length();
    return line;
  }
  
  public static final class Companion {
    private Companion() {}
  }
}
