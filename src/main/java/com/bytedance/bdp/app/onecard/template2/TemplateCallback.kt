/*
 * Receives the loaded bundle, or null when any loading step failed.
 */
package com.bytedance.bdp.app.onecard.template2

interface TemplateCallback {
    fun onTemplateLoaded(bundle: TemplateBundle?)
}
