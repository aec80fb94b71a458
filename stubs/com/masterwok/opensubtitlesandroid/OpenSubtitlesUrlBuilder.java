// Stand-in for opensubtitles-android's search address builder (the library is not served by the registry): builds the
// OpenSubtitles REST search address, <base>/query-<words>/sublanguageid-<language>. The base is a setting (baseUrl), so that
// runs and tests point it at this machine.
package com.masterwok.opensubtitlesandroid;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class OpenSubtitlesUrlBuilder {
    public static String baseUrl = "https://rest.opensubtitles.org/search";

    private String query;
    private String subLanguageId;

    public OpenSubtitlesUrlBuilder query(String query) {
        this.query = query;
        return this;
    }

    public OpenSubtitlesUrlBuilder subLanguageId(String subLanguageId) {
        this.subLanguageId = subLanguageId;
        return this;
    }

    public String build() {
        StringBuilder url = new StringBuilder(baseUrl);
        if (query != null) url.append("/query-").append(encode(query.toLowerCase()));
        if (subLanguageId != null) url.append("/sublanguageid-").append(encode(subLanguageId));
        return url.toString();
    }

    private static String encode(String part) {
        return URLEncoder.encode(part, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
