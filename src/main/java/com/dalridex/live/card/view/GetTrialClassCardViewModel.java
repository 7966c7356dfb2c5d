/*
 * Models one full-width trial-class card in an Epoxy list. Callers chain setters for the image,
 * price, status flag, button state, title and click listener, and each setter records its property
 * in assignedFlags and calls onMutation before storing the value. When the list binds a
 * GetTrialClassCardView, bind either writes every property to it or, given the model last bound to
 * that view, writes only the properties that differ. addTo refuses a model that lacks a card title
 * or a button state, and handlePreBind and handlePostBind fail if the model's state changes after
 * it was added. Most methods first ask PatchProxy whether an installed patch handles the call, and
 * if so they return the patch's result instead of running their own body.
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
import com.dalridex.live.card.model.CardButtonState;

import java.util.BitSet;

public class GetTrialClassCardViewModel extends EpoxyModel<GetTrialClassCardView> implements GeneratedModel<GetTrialClassCardView> {
    // Hot-patch redirect; each method first offers its call to an installed patch.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * handlePostBind runs the bound callback and unbind runs the unbound callback, each only when
     * non-null. equals and hashCode look only at whether each of these four listeners is present,
     * not at which object it is.
     */
    private OnModelBoundListener<GetTrialClassCardViewModel, GetTrialClassCardView> onModelBoundListener;
    private OnModelUnboundListener<GetTrialClassCardViewModel, GetTrialClassCardView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<GetTrialClassCardViewModel, GetTrialClassCardView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<GetTrialClassCardViewModel, GetTrialClassCardView> onVisibilityChangedListener;
    // Bit per property, set once the property has been assigned.
    private final BitSet assignedFlags;
    /**
     * classImage is null until it is assigned. Both bind methods read bit 0 of assignedFlags, not
     * this field, to choose between setClassImage and clearClassImage.
     */
    private String props$classImage;
    private int props$currentPrice;
    private boolean props$getStatus;
    /**
     * buttonState stays null until setButtonState runs. addTo rejects a model whose bit 3 is
     * unset, so a model that gets added carries a non-null state.
     */
    private CardButtonState props$buttonState;
    /**
     * The title is held as StringAttributeData and turned into a String with the view's Context at
     * bind time.
     */
    private StringAttributeData props$cardTitle;
    private View.OnClickListener props$btnClickListener;

    /**
     * The model starts with no bits set, a price of 0 and an empty title holder. The holder is
     * created here because bind calls toString on it with no null check, and setCardTitle writes
     * into it.
     */
    public GetTrialClassCardViewModel() {
        this.assignedFlags = new BitSet(6);
        this.props$currentPrice = 0;
        this.props$cardTitle = new StringAttributeData();
        this.props$btnClickListener = null;
    }

    /**
     * Sends the base builder call to setLayout, which runs the patch check and then calls
     * super.layout. If setLayout called layout instead, it would re-enter this override without
     * end.
     */
    @Override
    public EpoxyModel layout(int layoutRes) {
        return setLayout(layoutRes);
    }

    /**
     * This works like layout: setId calls super.id, so this override is not entered again.
     */
    @Override
    public EpoxyModel id(long id) {
        return setId(id);
    }

    /**
     * setSpanSizeOverride calls super.spanSizeOverride, which keeps this routing free of
     * recursion.
     */
    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        return setSpanSizeOverride(spanSizeOverrideCallback);
    }

    /**
     * This sets a text-based id through setIdText, the same path that modelId uses.
     */
    @Override
    public EpoxyModel id(CharSequence charSequence) {
        return setIdText(charSequence);
    }

    /**
     * This sets an id built from several numbers through setIds, which calls super.id.
     */
    @Override
    public EpoxyModel id(Number... numberArr) {
        return setIds(numberArr);
    }

    /**
     * Alias of btnClickListener that returns this model for chaining.
     */
    public GetTrialClassCardViewModel setBtnClickListener(View.OnClickListener onClickListener) {
        return btnClickListener(onClickListener);
    }

    /**
     * Alias of visibilityStateChangedListener that takes a raw listener and casts it to this
     * model's type parameters.
     */
    public GetTrialClassCardViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener) {
        return visibilityStateChangedListener((OnModelVisibilityStateChangedListener<GetTrialClassCardViewModel, GetTrialClassCardView>) onModelVisibilityStateChangedListener);
    }

    /**
     * buttonState, classImage, getStatus, currentPrice and cardTitle below are short-name aliases
     * of the matching set methods and follow the same rules.
     */
    public GetTrialClassCardViewModel buttonState(CardButtonState cardButtonState) {
        return setButtonState(cardButtonState);
    }

    public GetTrialClassCardViewModel classImage(String str) {
        return setClassImage(str);
    }

    public GetTrialClassCardViewModel getStatus(boolean getStatus) {
        return setGetStatus(getStatus);
    }

    public GetTrialClassCardViewModel currentPrice(int currentPrice) {
        return setCurrentPrice(currentPrice);
    }

    public GetTrialClassCardViewModel cardTitle(CharSequence charSequence) {
        return setCardTitle(charSequence);
    }

    /**
     * Sets the same text-based id as id(CharSequence).
     */
    public GetTrialClassCardViewModel modelId(CharSequence charSequence) {
        return setIdText(charSequence);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // When PatchProxy reports the call as supported, a patch has already handled it and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[]{epoxyController}, this, patchRedirect, false, 19406).isSupported) {
            return;
        }
        // The required-property checks run only after super.addTo, so the model has already been
        // handed to the controller when an IllegalStateException is thrown.
        super.addTo(epoxyController);
        // This records the model's state at add time, so that validateStateHasNotChangedSinceAdded
        // can later detect a change.
        addWithDebugValidation(epoxyController);
        // The title is checked before the button state. If both are missing, the message names
        // setCardTitle.
        if (!this.assignedFlags.get(4)) {
            throw new IllegalStateException("A value is required for setCardTitle");
        } else if (!this.assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setButtonState");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, GetTrialClassCardView getTrialClassCardView, int position) {
        if (PatchProxy.proxy(new Object[]{epoxyViewHolder, getTrialClassCardView, new Integer(position)}, this, patchRedirect, false, 19407).isSupported) {
            return;
        }
        // Fails when the model's state differs from the state recorded in addTo, meaning a setter
        // ran between adding and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind, used for a fresh view or when the previous model is of another class. Every
     * property is written, so nothing from an earlier item survives on a reused view.
     */
    @Override
    public void bind(GetTrialClassCardView getTrialClassCardView) {
        if (PatchProxy.proxy(new Object[]{getTrialClassCardView}, this, patchRedirect, false, 19408).isSupported) {
            return;
        }
        super.bind(getTrialClassCardView);
        // When the status is unassigned, the view is reset rather than left as it was, so a
        // recycled view drops the previous item's status.
        if (this.assignedFlags.get(2)) {
            getTrialClassCardView.setGetStatus(this.props$getStatus);
        } else {
            getTrialClassCardView.resetGetStatus();
        }
        // The title is always written. The holder is never null after construction, so toString
        // can be called directly.
        getTrialClassCardView.setCardTitle(this.props$cardTitle.toString(getTrialClassCardView.getContext()));
        // A null listener is passed to the view as it stands when none was given.
        getTrialClassCardView.setBtnClickListener(this.props$btnClickListener);
        getTrialClassCardView.setCurrentPrice(this.props$currentPrice);
        getTrialClassCardView.setButtonState(this.props$buttonState);
        // The image follows the same rule as the status: it is set when assigned and cleared
        // otherwise.
        if (this.assignedFlags.get(0)) {
            getTrialClassCardView.setClassImage(this.props$classImage);
        } else {
            getTrialClassCardView.clearClassImage();
        }
    }

    /**
     * Partial bind: epoxyModel is the model last bound to this view, and each property is written
     * only where it differs from that model. For example, if the previous price was 100, a price
     * of 100 skips setCurrentPrice, while 120 calls setCurrentPrice(120).
     */
    @Override
    public void bind(GetTrialClassCardView getTrialClassCardView, EpoxyModel epoxyModel) {
        if (PatchProxy.proxy(new Object[]{getTrialClassCardView, epoxyModel}, this, patchRedirect, false, 19409).isSupported) {
            return;
        }
        // A previous model of another class has none of these fields to compare against, so the
        // full bind runs instead.
        if (!(epoxyModel instanceof GetTrialClassCardViewModel)) {
            bind(getTrialClassCardView);
            return;
        }
        GetTrialClassCardViewModel getTrialClassCardViewModel = (GetTrialClassCardViewModel) epoxyModel;
        super.bind(getTrialClassCardView);
        // If the status is assigned here, it is written only when its value differs: previous true
        // and this false calls setGetStatus(false). If it is unassigned here but was assigned
        // before, the view is reset.
        if (this.assignedFlags.get(2)) {
            boolean getStatus = this.props$getStatus;
            if (getStatus != getTrialClassCardViewModel.props$getStatus) {
                getTrialClassCardView.setGetStatus(getStatus);
            }
        } else if (getTrialClassCardViewModel.assignedFlags.get(2)) {
            getTrialClassCardView.resetGetStatus();
        }
        StringAttributeData stringAttributeData = this.props$cardTitle;
        // Titles are compared with StringAttributeData.equals, and an unchanged title is not
        // resolved again.
        if (stringAttributeData == null ? getTrialClassCardViewModel.props$cardTitle != null : !stringAttributeData.equals(getTrialClassCardViewModel.props$cardTitle)) {
            getTrialClassCardView.setCardTitle(this.props$cardTitle.toString(getTrialClassCardView.getContext()));
        }
        // Only a change between set and unset rebinds the click listener.
        if ((this.props$btnClickListener == null) != (getTrialClassCardViewModel.props$btnClickListener == null)) {
            getTrialClassCardView.setBtnClickListener(this.props$btnClickListener);
        }
        // Each int is compared by value, and the setter is called only on a change.
        int currentPrice = this.props$currentPrice;
        if (currentPrice != getTrialClassCardViewModel.props$currentPrice) {
            getTrialClassCardView.setCurrentPrice(currentPrice);
        }
        // The button state is compared with equals. An equal state object skips setButtonState
        // even if it is a different instance.
        CardButtonState cardButtonState = this.props$buttonState;
        if (cardButtonState == null ? getTrialClassCardViewModel.props$buttonState != null : !cardButtonState.equals(getTrialClassCardViewModel.props$buttonState)) {
            getTrialClassCardView.setButtonState(this.props$buttonState);
        }
        // There are four cases here. If both models assigned the image and the values match, the
        // method returns without touching the view. If the image is assigned here only, or both
        // assigned it with different values, setClassImage runs. If only the previous model
        // assigned it, the view is cleared. If neither assigned it, nothing happens. Because the
        // early returns leave the method, this block has to stay the last property step.
        if (this.assignedFlags.get(0)) {
            if (getTrialClassCardViewModel.assignedFlags.get(0)) {
                String str = this.props$classImage;
                if (str != null) {
                    if (str.equals(getTrialClassCardViewModel.props$classImage)) {
                        return;
                    }
                } else if (getTrialClassCardViewModel.props$classImage == null) {
                    return;
                }
            }
            getTrialClassCardView.setClassImage(this.props$classImage);
        } else if (getTrialClassCardViewModel.assignedFlags.get(0)) {
            getTrialClassCardView.clearClassImage();
        }
    }

    @Override
    public void handlePostBind(GetTrialClassCardView getTrialClassCardView, int position) {
        if (PatchProxy.proxy(new Object[]{getTrialClassCardView, new Integer(position)}, this, patchRedirect, false, 19410).isSupported) {
            return;
        }
        // This runs after either bind method has written the properties.
        OnModelBoundListener<GetTrialClassCardViewModel, GetTrialClassCardView> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, getTrialClassCardView, position);
        }
        // The check follows the bound callback, so a callback that changes the model also makes
        // this fail.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(GetTrialClassCardView getTrialClassCardView) {
        if (PatchProxy.proxy(new Object[]{getTrialClassCardView}, this, patchRedirect, false, 19412).isSupported) {
            return;
        }
        // This runs the unbound callback, if present, before the view loses its listener.
        super.unbind(getTrialClassCardView);
        OnModelUnboundListener<GetTrialClassCardViewModel, GetTrialClassCardView> onModelUnboundListener = this.onModelUnboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, getTrialClassCardView);
        }
        // Removing the click listener keeps a recycled view from calling this model's listener
        // while it shows another item.
        getTrialClassCardView.setBtnClickListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GetTrialClassCardView getTrialClassCardView) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), getTrialClassCardView}, this, patchRedirect, false, 19414).isSupported) {
            return;
        }
        // The model's own callback hears of the new state before the base class handles it.
        OnModelVisibilityStateChangedListener<GetTrialClassCardViewModel, GetTrialClassCardView> onModelVisibilityStateChangedListener = this.onVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, getTrialClassCardView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, getTrialClassCardView);
    }

    /**
     * This stores the visibility-state callback. Only its presence affects equals and hashCode.
     */
    public GetTrialClassCardViewModel visibilityStateChangedListener(OnModelVisibilityStateChangedListener<GetTrialClassCardViewModel, GetTrialClassCardView> onModelVisibilityStateChangedListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{onModelVisibilityStateChangedListener}, this, patchRedirect, false, 19415);
        if (result.isSupported) {
            return (GetTrialClassCardViewModel) result.result;
        }
        // onMutation runs before the write, so the base class can refuse a change to a model that
        // has already been added.
        onMutation();
        this.onVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GetTrialClassCardView getTrialClassCardView) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), getTrialClassCardView}, this, patchRedirect, false, 19416).isSupported) {
            return;
        }
        // This keeps the same order as the state callback: this model's listener first, then the
        // base class.
        OnModelVisibilityChangedListener<GetTrialClassCardViewModel, GetTrialClassCardView> onModelVisibilityChangedListener = this.onVisibilityChangedListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, getTrialClassCardView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, getTrialClassCardView);
    }

    /**
     * A null image throws IllegalArgumentException before bit 0 or the field changes, so a failed
     * call leaves the model as it was.
     */
    public GetTrialClassCardViewModel setClassImage(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 19418);
        if (result.isSupported) {
            return (GetTrialClassCardViewModel) result.result;
        } else if (str != null) {
            this.assignedFlags.set(0);
            onMutation();
            this.props$classImage = str;
            return this;
        } else {
            throw new IllegalArgumentException("classImage cannot be null");
        }
    }

    /**
     * Any int is accepted here, including 0 and negative values, and it reaches the view
     * unchanged.
     */
    public GetTrialClassCardViewModel setCurrentPrice(int currentPrice) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(currentPrice)}, this, patchRedirect, false, 19419);
        if (result.isSupported) {
            return (GetTrialClassCardViewModel) result.result;
        }
        this.assignedFlags.set(1);
        onMutation();
        this.props$currentPrice = currentPrice;
        return this;
    }

    public GetTrialClassCardViewModel setGetStatus(boolean getStatus) {
        // The boolean goes to the patch check boxed as a Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(getStatus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 19420);
        if (result.isSupported) {
            return (GetTrialClassCardViewModel) result.result;
        }
        this.assignedFlags.set(2);
        onMutation();
        this.props$getStatus = getStatus;
        return this;
    }

    /**
     * A null state throws before bit 3 is set, so a rejected call does not satisfy the check in
     * addTo.
     */
    public GetTrialClassCardViewModel setButtonState(CardButtonState cardButtonState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cardButtonState}, this, patchRedirect, false, 19421);
        if (result.isSupported) {
            return (GetTrialClassCardViewModel) result.result;
        } else if (cardButtonState != null) {
            this.assignedFlags.set(3);
            onMutation();
            this.props$buttonState = cardButtonState;
            return this;
        } else {
            throw new IllegalArgumentException("buttonState cannot be null");
        }
    }

    /**
     * This writes the text into the existing title holder rather than replacing the holder. A null
     * argument throws IllegalArgumentException.
     */
    public GetTrialClassCardViewModel setCardTitle(CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, patchRedirect, false, 19423);
        if (result.isSupported) {
            return (GetTrialClassCardViewModel) result.result;
        }
        onMutation();
        this.assignedFlags.set(4);
        if (charSequence != null) {
            this.props$cardTitle.setValue(charSequence);
            return this;
        }
        throw new IllegalArgumentException("cardTitle cannot be null");
    }

    /**
     * Null is accepted and stored, and bind then passes null to the view.
     */
    public GetTrialClassCardViewModel btnClickListener(View.OnClickListener onClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{onClickListener}, this, patchRedirect, false, 19428);
        if (result.isSupported) {
            return (GetTrialClassCardViewModel) result.result;
        }
        this.assignedFlags.set(5);
        onMutation();
        this.props$btnClickListener = onClickListener;
        return this;
    }

    /**
     * Calls super.id rather than id, because this class's id overrides route back here.
     */
    public GetTrialClassCardViewModel setId(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 19429);
        if (result.isSupported) {
            return (GetTrialClassCardViewModel) result.result;
        }
        super.id(id);
        return this;
    }

    public GetTrialClassCardViewModel setIds(Number... numberArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{numberArr}, this, patchRedirect, false, 19430);
        if (result.isSupported) {
            return (GetTrialClassCardViewModel) result.result;
        }
        // Each Number contributes to the single id that the base class builds.
        super.id(numberArr);
        return this;
    }

    public GetTrialClassCardViewModel setIdText(CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, patchRedirect, false, 19432);
        if (result.isSupported) {
            return (GetTrialClassCardViewModel) result.result;
        }
        // The text id is handed to the base class and does not go through id(CharSequence) again.
        super.id(charSequence);
        return this;
    }

    public GetTrialClassCardViewModel setLayout(int layoutRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, patchRedirect, false, 19435);
        if (result.isSupported) {
            return (GetTrialClassCardViewModel) result.result;
        }
        // This sets the layout that overrides getDefaultLayout.
        super.layout(layoutRes);
        return this;
    }

    public GetTrialClassCardViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spanSizeOverrideCallback}, this, patchRedirect, false, 19436);
        if (result.isSupported) {
            return (GetTrialClassCardViewModel) result.result;
        }
        // The callback set here is stored by the base class. getSpanSize below returns the full
        // count on its own.
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * This is the layout used when none was set through layout().
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public int getDefaultLayout() {
        return R.layout.card_get_trial_class_card_view;
    }

    // Always takes the whole span count.
    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Two models are equal when their base fields, listener presence and all six properties match.
     * The click listener, like the callbacks, counts only as present or absent, so replacing one
     * listener object with another is not a change, which matches the partial bind.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 19441);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof GetTrialClassCardViewModel)) {
                return false;
            }
            // The base class compares its own state, such as the id and layout, before any
            // property here is looked at.
            if (!super.equals(obj)) {
                return false;
            }
            GetTrialClassCardViewModel getTrialClassCardViewModel = (GetTrialClassCardViewModel) obj;
            if ((this.onModelBoundListener == null) != (getTrialClassCardViewModel.onModelBoundListener == null)) {
                return false;
            }
            if ((this.onModelUnboundListener == null) != (getTrialClassCardViewModel.onModelUnboundListener == null)) {
                return false;
            }
            if ((this.onVisibilityStateChangedListener == null) != (getTrialClassCardViewModel.onVisibilityStateChangedListener == null)) {
                return false;
            }
            if ((this.onVisibilityChangedListener == null) != (getTrialClassCardViewModel.onVisibilityChangedListener == null)) {
                return false;
            }
            String str = this.props$classImage;
            if (str == null ? getTrialClassCardViewModel.props$classImage != null : !str.equals(getTrialClassCardViewModel.props$classImage)) {
                return false;
            }
            if (this.props$currentPrice != getTrialClassCardViewModel.props$currentPrice) {
                return false;
            }
            if (this.props$getStatus != getTrialClassCardViewModel.props$getStatus) {
                return false;
            }
            CardButtonState cardButtonState = this.props$buttonState;
            if (cardButtonState == null ? getTrialClassCardViewModel.props$buttonState != null : !cardButtonState.equals(getTrialClassCardViewModel.props$buttonState)) {
                return false;
            }
            StringAttributeData stringAttributeData = this.props$cardTitle;
            if (stringAttributeData == null ? getTrialClassCardViewModel.props$cardTitle != null : !stringAttributeData.equals(getTrialClassCardViewModel.props$cardTitle)) {
                return false;
            }
            // This is the last check, so its result decides equality once everything else matches.
            return (this.props$btnClickListener == null) == (getTrialClassCardViewModel.props$btnClickListener == null);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19442);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // This mirrors equals: each callback adds 1 or 0, folded in as h*31+x after the base hash.
        int hashCode = (((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0);
        String str = this.props$classImage;
        // The price enters as its raw int and the status as 1 or 0.
        int hashCode2 = (((((((hashCode * 31) + (str != null ? str.hashCode() : 0)) * 31) + this.props$currentPrice) * 31) + (this.props$getStatus ? 1 : 0)) * 31);
        CardButtonState cardButtonState = this.props$buttonState;
        int hashCode3 = (hashCode2 + (cardButtonState != null ? cardButtonState.hashCode() : 0)) * 31;
        StringAttributeData stringAttributeData = this.props$cardTitle;
        // A present click listener adds 1 whichever object it is, which keeps hashCode consistent
        // with equals.
        return ((hashCode3 + (stringAttributeData != null ? stringAttributeData.hashCode() : 0)) * 31) + (this.props$btnClickListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19443);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Debug text that lists each property with its type, followed by the base class's own
        // text.
        return "GetTrialClassCardViewModel_{classImage_String=" + this.props$classImage + ", currentPrice_Int=" + this.props$currentPrice + ", getStatus_Boolean=" + this.props$getStatus + ", buttonState_CardButtonState=" + this.props$buttonState + ", cardTitle_StringAttributeData=" + this.props$cardTitle + ", btnClickListener_OnClickListener=" + this.props$btnClickListener + "}" + super.toString();
    }
}
