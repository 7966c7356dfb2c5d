/*
 * Describes one entrance card row in an Epoxy list. Chained setters store attribute values and
 * mark a bit in setFlags, addTo checks that the name and image were supplied, and the bind methods
 * push the values into an EntranceCardView. When a view last showed another EntranceCardViewModel,
 * the two-argument bind writes only what differs, and optional attributes left unset are reset on
 * the view. equals and hashCode compare values by content but listeners only by presence. Every
 * public method except getSpanSize and getDefaultLayout first offers its call to PatchProxy
 * through the static patchRedirect, and it returns the result from there when isSupported is true.
 */
package com.dalridex.live.evaluation.view;

import android.view.View;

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
import com.dalridex.live.evaluation.R;

import java.util.BitSet;

/**
 * Implements the builder with covariant return types, so each setter returns this model and
 * card-specific calls can keep chaining.
 */
public class EntranceCardViewModel extends EpoxyModel<EntranceCardView> implements GeneratedModel<EntranceCardView>, EntranceCardViewBuilder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One bit per attribute, set by its setter: 0 image, 1 evaluationState, 2 showRightBtn, 3
     * rightBtnTextColor, 4 rightBtnBg, 5 showRecommend, 6 evaluationName, 7 rightBtnText, and 8 to
     * 10 the three click listeners. addTo reads bits 0 and 6, and the bind methods read bits 3, 4
     * and 7 to choose between setting and resetting.
     */
    private final BitSet setFlags = new BitSet(11);
    /**
     * Optional callbacks fired from handlePostBind, unbind and the two visibility methods. equals
     * and hashCode count only whether each one is present.
     */
    private OnModelBoundListener<EntranceCardViewModel, EntranceCardView> modelBoundListener;
    private OnModelUnboundListener<EntranceCardViewModel, EntranceCardView> modelUnboundListener;
    private OnModelVisibilityChangedListener<EntranceCardViewModel, EntranceCardView> visibilityStateChangedListener;
    private OnModelVisibilityStateChangedListener<EntranceCardViewModel, EntranceCardView> visibilityChangedListener;
    private String image;
    /**
     * Defaults for the three attributes that bind always pushes, so a recycled view gets state 0
     * and both flags false unless the setters ran.
     */
    private int evaluationState = 0;
    private boolean showRightBtn = false;
    /**
     * These have no default. Bits 3 and 4 decide whether they reach the view, and when a bit is
     * unset bind calls the view's matching reset method instead.
     */
    private int rightBtnTextColor;
    private int rightBtnBg;
    private boolean showRecommend = false;
    /**
     * Name and button text are held as StringAttributeData and turned into a String with the
     * view's Context only at bind time. Both objects are created here and only updated through
     * setValue.
     */
    private StringAttributeData evaluationName = new StringAttributeData();
    private StringAttributeData rightBtnText = new StringAttributeData();
    /**
     * Click listeners are stored already wrapped as View.OnClickListener, so bind can hand them
     * straight to the view. Null means no listener.
     */
    private View.OnClickListener leftBtnClickListener = (View.OnClickListener) null;
    private View.OnClickListener rightBtnClickListener = (View.OnClickListener) null;
    private View.OnClickListener itemClickListener = (View.OnClickListener) null;

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, patchRedirect, false, 20463).isSupported) {
            return;
        }
        super.addTo(controller);
        // Epoxy registers the model first and, with debug validation on, records its state for the
        // checks in handlePreBind and handlePostBind.
        addWithDebugValidation(controller);
        // The required attributes are checked after registration. If neither name nor image was
        // set, the evaluationName message is the one thrown, because bit 6 is tested first.
        if (!setFlags.get(6)) {
            throw new IllegalStateException("A value is required for setEvaluationName");
        } else if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setImage");
        }
    }

    /** The card always takes the full span. */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, EntranceCardView view, int position) {
        if (PatchProxy.proxy(new Object[]{holder, view, new Integer(position)}, this, patchRedirect, false, 20464).isSupported) {
            return;
        }
        // With debug validation on, Epoxy throws here when the model's state differs from what was
        // recorded at addTo, which happens when a setter ran after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(EntranceCardView entranceCardView) {
        if (PatchProxy.proxy(new Object[]{entranceCardView}, this, patchRedirect, false, 20465).isSupported) {
            return;
        }
        super.bind(entranceCardView);
        // The full bind is used when there is no earlier EntranceCardViewModel to compare with. It
        // writes every attribute, so nothing from the view's previous use survives.
        entranceCardView.setEvaluationState(this.evaluationState);
        // Bit 4 picks the stored background or the view's reset. For example, a model that never
        // called rightBtnBg makes resetRightBtnBg run, even though the field holds 0.
        if (setFlags.get(4)) {
            entranceCardView.setRightBtnBg(this.rightBtnBg);
        } else {
            entranceCardView.resetRightBtnBg();
        }
        entranceCardView.showRightBtn(this.showRightBtn);
        entranceCardView.showRecommend(this.showRecommend);
        // Each listener is passed even when it is null, which clears one left on the view by an
        // earlier bind.
        entranceCardView.setLeftBtnClickListener(this.leftBtnClickListener);
        if (setFlags.get(7)) {
            // The text is resolved against the view's Context here, so a CharSequence given to the
            // setter becomes a String only when it is bound.
            entranceCardView.setRightBtnText(this.rightBtnText.toString(entranceCardView.getContext()));
        } else {
            entranceCardView.resetRightBtnText();
        }
        entranceCardView.setRightBtnClickListener(this.rightBtnClickListener);
        entranceCardView.setItemClickListener(this.itemClickListener);
        entranceCardView.setEvaluationName(this.evaluationName.toString(entranceCardView.getContext()));
        if (setFlags.get(3)) {
            entranceCardView.setRightBtnTextColor(this.rightBtnTextColor);
        } else {
            entranceCardView.resetRightBtnTextColor();
        }
        entranceCardView.setImage(this.image);
    }

    @Override
    public void bind(EntranceCardView view, EpoxyModel<?> previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{view, previouslyBoundModel}, this, patchRedirect, false, 20466).isSupported) {
            return;
        }
        // Without a previous EntranceCardViewModel there is nothing to diff against, so the full
        // bind runs instead.
        if (!(previouslyBoundModel instanceof EntranceCardViewModel)) {
            bind(view);
            return;
        }
        EntranceCardViewModel entranceCardViewModel = (EntranceCardViewModel) previouslyBoundModel;
        // From here on, each attribute is written only when it differs from what the previous
        // model put on this view.
        super.bind(view);
        if (this.evaluationState != entranceCardViewModel.evaluationState) {
            view.setEvaluationState(this.evaluationState);
        }
        // Flagged attributes follow one rule. If this model set it and the value changed, it is
        // written. If this model left it unset but the previous one set it, it is reset. If both
        // left it unset, the view already shows its default and nothing happens.
        if (setFlags.get(4)) {
            if (this.rightBtnBg != entranceCardViewModel.rightBtnBg) {
                view.setRightBtnBg(this.rightBtnBg);
            }
        } else if (entranceCardViewModel.setFlags.get(4)) {
            view.resetRightBtnBg();
        }
        if (this.showRightBtn != entranceCardViewModel.showRightBtn) {
            view.showRightBtn(this.showRightBtn);
        }
        if (this.showRecommend != entranceCardViewModel.showRecommend) {
            view.showRecommend(this.showRecommend);
        }
        // Listeners are compared only by presence. Going from none to one, or from one to none,
        // triggers a write, while replacing one non-null listener with another leaves the view's
        // current listener in place.
        if ((this.leftBtnClickListener == null) != (entranceCardViewModel.leftBtnClickListener == null)) {
            view.setLeftBtnClickListener(this.leftBtnClickListener);
        }
        // The button text follows the same set and reset rule, compared with StringAttributeData
        // equality. If the previous model never set it, the text is written whatever its value.
        if (setFlags.get(7)) {
            if (entranceCardViewModel.setFlags.get(7)) {
                if (this.rightBtnText != null) {
                    if (!this.rightBtnText.equals(entranceCardViewModel.rightBtnText)){
                        view.setRightBtnText(this.rightBtnText.toString(view.getContext()));
                    }
                } else if (entranceCardViewModel.rightBtnText != null) {
                    view.setRightBtnText(this.rightBtnText.toString(view.getContext()));
                }
            } else {
                view.setRightBtnText(this.rightBtnText.toString(view.getContext()));
            }
        } else if (entranceCardViewModel.setFlags.get(7)) {
            view.resetRightBtnText();
        }
        if ((this.rightBtnClickListener == null) != (entranceCardViewModel.rightBtnClickListener == null)) {
            view.setRightBtnClickListener(this.rightBtnClickListener);
        }
        if ((this.itemClickListener == null) != (entranceCardViewModel.itemClickListener == null)) {
            view.setItemClickListener(this.itemClickListener);
        }
        // evaluationName needs no flag branch because addTo requires it. It is rewritten only when
        // its content differs from the previous model's.
        if (this.evaluationName != null) {
            if (!this.evaluationName.equals(entranceCardViewModel.evaluationName)) {
                view.setEvaluationName(this.evaluationName.toString(view.getContext()));
            }
        } else if (entranceCardViewModel.evaluationName != null) {
            view.setEvaluationName(this.evaluationName.toString(view.getContext()));
        }
        if (setFlags.get(3)) {
            if (this.rightBtnTextColor != entranceCardViewModel.rightBtnTextColor) {
                view.setRightBtnTextColor(this.rightBtnTextColor);
            }
        } else if (entranceCardViewModel.setFlags.get(3)) {
            view.resetRightBtnTextColor();
        }
        // The image String is compared with equals, so an identical URL or path skips setImage.
        if (this.image != null) {
            if (!this.image.equals(entranceCardViewModel.image)) {
                view.setImage(this.image);
            }
        } else if (entranceCardViewModel.image != null) {
            view.setImage(this.image);
        }
    }

    @Override
    public void handlePostBind(EntranceCardView entranceCardView, int position) {
        if (PatchProxy.proxy(new Object[]{entranceCardView, new Integer(position)}, this, patchRedirect, false, 20467).isSupported) {
            return;
        }
        // The bound listener runs before the second check, so a change it makes to this model is
        // caught as well.
        if (this.modelBoundListener != null) {
            this.modelBoundListener.onModelBound(this, entranceCardView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(EntranceCardView entranceCardView) {
        if (PatchProxy.proxy(new Object[]{entranceCardView}, this, patchRedirect, false, 20469).isSupported) {
            return;
        }
        super.unbind(entranceCardView);
        if (this.modelUnboundListener != null) {
            this.modelUnboundListener.onModelUnbound(this, entranceCardView);
        }
        // Clearing the three click listeners stops a recycled view from calling this model's
        // callbacks after it starts showing another item.
        entranceCardView.setLeftBtnClickListener((View.OnClickListener) null);
        entranceCardView.setRightBtnClickListener((View.OnClickListener) null);
        entranceCardView.setItemClickListener((View.OnClickListener) null);
    }

    @Override public void onVisibilityStateChanged(int visibilityState, EntranceCardView view) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), view}, this, patchRedirect, false, 20471).isSupported) {
            return;
        }
        // The model-level listener sees the new state before the base class handles it in super.
        if (this.visibilityChangedListener != null) {
            this.visibilityChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EntranceCardView entranceCardView) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), entranceCardView}, this, patchRedirect, false, 20473).isSupported) {
            return;
        }
        if (this.visibilityStateChangedListener != null) {
            this.visibilityStateChangedListener.onVisibilityChanged(this, entranceCardView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, entranceCardView);
    }

    @Override public EntranceCardViewModel image(String image) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{image}, this, patchRedirect, false, 20475);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        // A null image is rejected before the flag is set, so the model is left unchanged by a
        // failed call.
        if (image == null) {
            throw new IllegalArgumentException("image cannot be null");
        }
        // Each setter marks its bit and calls onMutation before writing the field. With debug
        // validation on, Epoxy rejects the change there if the model is already added.
        setFlags.set(0);
        onMutation();
        this.image = image;
        return this;
    }

    /**
     * Any int is stored, and bind pushes evaluationState whether or not this setter ran.
     */
    public EntranceCardViewModel evaluationState(int evaluationState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(evaluationState)}, this, patchRedirect, false, 20476);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        setFlags.set(1);
        onMutation();
        this.evaluationState = evaluationState;
        return this;
    }

    public EntranceCardViewModel showRightBtn(boolean showRightBtn) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(showRightBtn ? (byte)1 : (byte)0)}, this, patchRedirect, false, 20477);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        setFlags.set(2);
        onMutation();
        this.showRightBtn = showRightBtn;
        return this;
    }

    /**
     * Setting the color, even to 0, switches bind from resetRightBtnTextColor to
     * setRightBtnTextColor.
     */
    public EntranceCardViewModel rightBtnTextColor(int rightBtnTextColor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(rightBtnTextColor)}, this, patchRedirect, false, 20478);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        setFlags.set(3);
        onMutation();
        this.rightBtnTextColor = rightBtnTextColor;
        return this;
    }

    /**
     * Same rule as the text color, using bit 4 and resetRightBtnBg.
     */
    public EntranceCardViewModel rightBtnBg(int rightBtnBg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(rightBtnBg)}, this, patchRedirect, false, 20479);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        setFlags.set(4);
        onMutation();
        this.rightBtnBg = rightBtnBg;
        return this;
    }

    public EntranceCardViewModel showRecommend(boolean showRecommend) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(showRecommend ? (byte)1 : (byte)0)}, this, patchRedirect, false, 20480);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        setFlags.set(5);
        onMutation();
        this.showRecommend = showRecommend;
        return this;
    }

    /**
     * The value goes into the existing StringAttributeData, so equals and the diffing bind compare
     * text content rather than the CharSequence instance. A null value throws
     * IllegalArgumentException.
     */
    public EntranceCardViewModel evaluationName(CharSequence evaluationName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{evaluationName}, this, patchRedirect, false, 20482);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        onMutation();
        setFlags.set(6);
        if (evaluationName == null) {
            throw new IllegalArgumentException("evaluationName cannot be null");
        }
        this.evaluationName.setValue(evaluationName);
        return this;
    }

    /**
     * Calling this switches bind from resetRightBtnText to setRightBtnText. A null value throws
     * IllegalArgumentException.
     */
    public EntranceCardViewModel rightBtnText(CharSequence rightBtnText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rightBtnText}, this, patchRedirect, false, 20487);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        onMutation();
        setFlags.set(7);
        if (rightBtnText == null) {
            throw new IllegalArgumentException("rightBtnText cannot be null");
        }
        this.rightBtnText.setValue(rightBtnText);
        return this;
    }

    /**
     * The Epoxy listener is wrapped so a view click is routed back with this model and its view.
     * Null stores null, and bind then clears the view's listener. Bit 8 is set either way.
     */
    public EntranceCardViewModel leftBtnClickListener(OnModelClickListener<EntranceCardViewModel, EntranceCardView> clickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clickListener}, this, patchRedirect, false, 20491);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        setFlags.set(8);
        onMutation();
        if (clickListener == null) {
            this.leftBtnClickListener = (View.OnClickListener) null;
        } else {
            this.leftBtnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    /**
     * Same wrapping as leftBtnClickListener, marking bit 9.
     */
    public EntranceCardViewModel rightBtnClickListener(OnModelClickListener<EntranceCardViewModel, EntranceCardView> clickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clickListener}, this, patchRedirect, false, 20493);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        setFlags.set(9);
        onMutation();
        if (clickListener == null) {
            this.rightBtnClickListener = (View.OnClickListener) null;
        } else {
            this.rightBtnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    /**
     * Same wrapping for clicks on the whole card, marking bit 10.
     */
    public EntranceCardViewModel itemClickListener(OnModelClickListener<EntranceCardViewModel, EntranceCardView> clickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clickListener}, this, patchRedirect, false, 20495);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        setFlags.set(10);
        onMutation();
        if (clickListener == null) {
            this.itemClickListener = (View.OnClickListener) null;
        } else {
            this.itemClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    /**
     * The id, layout and spanSizeOverride overloads only narrow the return type to this class, so
     * chained calls keep the card-specific setters.
     */
    @Override public EntranceCardViewModel id(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 20497);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        super.id(id);
        return this;
    }

    @Override public EntranceCardViewModel id(CharSequence key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 20500);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        super.id(key);
        return this;
    }

    @Override public EntranceCardViewModel id(Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, patchRedirect, false, 20498);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        super.id(ids);
        return this;
    }

    @Override public EntranceCardViewModel layout(int layoutRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, patchRedirect, false, 20503);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        super.layout(layoutRes);
        return this;
    }

    @Override public EntranceCardViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, patchRedirect, false, 20504);
        if (proxyResult.isSupported) {
            return (EntranceCardViewModel)proxyResult.result;
        }
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // This is the layout used for the card unless layout(int) replaces it.
        return R.layout.evaluation_entrance_card_view;
    }

    /**
     * Two models are equal when the base attributes, every value field and the presence of each
     * listener all match. Listener identity is ignored, so a model whose only change is a new
     * non-null click listener compares equal to the old one.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 20509);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        }
        if (o == this) {
            return true;
        } else if (!(o instanceof EntranceCardViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            EntranceCardViewModel that = (EntranceCardViewModel) o;
            return (this.modelBoundListener == null) == (that.modelBoundListener == null) && (this.modelUnboundListener == null) == (that.modelUnboundListener == null) && (this.visibilityChangedListener == null) == (that.visibilityChangedListener == null) && (this.visibilityStateChangedListener == null) == (that.visibilityStateChangedListener == null) && (this.image != null?this.image.equals(that.image):that.image == null) && this.evaluationState == that.evaluationState && this.showRightBtn == that.showRightBtn && this.rightBtnTextColor == that.rightBtnTextColor && this.rightBtnBg == that.rightBtnBg && this.showRecommend == that.showRecommend && (this.evaluationName != null?this.evaluationName.equals(that.evaluationName):that.evaluationName == null) && (this.rightBtnText != null?this.rightBtnText.equals(that.rightBtnText):that.rightBtnText == null) && (this.leftBtnClickListener == null) == (that.leftBtnClickListener == null) && (this.rightBtnClickListener == null) == (that.rightBtnClickListener == null) && (this.itemClickListener == null) == (that.itemClickListener == null)?true:false;
        }
    }

    /**
     * Mirrors equals field by field so equal models hash alike. Listeners add 1 or 0 and values
     * add their own hash, each folded in as result = 31 * result + x. For example, a base hash of
     * 7 with a modelBoundListener present gives 31 * 7 + 1 = 218 after the first step.
     */
    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20510);
        if (proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        } else {
            int result = super.hashCode();
            result = 31 * result + (this.modelBoundListener != null?1:0);
            result = 31 * result + (this.modelUnboundListener != null?1:0);
            result = 31 * result + (this.visibilityChangedListener != null?1:0);
            result = 31 * result + (this.visibilityStateChangedListener != null?1:0);
            result = 31 * result + (this.image != null?this.image.hashCode():0);
            result = 31 * result + this.evaluationState;
            result = 31 * result + (this.showRightBtn?1:0);
            result = 31 * result + this.rightBtnTextColor;
            result = 31 * result + this.rightBtnBg;
            result = 31 * result + (this.showRecommend?1:0);
            result = 31 * result + (this.evaluationName != null?this.evaluationName.hashCode():0);
            result = 31 * result + (this.rightBtnText != null?this.rightBtnText.hashCode():0);
            result = 31 * result + (this.leftBtnClickListener != null?1:0);
            result = 31 * result + (this.rightBtnClickListener != null?1:0);
            result = 31 * result + (this.itemClickListener != null?1:0);
            return result;
        }
    }

    /**
     * Lists every attribute with its type suffix, then appends the base model's string. Listeners
     * print through their own toString.
     */
    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20511);
        return proxyResult.isSupported?(String)proxyResult.result:"EntranceCardViewModel_{image_String=" + this.image + ", evaluationState_Int=" + this.evaluationState + ", showRightBtn_Boolean=" + this.showRightBtn + ", rightBtnTextColor_Int=" + this.rightBtnTextColor + ", rightBtnBg_Int=" + this.rightBtnBg + ", showRecommend_Boolean=" + this.showRecommend + ", evaluationName_StringAttributeData=" + this.evaluationName + ", rightBtnText_StringAttributeData=" + this.rightBtnText + ", leftBtnClickListener_OnClickListener=" + this.leftBtnClickListener + ", rightBtnClickListener_OnClickListener=" + this.rightBtnClickListener + ", itemClickListener_OnClickListener=" + this.itemClickListener + "}" + super.toString();
    }
}
