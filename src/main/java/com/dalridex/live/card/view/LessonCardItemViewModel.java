/*
 * Models one full-width lesson item in an Epoxy list. Callers chain setters for status, star
 * count, animation flag, icon, click listener and name, and each setter records its bit in
 * assignedFlags and calls onMutation before storing the value. bind writes these to a
 * LessonCardItemView, either all at once or, given the model last bound to that view, only those
 * that differ. handlePostBind then calls updateViewByStatus after the values are in place. addTo
 * requires no property, and the item click listener is compared with equals rather than by
 * presence.
 */
package com.dalridex.live.card.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.card.R;

import java.util.BitSet;

public class LessonCardItemViewModel extends EpoxyModel<LessonCardItemView> implements GeneratedModel<LessonCardItemView> {
    // Hot-patch redirect; each method first offers its call to an installed patch.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * handlePostBind runs the bound callback and unbind runs the unbound callback, each only when
     * non-null. equals and hashCode count only whether each of these four is present.
     */
    private OnModelBoundListener<LessonCardItemViewModel, LessonCardItemView> onModelBoundListener;
    private OnModelUnboundListener<LessonCardItemViewModel, LessonCardItemView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<LessonCardItemViewModel, LessonCardItemView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<LessonCardItemViewModel, LessonCardItemView> onVisibilityChangedListener;
    // Bit per property, set once the property has been assigned.
    private final BitSet assignedFlags;
    /**
     * Bits in assignedFlags are 0 status, 1 starCount, 2 enableAnim, 3 icon, 4 onItemClickListener
     * and 5 name. The bind methods read bits 3 and 5 to choose between setting and clearing.
     */
    private int props$status;
    private int props$starCount;
    private boolean props$enableAnim;
    private String props$icon;
    private View.OnClickListener props$onItemClickListener;
    private StringAttributeData props$name;

    /**
     * Status, star count and the animation flag start at 0, 0 and false, and a full bind always
     * writes them. The name holder is created here because name() writes into it and bind calls
     * toString on it.
     */
    public LessonCardItemViewModel() {
        this.assignedFlags = new BitSet(6);
        this.props$status = 0;
        this.props$starCount = 0;
        this.props$enableAnim = false;
        this.props$onItemClickListener = null;
        this.props$name = new StringAttributeData();
    }

    /**
     * Routes to setLayout, which calls super.layout. Calling layout there would re-enter this
     * override.
     */
    @Override
    public EpoxyModel layout(int layoutRes) {
        return setLayout(layoutRes);
    }

    /**
     * setId calls super.id, so this override is not entered again.
     */
    @Override
    public EpoxyModel id(long id) {
        return setId(id);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        return setSpanSizeOverride(spanSizeOverrideCallback);
    }

    @Override
    public EpoxyModel id(CharSequence charSequence) {
        return setIdText(charSequence);
    }

    @Override
    public EpoxyModel id(Number... numberArr) {
        return setIds(numberArr);
    }

    /**
     * No property is checked here, so a model with nothing assigned can be added. Its icon and
     * name are then cleared on bind.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        if (PatchProxy.proxy(new Object[]{epoxyController}, this, patchRedirect, false, 19562).isSupported) {
            return;
        }
        super.addTo(epoxyController);
        // This records the model's state so validateStateHasNotChangedSinceAdded can later detect
        // a change.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, LessonCardItemView lessonCardItemView, int position) {
        if (PatchProxy.proxy(new Object[]{epoxyViewHolder, lessonCardItemView, new Integer(position)}, this, patchRedirect, false, 19563).isSupported) {
            return;
        }
        // Fails when a setter ran between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind: icon and name are set when assigned and cleared otherwise, so a reused view drops
     * the previous item's values. The other four properties are always written.
     */
    @Override
    public void bind(LessonCardItemView lessonCardItemView) {
        if (PatchProxy.proxy(new Object[]{lessonCardItemView}, this, patchRedirect, false, 19564).isSupported) {
            return;
        }
        super.bind(lessonCardItemView);
        if (this.assignedFlags.get(3)) {
            lessonCardItemView.setIcon(this.props$icon);
        } else {
            lessonCardItemView.clearIcon();
        }
        if (this.assignedFlags.get(5)) {
            // The name is resolved to a String with the view's Context.
            lessonCardItemView.setName(this.props$name.toString(lessonCardItemView.getContext()));
        } else {
            lessonCardItemView.clearName();
        }
        lessonCardItemView.setEnableAnim(this.props$enableAnim);
        // A null listener is passed through as it stands when none was set.
        lessonCardItemView.setOnItemClickListener(this.props$onItemClickListener);
        lessonCardItemView.setStarCount(this.props$starCount);
        lessonCardItemView.setStatus(this.props$status);
    }

