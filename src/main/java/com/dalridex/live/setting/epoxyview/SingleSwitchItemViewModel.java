/*
 * Epoxy model for one settings row on a SingleSwitchItemView, holding a required text, an on/off
 * state and a click listener. Set methods record each given value in assignedFlags and return the
 * model for chaining, while the builder-style and id/layout overrides forward to them. addTo adds
 * the model to an EpoxyController and then refuses it if no text was set. bind either pushes all
 * three values or, after another model of this class, only those that changed, and unbind removes
 * the click listener from the view. equals and hashCode compare the text and the state by value
 * and the listeners only by whether they are set; most methods first let PatchProxy.proxy take the
 * call when it reports isSupported.
 */
package com.dalridex.live.setting.epoxyview;

import android.view.View;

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
import com.dalridex.live.setting.R;

import java.util.BitSet;

public class SingleSwitchItemViewModel extends EpoxyModel<com.dalridex.live.setting.epoxyview.SingleSwitchItemView> implements GeneratedModel<com.dalridex.live.setting.epoxyview.SingleSwitchItemView>, SingleSwitchItemViewModelBuilder {

    /**
     * Null until setText runs; that setter rejects null, so a model that passed addTo always has
     * text.
     */
    private String text_String;

    /**
     * Starts false and bind always pushes it, so a model never given setOnOff shows the switch as
     * off.
     */
    private boolean onOff_Boolean = false;

    /**
     * May hold null, either by default or when set explicitly through setItemClick.
     */
    private android.view.View.OnClickListener itemClick_OnClickListener = (android.view.View.OnClickListener) null;


    /**
     * Static, so one value serves every instance; it is handed to each PatchProxy.proxy call along
     * with that call's arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional callbacks, each invoked only when non-null; equals and hashCode look only at
     * whether each one is set.
     */
    private OnModelBoundListener<SingleSwitchItemViewModel, com.dalridex.live.setting.epoxyview.SingleSwitchItemView> onModelBoundListener_epoxyGeneratedModel = null;
    private OnModelUnboundListener<SingleSwitchItemViewModel, com.dalridex.live.setting.epoxyview.SingleSwitchItemView> onModelUnboundListener_epoxyGeneratedModel = null;
    private OnModelVisibilityChangedListener<SingleSwitchItemViewModel, com.dalridex.live.setting.epoxyview.SingleSwitchItemView> onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    private OnModelVisibilityStateChangedListener<SingleSwitchItemViewModel, com.dalridex.live.setting.epoxyview.SingleSwitchItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    /**
     * Bit 0 marks text, bit 1 onOff and bit 2 itemClick; addTo reads bit 0 to require text.
     */
    private final BitSet assignedFlags = new BitSet(3);

    /**
     * Builder-style entry that runs setItemClick and returns the model typed as the builder, so
     * chaining can continue.
     */
    @Override
    public SingleSwitchItemViewModelBuilder itemClick(View.OnClickListener onClickListener) {
        return this.setItemClick(onClickListener);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return setSpanSizeOverride(spanSizeCallback);
    }

    /**
     * An array passed here reaches the varargs setIds and yields the same id as listing the
     * numbers directly.
     */
    @Override
    public EpoxyModel id(Number[] numbers) {
        return setIds(numbers);
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        return setLayout(layoutRes);
    }

    @Override
    public EpoxyModel id(long id) {
        return setId(id);
    }

    @Override
    public SingleSwitchItemViewModelBuilder stringId(CharSequence charSequence) {
        return this.setStringId(charSequence);
    }

    /**
     * Forwards to setOnOff, so the boolean goes through the same flag and onMutation steps.
     */
    @Override
    public SingleSwitchItemViewModelBuilder onOff(boolean onOff) {
        return this.setOnOff(onOff);
    }

    /**
     * id(CharSequence) and stringId both end in setStringId, giving the same id.
     */
    @Override
    public EpoxyModel id(CharSequence charSequence) {
        return setStringId(charSequence);
    }

    @Override
    public SingleSwitchItemViewModelBuilder text(String text) {
        return this.setText(text);
    }

    /**
     * The model is added through super.addTo and addWithDebugValidation before the text check, so
     * a model without setText is refused with "A value is required for setText" only after it has
     * reached the controller. A PatchProxy result that isSupported skips all three steps.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 23508).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (this.assignedFlags.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for setText");
    }

    /**
     * Checks that the model still matches its state from when it was added, so a setter called
     * between addTo and bind is reported with this message.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, com.dalridex.live.setting.epoxyview.SingleSwitchItemView singleSwitchItemView, int position) {
        if (PatchProxy.proxy(new Object[]{holder, singleSwitchItemView, new Integer(position)}, this, changeQuickRedirect, false, 23509).isSupported) {
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind with no flag tests: the listener, the switch state and the text are all pushed on
     * every call, and an onOff that was never set goes out as false.
     */
    @Override
    public void bind(com.dalridex.live.setting.epoxyview.SingleSwitchItemView singleSwitchItemView) {
        if (PatchProxy.proxy(new Object[]{singleSwitchItemView}, this, changeQuickRedirect, false, 23510).isSupported) {
            return;
        }
        super.bind(singleSwitchItemView);
        singleSwitchItemView.setItemClick(this.itemClick_OnClickListener);
        singleSwitchItemView.setOnOff(this.onOff_Boolean);
        singleSwitchItemView.setText(this.text_String);
    }

