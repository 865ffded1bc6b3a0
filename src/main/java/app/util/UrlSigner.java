/*
 * Parses query parameters out of URL strings and appends a signature parameter to them. parseUrl
 * rewrites any scheme to http so that java.net.URL can parse the string. parseParams uses that
 * result to split the query into an ordered map of decoded names and values, where a url parameter
 * takes all the rest of the query.
 */
package app.util;

import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlSigner {

    public static Map<String, String> parseParams(String urlStr) {
        URL url = parseUrl(urlStr);
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (url == null) {
            return params;
        }
        try {
            String query = url.getQuery();
            if (query == null) {
                return params;
            }

            if (query.startsWith("url=") || query.contains("&url=")) {
                int p = query.startsWith("url=") ? 0 : query.indexOf("&url=") + 1;
                String u = query.substring(p + 4);
                params.put("url", URLDecoder.decode(u, "UTF-8"));
                query = query.substring(0, p);
            }
            if (query.length() > 0) {
                String[] ps = query.split("&");
                for (String p : ps) {
                    int ep = p.indexOf("=");
                    // Pairs with both a name and a value are decoded, and "name=" gives an empty
                    // value. Parts without "=" or with an empty name are skipped. A repeated name
                    // overwrites the earlier value but keeps its first position.
                    if (ep > 0 && ep < p.length() - 1) {
                        String name = p.substring(0, ep);
                        name = URLDecoder.decode(name, "UTF-8");
                        String value = p.substring(ep + 1);
                        value = URLDecoder.decode(value, "UTF-8");
                        params.put(name, value);
                    } else if (ep > 0 && ep == p.length() - 1) {
                        String name = p.substring(0, ep);
                        name = URLDecoder.decode(name, "UTF-8");
                        String value = "";
                        params.put(name, value);
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Any decoding error stops parsing; the pairs gathered up to that point are returned.
        return params;
    }

    public static String appendSignature(String urlStr, String token) {
        // The separator depends on whether the URL already has a query. The token is appended as
        // given, without encoding.
        if (!urlStr.contains("?")) {
            urlStr += "?";
        } else {
            urlStr += "&";
        }
        urlStr += "signature=" + token;
        return urlStr;
    }

    public static URL parseUrl(String urlStr) {
        // Null, empty or scheme-less input gives null, as does any string that URL rejects.
        if (urlStr == null || urlStr.length() == 0 || !urlStr.contains("://")) {
            return null;
        }
        URL url = null;
        try {
            int p = urlStr.indexOf("://");
            String t = "http" + urlStr.substring(p);
            url = new URL(t);
        } catch (Exception ex) {
        }
        return url;
    }
}
