package com.dalridex.live.my_course.fragment

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dalridex.live.my.course.R

/**
 * One course card of the course tabs: its title and a second line, and what a tap opens. Two
 * cards with the same id and texts are the same card to Epoxy's diffing, so the id names what a
 * tap opens.
 */
class CourseCardModel(
    private val title: String,
    private val subTitle: String,
    private val onClick: View.OnClickListener
) : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.my_course_item_course_card

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.txtCardTitle).text = title
        view.findViewById<TextView>(R.id.txtCardSubTitle).text = subTitle
        view.setOnClickListener(onClick)
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean =
        other is CourseCardModel && super.equals(other) && title == other.title && subTitle == other.subTitle

    override fun hashCode(): Int = (super.hashCode() * 31 + title.hashCode()) * 31 + subTitle.hashCode()
}
