/*
 * Describes one full-width list row showing a birthday text with an optional click action, for
 * Epoxy to diff and bind onto a BirthdayItemView that is built in code and never inflated from a
 * layout. Chained setters store the text and listener and return this. Epoxy then calls addTo,
 * handlePreBind, one of the bind methods and handlePostBind, and unbind when the view is recycled.
 * equals and hashCode compare the birthday text but only whether each listener is present, so
 * diffing rebinds on a text change or when a listener appears or disappears. Most methods first
 * pass their arguments to PatchProxy.proxy, and when it reports the call as supported, its result
 * replaces the body.
 */
package com.dalridex.live.profile.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

public class BirthdayItemModel extends EpoxyModel<BirthdayItemView> implements GeneratedModel<BirthdayItemView>, BirthdayItemModelBuilder {
    /**
     * Static, so shared by every instance, and passed to each PatchProxy.proxy call here along
     * with a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until birthdayClick is given a listener, and reset to null when it is given null.
     */
    private View.OnClickListener birthdayClick = null;
    /**
     * Starts as a StringAttributeData holding a null CharSequence rather than a null reference, so
     * bind can call toString on it without a null check.
     */
    private StringAttributeData birthday = new StringAttributeData((CharSequence) null);
    /**
     * Bit 0 is set by birthday and bit 1 by birthdayClick; once set, neither bit is cleared here.
     */
    private final BitSet assignedAttributes = new BitSet(2);
    /**
     * The four optional lifecycle listeners below are compared in equals and hashCode only by
     * whether they are null.
     */
    private OnModelBoundListener<BirthdayItemModel, BirthdayItemView> onModelBoundListener;
    private OnModelUnboundListener<BirthdayItemModel, BirthdayItemView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<BirthdayItemModel, BirthdayItemView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<BirthdayItemModel, BirthdayItemView> onModelVisibilityChangedListener;

