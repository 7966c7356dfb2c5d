package com.edu.classroom.devicedetect

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Full-screen host of DeviceDetectFragment. The launching intent's extras (detect_type, room_id)
 * become the fragment's arguments; the fragment closes this activity when a room-mode test ends.
 */
class DeviceDetectActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DeviceDetectFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
