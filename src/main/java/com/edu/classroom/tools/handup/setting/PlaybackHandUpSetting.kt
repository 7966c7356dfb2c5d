/*
 * Hand-up setting for playback that adds no members of its own.
 */
package com.edu.classroom.tools.handup.setting

import com.edu.classroom.tools.handup.api.IHandUpSetting

class PlaybackHandUpSetting : IHandUpSetting
