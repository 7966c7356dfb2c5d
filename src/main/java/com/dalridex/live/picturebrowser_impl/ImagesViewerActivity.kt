/*
 * A full-screen image browser. launch() puts the start index and the image list, as a Serializable
 * ArrayList, into the intent, and onCreate reads both back. An inline PagerAdapter makes one
 * ImageView per page, and setPrimaryItem keeps the indicator in step with the page being shown.
 * Glide loads each image's url, with extraUrl as its thumbnail request.
 */
package com.dalridex.live.picturebrowser_impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.app.Activity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.dalridex.live.picturebrowser_impl.model.ImageDraggableParams
import com.dalridex.live.picturebrowser_impl.view.HackyViewPager

/**
 * Full-screen image browser: one page per image, starting at the selected one, with an
 * "index/count" indicator. Tapping an image closes the browser.
 */
class ImagesViewerActivity : Activity() {

    companion object {
        const val KEY_SELECTED_INDEX = "selected_index"
        const val KEY_IMAGES = "images"

        fun launch(context: Context, selectedIndex: Int, images: ArrayList<ImageDraggableParams>) {
            val intent = Intent(context, ImagesViewerActivity::class.java)
                .putExtra(KEY_SELECTED_INDEX, selectedIndex)
                .putExtra(KEY_IMAGES, images)
            // A non-activity caller has no task, so the browser starts in a new one.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var images: List<ImageDraggableParams> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.picturebrowser_activity_images_viewer)
        @Suppress("UNCHECKED_CAST")
        images = (intent.getSerializableExtra(KEY_IMAGES) as? ArrayList<ImageDraggableParams>) ?: emptyList()
        val indicator = findViewById<TextView>(R.id.imagesViewerIndicator)
        val pager = findViewById<HackyViewPager>(R.id.imagesViewerPager)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size

            // Each page's key object is its ImageView, so identity is the match test.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                val params = images[position]
                Glide.with(image).load(params.url)
                    .thumbnail(Glide.with(image).load(params.extraUrl))
                    .into(image)
                image.setOnClickListener { finish() }
                // Every page fills the whole pager.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // Removing the view is all the cleanup a page needs; a page that comes back is
                // inflated anew by instantiateItem.
                container.removeView(obj as View)
            }

            // Called whenever the shown page changes.
            override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
                indicator.text = "${position + 1}/${images.size}"
            }
        }
        // The start index is clamped into the list. With 3 images, 5 becomes 2 and -1 becomes 0.
        // With no images the range is 0..0.
        val selected = intent.getIntExtra(KEY_SELECTED_INDEX, 0).coerceIn(0, maxOf(images.size - 1, 0))
        pager.currentItem = selected
        // The text is set here as well as in setPrimaryItem. An empty list gets blank text rather
        // than "1/0".
        indicator.text = if (images.isEmpty()) "" else "${selected + 1}/${images.size}"
        // A single image needs no indicator.
        indicator.visibility = if (images.size > 1) View.VISIBLE else View.GONE
    }
}
