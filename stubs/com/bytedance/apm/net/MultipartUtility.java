// Stand-in for the APM SDK's multipart upload request: keeps the fields, files and JSON it is
// given; finish() sends nothing and fails, as no upload server is reached.
package com.bytedance.apm.net;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MultipartUtility {
    public final String url;
    public final String charset;
    public final boolean gzip;
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final List<File> files = new ArrayList<>();
    public final List<Map<String, String>> fileParams = new ArrayList<>();
    public JSONObject extraJson;

    public MultipartUtility(String url, String charset, boolean gzip) {
        this.url = url;
        this.charset = charset;
        this.gzip = gzip;
    }

    public void addFormField(String name, String value) {
        fields.put(name, value);
    }

    public void addFilePart(String fieldName, File file, Map<String, String> params) {
        files.add(file);
        fileParams.add(params);
    }

    public void addJsonField(JSONObject json) {
        extraJson = json;
    }

    public String finish() throws IOException {
        throw new IOException("stand-in: no upload server for " + url);
    }
}
