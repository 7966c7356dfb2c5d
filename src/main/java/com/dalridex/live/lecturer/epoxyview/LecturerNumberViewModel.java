/*
 * Holds the state of one full-width lecturer number item in an Epoxy list (a selected flag, a
 * click listener and required text) and applies it to a LecturerNumberView on binding. Chained
 * setters record assigned attributes in a BitSet and call onMutation(), and addTo() throws when
 * text was never set. bind(view) applies all three attributes, whereas bind(view, previousModel)
 * applies only those that changed since the previous model. equals() and hashCode() use the same
 * fields in the same order and count the four model listeners only as present or absent.
 */
package com.dalridex.live.lecturer.epoxyview;

import android.view.View;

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
import com.dalridex.live.lecturer.R;

import java.util.BitSet;

/**
 * Model implementation
 * @see LecturerNumberView
 */
public class LecturerNumberViewModel extends EpoxyModel<LecturerNumberView> implements GeneratedModel<LecturerNumberView>, LecturerNumberViewBuilder {
    /**
     * One value is shared by all instances; every method hands it to PatchProxy.proxy and returns
     * the proxied result whenever isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private OnModelBoundListener<LecturerNumberViewModel, LecturerNumberView> onModelBoundListener;
    private OnModelUnboundListener<LecturerNumberViewModel, LecturerNumberView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<LecturerNumberViewModel, LecturerNumberView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<LecturerNumberViewModel, LecturerNumberView> onModelVisibilityChangedListener;
    /**
     * Bit 0 is select, 1 the item click listener and 2 the text; addTo() reads only bit 2.
     */
    private final BitSet assignedAttributes = new BitSet(3);
    /**
     * Defaults to false, which bind() sends to the view when select() was never called.
     */
    private boolean select = false;

    /**
     * Null by default; unbind() puts null on the view, not into this field.
     */
    private View.OnClickListener onItemClickListener = null;

    /**
     * Created at construction and filled in place by text(). It is never reassigned.
     */
    private StringAttributeData text = new StringAttributeData();
    /**
     * Returns the full span count, so in a 4-span grid this item uses all 4 spans of its row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Base-class setters are redirected to this class's wrappers, which add the proxy check and
     * return the same instance.
     */
    @Override
    public EpoxyModel layout(int layoutRes) {
        return setLayout(layoutRes);
    }

    /**
     * Long and text ids go through setId and setIdFromText, each of which returns this model.
     */
    @Override
    public EpoxyModel id(long id) {
        return setId(id);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback span) {
        return setSpanSizeOverride(span);
    }

    @Override
    public EpoxyModel id(CharSequence charSequence) {
        return setIdFromText(charSequence);
    }

    /**
     * Number-based ids go through setIds, which the builder's setIdFromNumbers also
     * uses.
     */
    @Override
    public EpoxyModel id(Number... numberArr) {
        return setIds(numberArr);
    }

    /**
     * The builder setters below forward to the model's own setters, so both paths set the same
     * bits and call onMutation().
     */
    @Override
    public LecturerNumberViewBuilder setOnItemClickListener(View.OnClickListener onItemClickListener) {
        return onItemClickListener(onItemClickListener);
    }

    @Override
    public LecturerNumberViewBuilder setSelect(boolean select) {
        return select(select);
    }

    @Override
    public LecturerNumberViewBuilder setText(CharSequence text) {
        return text(text);
    }

    /**
     * Takes a plain array, which satisfies the builder's varargs declaration.
     */
    @Override
    public LecturerNumberViewBuilder setIdFromNumbers(Number[] numberArr) {
        return setIds(numberArr);
    }

