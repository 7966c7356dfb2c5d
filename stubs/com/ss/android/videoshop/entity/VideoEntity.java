// Stand-in for the VideoShop player SDK's video description (com.ss.android.videoshop.entity):
// what a log implementation is given about the video being played.
package com.ss.android.videoshop.entity;

public class VideoEntity {
}
