/*
 * Epoxy model that holds an enable flag and a click listener for a ClearItemView and pushes them
 * onto the view when Epoxy binds it. Setters record a value and call onMutation. addTo registers
 * the model through addWithDebugValidation, and handlePreBind and handlePostBind then check that
 * nothing changed since, so every setter must run before the model is added to a controller. The
 * two-argument bind diffs against the previous model to push only changed values, unbind detaches
 * the click listener, and equals and hashCode compare listeners only by whether they are set. Most
 * methods first ask PatchProxy whether a patch takes the call and, if so, return at once.
 */
package com.dalridex.live.calculate.epoxyview;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.calculate.R;

import java.util.BitSet;

public class ClearItemViewModel extends EpoxyModel<ClearItemView> implements GeneratedModel<ClearItemView>, ClearItemViewBuilder {
    /**
     * Passed to every PatchProxy.proxy call in this class, so a loaded patch can take over any
     * guarded method.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Bit 0 is set by setItemEnable and bit 1 by setOnClickClear; the initial size of 2 matches
     * those two properties.
     */
    private final BitSet setFields = new BitSet(2);
    /**
     * Each lifecycle listener is called only when non-null, and equals and hashCode count only
     * whether each one is set, not which object it is.
     */
    private OnModelBoundListener<ClearItemViewModel, ClearItemView> modelBoundListener;
    private OnModelUnboundListener<ClearItemViewModel, ClearItemView> modelUnboundListener;
    private OnModelVisibilityStateChangedListener<ClearItemViewModel, ClearItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ClearItemViewModel, ClearItemView> visibilityListener;
    /**
     * Defaults pushed by the one-argument bind when no setter has run: the item starts disabled
     * and without a click listener.
     */
    private boolean itemEnable = false;
    private View.OnClickListener onClickClear = (View.OnClickListener) null;

    /**
     * These overrides of layout, id and spanSizeOverride forward to the typed setters, so both call paths store the same
     * state.
     */
    @Override
    public EpoxyModel layout(int layoutRes) {
        return setLayout(layoutRes);
    }

    @Override
    public EpoxyModel id(long id) {
        return idLong(id);
    }

    @Override
    public ClearItemViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    @Override
    public EpoxyModel id(CharSequence title) {
        return idString(title);
    }

    @Override
    public EpoxyModel id(Number... ids) {
        return idArray(ids);
    }

    /**
     * Builder methods delegate to the typed setters, which return this model.
     */
    @Override
    public ClearItemViewBuilder onClickClear(View.OnClickListener onClickClear) {
        return setOnClickClear(onClickClear);
    }

    @Override
    public ClearItemViewBuilder itemEnable(boolean itemEnable) {
        return setItemEnable(itemEnable);
    }


    /**
     * Nothing is stored as a title: the CharSequence becomes the model id, as with
     * id(CharSequence), so two models given the same title share one id.
     */
    @Override
    public ClearItemViewBuilder title(CharSequence title) {
        return idString(title);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // When PatchProxy reports isSupported, the patched code has handled the call and the body
        // here is skipped; the same guard opens the other lifecycle methods below.
        if (PatchProxy.proxy(new Object[]{controller}, this, changeRedirect, false, 18034).isSupported) return;
        super.addTo(controller);
        // The debug-validation path records the model's state at add time, which handlePreBind and
        // handlePostBind compare against later.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelBeingMovedToNullPosition, ClearItemView object, int position) {
        if (PatchProxy.proxy(new Object[]{modelBeingMovedToNullPosition, object, new Integer(position)}, this, changeRedirect, false, 18035).isSupported) return;
        // Epoxy's validation flags the model if a setter ran between addTo and this bind,
        // reporting the adapter position it was bound at.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(ClearItemView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeRedirect, false, 18036).isSupported) return;
        super.bind(object);
        // Both values go to the view unconditionally, so a recycled view that last showed another
        // model still ends up with this model's flag and listener, even when they are the
        // defaults.
        object.setItemEnable(itemEnable);
        object.setOnClickClear(onClickClear);
    }

