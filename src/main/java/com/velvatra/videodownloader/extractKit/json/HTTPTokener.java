/*
 * Extends JSONTokener with nextToken. It skips leading whitespace and then reads either a single-
 * or double-quoted string without escape handling, or a run of non-whitespace characters.
 */
package com.velvatra.videodownloader.extractKit.json;

import org.json.JSONException;
import org.json.JSONTokener;

public class HTTPTokener extends JSONTokener {
  public HTTPTokener(String in){
    super(in);
  }

  public String nextToken() throws JSONException {
    StringBuilder sb = new StringBuilder();
    char c;
    do {
      c = next();
    } while (Character.isWhitespace(c));
    if (c == '"' || c == '\'') {
      char q = c;
      for (;;) {
        c = next();
        // A control character, including the 0 that next() returns at end of input, means the
        // quote was never closed.
        if (c < ' ') {
          throw syntaxError("Unterminated string.");
        }
        if (c == q) {
          break;
        }
        sb.append(c);
      }
    } else {
      // Stops at whitespace or end of input (0). Input that is empty or all whitespace yields "".
      while (c != 0 && !Character.isWhitespace(c)) {
        sb.append(c);
        c = next();
      }
    }
    return sb.toString();
  }

}
