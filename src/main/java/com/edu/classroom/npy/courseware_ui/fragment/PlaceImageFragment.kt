/*
 * Shows a single placeholder image in a Fresco SimpleDraweeView inflated from layout_place_image.
 * A caller first hands it a URL through initBeforeImageController, which loads the image with
 * rounded corners, and later toggles it with setPlaceholderVisible. Both methods look up the view
 * on each call and need it to exist already, because requireView throws before onCreateView has
 * returned a view.
 */
package com.edu.classroom.npy.courseware_ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.edu.classroom.npy.courseware_ui.R
import com.edu.classroom.npy.courseware_ui.log.NpyCourseCommonLog
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

class PlaceImageFragment : Fragment() {

    /**
     * Set by initBeforeImageController and read by setPlaceholderVisible; it stays null until
     * then, so the placeholder can only be shown after a non-empty URL has been given.
     */
    private var imageUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_place_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun initBeforeImageController(url: String) {
        imageUrl = url
        // The URL is stored before this check, so an empty one replaces any earlier URL and makes
        // a later setPlaceholderVisible(true) hide the view instead of showing it.
        if (imageUrl.isNullOrEmpty()) {
            return
        }
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(imageUrl)
            .build()

        // The corner radius comes from the classroom_content_radius dimension, already in pixels
        // from getDimension, and is applied to the view's hierarchy together with the new
        // controller.
        val roundingParams: RoundingParams =
            RoundingParams.fromCornersRadius(
                resources.getDimension(R.dimen.classroom_content_radius)
            )
        requireView().findViewById<SimpleDraweeView>(R.id.before_image).controller = controller
        requireView().findViewById<SimpleDraweeView>(R.id.before_image).hierarchy.roundingParams =
            roundingParams
        requireView().findViewById<SimpleDraweeView>(R.id.before_image).setOnClickListener {

        }
    }

    fun setPlaceholderVisible(visible: Boolean) {
        // The view is shown only when asked and a URL is set; for example, visible=true with
        // imageUrl null takes the else branch and hides it. Both branches log the resulting state
        // under the same key.
        if (visible && !imageUrl.isNullOrEmpty()) {
            requireView().findViewById<SimpleDraweeView>(R.id.before_image).visibility =
                View.VISIBLE
            val extra = Bundle()
            extra.putString("plh_visiblity", "VISIBLE")
            NpyCourseCommonLog.i("npy_courseware_plh_url", extra)
        } else {
            requireView().findViewById<SimpleDraweeView>(R.id.before_image).visibility = View.GONE
            val extra = Bundle()
            extra.putString("plh_visiblity", "GONE")
            NpyCourseCommonLog.i("npy_courseware_plh_url", extra)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