    @Override
    public void bind(ClearItemView object, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{object, previousModel}, this, changeRedirect, false, 18037).isSupported) return;
        // Without a previous model of this same type there is nothing to diff against, so the full
        // bind pushes every property.
        if (!(previousModel instanceof ClearItemViewModel)) {
            bind(object);
            return;
        }
        ClearItemViewModel that = (ClearItemViewModel) previousModel;
        super.bind(object);
        if (this.itemEnable != that.itemEnable) {
            object.setItemEnable(itemEnable);
        }
        // Listeners are compared only as null or non-null: replacing one set listener with a
        // different set listener does not call setOnClickClear here, while going from null to set,
        // or back, does.
        if ((onClickClear == null) != (that.onClickClear == null)) {
            object.setOnClickClear(onClickClear);
        }
    }

    @Override
    public void handlePostBind(ClearItemView object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeRedirect, false, 18038).isSupported) return;
        // The bound listener runs before the state check, so a change it makes to this model is
        // caught by the validation that follows.
        if (modelBoundListener != null) {
            modelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(ClearItemView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeRedirect, false, 18040).isSupported) return;
        super.unbind(object);
        if (modelUnboundListener != null) {
            modelUnboundListener.onModelUnbound(this, object);
        }
        // Clearing the listener on unbind keeps a recycled view from firing this model's click
        // handler; itemEnable is left on the view and is overwritten by the next full bind.
        object.setOnClickClear((View.OnClickListener) null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ClearItemView object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeRedirect, false, 18042).isSupported) return;
        // The model's own listener sees the new visibility state first, then EpoxyModel's handling
        // runs.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, ClearItemView object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(totalViewHeight), new Integer(totalViewWidth), object}, this, changeRedirect, false, 18044).isSupported) return;
        // Same order as the state callback: the listener gets the visible percentages and sizes
        // before the base class does.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    public ClearItemViewModel setItemEnable(boolean itemEnable) {
        // The boolean travels in the argument array as a Byte, 1 for true and 0 for false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(itemEnable ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 18046);
        if (proxyResult.isSupported) return (ClearItemViewModel) proxyResult.result;
        // Each setter marks its bit and calls onMutation() before storing the value.
        setFields.set(0);
        // Because onMutation is Epoxy's check against altering a model a controller has already
        // taken, a call after addTo is reported by validation instead of silently changing bound
        // state.
        onMutation();
        this.itemEnable = itemEnable;
        return this;
    }

    public ClearItemViewModel setOnClickClear(View.OnClickListener onClickClear) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{onClickClear}, this, changeRedirect, false, 18048);
        if (proxyResult.isSupported) return (ClearItemViewModel) proxyResult.result;
        // Bit 1 records the click listener; null is accepted and means no listener, which bind
        // then pushes to the view.
        setFields.set(1);
        onMutation();
        this.onClickClear = onClickClear;
        return this;
    }

    public ClearItemViewModel idLong(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeRedirect, false, 18049);
        if (proxyResult.isSupported) return (ClearItemViewModel) proxyResult.result;
        // The id, layout and span wrappers below only call EpoxyModel's version and narrow the
        // return type to this class.
        super.id(id);
        return this;
    }

    public ClearItemViewModel idArray(Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{((Object) ids)}, this, changeRedirect, false, 18050);
        if (proxyResult.isSupported) return (ClearItemViewModel) proxyResult.result;
        super.id(ids);
        return this;
    }

    public ClearItemViewModel idString(CharSequence title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, this, changeRedirect, false, 18052);
        if (proxyResult.isSupported) return (ClearItemViewModel) proxyResult.result;
        super.id(title);
        return this;
    }

    public ClearItemViewModel setLayout(int layoutRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeRedirect, false, 18055);
        if (proxyResult.isSupported) return (ClearItemViewModel) proxyResult.result;
        // Replaces the resource from getDefaultLayout for this model only.
        super.layout(layoutRes);
        return this;
    }

    public ClearItemViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, changeRedirect, false, 18056);
        if (proxyResult.isSupported) return (ClearItemViewModel) proxyResult.result;
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Layout used for this model unless setLayout or layout supplies another resource.
        return R.layout.calculate_clear_item_view;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeRedirect, false, 18061);
        if (proxyResult.isSupported) return ((Boolean) proxyResult.result).booleanValue();
        if (this == o) return true;
        if (o == null || !(o instanceof ClearItemViewModel)) return false;
        // The base model's state is compared first; only when it matches are the properties below
        // checked.
        if (!super.equals(o)) return false;

        ClearItemViewModel that = (ClearItemViewModel) o;

        // Listener checks look only at null-ness, matching hashCode, so two models that differ
        // only in which listener object they hold are equal and Epoxy's diff sees no change.
        if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
            return false;
        }
        if ((modelUnboundListener == null) != (that.modelUnboundListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (itemEnable != that.itemEnable) {
            return false;
        }
        if ((onClickClear == null) != (that.onClickClear == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 18062);
        if (proxyResult.isSupported) return ((Integer) proxyResult.result).intValue();
        // Example: with a base hash of 0, no lifecycle listeners, itemEnable true and a click
        // listener set, the running result goes 0, 0, 0, 0, 0, 1, 32.
        int result = super.hashCode();
        result = 31 * result + (modelBoundListener != null ? 1 : 0);
        result = 31 * result + (modelUnboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (itemEnable ? 1 : 0);
        result = 31 * result + (onClickClear != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 18063);
        if (proxyResult.isSupported) return (String) proxyResult.result;
        // The listener prints through its own toString, and the base model's description follows
        // the closing brace.
        return "ClearItemViewModel_{" +
            "itemEnable_Boolean=" + itemEnable +
            ", onClickClear_OnClickListener=" + onClickClear +
            "}" + super.toString();
    }
}
