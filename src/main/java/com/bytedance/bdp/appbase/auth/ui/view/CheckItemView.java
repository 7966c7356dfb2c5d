/*
 * Builds one row that pairs a round check box with a text label, sized and coloured from XML
 * attributes or from setters. The constructor inflates the row layout into this view and applies
 * the attributes. It then draws the box and wires the clicks: a tap on the box container is passed
 * to the box, and a tap on the label toggles the box while textClickCheckable is set. Every change
 * of checked state, from a tap or from setChecked, goes through onCheckedChanged. That method
 * shows or hides the check icon and then notifies the one registered CheckedChangeListener.
 */
package com.bytedance.bdp.appbase.auth.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.bdp.appbase.auth.R;
import com.bytedance.bdp.bdpbase.util.UIUtils;

public class CheckItemView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
  /**
   * Row height in pixels, read from attributes with a 48dp default and updated by setItemHeight.
   */
  private int itemHeight;
  private int itemTextSize;
  private int itemTextColor;
  private String itemName;
  /**
   * Edge length in pixels of the square check box, 24dp by default.
   */
  private int itemCheckBoxSize;
  /**
   * Holds a single listener: a later setOnCheckedChangeListener call replaces the earlier one, and
   * null turns notification off.
   */
  private CheckedChangeListener onCheckedChangeListener;

  private View rootView;
  private View checkBoxContainer;
  private CheckBox checkBox;
  private TextView itemNameView;
  private ImageView checkIcon;
  /**
   * When true, taps on the label toggle the box; it stays false until setTextClickCheckable(true)
   * is called.
   */
  private boolean textClickCheckable;

  public interface CheckedChangeListener {
    /**
     * check status changed callback
     *
     * @param checkItemView {@link CheckItemView}
     * @param isChecked     check status after changed
     */
    void onChecked(CheckItemView checkItemView, boolean isChecked);
  }

  public CheckItemView(Context context) {
    this(context, null);
  }

  public CheckItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The order matters: the child views must be found before applyAttributes sizes them, and
   * initCheckBox must run before any setChecked call so that the icon and the listener react.
   */
  public CheckItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Inflating with this as the root attaches the layout's views to this view and returns this
    // view itself, so rootView is the row and its layout params are the row's own.
    rootView = LayoutInflater.from(context).inflate(R.layout.bdp_auth_check_item, this);
    checkBoxContainer = rootView.findViewById(R.id.microapp_m_fl_item_checkbox);
    checkBox = (CheckBox) rootView.findViewById(R.id.microapp_m_cb_item);
    itemNameView = (TextView) rootView.findViewById(R.id.microapp_m_tv_item_name);
    checkIcon = (ImageView) rootView.findViewById(R.id.microapp_m_iv_item_check_fg);

    applyAttributes(context, attrs);
    initCheckBox();
    // The flag is read on each tap rather than when the listener is set, so setTextClickCheckable
    // takes effect at once.
    itemNameView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (textClickCheckable) {
          checkBox.toggle();
        }
      }
    });
  }

  private void applyAttributes(Context context, AttributeSet attrs) {
    // Any attribute that is absent falls back to the defaults below, converted to pixels for the
    // device's density.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.microapp_m_CheckItemView);
    // With no array, every size stays zero and none of the child views is sized.
    if (typedArray == null) {
      return;
    }

    itemHeight = typedArray.getDimensionPixelSize(R.styleable.microapp_m_CheckItemView_microapp_m_item_height,
            (int) UIUtils.dip2Px(context, 48));
    itemTextSize = typedArray.getDimensionPixelSize(R.styleable.microapp_m_CheckItemView_microapp_m_item_text_size,
            UIUtils.sp2px(context, 16));
    itemTextColor = typedArray.getColor(R.styleable.microapp_m_CheckItemView_microapp_m_item_text_color,
            context.getResources().getColor(R.color.bdp_auth_black));
    itemName = typedArray.getString(R.styleable.microapp_m_CheckItemView_microapp_m_item_name);
    itemCheckBoxSize = typedArray.getDimensionPixelSize(
            R.styleable.microapp_m_CheckItemView_microapp_m_item_checkbox_size,
            (int) UIUtils.dip2Px(context, 24));

    typedArray.recycle();

    // LayoutParams here is LinearLayout.LayoutParams; a parent may later replace them with its own type.
    ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
    // While the constructor runs, the row has no parent yet, so the params are normally null and
    // new full-width ones of itemHeight are created.
    if (layoutParams == null) {
      layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
    } else {
      layoutParams.height = itemHeight;
    }
    rootView.setLayoutParams(layoutParams);

    itemNameView.setTextColor(itemTextColor);
    // The size is already in pixels, so COMPLEX_UNIT_PX stops setTextSize from scaling it a second
    // time as sp.
    itemNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
    itemNameView.setText(itemName);

    layoutParams = checkBox.getLayoutParams();
    if (layoutParams == null) {
      layoutParams = new FrameLayout.LayoutParams(itemCheckBoxSize, itemCheckBoxSize);
    } else {
      layoutParams.height = layoutParams.width = itemCheckBoxSize;
    }
    checkBox.setLayoutParams(layoutParams);

    // small check boxes get an icon 4dp smaller than the box
    int iconSize = itemCheckBoxSize <= UIUtils.dip2Px(context, 14) ?
            (int) (itemCheckBoxSize - UIUtils.dip2Px(context, 4)) : itemCheckBoxSize;
    // Worked case: with the 24dp default the box is larger than 14dp and the icon equals the box;
    // a 12dp box gets an 8dp icon.
    layoutParams = checkIcon.getLayoutParams();
    if (layoutParams == null) {
      layoutParams = new ViewGroup.LayoutParams(iconSize, iconSize);
    } else {
      layoutParams.width = iconSize;
      layoutParams.height = iconSize;
    }
    checkIcon.setLayoutParams(layoutParams);
  }

  private void initCheckBox() {
    // Every box drawable uses a 1dp outline, converted to pixels.
    int strokeWidth = (int) UIUtils.dip2Px(getContext(), 1f);

    GradientDrawable checkedDrawable = new GradientDrawable();
    checkedDrawable.setColor(Color.parseColor("#3C88FF"));
    checkedDrawable.setShape(GradientDrawable.OVAL);
    checkedDrawable.setStroke(strokeWidth, getContext().getResources().getColor(R.color.bdp_auth_transparent));


    GradientDrawable unCheckedDrawable = new GradientDrawable();
    unCheckedDrawable.setColor(Color.parseColor("#ffffff"));
    unCheckedDrawable.setShape(GradientDrawable.OVAL);
    unCheckedDrawable.setStroke(strokeWidth, Color.parseColor("#E2E2E3"));

    // The checked and unchecked states each map to their own oval, so the box's fill and outline
    // switch whenever its state changes.
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
    drawable.addState(new int[]{-android.R.attr.state_checked}, unCheckedDrawable);

    checkBox.setBackground(drawable);

    // Taps anywhere in the container, not only on the small box, go through performClick, which
    // toggles the box and so reaches onCheckedChanged.
    findViewById(R.id.microapp_m_fl_item_checkbox).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        checkBox.performClick();
      }
    });

    // Registering this view as the box's listener is what sends every state change to
    // onCheckedChanged.
    checkBox.setOnCheckedChangeListener(this);
  }

  /**
   * Rebuilds the background the same way initCheckBox does, but with fill colours chosen by the
   * caller; the outline colours stay fixed.
   */
  public void setCheckBoxColors(int checkedColor, int unCheckedColor) {
    int strokeWidth = (int) UIUtils.dip2Px(getContext(), 1f);

    GradientDrawable checkedDrawable = new GradientDrawable();
    checkedDrawable.setColor(checkedColor);
    checkedDrawable.setShape(GradientDrawable.OVAL);
    checkedDrawable.setStroke(strokeWidth, getContext().getResources().getColor(R.color.bdp_auth_transparent));

    GradientDrawable unCheckedDrawable = new GradientDrawable();
    unCheckedDrawable.setColor(unCheckedColor);
    unCheckedDrawable.setShape(GradientDrawable.OVAL);
    unCheckedDrawable.setStroke(strokeWidth, Color.parseColor("#E2E2E3"));

    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
    drawable.addState(new int[]{-android.R.attr.state_checked}, unCheckedDrawable);

    checkBox.setBackground(drawable);
  }

  public void setItemName(int nameRes) {
    itemNameView.setText(nameRes);
  }

  public void setItemName(String name) {
    itemNameView.setText(name);
  }

  public int getItemHeight() {
    return itemHeight;
  }

  /**
   * Works with whatever params type the parent supplies.
   */
  public void setItemHeight(int height) {
    // Reuses the params the row already holds from its parent, so only the height changes and
    // their type and other fields are kept.
    itemHeight = height;
    ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
    layoutParams.height = height;
    rootView.setLayoutParams(layoutParams);
  }

  public float getItemTextSize() {
    return itemTextSize;
  }

  /**
   * textSize is taken as pixels, not sp; getItemTextSize returns the same pixel value.
   */
  public void setItemTextSize(int textSize) {
    itemTextSize = textSize;
    itemNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
  }

  public int getItemTextColor() {
    return itemTextColor;
  }

  public void setItemTextColor(int textColor) {
    itemTextColor = textColor;
    itemNameView.setTextColor(itemTextColor);
  }

  public int getItemCheckBoxSize() {
    return itemCheckBoxSize;
  }

  /**
   * Unlike applyAttributes, this sets the icon to the full box size even for boxes of 14dp or
   * less, and it treats both views' params as FrameLayout.LayoutParams.
   */
  public void setItemCheckBoxSize(int checkBoxSize) {
    itemCheckBoxSize = checkBoxSize;
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) checkBox.getLayoutParams();
    layoutParams.height = layoutParams.width = itemCheckBoxSize;

    FrameLayout.LayoutParams iconLayoutParams = (FrameLayout.LayoutParams) checkIcon.getLayoutParams();
    iconLayoutParams.height = iconLayoutParams.width = itemCheckBoxSize;

    checkBox.setLayoutParams(layoutParams);
    checkIcon.setLayoutParams(iconLayoutParams);
  }

  /**
   * check 状态变化时触发（包括 setChecked 引起的变化）
   *
   * @param listener {@link CheckedChangeListener}
   */
  public void setOnCheckedChangeListener(CheckedChangeListener listener) {
    onCheckedChangeListener = listener;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The icon over the box is visible only while the box is checked; GONE also drops it from
    // layout when unchecked.
    if (isChecked) {
      checkIcon.setVisibility(VISIBLE);
    } else {
      checkIcon.setVisibility(GONE);
    }
    if (null != onCheckedChangeListener) {
      onCheckedChangeListener.onChecked(this, isChecked);
    }
  }

  public boolean isChecked() {
    return checkBox.isChecked();
  }

  public void setChecked(boolean checked) {
    checkBox.setChecked(checked);
  }

  /**
   * INVISIBLE keeps the box's space so the label does not shift, and turning clickable off stops
   * the hidden container from taking taps.
   */
  public void setCheckBoxVisible(boolean visible) {
    if (visible) {
      checkBoxContainer.setVisibility(VISIBLE);
      checkBoxContainer.setClickable(true);
    } else {
      checkBoxContainer.setVisibility(INVISIBLE);
      checkBoxContainer.setClickable(false);
    }
  }

  public void setTextClickCheckable(boolean checkable) {
    if (textClickCheckable == checkable) {
      return;
    }
    textClickCheckable = checkable;
  }

  /**
   * Replaces the toggling listener the constructor put on the label. After this call, label taps
   * go only to textClickListener, and setTextClickCheckable(true) no longer makes the label toggle
   * the box.
   */
  public void setTextClickListener(OnClickListener textClickListener) {
    textClickCheckable = false;
    itemNameView.setOnClickListener(textClickListener);
  }
}
