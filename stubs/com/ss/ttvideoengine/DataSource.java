// Stand-in for the video engine's data source (com.ss.ttvideoengine): builds the URL that fetches
// the play info of a video id.
package com.ss.ttvideoengine;

import java.util.Map;

public interface DataSource {
    String apiForFetcher(Map<String, String> params, int apiVersion);
}
