/*
 * Epoxy model that carries a cover URL, a class title and a description into a NoClassCardView.
 * The setters call onMutation, store the value and mark it in assignedFlags. addTo then insists on
 * the cover URL, while bind pushes every value to the view and clears any text that was never set.
 * The two-argument bind compares against the previous model and only touches view fields whose
 * value or set state differs. Lifecycle hooks forward to optional listeners, and equals and
 * hashCode combine the stored values with whether each listener is present. The set, id,
 * lifecycle, equals, hashCode and toString methods first offer the call to PatchProxy.
 */
package com.dalridex.live.card.view;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.card.R;

import java.util.BitSet;

/**
 * Model for card_no_class_card_view.xml.
 */
public class NoClassCardViewModel extends EpoxyModel<NoClassCardView> implements GeneratedModel<NoClassCardView>, NoClassCardModelBuilder {

    /**
     * Static, so one redirect is shared by every instance. Each PatchProxy.proxy call below
     * receives it together with this instance and the call's arguments boxed in an Object array.
     */
    public static ChangeQuickRedirect patchRedirect;
    // Bit 0: coverUrl set, bit 1: classTitle set, bit 2: description set.
    private final BitSet assignedFlags = new BitSet(3);
    /**
     * Called from handlePostBind after each bind. While it is null, nothing is called.
     */
    private OnModelBoundListener<NoClassCardViewModel, NoClassCardView> modelBoundListener;
    /**
     * Called from unbind after the base unbind has run.
     */
    private OnModelUnboundListener<NoClassCardViewModel, NoClassCardView> modelUnboundListener;
    /**
     * Set through setVisibilityStateListener or the onVisibilityStateChanged builder method, and
     * called from the onVisibilityStateChanged hook.
     */
    private OnModelVisibilityStateChangedListener<NoClassCardViewModel, NoClassCardView> visibilityStateListener;
    /**
     * Called from onVisibilityChanged, with the visibility figures passed after the model and
     * view.
     */
    private OnModelVisibilityChangedListener<NoClassCardViewModel, NoClassCardView> visibilityListener;
    /**
     * Required before addTo succeeds. setCoverUrl rejects null, so once set this value is
     * non-null.
     */
    private String coverUrl;
    /**
     * Holds the title as StringAttributeData, which is turned into text against the view's Context
     * only at bind time.
     */
    private StringAttributeData classTitleAttribute;
    private StringAttributeData descriptionAttribute;

    /**
     * Both text holders are created up front, so the setters only change their value and bind can
     * call toString on them without a null check.
     */
    public NoClassCardViewModel() {
        classTitleAttribute = new StringAttributeData();
        descriptionAttribute = new StringAttributeData();
    }

    /**
     * The base-class layout, id and spanSizeOverride overloads forward to the typed setters, so chained calls keep this
     * model's type.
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
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    /**
     * Unlike the other id overloads this one returns NoClassCardViewModel. NoClassCardModelBuilder
     * also declares id(CharSequence), and the concrete type fits both return types.
     */
    @Override
    public NoClassCardViewModel id(CharSequence charSequence) {
        return idFromText(charSequence);
    }

    @Override
    public EpoxyModel id(Number... numbers) {
        return ids(numbers);
    }

