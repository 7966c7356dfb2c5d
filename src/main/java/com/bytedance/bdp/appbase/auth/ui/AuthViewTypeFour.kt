package com.bytedance.bdp.appbase.auth.ui

import android.app.Activity
import com.bytedance.bdp.appbase.auth.ui.entity.AuthViewProperty

/**
 * Prompt for subscription messages (type 4): the title already ends in "Requests:", the content
 * names the messages and their description.
 */
class AuthViewTypeFour(activity: Activity, property: AuthViewProperty) : DefaultAuthView(activity, property)