    /**
     * Partial bind against the model last bound to this view. For example, if the previous star
     * count was 3, a count of 3 skips setStarCount, while 4 calls setStarCount(4).
     */
    @Override
    public void bind(LessonCardItemView lessonCardItemView, EpoxyModel epoxyModel) {
        if (PatchProxy.proxy(new Object[]{lessonCardItemView, epoxyModel}, this, patchRedirect, false, 19565).isSupported) {
            return;
        }
        // A previous model of another class has nothing to compare against, so the full bind runs.
        if (!(epoxyModel instanceof LessonCardItemViewModel)) {
            bind(lessonCardItemView);
            return;
        }
        LessonCardItemViewModel lessonCardItemViewModel = (LessonCardItemViewModel) epoxyModel;
        super.bind(lessonCardItemView);
        // If the icon is assigned in both models and the values differ, setIcon runs. If it is
        // assigned only here, setIcon runs. If it was assigned only before, clearIcon runs. If it
        // is equal, or unassigned in both, nothing happens.
        if (this.assignedFlags.get(3)) {
            if (lessonCardItemViewModel.assignedFlags.get(3)) {
                String str = this.props$icon;
                if (str != null ? !str.equals(lessonCardItemViewModel.props$icon) : lessonCardItemViewModel.props$icon != null) {
                    lessonCardItemView.setIcon(this.props$icon);
                }
            } else {
                lessonCardItemView.setIcon(this.props$icon);
            }
        } else if (lessonCardItemViewModel.assignedFlags.get(3)) {
            lessonCardItemView.clearIcon();
        }
        // The name follows the same four cases as the icon, compared with
        // StringAttributeData.equals and resolved with the view's Context when written.
        if (this.assignedFlags.get(5)) {
            if (lessonCardItemViewModel.assignedFlags.get(5)) {
                StringAttributeData stringAttributeData = this.props$name;
                if (stringAttributeData != null ? !stringAttributeData.equals(lessonCardItemViewModel.props$name) : lessonCardItemViewModel.props$name != null) {
                    lessonCardItemView.setName(this.props$name.toString(lessonCardItemView.getContext()));
                }
            } else {
                lessonCardItemView.setName(this.props$name.toString(lessonCardItemView.getContext()));
            }
        } else if (lessonCardItemViewModel.assignedFlags.get(5)) {
            lessonCardItemView.clearName();
        }
        // The animation flag is written only when it differs from the previous model's flag.
        boolean enableAnim = this.props$enableAnim;
        if (enableAnim != lessonCardItemViewModel.props$enableAnim) {
            lessonCardItemView.setEnableAnim(enableAnim);
        }
        // The listener is compared with equals, so a different listener object counts as a change
        // and is set. A change from a listener to null calls setOnItemClickListener(null).
        View.OnClickListener onClickListener = this.props$onItemClickListener;
        if (onClickListener != null ? !onClickListener.equals(lessonCardItemViewModel.props$onItemClickListener) : lessonCardItemViewModel.props$onItemClickListener != null) {
            lessonCardItemView.setOnItemClickListener(this.props$onItemClickListener);
        }
        int starCount = this.props$starCount;
        if (starCount != lessonCardItemViewModel.props$starCount) {
            lessonCardItemView.setStarCount(starCount);
        }
        // Status is compared by value: a previous status of 1 and this status of 2 calls
        // setStatus(2), while equal values make no call.
        int status = this.props$status;
        if (status != lessonCardItemViewModel.props$status) {
            lessonCardItemView.setStatus(status);
        }
    }

