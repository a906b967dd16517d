package com.caldanor.vista.yn.core.http;

/**
 * The host setting: when the Java system property "api.host" (like http://127.0.0.1:8090) is set,
 * every http(s) address the app reaches (requests, images, web pages) has its scheme, host and
 * port replaced by it, keeping path and query. Unset, or for a blank or non-http address, the
 * address is returned unchanged.
 */
public class ApiHost {

    public static String resolve(String url) {
        String host = System.getProperty("api.host");
        if (url == null || host == null || host.trim().isEmpty()) return url;
        String u = url.trim();
        String lower = u.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) return url;
        int start = u.indexOf("://") + 3;
        int end = start;
        while (end < u.length() && "/?#".indexOf(u.charAt(end)) < 0) end++;
        String base = host.trim();
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return base + u.substring(end);
    }
}
