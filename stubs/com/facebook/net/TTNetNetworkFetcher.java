// Stand-in for the image SDK fork's network fetcher over TTNet: fetches images over plain HTTP
// with the served pipeline's HttpUrlConnection fetcher.
package com.facebook.net;

import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;

public class TTNetNetworkFetcher extends HttpUrlConnectionNetworkFetcher {
}
