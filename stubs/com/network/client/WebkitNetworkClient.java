// Stand-in for the monitoring SDK's network client over the system web stack; the APM start
// config keeps it (no uploads here).
package com.network.client;

public class WebkitNetworkClient {
}