    @Override
    public void handlePostBind(LessonCardItemView lessonCardItemView, int position) {
        if (PatchProxy.proxy(new Object[]{lessonCardItemView, new Integer(position)}, this, patchRedirect, false, 19566).isSupported) {
            return;
        }
        // This runs after either bind method has written the properties.
        OnModelBoundListener<LessonCardItemViewModel, LessonCardItemView> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, lessonCardItemView, position);
        }
        // The check follows the bound callback, so a callback that changes the model also makes
        // this fail.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The view refresh comes after every property is written and after the check, so a failed
        // check skips it.
        lessonCardItemView.updateViewByStatus();
    }

    @Override
    public void unbind(LessonCardItemView lessonCardItemView) {
        if (PatchProxy.proxy(new Object[]{lessonCardItemView}, this, patchRedirect, false, 19568).isSupported) {
            return;
        }
        super.unbind(lessonCardItemView);
        OnModelUnboundListener<LessonCardItemViewModel, LessonCardItemView> onModelUnboundListener = this.onModelUnboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, lessonCardItemView);
        }
        // Removing the item click listener keeps a recycled view from calling this model's
        // listener.
        lessonCardItemView.setOnItemClickListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LessonCardItemView lessonCardItemView) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), lessonCardItemView}, this, patchRedirect, false, 19570).isSupported) {
            return;
        }
        // The model's own callback hears of the new state before the base class does.
        OnModelVisibilityStateChangedListener<LessonCardItemViewModel, LessonCardItemView> onModelVisibilityStateChangedListener = this.onVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, lessonCardItemView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, lessonCardItemView);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LessonCardItemView lessonCardItemView) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), lessonCardItemView}, this, patchRedirect, false, 19572).isSupported) {
            return;
        }
        // This keeps the same order: this model's listener first, then the base class.
        OnModelVisibilityChangedListener<LessonCardItemViewModel, LessonCardItemView> onModelVisibilityChangedListener = this.onVisibilityChangedListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, lessonCardItemView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, lessonCardItemView);
    }

    public LessonCardItemViewModel status(int status) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(status)}, this, patchRedirect, false, 19574);
        if (result.isSupported) {
            return (LessonCardItemViewModel) result.result;
        }
        // Any int is accepted, and there is no range check here.
        this.assignedFlags.set(0);
        onMutation();
        this.props$status = status;
        return this;
    }

    public LessonCardItemViewModel starCount(int starCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(starCount)}, this, patchRedirect, false, 19575);
        if (result.isSupported) {
            return (LessonCardItemViewModel) result.result;
        }
        // Any int is accepted for the star count and reaches the view unchanged.
        this.assignedFlags.set(1);
        onMutation();
        this.props$starCount = starCount;
        return this;
    }

    public LessonCardItemViewModel enableAnim(boolean enableAnim) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(enableAnim ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 19576);
        if (result.isSupported) {
            return (LessonCardItemViewModel) result.result;
        }
        // The boolean goes to the patch check boxed as a Byte of 1 or 0.
        this.assignedFlags.set(2);
        onMutation();
        this.props$enableAnim = enableAnim;
        return this;
    }

    public LessonCardItemViewModel icon(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 19577);
        if (result.isSupported) {
            return (LessonCardItemViewModel) result.result;
        } else if (str != null) {
            // A null icon throws IllegalArgumentException before bit 3 or the field changes.
            this.assignedFlags.set(3);
            onMutation();
            this.props$icon = str;
            return this;
        } else {
            throw new IllegalArgumentException("icon cannot be null");
        }
    }

    public LessonCardItemViewModel onItemClickListener(View.OnClickListener onClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{onClickListener}, this, patchRedirect, false, 19579);
        if (result.isSupported) {
            return (LessonCardItemViewModel) result.result;
        }
        // Null is accepted and stored as the item click listener.
        this.assignedFlags.set(4);
        onMutation();
        this.props$onItemClickListener = onClickListener;
        return this;
    }

    public LessonCardItemViewModel name(CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, patchRedirect, false, 19581);
        if (result.isSupported) {
            return (LessonCardItemViewModel) result.result;
        }
        // This writes the text into the existing holder rather than replacing it. A null argument
        // throws IllegalArgumentException.
        onMutation();
        this.assignedFlags.set(5);
        if (charSequence != null) {
            this.props$name.setValue(charSequence);
            return this;
        }
        throw new IllegalArgumentException("name cannot be null");
    }

    public LessonCardItemViewModel setId(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 19585);
        if (result.isSupported) {
            return (LessonCardItemViewModel) result.result;
        }
        // Calls super.id rather than id, because this class's id overrides route back here.
        super.id(id);
        return this;
    }

    public LessonCardItemViewModel setIds(Number... numberArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{numberArr}, this, patchRedirect, false, 19586);
        if (result.isSupported) {
            return (LessonCardItemViewModel) result.result;
        }
        // The numbers are handed to the base class, which builds one id from them.
        super.id(numberArr);
        return this;
    }

    public LessonCardItemViewModel setIdText(CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, patchRedirect, false, 19588);
        if (result.isSupported) {
            return (LessonCardItemViewModel) result.result;
        }
        // The text id goes to the base class directly and does not pass through id(CharSequence)
        // again.
        super.id(charSequence);
        return this;
    }

    public LessonCardItemViewModel setLayout(int layoutRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, patchRedirect, false, 19591);
        if (result.isSupported) {
            return (LessonCardItemViewModel) result.result;
        }
        // This sets the layout that overrides getDefaultLayout.
        super.layout(layoutRes);
        return this;
    }

    public LessonCardItemViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spanSizeOverrideCallback}, this, patchRedirect, false, 19592);
        if (result.isSupported) {
            return (LessonCardItemViewModel) result.result;
        }
        // The callback is stored by the base class, while getSpanSize below returns the full count
        // on its own.
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        // This is the layout used when none was set through layout().
        return R.layout.card_lesson_card_item_view;
    }

    // Always takes the whole span count.
    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Models are equal when their base fields, listener presence and all six properties match.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 19597);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof LessonCardItemViewModel)) {
                return false;
            }
            if (!super.equals(obj)) {
                return false;
            }
            LessonCardItemViewModel lessonCardItemViewModel = (LessonCardItemViewModel) obj;
            // The four callbacks are compared only as present or absent.
            if ((this.onModelBoundListener == null) != (lessonCardItemViewModel.onModelBoundListener == null)) {
                return false;
            }
            if ((this.onModelUnboundListener == null) != (lessonCardItemViewModel.onModelUnboundListener == null)) {
                return false;
            }
            if ((this.onVisibilityStateChangedListener == null) != (lessonCardItemViewModel.onVisibilityStateChangedListener == null)) {
                return false;
            }
            if ((this.onVisibilityChangedListener == null) != (lessonCardItemViewModel.onVisibilityChangedListener == null)) {
                return false;
            }
            if (this.props$status != lessonCardItemViewModel.props$status) {
                return false;
            }
            if (this.props$starCount != lessonCardItemViewModel.props$starCount) {
                return false;
            }
            if (this.props$enableAnim != lessonCardItemViewModel.props$enableAnim) {
                return false;
            }
            String str = this.props$icon;
            if (str == null ? lessonCardItemViewModel.props$icon != null : !str.equals(lessonCardItemViewModel.props$icon)) {
                return false;
            }
            // Unlike the callbacks, the item click listener is compared with equals, so two
            // distinct listener objects make the models unequal.
            View.OnClickListener onClickListener = this.props$onItemClickListener;
            if (onClickListener == null ? lessonCardItemViewModel.props$onItemClickListener != null : !onClickListener.equals(lessonCardItemViewModel.props$onItemClickListener)) {
                return false;
            }
            StringAttributeData stringAttributeData = this.props$name;
            // The name is the last check, so its comparison becomes the result of equals.
            if (stringAttributeData != null) {
                return stringAttributeData.equals(lessonCardItemViewModel.props$name);
            }
            if (lessonCardItemViewModel.props$name == null) {
                return true;
            }
            return false;
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19598);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // This mirrors equals: each callback adds 1 or 0, folded in as h*31+x after the base hash.
        int hashCode = (((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0);
        // Status and star count enter as raw ints and the animation flag as 1 or 0.
        int hashCode2 = (((((((hashCode * 31) + this.props$status) * 31) + this.props$starCount) * 31) + (this.props$enableAnim ? 1 : 0)) * 31);
        String str = this.props$icon;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 31;
        View.OnClickListener onClickListener = this.props$onItemClickListener;
        // The item click listener adds its own hashCode, which matches the equals comparison used
        // for it.
        int hashCode4 = (hashCode3 + (onClickListener != null ? onClickListener.hashCode() : 0)) * 31;
        StringAttributeData stringAttributeData = this.props$name;
        return hashCode4 + (stringAttributeData != null ? stringAttributeData.hashCode() : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19599);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Debug text that lists each property with its type, followed by the base class's own
        // text.
        return "LessonCardItemViewModel_{status_Int=" + this.props$status + ", starCount_Int=" + this.props$starCount + ", enableAnim_Boolean=" + this.props$enableAnim + ", icon_String=" + this.props$icon + ", onItemClickListener_OnClickListener=" + this.props$onItemClickListener + ", name_StringAttributeData=" + this.props$name + "}" + super.toString();
    }
}