    /**
     * The model joins the controller before the text check; callers must call text() or setText()
     * beforehand, or the IllegalStateException below is thrown.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 21182).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for setText");
        }
    }

    /**
     * Invoked before binding; the base check reports changes made to the model after addTo with
     * the message below.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, LecturerNumberView view, int position) {
        if (PatchProxy.proxy(new Object[]{holder, view, new Integer(position)}, this, changeQuickRedirect, false, 21183).isSupported) {
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Sets selection first, then the click listener, then the text resolved with the view's
     * Context.
     */
    @Override
    public void bind(LecturerNumberView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21184).isSupported) {
            return;
        }
        // super.bind runs first on both bind paths.
        super.bind(view);
        view.setSelect(this.select);
        view.setOnItemClickListener(this.onItemClickListener);
        view.setText(this.text.toString(view.getContext()));
    }

    /**
     * Diff bind: for example, if only select changed from false to true, the view receives
     * setSelect(true) and nothing else.
     */
    @Override
    public void bind(LecturerNumberView view, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{view, previousModel}, this, changeQuickRedirect, false, 21185).isSupported) {
            return;
        }
        // A null previousModel, or one of a different class, cannot be diffed, so every attribute
        // is bound.
        if (!(previousModel instanceof LecturerNumberViewModel)) {
            bind(view);
            return;
        }
        LecturerNumberViewModel otherModel = (LecturerNumberViewModel) previousModel;
        super.bind(view);
        boolean select = this.select;
        // Booleans compare directly, so no null handling is needed.
        if (select != otherModel.select) {
            view.setSelect(select);
        }
        View.OnClickListener onClickListener = this.onItemClickListener;
        // Listener objects are compared with equals; a listener not equal to the previous model's
        // one is pushed to the view again.
        if (onClickListener == null ? otherModel.onItemClickListener != null : !onClickListener.equals(otherModel.onItemClickListener)) {
            view.setOnItemClickListener(this.onItemClickListener);
        }
        StringAttributeData textData = this.text;
        // Text is rebound only when the two StringAttributeData holders are not equal.
        if (textData == null ? otherModel.text != null : !textData.equals(otherModel.text)) {
            view.setText(this.text.toString(view.getContext()));
        }
    }

    /**
     * The bound listener runs before the change check, so any change it makes to the model is
     * caught by that check.
     */
    @Override
    public void handlePostBind(LecturerNumberView view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 21186).isSupported) {
            return;
        }
        OnModelBoundListener<LecturerNumberViewModel, LecturerNumberView> boundListener = this.onModelBoundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The unbound listener still sees the view with its click listener in place; clearing it
     * afterwards stops a recycled view from invoking this model's handler.
     */
    @Override
    public void unbind(LecturerNumberView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21188).isSupported) {
            return;
        }
        super.unbind(view);
        OnModelUnboundListener<LecturerNumberViewModel, LecturerNumberView> unboundListener = this.onModelUnboundListener;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
        // The cast gives the null argument an explicit View.OnClickListener type for the setter.
        view.setOnItemClickListener((View.OnClickListener) null);
    }

    /**
     * Notifies this model's listener before the base EpoxyModel handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, LecturerNumberView view) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), view}, this, changeQuickRedirect, false, 21190).isSupported) {
            return;
        }
        OnModelVisibilityStateChangedListener<LecturerNumberViewModel, LecturerNumberView> visibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * The same four values go to the listener and then to the base class, in that order.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LecturerNumberView view) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), view}, this, changeQuickRedirect, false, 21192).isSupported) {
            return;
        }
        OnModelVisibilityChangedListener<LecturerNumberViewModel, LecturerNumberView> visibilityChangedListener = this.onModelVisibilityChangedListener;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    public LecturerNumberViewModel select(boolean select) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the proxy call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(select ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21194);
        if (proxy.isSupported) {
            return (LecturerNumberViewModel) proxy.result;
        }
        // Marks the bit and calls onMutation() before writing the field. text() calls onMutation() first, then
        // sets its bit.
        this.assignedAttributes.set(0);
        onMutation();
        this.select = select;
        return this;
    }

    /**
     * A null listener is stored as is and still marks bit 1.
     */
    public LecturerNumberViewModel onItemClickListener(View.OnClickListener onItemClickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{onItemClickListener}, this, changeQuickRedirect, false, 21196);
        if (proxy.isSupported) {
            return (LecturerNumberViewModel) proxy.result;
        }
        this.assignedAttributes.set(1);
        onMutation();
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Null throws IllegalArgumentException after onMutation() and the bit are already done. Non-null text
     * replaces the holder's contents in place.
     */
    public LecturerNumberViewModel text(CharSequence text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 21198);
        if (proxy.isSupported) {
            return (LecturerNumberViewModel) proxy.result;
        }
        onMutation();
        this.assignedAttributes.set(2);
        if (text != null) {
            this.text.setValue(text);
            return this;
        }
        throw new IllegalArgumentException("text cannot be null");
    }

    /**
     * Each id and layout wrapper calls the base setter, then returns this instance typed as
     * LecturerNumberViewModel so further chained calls stay available.
     */
    public LecturerNumberViewModel setId(long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 21202);
        if (proxy.isSupported) {
            return (LecturerNumberViewModel) proxy.result;
        }
        super.id(id);
        return this;
    }

    public LecturerNumberViewModel setIds(Number... numberArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{numberArr}, this, changeQuickRedirect, false, 21203);
        if (proxy.isSupported) {
            return (LecturerNumberViewModel) proxy.result;
        }
        super.id(numberArr);
        return this;
    }

    public LecturerNumberViewModel setIdFromText(CharSequence charSequence) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 21205);
        if (proxy.isSupported) {
            return (LecturerNumberViewModel) proxy.result;
        }
        super.id(charSequence);
        return this;
    }

    /**
     * A layout set here takes the place of the value from getDefaultLayout().
     */
    public LecturerNumberViewModel setLayout(int layoutRes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 21208);
        if (proxy.isSupported) {
            return (LecturerNumberViewModel) proxy.result;
        }
        super.layout(layoutRes);
        return this;
    }

    public LecturerNumberViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback span) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{span}, this, changeQuickRedirect, false, 21209);
        if (proxy.isSupported) {
            return (LecturerNumberViewModel) proxy.result;
        }
        super.spanSizeOverride(span);
        return this;
    }

    /**
     * Layout used unless setLayout() or layout() supplied another.
     */
    @Override
    public int getDefaultLayout() {
        return R.layout.lecturer_lecturer_number_view;
    }

    /**
     * Compares identity, then class, then the base model, then listener presence, then select,
     * click listener and text; any mismatch returns false at once.
     */
    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 21214);
        boolean textEqual = true;
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LecturerNumberViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LecturerNumberViewModel otherModel = (LecturerNumberViewModel) obj;
        // Only whether each listener is set matters here, mirroring the 1 or 0 terms in
        // hashCode().
        if ((this.onModelBoundListener == null) != (otherModel.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (otherModel.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (otherModel.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (otherModel.onModelVisibilityChangedListener == null)) {
            return false;
        }
        // select is checked before the click listener and text, the same order hashCode() uses.
        if (this.select != otherModel.select) {
            return false;
        }
        View.OnClickListener onClickListener = this.onItemClickListener;
        if (onClickListener == null ? otherModel.onItemClickListener != null : !onClickListener.equals(otherModel.onItemClickListener)) {
            return false;
        }
        // The last check, on text, alone decides the return value once everything else has
        // matched.
        StringAttributeData textData = this.text;
        if (textData != null) {
            textEqual = textData.equals(otherModel.text);
        } else if (otherModel.text != null) {
            textEqual = false;
        }
        if (textEqual) {
            return true;
        }
        return false;
    }

    /**
     * Folds each field in with a multiply by 31, counting each listener as 1 or 0 and select as 1
     * or 0. Example: super.hashCode() 0, no listeners, select true and no click listener give
     * hashCode 0, withSelect 1 and hashCode2 31, for a result of 961 plus the text's hash; int
     * overflow wraps without error.
     */
    @Override
    public int hashCode() {
        int selectHash = 1;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21215);
        int textHash = 0;
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int hashCode = (((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener == null ? 0 : 1);
        if (!this.select) {
            selectHash = 0;
        }
        int withSelect = (hashCode * 31) + selectHash;
        int hashCode2 = (withSelect * 31) + (this.onItemClickListener != null ? this.onItemClickListener.hashCode() : 0);
        if (this.text != null) {
            textHash = this.text.hashCode();
        }
        return (hashCode2 * 31) + textHash;
    }

    /**
     * super.toString() is appended after the closing brace of the field list.
     */
    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21216);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "LecturerNumberViewModel_{select_Boolean=" + this.select + ", onItemClickListener_OnClickListener=" + this.onItemClickListener + ", text_StringAttributeData=" + this.text + "}" + super.toString();
    }
}
