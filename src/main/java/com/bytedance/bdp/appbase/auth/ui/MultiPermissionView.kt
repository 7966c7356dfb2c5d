/*
 * Shows a list of permissions for a multi-permission consent dialog and reports a granted flag for
 * each one. createContentView copies the entries and preselects DEFAULT_CHOSEN and REQUIRED ones.
 * It then builds a ListView whose adapter renders rows through createItemView and wires the allow
 * and cancel buttons to the result listener. Row taps add or remove entries in selectedSet,
 * REQUIRED rows ignore taps, and allow stays enabled only while selectedSet is non-empty.
 * setContentMaxWidth stores the available width and rebinds the rows. Each row then decides
 * whether its name and suffix fit on one line or need a subtitle that can be expanded, and
 * expandedSet remembers which rows are open.
 */
package com.bytedance.bdp.appbase.auth.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.bytedance.bdp.appbase.auth.R
import com.bytedance.bdp.appbase.auth.ui.entity.AppAuthResultListener.PermissionEntity
import com.bytedance.bdp.appbase.auth.ui.entity.AuthViewProperty
import com.bytedance.bdp.appbase.auth.ui.entity.PermissionInfoEntity
import com.bytedance.bdp.bdpbase.util.UIUtils

class MultiPermissionView(
    activity: Activity,
    property: AuthViewProperty
) : BaseAuthView(activity, property) {
    private var listView: ListView? = null
    private var adapter: BaseAdapter? = null
    /**
     * Width in pixels available to a row. It stays 0 until setContentMaxWidth is called, and while
     * it is 0 every row is laid out as single-line.
     */
    private var maxWidth = 0
    /**
     * Copy of permissionInfo in display order; adapter positions index into it, and results are
     * built in the same order.
     */
    private val permissionList: MutableList<PermissionInfoEntity> = ArrayList()
    /**
     * Entries currently chosen; rows read it when bound, so a recycled row shows the right check
     * state.
     */
    private val selectedSet: LinkedHashSet<PermissionInfoEntity> = LinkedHashSet()
    /**
     * Entries whose subtitle is open, kept here so the state survives row recycling and width
     * changes.
     */
    private val expandedSet: LinkedHashSet<PermissionInfoEntity> = LinkedHashSet()

    override fun createContentView(layoutInflater: LayoutInflater): View {
        if (viewProperty.permissionInfo == null) {
            throw RuntimeException("permission info is null")
        }
        // Clearing first keeps a repeated call from adding the entries to the list twice.
        permissionList.clear()
        permissionList.addAll(viewProperty.permissionInfo)
        for (permissionInfo in permissionList) {
            if (permissionInfo.permissionType === PermissionInfoEntity.PermissionType.DEFAULT_CHOSEN ||
                permissionInfo.permissionType === PermissionInfoEntity.PermissionType.REQUIRED) {
                selectedSet.add(permissionInfo)
            }
        }
        // With only unselected optional entries, for example, allow starts disabled until a row is
        // tapped.
        getAllowButton().isEnabled = selectedSet.size != 0
        val result = bindLayoutSizes()
        adapter?.notifyDataSetChanged()
        // Sends one entry per permission in list order, with the granted flag taken from
        // selectedSet. REQUIRED entries are always granted because their rows cannot be
        // deselected.
        getAllowButton().setOnClickListener {
            val permissionResultList = ArrayList<PermissionEntity>()
            for (permissionInfo in permissionList) {
                permissionResultList.add(
                    PermissionEntity(permissionInfo.permissionKey, selectedSet.contains(permissionInfo))
                )
            }
            getAuthResultListener()?.onGranted(permissionResultList, null)
        }
        // Cancel reports every permission as not granted, whatever the current selection.
        getCancelButton().setOnClickListener {
            val permissionResultList = ArrayList<PermissionEntity>()
            for (permissionInfo in permissionList) {
                permissionResultList.add(
                    PermissionEntity(permissionInfo.permissionKey, false)
                )
            }
            getAuthResultListener()?.onDenied(permissionResultList, null)
        }
        return result
    }

    private fun bindLayoutSizes(): ListView {
        listView = ListView(activity).apply {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            dividerHeight = 0
        }
        // line
        val line = View(activity)
        val lineParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            UIUtils.dip2Px(activity, 0.5f).toInt()
        )
        line.layoutParams = lineParams
        line.setBackgroundColor(activity.resources.getColor(R.color.bdp_auth_black_7))
        listView!!.addFooterView(line)
        // The adapter reads permissionList live, so the count and items always follow the current
        // list.
        adapter = object : BaseAdapter() {

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                return createItemView(position, convertView, parent)
            }

            override fun getItem(position: Int): Any {
                return permissionList[position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getCount(): Int {
                return permissionList.size
            }

        }

        listView!!.adapter = adapter

        return listView!!
    }

    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val permissionInfo = permissionList[position]
        // A recycled row keeps listeners and settings from its earlier binding, so the values set
        // below overwrite the previous permission's.
        val contentView = convertView ?: LayoutInflater.from(activity).inflate(
            R.layout.bdp_auth_multi_permission_item_view, null
        )
        val ivPermissionCheckboxFG =
            contentView.findViewById<ImageView>(R.id.bdp_auth_checkbox_fg)
        val ivPermissionHint = contentView.findViewById<ImageView>(R.id.bdp_auth_permission_hint)
        val tvPermissionName = contentView.findViewById<TextView>(R.id.bdp_auth_permission_name)
        val flCheckContainer =
            contentView.findViewById<FrameLayout>(R.id.bdp_auth_check_container)
        val cbPermission = contentView.findViewById<CheckBox>(R.id.bdp_auth_cb)
        val tvSubTitle = contentView.findViewById<TextView>(R.id.bdp_auth_tv_permission_suffix)
        val bgRadius = UIUtils.dip2Px(activity, 1f)
        var color = this.getViewStyle().color
        // REQUIRED rows get a permanent foreground mark and a single-colour background with no
        // checked or unchecked variants. Their names are also drawn in a lighter black.
        if (permissionInfo.permissionType === PermissionInfoEntity.PermissionType.REQUIRED) {
            ivPermissionCheckboxFG.visibility = View.VISIBLE
            val shapeDrawable = GradientDrawable()
            shapeDrawable.shape = GradientDrawable.OVAL
            //必须选中的状态使用专用背景色
            shapeDrawable.setColor(color.requiredCheckBoxColor)
            // bgRadius is 1dp converted to pixels and is used as the stroke width, not as a corner
            // radius.
            shapeDrawable.setStroke(bgRadius.toInt(), color.transparentColor)
            cbPermission.background = shapeDrawable
            tvPermissionName.setTextColor(color.getBlackColor(4))
        } else {
            val drawableChecked = GradientDrawable()
            drawableChecked.shape = GradientDrawable.OVAL
            drawableChecked.setColor(color.positiveColor)
            drawableChecked.setStroke(bgRadius.toInt(), color.transparentColor)
            val drawableUnchecked = GradientDrawable()
            drawableUnchecked.shape = GradientDrawable.OVAL
            drawableUnchecked.setColor(color.negativeCheckBoxColor)
            drawableUnchecked.setStroke(bgRadius.toInt(), Color.parseColor("#E8E8E8"))
            val shapeDrawable = StateListDrawable()
            shapeDrawable.addState(intArrayOf(android.R.attr.state_checked), drawableChecked)
            shapeDrawable.addState(intArrayOf(-android.R.attr.state_checked), drawableUnchecked)
            cbPermission.background = shapeDrawable
            tvPermissionName.setTextColor(color.getBlackColor(1))
        }
        val permissionName = permissionInfo.permissionName
        val permissionSuffix = permissionInfo.permissionSuffix
        val textPadding = UIUtils.dip2Px(activity, 23f)
        // fall back to 24dp while the views have not been measured yet
        val checkContainerWidth = if (flCheckContainer.measuredWidth == 0) {
            UIUtils.dip2Px(activity, 24f)
        } else {
            flCheckContainer.measuredWidth.toFloat()
        }
        val hintWidth = if (ivPermissionHint.measuredWidth == 0) {
            UIUtils.dip2Px(activity, 24f)
        } else {
            ivPermissionHint.measuredWidth.toFloat()
        }
        val text = if (TextUtils.isEmpty(permissionSuffix)) {
            permissionName
        } else {
            "$permissionName（" + permissionSuffix + "）"
        }
        var singleLine = true
        // A row is split only when the width is known and there is a suffix. It is split when the
        // full text "name（suffix）" is wider than maxWidth minus the check container and 23dp of
        // padding. Example: maxWidth 600, container 72 and padding 69 leave 459, so text measuring
        // 500 goes two-line.
        if (maxWidth != 0 && !TextUtils.isEmpty(permissionSuffix)) {
            val maxLength =
                maxWidth - checkContainerWidth.toInt() - textPadding
            val textWidth = tvPermissionName.paint.measureText(text)
            singleLine = textWidth <= maxLength
        }
        // Single-line: the bracketed suffix is coloured from index permissionName.length to the
        // end. With an empty suffix that range is empty and only the name shows.
        if (singleLine) {
            tvPermissionName.maxWidth =
                maxWidth - checkContainerWidth.toInt()
            ivPermissionHint.visibility = View.GONE
            tvSubTitle.visibility = View.GONE
            val spannableStringBuilder = SpannableStringBuilder(text)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    activity.resources.getColor(R.color.bdp_auth_black_4)
                ),
                permissionName.length,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvPermissionName.text = spannableStringBuilder
        } else {
            // Two-line: the name is shown alone and narrowed by the hint width, while the suffix
            // goes into a subtitle opened by the hint arrow.
            tvPermissionName.maxWidth =
                maxWidth - (checkContainerWidth + hintWidth).toInt()
            ivPermissionHint.visibility = View.VISIBLE
            // if expandedSet contains permissionInfo , should show sub title
            if (expandedSet.contains(permissionInfo)) {
                ivPermissionHint.rotation = 180f
                tvSubTitle.visibility = View.VISIBLE
            } else {
                ivPermissionHint.rotation = 0f
                tvSubTitle.visibility = View.GONE
            }
            // Each tap flips the subtitle and turns the arrow 180 degrees, and records the result
            // in expandedSet so that rebinding keeps it.
            ivPermissionHint.setOnClickListener {
                if (tvSubTitle.visibility == View.VISIBLE) {
                    tvSubTitle.visibility = View.GONE
                    ivPermissionHint.rotation = 0f
                    expandedSet.remove(permissionInfo)
                } else {
                    tvSubTitle.visibility = View.VISIBLE
                    ivPermissionHint.rotation = 180f
                    expandedSet.add(permissionInfo)
                }
            }
            tvPermissionName.text = permissionName
            tvSubTitle.text = permissionSuffix
        }
        val ivPermissionCheckboxListener =
            CheckBoxVisibilityListener(ivPermissionCheckboxFG)
        cbPermission.setOnCheckedChangeListener(ivPermissionCheckboxListener)
        // The checkbox ignores direct taps; the whole row handles them, so the check state and
        // selectedSet always change together.
        cbPermission.isClickable = false
        contentView.setOnClickListener(View.OnClickListener {
            when (permissionInfo.permissionType) {
                PermissionInfoEntity.PermissionType.REQUIRED -> return@OnClickListener  // 必须要选择，不能取消
                else -> {
                    // Flipping isChecked runs CheckBoxVisibilityListener, which shows or hides the
                    // foreground mark.
                    cbPermission.isChecked = !cbPermission.isChecked
                    if (cbPermission.isChecked) {
                        selectedSet.add(permissionInfo)
                    } else {
                        selectedSet.remove(permissionInfo)
                    }
                    getAllowButton().isEnabled = selectedSet.size != 0
                }
            }
        })
        // This is set after the listener is attached, so the foreground mark updates when the
        // stored selection differs from the row's current state.
        cbPermission.isChecked = selectedSet.contains(permissionInfo)
        return contentView
    }

    override fun setContentMaxWidth(maxWidth: Int) {
        // An unchanged width returns early; a new width makes the adapter rebind rows so each
        // re-measures its text against the new limit.
        if (this.maxWidth == maxWidth) {
            return
        }
        this.maxWidth = maxWidth
        adapter?.notifyDataSetChanged()
    }

    private class CheckBoxVisibilityListener(
        private val ivPermissionCheckboxFG: ImageView
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                ivPermissionCheckboxFG.visibility = View.VISIBLE
            } else {
                ivPermissionCheckboxFG.visibility = View.GONE
            }
        }
    }
}
