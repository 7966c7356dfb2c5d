/*
 * Describes one full-width gender picker for Epoxy: a GenderSelectView inflated from
 * profile_gender_select_view, given a title-visibility flag, an int gender and a Kotlin callback
 * that takes an Integer. Setters mark an attribute bit, run Epoxy's mutation check, store the
 * value and return this for chaining. A full bind pushes all three values to the view, a diff bind
 * pushes only those that changed from the previous model, and unbind removes the callback. equals
 * and hashCode include gender and titleVisible but only whether the callback and lifecycle
 * listeners are null. Most methods first pass their arguments to PatchProxy.proxy, and when it
 * reports the call as supported, its result replaces the body.
 */
package com.dalridex.live.profile.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.profile.R;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class GenderSelectModel extends EpoxyModel<GenderSelectView> implements GeneratedModel<GenderSelectView>, GenderSelectModelBuilder {
    /**
     * Static, so shared by every instance, and passed to each PatchProxy.proxy call here along
     * with a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults: title hidden, gender 0 and no callback, which are the values a model gets when its
     * setters are never called.
     */
    private boolean titleVisible = false;
    private int gender = 0;
    private Function1<? super Integer, Unit> genderCallback = null;
    /**
     * Bits 0, 1 and 2 are set by titleVisible, gender and genderCallback respectively, and are
     * never cleared here.
     */
    private final BitSet assignedAttributes = new BitSet(3);
    /**
     * The four optional lifecycle listeners below count in equals and hashCode only by whether
     * they are null.
     */
    private OnModelBoundListener<GenderSelectModel, GenderSelectView> onModelBoundListener;
    private OnModelUnboundListener<GenderSelectModel, GenderSelectView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<GenderSelectModel, GenderSelectView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<GenderSelectModel, GenderSelectView> onModelVisibilityChangedListener;

    @Override
    public GenderSelectModel titleVisible(boolean titleVisible) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, before being passed to the
        // proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(titleVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22914);
        if (result.isSupported) {
            return (GenderSelectModel) result.result;
        }
        // The bit is marked before onMutation runs Epoxy's check against changing a model already
        // added to a controller, and only then is the field updated.
        this.assignedAttributes.set(0);
        onMutation();
        this.titleVisible = titleVisible;
        return this;
    }

    @Override
    public GenderSelectModel gender(int gender) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gender)}, this, changeQuickRedirect, false, 22915);
        if (result.isSupported) {
            return (GenderSelectModel) result.result;
        }
        this.assignedAttributes.set(1);
        onMutation();
        // Any int is accepted unchecked, and the same value reaches setGender and hashCode.
        this.gender = gender;
        return this;
    }

    @Override
    public GenderSelectModel genderCallback(Function1<? super Integer, Unit> function1) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{function1}, this, changeQuickRedirect, false, 22916);
        if (result.isSupported) {
            return (GenderSelectModel) result.result;
        }
        this.assignedAttributes.set(2);
        onMutation();
        // The function is stored as given, not wrapped, and reaches the view unchanged in bind.
        this.genderCallback = function1;
        return this;
    }

    @Override
    public GenderSelectModel id(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 22917);
        if (result.isSupported) {
            return (GenderSelectModel) result.result;
        }
        super.id(id);
        return this;
    }

    @Override
    public GenderSelectModel id(Number... numberArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{numberArr}, this, changeQuickRedirect, false, 22918);
        if (result.isSupported) {
            return (GenderSelectModel) result.result;
        }
        super.id(numberArr);
        return this;
    }

    @Override
    public GenderSelectModel id(CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 22920);
        if (result.isSupported) {
            return (GenderSelectModel) result.result;
        }
        super.id(charSequence);
        return this;
    }

    @Override
    public GenderSelectModel layout(int layoutRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 22923);
        if (result.isSupported) {
            return (GenderSelectModel) result.result;
        }
        // Unlike a view built in code, this model accepts a layout id and passes it to EpoxyModel.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 22902).isSupported) {
            return;
        }
        super.addTo(controller);
        // addWithDebugValidation records the model's state at add time, which handlePreBind and
        // handlePostBind later check against.
        addWithDebugValidation(controller);
    }

    @Override
    public GenderSelectModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 22924);
        if (result.isSupported) {
            return (GenderSelectModel) result.result;
        }
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Returned without consulting the proxy, and used as the layout when none is set through
        // layout().
        return R.layout.profile_gender_select_view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, GenderSelectView genderSelectView, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, genderSelectView, new Integer(position)}, this, changeQuickRedirect, false, 22903).isSupported) {
            // Fails if a setter changed the model after addTo and before binding.
            validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        }
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 22929);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenderSelectModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GenderSelectModel genderSelectModel = (GenderSelectModel) obj;
        if ((this.onModelBoundListener == null) != (genderSelectModel.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (genderSelectModel.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (genderSelectModel.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (genderSelectModel.onModelVisibilityChangedListener == null)) {
            return false;
        }
        // titleVisible and gender compare by value. The callback below, like the lifecycle
        // listeners, compares only by presence, so two models with different non-null callbacks
        // count as equal.
        if (this.titleVisible != genderSelectModel.titleVisible) {
            return false;
        }
        if (this.gender != genderSelectModel.gender) {
            return false;
        }
        return (this.genderCallback == null) == (genderSelectModel.genderCallback == null);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the picker take a whole line in any grid.
        return totalSpanCount;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22930);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Each term is folded in by multiplying by 31 and adding, with int overflow wrapping. For
        // example, super hash 0, no lifecycle listeners, title visible, gender 2 and a callback
        // set give 0→0→0→0→0→1→33→1024.
        return (((((((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.titleVisible ? 1 : 0)) * 31) + this.gender) * 31) + (this.genderCallback != null ? 1 : 0);
    }

    @Override
    public void bind(GenderSelectView genderSelectView) {
        if (PatchProxy.proxy(new Object[]{genderSelectView}, this, changeQuickRedirect, false, 22904).isSupported) {
            return;
        }
        super.bind(genderSelectView);
        // A fresh bind writes all three values, so a recycled view keeps nothing from the model it
        // showed before.
        genderSelectView.setGender(this.gender);
        genderSelectView.setTitleVisible(this.titleVisible);
        genderSelectView.setGenderCallback(this.genderCallback);
    }

    @Override
    public void bind(GenderSelectView genderSelectView, EpoxyModel<?> epoxyModel) {
        if (PatchProxy.proxy(new Object[]{genderSelectView, epoxyModel}, this, changeQuickRedirect, false, 22905).isSupported) {
            return;
        }
        if (!(epoxyModel instanceof GenderSelectModel)) {
            bind(genderSelectView);
            return;
        }
        GenderSelectModel genderSelectModel = (GenderSelectModel) epoxyModel;
        super.bind(genderSelectView);
        if (this.gender != genderSelectModel.gender) {
            genderSelectView.setGender(this.gender);
        }
        if (this.titleVisible != genderSelectModel.titleVisible) {
            genderSelectView.setTitleVisible(this.titleVisible);
        }
        // The callback is reset only when one side has one and the other does not. Replacing one
        // non-null callback with another does not call setGenderCallback.
        if ((this.genderCallback == null) != (genderSelectModel.genderCallback == null)) {
            genderSelectView.setGenderCallback(this.genderCallback);
        }
    }

    @Override
    public void handlePostBind(GenderSelectView genderSelectView, int position) {
        if (!PatchProxy.proxy(new Object[]{genderSelectView, new Integer(position)}, this, changeQuickRedirect, false, 22906).isSupported) {
            // The bound listener runs before the validation, so a change it makes to the model
            // during binding is caught.
            if (this.onModelBoundListener != null) {
                this.onModelBoundListener.onModelBound(this, genderSelectView, position);
            }
            validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        }
    }

    @Override
    public void unbind(GenderSelectView genderSelectView) {
        if (!PatchProxy.proxy(new Object[]{genderSelectView}, this, changeQuickRedirect, false, 22908).isSupported) {
            super.unbind(genderSelectView);
            if (this.onModelUnboundListener != null) {
                this.onModelUnboundListener.onModelUnbound(this, genderSelectView);
            }
            // Removing the callback keeps a recycled view from reporting selections to this
            // model's function.
            genderSelectView.setGenderCallback(null);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GenderSelectView genderSelectView) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibilityState), genderSelectView}, this, changeQuickRedirect, false, 22910).isSupported) {
            // The caller's listener sees the new visibility state before EpoxyModel's own handling
            // of it.
            if (this.onModelVisibilityStateChangedListener != null) {
                this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, genderSelectView, visibilityState);
            }
            super.onVisibilityStateChanged(visibilityState, genderSelectView);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GenderSelectView genderSelectView) {
        if (!PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), genderSelectView}, this, changeQuickRedirect, false, 22912).isSupported) {
            // The caller's listener gets the visible percentages and pixel sizes before EpoxyModel
            // does.
            if (this.onModelVisibilityChangedListener != null) {
                this.onModelVisibilityChangedListener.onVisibilityChanged(this, genderSelectView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
            }
            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, genderSelectView);
        }
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22931);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Lists titleVisible and gender, followed by EpoxyModel's own description.
        return "GenderSelectViewModel_{titleVisible_Boolean=" + this.titleVisible + ", gender_Int=" + this.gender + "}" + super.toString();
    }
}
