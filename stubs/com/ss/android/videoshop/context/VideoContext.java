// Stand-in for the VideoShop player SDK's page video context (com.ss.android.videoshop.context):
// only passed through the full-screen callbacks.
package com.ss.android.videoshop.context;

public class VideoContext {
}
