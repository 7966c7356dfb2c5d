/*
 * Maps each video profile to an integer code and builds a table of presets keyed by those codes.
 * The constructor calls profileCode once per preset, so the codes returned while the object is
 * being built decide where each preset is stored in the SparseArray. profileCode first hands the
 * call to the Robust PatchProxy with the outer companion's patchRedirect. It uses its own when
 * table only if no patch handles the call. Profiles without an explicit branch share the code 30.
 */
package com.edu.classroom.compat.oner

import android.util.SparseArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ClassroomOnerVideoProfile {
    /**
     * Integer codes for these constants come only from profileCode and never from ordinal, so
     * reordering the constants changes no code.
     */
    enum class VideoProfile {
        VIDEO_PROFILE_120P,
        VIDEO_PROFILE_120P_3,
        VIDEO_PROFILE_180P,
        VIDEO_PROFILE_180P_3,
        VIDEO_PROFILE_180P_4,
        VIDEO_PROFILE_240P,
        VIDEO_PROFILE_240P_3,
        VIDEO_PROFILE_240P_4,
        VIDEO_PROFILE_360P,
        VIDEO_PROFILE_360P_3,
        VIDEO_PROFILE_360P_4,
        VIDEO_PROFILE_360P_6,
        VIDEO_PROFILE_360P_7,
        VIDEO_PROFILE_360P_8,
        VIDEO_PROFILE_480P,
        VIDEO_PROFILE_480P_3,
        VIDEO_PROFILE_480P_4,
        VIDEO_PROFILE_480P_6,
        VIDEO_PROFILE_480P_8,
        VIDEO_PROFILE_480P_9,
        VIDEO_PROFILE_720P,
        VIDEO_PROFILE_720P_3,
        VIDEO_PROFILE_720P_5,
        VIDEO_PROFILE_720P_6,
        VIDEO_PROFILE_1080P,
        VIDEO_PROFILE_1080P_3,
        VIDEO_PROFILE_1080P_5,
        VIDEO_PROFILE_1440P,
        VIDEO_PROFILE_1440P_2,
        VIDEO_PROFILE_4K,
        VIDEO_PROFILE_4K_3,
        VIDEO_PROFILE_DEFAULT;

        companion object {
            // Hot-patch redirect hook
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * profileCode passes this field to PatchProxy.proxy on every call, including the calls made
     * during construction.
     */
    companion object {
        // Hot-patch redirect hook
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Keyed by profileCode's result, not by the enum. A SparseArray put with an existing key
     * replaces the earlier value, so if two profiles produce one code, only the last preset put is
     * kept.
     */
    private val presetsByProfile = SparseArray<ClassroomOnerVideoPreset>()

    /**
     * Each preset gets four integers, and the table is filled in declaration order. 27 of the 32
     * profiles are put here. 1440P, 1440P_2, 4K and 4K_3 have codes 66, 67, 70 and 72, but they
     * get no entry. DEFAULT is never put directly, but its code 30 holds the 360P preset.
     */
    init {
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_120P), ClassroomOnerVideoPreset(160, 120, 15, 65))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_120P_3), ClassroomOnerVideoPreset(120, 120, 15, 50))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_180P), ClassroomOnerVideoPreset(320, 180, 15, 140))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_180P_3), ClassroomOnerVideoPreset(180, 180, 15, 100))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_180P_4), ClassroomOnerVideoPreset(240, 180, 15, 120))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_240P), ClassroomOnerVideoPreset(320, 240, 15, 200))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_240P_3), ClassroomOnerVideoPreset(240, 240, 15, 140))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_240P_4), ClassroomOnerVideoPreset(424, 240, 15, 220))
        // VIDEO_PROFILE_360P has no branch in profileCode, so it falls to else and is stored under
        // key 30.
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_360P), ClassroomOnerVideoPreset(640, 360, 15, 600))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_360P_3), ClassroomOnerVideoPreset(360, 360, 15, 260))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_360P_4), ClassroomOnerVideoPreset(640, 360, 30, 600))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_360P_6), ClassroomOnerVideoPreset(360, 360, 30, 400))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_360P_7), ClassroomOnerVideoPreset(480, 360, 15, 320))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_360P_8), ClassroomOnerVideoPreset(480, 360, 30, 490))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_480P), ClassroomOnerVideoPreset(640, 480, 15, 500))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_480P_3), ClassroomOnerVideoPreset(480, 480, 15, 400))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_480P_4), ClassroomOnerVideoPreset(640, 480, 30, 750))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_480P_6), ClassroomOnerVideoPreset(480, 480, 30, 600))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_480P_8), ClassroomOnerVideoPreset(848, 480, 30, 800))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_480P_9), ClassroomOnerVideoPreset(848, 480, 30, 930))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_720P), ClassroomOnerVideoPreset(1280, 720, 15, 1130))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_720P_3), ClassroomOnerVideoPreset(1280, 720, 30, 1710))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_720P_5), ClassroomOnerVideoPreset(960, 720, 15, 910))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_720P_6), ClassroomOnerVideoPreset(960, 720, 30, 1380))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_1080P), ClassroomOnerVideoPreset(1920, 1080, 15, 2080))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_1080P_3), ClassroomOnerVideoPreset(1920, 1080, 30, 3150))
        presetsByProfile.put(profileCode(VideoProfile.VIDEO_PROFILE_1080P_5), ClassroomOnerVideoPreset(1920, 1080, 60, 4780))
    }

    /**
     * Codes mostly group by tier in tens, from 0 for 120P to 70 for 4K. 1440P breaks the pattern
     * at 66. A numbered variant adds its suffix minus one to the tier base, so 480P_6 gives 40 + 5
     * = 45 and 120P_3 gives 0 + 2 = 2.
     */
    fun profileCode(profile: VideoProfile?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(profile), this, patchRedirect, false, 4073)
        // When a patch reports that it handled the call, its result is used as the code and the
        // when table is skipped. The cast requires the patch to return an Int.
        if (result.isSupported) {
            return result.result as Int
        }
        return when (profile) {
            VideoProfile.VIDEO_PROFILE_120P -> 0
            VideoProfile.VIDEO_PROFILE_120P_3 -> 2
            VideoProfile.VIDEO_PROFILE_180P -> 10
            VideoProfile.VIDEO_PROFILE_180P_3 -> 12
            VideoProfile.VIDEO_PROFILE_180P_4 -> 13
            VideoProfile.VIDEO_PROFILE_240P -> 20
            VideoProfile.VIDEO_PROFILE_240P_3 -> 22
            VideoProfile.VIDEO_PROFILE_240P_4 -> 23
            VideoProfile.VIDEO_PROFILE_360P_3 -> 32
            VideoProfile.VIDEO_PROFILE_360P_4 -> 33
            VideoProfile.VIDEO_PROFILE_360P_6 -> 35
            VideoProfile.VIDEO_PROFILE_360P_7 -> 36
            VideoProfile.VIDEO_PROFILE_360P_8 -> 37
            VideoProfile.VIDEO_PROFILE_480P -> 40
            VideoProfile.VIDEO_PROFILE_480P_3 -> 42
            VideoProfile.VIDEO_PROFILE_480P_4 -> 43
            VideoProfile.VIDEO_PROFILE_480P_6 -> 45
            VideoProfile.VIDEO_PROFILE_480P_8 -> 47
            VideoProfile.VIDEO_PROFILE_480P_9 -> 48
            VideoProfile.VIDEO_PROFILE_720P -> 50
            VideoProfile.VIDEO_PROFILE_720P_3 -> 52
            VideoProfile.VIDEO_PROFILE_720P_5 -> 54
            VideoProfile.VIDEO_PROFILE_720P_6 -> 55
            VideoProfile.VIDEO_PROFILE_1080P -> 60
            VideoProfile.VIDEO_PROFILE_1080P_3 -> 62
            VideoProfile.VIDEO_PROFILE_1080P_5 -> 64
            VideoProfile.VIDEO_PROFILE_1440P -> 66
            VideoProfile.VIDEO_PROFILE_1440P_2 -> 67
            VideoProfile.VIDEO_PROFILE_4K -> 70
            VideoProfile.VIDEO_PROFILE_4K_3 -> 72
            else -> 30
        }
    }
}