    /**
     * Partial bind after another model of this class: only the values that differ are pushed. Any
     * other kind of previous model falls back to the full bind.
     */
    @Override
    public void bind(com.dalridex.live.setting.epoxyview.SingleSwitchItemView singleSwitchItemView, EpoxyModel<?> previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{singleSwitchItemView, previouslyBoundModel}, this, changeQuickRedirect, false, 23511).isSupported) {
            return;
        }
        if (!(previouslyBoundModel instanceof SingleSwitchItemViewModel)) {
            bind(singleSwitchItemView);
            return;
        }
        SingleSwitchItemViewModel singleSwitchItemViewModel = (SingleSwitchItemViewModel) previouslyBoundModel;
        super.bind(singleSwitchItemView);
        // Re-applied only when one model has a listener and the other has none; two distinct
        // non-null listeners count as the same, so the view keeps its current one.
        if ((this.itemClick_OnClickListener == null) != (singleSwitchItemViewModel.itemClick_OnClickListener == null)) {
            singleSwitchItemView.setItemClick(this.itemClick_OnClickListener);
        }
        // For example, a previous state of on against this model's off calls setOnOff(false),
        // while off on both sides calls nothing.
        if (this.onOff_Boolean != singleSwitchItemViewModel.onOff_Boolean) {
            singleSwitchItemView.setOnOff(this.onOff_Boolean);
        }
        // Returns early when the texts match, with both null counting as a match, so setText runs
        // only on a change, such as "Notifications" against "Vibrate".
        String text = this.text_String;
        if (text != null ? text.equals(singleSwitchItemViewModel.text_String) : singleSwitchItemViewModel.text_String == null)
            return;
        singleSwitchItemView.setText(this.text_String);
    }

    /**
     * The bound listener runs on the populated view, and the state check that follows catches any
     * setter called by the listener or by bind, reporting it with "The model was changed during
     * the bind call."
     */
    @Override
    public void handlePostBind(com.dalridex.live.setting.epoxyview.SingleSwitchItemView singleSwitchItemView, int position) {
        if (PatchProxy.proxy(new Object[]{singleSwitchItemView, new Integer(position)}, this, changeQuickRedirect, false, 23512).isSupported) {
            return;
        }
        OnModelBoundListener<SingleSwitchItemViewModel, com.dalridex.live.setting.epoxyview.SingleSwitchItemView> boundListener = this.onModelBoundListener_epoxyGeneratedModel;
        if (boundListener != null) {
            boundListener.onModelBound(this, singleSwitchItemView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Takes every span, so the row fills the grid's width: totalSpanCount 2 gives 2 at any
     * position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * The unbound listener is told before the click listener is cleared from the view, which
     * leaves a recycled view with no handler from this row.
     */
    @Override
    public void unbind(com.dalridex.live.setting.epoxyview.SingleSwitchItemView singleSwitchItemView) {
        if (PatchProxy.proxy(new Object[]{singleSwitchItemView}, this, changeQuickRedirect, false, 23514).isSupported) {
            return;
        }
        super.unbind(singleSwitchItemView);
        OnModelUnboundListener<SingleSwitchItemViewModel, com.dalridex.live.setting.epoxyview.SingleSwitchItemView> unboundListener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, singleSwitchItemView);
        }
        singleSwitchItemView.setItemClick((android.view.View.OnClickListener) null);
    }

    /**
     * The model's own listener is told first, then the EpoxyModel handling runs;
     * onVisibilityChanged below keeps the same order.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, com.dalridex.live.setting.epoxyview.SingleSwitchItemView singleSwitchItemView) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), singleSwitchItemView}, this, changeQuickRedirect, false, 23516).isSupported) {
            return;
        }
        OnModelVisibilityStateChangedListener<SingleSwitchItemViewModel, com.dalridex.live.setting.epoxyview.SingleSwitchItemView> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, singleSwitchItemView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, singleSwitchItemView);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.dalridex.live.setting.epoxyview.SingleSwitchItemView singleSwitchItemView) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), singleSwitchItemView}, this, changeQuickRedirect, false, 23518).isSupported) {
            return;
        }
        OnModelVisibilityChangedListener<SingleSwitchItemViewModel, com.dalridex.live.setting.epoxyview.SingleSwitchItemView> visibilityChangedListener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, singleSwitchItemView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, singleSwitchItemView);
    }

    /**
     * A null text throws IllegalArgumentException before anything changes. Otherwise bit 0 is set,
     * onMutation runs Epoxy's check that this model may still be changed, and then the field is
     * written; the model, or the proxied result cast to this class, is returned.
     */
    public SingleSwitchItemViewModel setText(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 23520);
        if (result.isSupported) {
            return (SingleSwitchItemViewModel) result.result;
        }
        if (text == null) {
            throw new IllegalArgumentException("text cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.text_String = text;
        return this;
    }

    /**
     * The boolean goes to PatchProxy boxed as a Byte, 1 for true and 0 for false. There is no null
     * case, and bit 1 is set even when the value equals the default false.
     */
    public SingleSwitchItemViewModel setOnOff(boolean onOff) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(onOff ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23521);
        if (result.isSupported) {
            return (SingleSwitchItemViewModel) result.result;
        }
        this.assignedFlags.set(1);
        onMutation();
        this.onOff_Boolean = onOff;
        return this;
    }

    /**
     * Accepts null and sets bit 2 regardless; bind then hands that null to the view as it would
     * any listener.
     */
    public SingleSwitchItemViewModel setItemClick(View.OnClickListener onClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 23523);
        if (result.isSupported) {
            return (SingleSwitchItemViewModel) result.result;
        }
        this.assignedFlags.set(2);
        onMutation();
        this.itemClick_OnClickListener = onClickListener;
        return this;
    }

    /**
     * The id setters delegate to the matching EpoxyModel.id overload and return this class,
     * keeping the concrete setters within reach during a chain.
     */
    public SingleSwitchItemViewModel setId(long l) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(l)}, this, changeQuickRedirect, false, 23524);
        if (result.isSupported) {
            return (SingleSwitchItemViewModel) result.result;
        }
        super.id(l);
        return this;
    }

    /**
     * Varargs, so a direct list of numbers and an array both arrive as one Number array.
     */
    public SingleSwitchItemViewModel setIds(Number... numberArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{numberArray}, this, changeQuickRedirect, false, 23525);
        if (result.isSupported) {
            return (SingleSwitchItemViewModel) result.result;
        }
        super.id(numberArray);
        return this;
    }

    /**
     * The method that both id(CharSequence) and stringId reach.
     */
    public SingleSwitchItemViewModel setStringId(CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 23527);
        if (result.isSupported) {
            return (SingleSwitchItemViewModel) result.result;
        }
        super.id(charSequence);
        return this;
    }

    /**
     * Overrides getDefaultLayout for this model only.
     */
    public SingleSwitchItemViewModel setLayout(int layoutRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 23530);
        if (result.isSupported) {
            return (SingleSwitchItemViewModel) result.result;
        }
        super.layout(layoutRes);
        return this;
    }

    public SingleSwitchItemViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spanSizeCallback}, this, changeQuickRedirect, false, 23531);
        if (result.isSupported) {
            return (SingleSwitchItemViewModel) result.result;
        }
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * The layout used unless setLayout chose another.
     */
    @Override
    public int getDefaultLayout() {
        return R.layout.setting_single_switch_item_view;
    }

    /**
     * Checks identity, class, the EpoxyModel fields via super.equals, each listener's presence,
     * the text by value, the switch state, and finally the presence of a click listener. Models
     * that differ only in onOff, say true against false, are unequal, so a toggled row is not
     * treated as unchanged.
     */
    @Override
    public boolean equals(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 23536);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof SingleSwitchItemViewModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        SingleSwitchItemViewModel singleSwitchItemViewModel = (SingleSwitchItemViewModel) object;
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (singleSwitchItemViewModel.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (singleSwitchItemViewModel.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (singleSwitchItemViewModel.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (singleSwitchItemViewModel.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        String text = this.text_String;
        if (text != null ? !text.equals(singleSwitchItemViewModel.text_String) : singleSwitchItemViewModel.text_String != null) {
            return false;
        }
        if (this.onOff_Boolean != singleSwitchItemViewModel.onOff_Boolean) {
            return false;
        }
        return (this.itemClick_OnClickListener == null) == (singleSwitchItemViewModel.itemClick_OnClickListener == null);
    }

    /**
     * Each listener contributes 1 when set and the text contributes its hashCode; the text hash
     * and the switch bit are added at the same step before the last multiply by 31, and int
     * overflow wraps. With everything else held fixed, switching onOff to true adds 31 to the
     * result.
     */
    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23537);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int m = (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        int n = (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        int n2 = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0;
        int n3 = this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0;
        int n4 = this.text_String != null ? this.text_String.hashCode() : 0;
        int n5 = (this.onOff_Boolean ? 1 : 0);
        return 31 * (31 * (31 * (31 * (31 * (31 * super.hashCode() + m) + n) + n2) + n3) + n4 + n5) + (this.itemClick_OnClickListener != null ? 1 : 0);
    }

    /**
     * Lists the text, the state and the listener, then appends the EpoxyModel part.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23538);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "SingleSwitchItemViewModel_{text_String=" + this.text_String + ", onOff_Boolean=" + this.onOff_Boolean + ", itemClick_OnClickListener=" + this.itemClick_OnClickListener + "}" + super.toString();
    }

}
