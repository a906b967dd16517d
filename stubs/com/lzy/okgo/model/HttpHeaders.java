// Stand-in for OkGo's HttpHeaders (com.lzy.okgo.model), not served here: the request headers a
// caller hands to OkGoUtils, which copies headersMap onto the request.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }
}
