// Stand-in for opensubtitles-android's search address builder (the library is not served by the registry): builds the
// OpenSubtitles REST search address, <base>/query-<words>/sublanguageid-<language>. The base is a setting (baseUrl), so that
// runs and tests point it at this machine.
package search;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class UrlBuilder {
    public static String baseUrl = "https://rest.opensubtitles.org/search";

    private String query;
    private String language;

    public UrlBuilder query(String query) {
        this.query = query;
        return this;
    }

    public UrlBuilder language(String language) {
        this.language = language;
        return this;
    }

    public String build() {
        StringBuilder url = new StringBuilder(baseUrl);
        if (query != null) url.append("/query-").append(encode(query.toLowerCase()));
        if (language != null) url.append("/sublanguageid-").append(encode(language));
        return url.toString();
    }

    private static String encode(String part) {
        return URLEncoder.encode(part, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
