// Stand-in for the VideoShop player SDK's default builder of a play url from a video entity
// (com.ss.android.videoshop.datasource); the stand-in player has no url to build.
package com.ss.android.videoshop.datasource;

public class DefaultPlayUrlConstructor {
}
