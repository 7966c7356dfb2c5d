/*
 * Epoxy model that holds a number, an enable flag and a click listener for a NumberItemView and
 * applies them when Epoxy binds the view. Setters mark a bit and call onMutation; addTo registers
 * through addWithDebugValidation, and handlePreBind and handlePostBind then check the state is
 * unchanged, so all setters must run before the model is added. The two-argument bind pushes only
 * the properties that differ from the previous model, handlePostBind calls afterPropsSet on the
 * view once the properties are applied and validated, and unbind detaches the click listener. Most
 * methods first let PatchProxy hand the call to a loaded patch.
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

public class NumberItemViewModel extends EpoxyModel<NumberItemView> implements GeneratedModel<NumberItemView>, NumberItemViewBuilder {
    /**
     * Passed to every PatchProxy.proxy call in this class, letting a loaded patch take over a
     * guarded method.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Bit 0 is set by setNumber, bit 1 by setItemEnable and bit 2 by setOnClickNumber; the size of
     * 3 matches those properties.
     */
    private final BitSet setFields = new BitSet(3);
    /**
     * Lifecycle listeners are called only when non-null; equals and hashCode use only whether each
     * is set.
     */
    private OnModelBoundListener<NumberItemViewModel, NumberItemView> modelBoundListener;
    private OnModelUnboundListener<NumberItemViewModel, NumberItemView> modelUnboundListener;
    private OnModelVisibilityStateChangedListener<NumberItemViewModel, NumberItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<NumberItemViewModel, NumberItemView> visibilityListener;
    /**
     * Defaults applied by the one-argument bind if no setter ran: number 0, disabled, no click
     * listener.
     */
    private int number = 0;
    private boolean itemEnable = false;
    private View.OnClickListener onClickNumber = (View.OnClickListener) null;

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
    public NumberItemViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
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
    public NumberItemViewBuilder onClickNumber(View.OnClickListener onClickNumber) {
        return setOnClickNumber(onClickNumber);
    }

    @Override
    public NumberItemViewBuilder itemEnable(boolean itemEnable) {
        return setItemEnable(itemEnable);
    }

    @Override
    public NumberItemViewBuilder number(int number) {
        return setNumber(number);
    }


    /**
     * The CharSequence is used as the model id, exactly as id(CharSequence) would, and no title
     * field is kept.
     */
    @Override
    public NumberItemViewBuilder title(CharSequence title) {
        return idString(title);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // A supported PatchProxy result means a patch ran instead and the body is skipped; the
        // same guard starts the lifecycle methods below.
        if (PatchProxy.proxy(new Object[]{controller}, this, changeRedirect, false, 18075).isSupported) return;
        super.addTo(controller);
        // Records the state at add time so the pre- and post-bind checks can detect later setter
        // calls.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelBeingMovedToNullPosition, NumberItemView object, int position) {
        if (PatchProxy.proxy(new Object[]{modelBeingMovedToNullPosition, object, new Integer(position)}, this, changeRedirect, false, 18076).isSupported) return;
        // Epoxy's validation flags the model if any setter ran between addTo and this bind at the
        // given position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(NumberItemView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeRedirect, false, 18077).isSupported) return;
        super.bind(object);
        // All three values are pushed unconditionally, so a recycled view loses whatever the
        // previous model left on it.
        object.setItemEnable(itemEnable);
        object.setNumber(number);
        object.setOnClickNumber(onClickNumber);
    }

    @Override
    public void bind(NumberItemView object, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{object, previousModel}, this, changeRedirect, false, 18078).isSupported) return;
        // A previous model of another type gives nothing to compare, so the full bind sets every
        // property.
        if (!(previousModel instanceof NumberItemViewModel)) {
            bind(object);
            return;
        }
        NumberItemViewModel that = (NumberItemViewModel) previousModel;
        super.bind(object);
        if (this.itemEnable != that.itemEnable) {
            object.setItemEnable(itemEnable);
        }
        // The number is compared by value: with the previous model showing 3 and this one 7, only
        // setNumber is called if the flag and listener presence match.
        if (this.number != that.number) {
            object.setNumber(number);
        }
        // Only null versus non-null counts here, so swapping one set listener for another set
        // listener leaves the view's listener untouched.
        if ((onClickNumber == null) != (that.onClickNumber == null)) {
            object.setOnClickNumber(onClickNumber);
        }
    }

    @Override
    public void handlePostBind(NumberItemView object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeRedirect, false, 18079).isSupported) return;
        // The bound listener runs before the check, so any change it makes to this model is caught
        // by the validation that follows.
        if (modelBoundListener != null) {
            modelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // called once all properties have been applied to the view
        object.afterPropsSet();
    }

    @Override
    public void unbind(NumberItemView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeRedirect, false, 18081).isSupported) return;
        super.unbind(object);
        if (modelUnboundListener != null) {
            modelUnboundListener.onModelUnbound(this, object);
        }
        // Removing the listener on unbind keeps a recycled view from calling this model's handler;
        // the number and flag stay until the next full bind overwrites them.
        object.setOnClickNumber((View.OnClickListener) null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, NumberItemView object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeRedirect, false, 18083).isSupported) return;
        // The model's listener sees the visibility state before EpoxyModel's own handling.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, NumberItemView object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(totalViewHeight), new Integer(totalViewWidth), object}, this, changeRedirect, false, 18085).isSupported) return;
        // As with the state callback, the listener gets the percentages and sizes first, then the
        // base class.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    public NumberItemViewModel setNumber(int number) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(number)}, this, changeRedirect, false, 18087);
        if (proxyResult.isSupported) return (NumberItemViewModel) proxyResult.result;
        // Each setter marks its bit and calls onMutation() before storing the value.
        setFields.set(0);
        // onMutation is Epoxy's guard against changing a model already taken by a controller, so
        // setting a number after addTo is reported by validation rather than reaching the view
        // quietly.
        onMutation();
        this.number = number;
        return this;
    }

    public NumberItemViewModel setItemEnable(boolean itemEnable) {
        // The flag is carried to PatchProxy as a Byte, 1 for true and 0 for false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(itemEnable ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 18088);
        if (proxyResult.isSupported) return (NumberItemViewModel) proxyResult.result;
        setFields.set(1);
        onMutation();
        this.itemEnable = itemEnable;
        return this;
    }

    public NumberItemViewModel setOnClickNumber(View.OnClickListener onClickNumber) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{onClickNumber}, this, changeRedirect, false, 18090);
        if (proxyResult.isSupported) return (NumberItemViewModel) proxyResult.result;
        // Bit 2 marks the click listener; a null listener is allowed and is passed to the view as
        // is on bind.
        setFields.set(2);
        onMutation();
        this.onClickNumber = onClickNumber;
        return this;
    }

    public NumberItemViewModel idLong(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeRedirect, false, 18091);
        if (proxyResult.isSupported) return (NumberItemViewModel) proxyResult.result;
        // The id, layout and span wrappers call EpoxyModel's own method and return this class so
        // chained calls keep the concrete type.
        super.id(id);
        return this;
    }

    public NumberItemViewModel idArray(Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{((Object) ids)}, this, changeRedirect, false, 18092);
        if (proxyResult.isSupported) return (NumberItemViewModel) proxyResult.result;
        super.id(ids);
        return this;
    }

    public NumberItemViewModel idString(CharSequence title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, this, changeRedirect, false, 18094);
        if (proxyResult.isSupported) return (NumberItemViewModel) proxyResult.result;
        super.id(title);
        return this;
    }

    public NumberItemViewModel setLayout(int layoutRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeRedirect, false, 18097);
        if (proxyResult.isSupported) return (NumberItemViewModel) proxyResult.result;
        // Overrides the resource from getDefaultLayout for this model only.
        super.layout(layoutRes);
        return this;
    }

    public NumberItemViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, changeRedirect, false, 18098);
        if (proxyResult.isSupported) return (NumberItemViewModel) proxyResult.result;
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Layout used unless setLayout or layout names a different resource.
        return R.layout.calculate_number_item_view;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeRedirect, false, 18103);
        if (proxyResult.isSupported) return ((Boolean) proxyResult.result).booleanValue();
        if (this == o) return true;
        if (o == null || !(o instanceof NumberItemViewModel)) return false;
        // Base model state is compared first; the number, flag and listener presence are compared
        // only if it matches.
        if (!super.equals(o)) return false;

        NumberItemViewModel that = (NumberItemViewModel) o;

        // Listeners compare only by presence, in step with hashCode, so models that differ only in
        // listener identity are equal and produce no rebind.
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
        if (number != that.number) {
            return false;
        }
        if (itemEnable != that.itemEnable) {
            return false;
        }
        if ((onClickNumber == null) != (that.onClickNumber == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 18104);
        if (proxyResult.isSupported) return ((Integer) proxyResult.result).intValue();
        // Example: with a base hash of 0, no lifecycle listeners, number 7, itemEnable false and
        // no click listener, the result goes 0, 0, 0, 0, 0, 7, 217, 6727; large numbers wrap in
        // int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (modelBoundListener != null ? 1 : 0);
        result = 31 * result + (modelUnboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + number;
        result = 31 * result + (itemEnable ? 1 : 0);
        result = 31 * result + (onClickNumber != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 18105);
        if (proxyResult.isSupported) return (String) proxyResult.result;
        // Listener text comes from its own toString, and the base model's description is appended
        // after the brace.
        return "NumberItemViewModel_{" +
            "number_Int=" + number +
            ", itemEnable_Boolean=" + itemEnable +
            ", onClickNumber_OnClickListener=" + onClickNumber +
            "}" + super.toString();
    }
}
