/*
 * Parses a semicolon-separated list of name=value pairs into a JSONObject, unescaping each name
 * and value with Cookie.unescape.
 */
package com.velvatra.videodownloader.extractKit.json;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CookieList {

  public static JSONObject toJSONObject(final String s) throws JSONException {
    JSONObject o = new JSONObject();
    JSONTokener x = new JSONTokener(s);
    while (x.more()) {
      String name = Cookie.unescape(x.nextTo('='));
      x.next('=');
      o.put(name, Cookie.unescape(x.nextTo(';')));
      // Consumes the ';' separator. A repeated name overwrites the earlier value through put.
      x.next();
    }
    return o;
  }


}