    @Override
    public BirthdayItemModel birthday(CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 22867);
        if (result.isSupported) {
            return (BirthdayItemModel) result.result;
        }
        // onMutation runs Epoxy's check against changing a model that is already added to a
        // controller, before the new text is stored.
        onMutation();
        this.assignedAttributes.set(0);
        this.birthday.setValue(charSequence);
        return this;
    }

    @Override
    public BirthdayItemModel birthdayClick(OnModelClickListener<BirthdayItemModel, BirthdayItemView> clickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 22871);
        if (result.isSupported) {
            return (BirthdayItemModel) result.result;
        }
        this.assignedAttributes.set(1);
        onMutation();
        // A null listener clears the click action. Otherwise the typed listener is wrapped into a
        // plain View.OnClickListener, so the view needs no knowledge of the model type.
        if (clickListener == null) {
            this.birthdayClick = null;
        } else {
            this.birthdayClick = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public BirthdayItemModel id(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 22873);
        if (result.isSupported) {
            return (BirthdayItemModel) result.result;
        }
        super.id(id);
        return this;
    }

    @Override
    public BirthdayItemModel id(Number... numberArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{numberArr}, this, changeQuickRedirect, false, 22874);
        if (result.isSupported) {
            return (BirthdayItemModel) result.result;
        }
        super.id(numberArr);
        return this;
    }

    @Override
    public BirthdayItemModel id(CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 22876);
        if (result.isSupported) {
            return (BirthdayItemModel) result.result;
        }
        super.id(charSequence);
        return this;
    }

    @Override
    public BirthdayItemModel layout(int layoutRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 22879);
        // Unless the proxy takes the call, this always throws, because the row's view comes from
        // buildView and no layout id applies.
        if (!result.isSupported) {
            throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
        }
        return (BirthdayItemModel) result.result;
    }

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 22853).isSupported) {
            return;
        }
        super.addTo(controller);
        // super.addTo puts the model in the controller. addWithDebugValidation records the model's
        // state at that point, which validateStateHasNotChangedSinceAdded compares against before
        // and after binding.
        addWithDebugValidation(controller);
    }

    @Override
    public BirthdayItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 22880);
        if (result.isSupported) {
            return (BirthdayItemModel) result.result;
        }
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22884);
        // As with layout, this throws unless the proxy supplies a value, so callers must not rely
        // on a layout id for this model.
        if (!result.isSupported) {
            throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
        }
        return (Integer) result.result;
    }

    @Override
    public BirthdayItemView buildView(ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 22854);
        if (result.isSupported) {
            return (BirthdayItemView) result.result;
        }
        // The view is created with the parent's context. MarginLayoutParams(-1, -2) means
        // MATCH_PARENT width and WRAP_CONTENT height, so the row spans the list and takes its own
        // height.
        BirthdayItemView birthdayItemView = new BirthdayItemView(viewGroup.getContext());
        birthdayItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return birthdayItemView;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BirthdayItemView birthdayItemView, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, birthdayItemView, new Integer(position)}, this, changeQuickRedirect, false, 22855).isSupported) {
            // Fails if a setter changed the model after addTo and before binding, using the state
            // recorded by addWithDebugValidation.
            validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        }
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 22886);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The checks run from cheapest to costliest: identity, type, EpoxyModel's own fields,
        // listener presence, then the birthday text.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BirthdayItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BirthdayItemModel birthdayItemModel = (BirthdayItemModel) obj;
        if ((this.onModelBoundListener == null) != (birthdayItemModel.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (birthdayItemModel.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (birthdayItemModel.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (birthdayItemModel.onModelVisibilityChangedListener == null)) {
            return false;
        }
        // The birthday is compared by StringAttributeData.equals, so two models with equal text
        // and equal listener presence count as equal.
        if (this.birthday == null ? birthdayItemModel.birthday != null : !this.birthday.equals(birthdayItemModel.birthday)) {
            return false;
        }
        // Listeners compare only by presence. Two different non-null click listeners count as
        // equal, so swapping one for another does not make Epoxy rebind.
        return (this.birthdayClick == null) == (birthdayItemModel.birthdayClick == null);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the row take a whole line in any grid, for example 3
        // of 3 spans.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // Returns 0 rather than a layout id, since this model has no layout resource and builds
        // its view itself.
        return 0;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22887);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Every term is folded in by multiplying by 31 and adding, with int overflow wrapping.
        // Listeners add 1 if set and 0 if null. For example, super hash 1, no lifecycle listeners,
        // birthday hash 5 and a click listener set give 1→31→961→29791→923521→28629156→887503837.
        return (((((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.birthday != null ? this.birthday.hashCode() : 0)) * 31) + (this.birthdayClick != null ? 1 : 0);
    }

    @Override
    public void bind(BirthdayItemView birthdayItemView) {
        if (PatchProxy.proxy(new Object[]{birthdayItemView}, this, changeQuickRedirect, false, 22856).isSupported) {
            return;
        }
        super.bind(birthdayItemView);
        // toString(Context) turns the stored text into a String using the view's context; a fresh
        // bind always sets both the text and the click action.
        birthdayItemView.setBirthday(this.birthday.toString(birthdayItemView.getContext()));
        birthdayItemView.setBirthdayClick(this.birthdayClick);
    }

    @Override
    public void bind(BirthdayItemView birthdayItemView, EpoxyModel<?> epoxyModel) {
        if (PatchProxy.proxy(new Object[]{birthdayItemView, epoxyModel}, this, changeQuickRedirect, false, 22857).isSupported) {
            return;
        }
        // If the previous model was of another type, nothing can be compared, so a full bind runs.
        if (!(epoxyModel instanceof BirthdayItemModel)) {
            bind(birthdayItemView);
            return;
        }
        BirthdayItemModel birthdayItemModel = (BirthdayItemModel) epoxyModel;
        super.bind(birthdayItemView);
        // The text is reset only when the new birthday differs from the previous model's by
        // StringAttributeData.equals.
        if (this.birthday != null ? !this.birthday.equals(birthdayItemModel.birthday) : birthdayItemModel.birthday != null) {
            birthdayItemView.setBirthday(this.birthday.toString(birthdayItemView.getContext()));
        }
        // The click action is reset only when one side has a listener and the other does not.
        // Replacing one non-null listener with another does not call setBirthdayClick.
        if ((this.birthdayClick == null) != (birthdayItemModel.birthdayClick == null)) {
            birthdayItemView.setBirthdayClick(this.birthdayClick);
        }
    }

    @Override
    public void handlePostBind(BirthdayItemView birthdayItemView, int position) {
        if (!PatchProxy.proxy(new Object[]{birthdayItemView, new Integer(position)}, this, changeQuickRedirect, false, 22858).isSupported) {
            // The bound listener runs before the validation, so any change it makes to the model
            // during binding is caught by that check.
            if (this.onModelBoundListener != null) {
                this.onModelBoundListener.onModelBound(this, birthdayItemView, position);
            }
            validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        }
    }

    @Override
    public void unbind(BirthdayItemView birthdayItemView) {
        if (!PatchProxy.proxy(new Object[]{birthdayItemView}, this, changeQuickRedirect, false, 22860).isSupported) {
            super.unbind(birthdayItemView);
            if (this.onModelUnboundListener != null) {
                this.onModelUnboundListener.onModelUnbound(this, birthdayItemView);
            }
            // Clearing the click action keeps a recycled view from holding this model's listener.
            birthdayItemView.setBirthdayClick(null);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BirthdayItemView birthdayItemView) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibilityState), birthdayItemView}, this, changeQuickRedirect, false, 22862).isSupported) {
            // The caller's listener sees the new visibility state before EpoxyModel's own handling
            // of it.
            if (this.onModelVisibilityStateChangedListener != null) {
                this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, birthdayItemView, visibilityState);
            }
            super.onVisibilityStateChanged(visibilityState, birthdayItemView);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BirthdayItemView birthdayItemView) {
        if (!PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), birthdayItemView}, this, changeQuickRedirect, false, 22864).isSupported) {
            // Like the state callback, the caller's listener gets the visible percentages and
            // pixel sizes before EpoxyModel does.
            if (this.onModelVisibilityChangedListener != null) {
                this.onModelVisibilityChangedListener.onVisibilityChanged(this, birthdayItemView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
            }
            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, birthdayItemView);
        }
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22888);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints the birthday data and click listener, followed by EpoxyModel's own description.
        return "BirthdayItemViewModel_{birthday_StringAttributeData=" + this.birthday + ", birthdayClick_OnClickListener=" + this.birthdayClick + "}" + super.toString();
    }
}