    /**
     * Takes the raw listener type and hands it on to the typed setter, so its generic parameters
     * are not checked here.
     */
    @Override
    public NoClassCardModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener visibilityStateListener) {
        return setVisibilityStateListener(visibilityStateListener);
    }

    /**
     * The three builder methods map onto setCoverUrl, setClassTitleText and setDescriptionText,
     * and so share their null checks and flag updates.
     */
    @Override
    public NoClassCardModelBuilder coverUrl(String str) {
        return setCoverUrl(str);
    }

    @Override
    public NoClassCardModelBuilder classTitle(CharSequence charSequence) {
        return setClassTitleText(charSequence);
    }

    @Override
    public NoClassCardModelBuilder description(CharSequence charSequence) {
        return setDescriptionText(charSequence);
    }


    /**
     * After the base setup and addWithDebugValidation(controller), adding fails with IllegalStateException unless
     * setCoverUrl has run (bit 0).
     */
    @Override
    public void addTo(EpoxyController controller) {
        // When PatchProxy reports the call as supported, this method returns at once and none of
        // the steps below run. The same guard opens the other overridden lifecycle methods.
        if (PatchProxy.proxy(new Object[]{controller}, this, patchRedirect, false, 19708).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only bit 0 is checked, so title and description may stay unset; bind then clears them on
        // the view.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setCoverUrl");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, NoClassCardView noClassCardView, int position) {
        if (PatchProxy.proxy(new Object[]{holder, noClassCardView, new Integer(position)}, this, patchRedirect, false, 19709).isSupported) {
            return;
        }
        // Passes the position to validateStateHasNotChangedSinceAdded together with the message for a change between
        // adding and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(NoClassCardView noClassCardView) {
        if (PatchProxy.proxy(new Object[]{noClassCardView}, this, patchRedirect, false, 19710).isSupported) {
            return;
        }
        // super.bind runs first, then every field is written or cleared, so a view that showed
        // other data keeps none of its cover, title or description.
        super.bind(noClassCardView);
        noClassCardView.setCoverUrl(this.coverUrl);
        // The set flag, not the text, picks the branch. For example, with only a cover URL set,
        // bind sets the cover and then calls clearClassTitle and clearDescription.
        if (this.assignedFlags.get(1)) {
            // toString(context) resolves the stored value using the view's Context.
            noClassCardView.setClassTitle(this.classTitleAttribute.toString(noClassCardView.getContext()));
        } else {
            noClassCardView.clearClassTitle();
        }
        if (this.assignedFlags.get(2)) {
            noClassCardView.setDescription(this.descriptionAttribute.toString(noClassCardView.getContext()));
        } else {
            noClassCardView.clearDescription();
        }
    }

    @Override
    public void bind(NoClassCardView noClassCardView, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{noClassCardView, previousModel}, this, patchRedirect, false, 19711).isSupported) {
            return;
        }
        // A null or different-type previous model leaves nothing to diff against, so the full bind
        // runs instead.
        if (!(previousModel instanceof NoClassCardViewModel)) {
            bind(noClassCardView);
            return;
        }
        NoClassCardViewModel cardViewModel = (NoClassCardViewModel)previousModel;
        super.bind(noClassCardView);
        String str = this.coverUrl;
        // Null-safe comparison: the cover is written only when the two URLs differ, including when
        // exactly one of them is null.
        if (str == null ? cardViewModel.coverUrl != null : !str.equals(cardViewModel.coverUrl)) {
            noClassCardView.setCoverUrl(this.coverUrl);
        }
        // There are four cases per text. If both are set and unequal, the text is written; if only
        // this one is set, it is written; if only the previous one is set, it is cleared; if
        // neither is set, the view is left alone. For example, a previous model with a description
        // and this one without lead to a single clearDescription call.
        if (this.assignedFlags.get(1)) {
            if (cardViewModel.assignedFlags.get(1)) {
                StringAttributeData titleAttribute = this.classTitleAttribute;
                if (titleAttribute == null ? cardViewModel.classTitleAttribute != null : !titleAttribute.equals(cardViewModel.classTitleAttribute)) {
                    noClassCardView.setClassTitle(this.classTitleAttribute.toString(noClassCardView.getContext()));
                }
            } else {
                noClassCardView.setClassTitle(this.classTitleAttribute.toString(noClassCardView.getContext()));
            }
        } else if (cardViewModel.assignedFlags.get(1)) {
            noClassCardView.clearClassTitle();
        }
        if (this.assignedFlags.get(2)) {
            if (cardViewModel.assignedFlags.get(2)) {
                StringAttributeData descriptionAttr = this.descriptionAttribute;
                if (descriptionAttr == null ? cardViewModel.descriptionAttribute != null : !descriptionAttr.equals(cardViewModel.descriptionAttribute)) {
                    noClassCardView.setDescription(this.descriptionAttribute.toString(noClassCardView.getContext()));
                    // These returns only end the method early, since no step follows the
                    // description block.
                    return;
                }
                return;
            }
            noClassCardView.setDescription(this.descriptionAttribute.toString(noClassCardView.getContext()));
            return;
        } else if (cardViewModel.assignedFlags.get(2)) {
            noClassCardView.clearDescription();
        }
    }

    @Override
    public void handlePostBind(NoClassCardView noClassCardView, int position) {
        if (PatchProxy.proxy(new Object[]{noClassCardView, new Integer(position)}, this, patchRedirect, false, 19712).isSupported) {
            return;
        }
        OnModelBoundListener<NoClassCardViewModel, NoClassCardView> boundListener = this.modelBoundListener;
        if (boundListener != null) {
            // The bound listener runs before the check below, and the check's message names a
            // change during the bind call.
            boundListener.onModelBound(this, noClassCardView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(NoClassCardView noClassCardView) {
        if (PatchProxy.proxy(new Object[]{noClassCardView}, this, patchRedirect, false, 19714).isSupported) {
            return;
        }
        // The base unbind runs before the listener here. The visibility hooks do the reverse: they
        // call their listener first and the base method after.
        super.unbind(noClassCardView);
        OnModelUnboundListener<NoClassCardViewModel, NoClassCardView> unboundListener = this.modelUnboundListener;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, noClassCardView);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, NoClassCardView noClassCardView) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), noClassCardView}, this, patchRedirect, false, 19716).isSupported) {
            return;
        }
        OnModelVisibilityStateChangedListener<NoClassCardViewModel, NoClassCardView> stateListener = this.visibilityStateListener;
        if (stateListener != null) {
            stateListener.onVisibilityStateChanged(this, noClassCardView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, noClassCardView);
    }

    public NoClassCardViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<NoClassCardViewModel, NoClassCardView> visibilityStateListener) {
        // When PatchProxy reports the call as supported, its result is cast to this model type and
        // returned in place of this. The other setters use the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{visibilityStateListener}, this, patchRedirect, false, 19717);
        if (result.isSupported) {
            return (NoClassCardViewModel) result.result;
        }
        // onMutation() runs before the field changes, as in every setter here.
        onMutation();
        // Null is accepted and removes the listener, which the onVisibilityStateChanged hook then
        // skips.
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NoClassCardView noClassCardView) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), noClassCardView}, this, patchRedirect, false, 19718).isSupported) {
            return;
        }
        OnModelVisibilityChangedListener<NoClassCardViewModel, NoClassCardView> listener = this.visibilityListener;
        if (listener != null) {
            // Arguments are reordered for the listener: model and view first, then the two
            // percentages and the two sizes.
            listener.onVisibilityChanged(this, noClassCardView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, noClassCardView);
    }

    public NoClassCardViewModel setCoverUrl(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 19720);
        if (result.isSupported) {
            return (NoClassCardViewModel) result.result;
        }
        // Null is rejected with IllegalArgumentException before any state changes. Otherwise bit 0
        // is set, which lets addTo accept the model.
        if (str != null) {
            this.assignedFlags.set(0);
            onMutation();
            this.coverUrl = str;
            return this;
        }
        throw new IllegalArgumentException("coverUrl cannot be null");
    }

    public NoClassCardViewModel setClassTitleText(CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, patchRedirect, false, 19722);
        if (result.isSupported) {
            return (NoClassCardViewModel) result.result;
        }
        // The value goes into classTitleAttribute through setValue. A null argument ends in
        // IllegalArgumentException.
        onMutation();
        this.assignedFlags.set(1);
        if (charSequence != null) {
            this.classTitleAttribute.setValue(charSequence);
            return this;
        }
        throw new IllegalArgumentException("classTitle cannot be null");
    }

    public NoClassCardViewModel setDescriptionText(CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, patchRedirect, false, 19727);
        if (result.isSupported) {
            return (NoClassCardViewModel) result.result;
        }
        // Same pattern as the title: bit 2 marks the description for bind, and null throws
        // IllegalArgumentException.
        onMutation();
        this.assignedFlags.set(2);
        if (charSequence != null) {
            this.descriptionAttribute.setValue(charSequence);
            return this;
        }
        throw new IllegalArgumentException("description cannot be null");
    }

    public NoClassCardViewModel idLong(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 19731);
        if (result.isSupported) {
            return (NoClassCardViewModel) result.result;
        }
        // Delegates to the base id overload and returns this, which keeps the concrete type for
        // chaining. ids and idFromText do the same.
        super.id(id);
        return this;
    }

    public NoClassCardViewModel ids(Number... numbers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{numbers}, this, patchRedirect, false, 19732);
        if (result.isSupported) {
            return (NoClassCardViewModel) result.result;
        }
        super.id(numbers);
        return this;
    }

    public NoClassCardViewModel idFromText(CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, patchRedirect, false, 19734);
        if (result.isSupported) {
            return (NoClassCardViewModel) result.result;
        }
        super.id(charSequence);
        return this;
    }

    public NoClassCardViewModel setLayout(int layoutRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, patchRedirect, false, 19737);
        if (result.isSupported) {
            return (NoClassCardViewModel) result.result;
        }
        // setLayout and setSpanSizeOverride likewise wrap the base methods so that they return
        // this model type.
        super.layout(layoutRes);
        return this;
    }

    public NoClassCardViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 19738);
        if (result.isSupported) {
            return (NoClassCardViewModel) result.result;
        }
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns every span, so the card fills a whole row. In a 4-span grid it returns 4 for
        // every position and item count.
        return totalSpanCount;
    }

    @Override
    public int getDefaultLayout() {
        // Layout used when no other layout is set through setLayout.
        return R.layout.card_no_class_card_view;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 19743);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoClassCardViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        NoClassCardViewModel cardViewModel = (NoClassCardViewModel)obj;
        // Listeners count only by presence. Two models with different non-null bound listeners
        // still compare equal here, so a fresh listener instance alone does not make the models
        // unequal.
        if ((this.modelBoundListener == null) != (cardViewModel.modelBoundListener == null) || (this.modelUnboundListener == null) != (cardViewModel.modelUnboundListener == null) || (this.visibilityStateListener == null) != (cardViewModel.visibilityStateListener == null) || (this.visibilityListener == null) != (cardViewModel.visibilityListener == null)) {
            return false;
        }
        String str = this.coverUrl;
        // The values are then compared null-safely, in the order cover URL, title, description.
        if (str == null ? cardViewModel.coverUrl != null : !str.equals(cardViewModel.coverUrl)) {
            return false;
        }
        StringAttributeData titleAttribute = this.classTitleAttribute;
        if (titleAttribute == null ? cardViewModel.classTitleAttribute != null : !titleAttribute.equals(cardViewModel.classTitleAttribute)) {
            return false;
        }
        StringAttributeData descriptionAttr = this.descriptionAttribute;
        if (descriptionAttr == null ? cardViewModel.descriptionAttribute != null : !descriptionAttr.equals(cardViewModel.descriptionAttribute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int descriptionHash = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19744);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Mirrors equals: each listener adds 1 or 0 and each value adds its own hash, folded with
        // the factor 31. For example, with base hash 2, only the bound listener set and the other
        // terms 0, the first steps give 2*31+1 = 63, then 63*31 = 1953 before the next term.
        int h = ((((((((((((super.hashCode() * 31) + (this.modelBoundListener != null ? 1 : 0)) * 31) + (this.modelUnboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateListener != null ? 1 : 0)) * 31) + (this.visibilityListener != null ? 1 : 0)) * 31) + (this.coverUrl != null ? this.coverUrl.hashCode() : 0)) * 31) + (this.classTitleAttribute != null ? this.classTitleAttribute.hashCode() : 0)) * 31;
        if (this.descriptionAttribute != null) {
            descriptionHash = this.descriptionAttribute.hashCode();
        }
        return h + descriptionHash;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19745);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The listeners are left out; the three values come first and the base string follows.
        return "NoClassCardViewModel_{coverUrl_String=" + this.coverUrl + ", classTitle_StringAttributeData=" + this.classTitleAttribute + ", description_StringAttributeData=" + this.descriptionAttribute + "}" + super.toString();
    }
}
