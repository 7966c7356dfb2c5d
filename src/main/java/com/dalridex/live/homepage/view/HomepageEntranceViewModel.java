/*
 * Holds the attributes of one full-width homepage entrance row in an Epoxy list and pushes them
 * onto a HomepageEntranceView when the row is bound. Chained setters record each attribute in
 * assignedAttributes and call onMutation(), and addTo() rejects a model whose entrance text was
 * never set. bind(view) copies every attribute, while bind(view, previousModel) copies only those
 * that differ from the model the view showed before. equals() and hashCode() cover the same
 * attributes and count the four model listeners only by presence, so models that hold different
 * non-null listener objects still compare equal.
 */
package com.dalridex.live.homepage.view;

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
import com.dalridex.live.homepage.R;

import java.util.BitSet;

/**
 * Model implementation
 * @see HomepageEntranceView
 */
public class HomepageEntranceViewModel extends EpoxyModel<HomepageEntranceView> implements GeneratedModel<HomepageEntranceView>, HomepageEntranceViewBuilder {
    /**
     * Static, so one value is shared by every instance; each method passes it to PatchProxy.proxy
     * and, when the result reports isSupported, returns that result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private OnModelBoundListener<HomepageEntranceViewModel, HomepageEntranceView> onModelBoundListener;
    private OnModelUnboundListener<HomepageEntranceViewModel, HomepageEntranceView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<HomepageEntranceViewModel, HomepageEntranceView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<HomepageEntranceViewModel, HomepageEntranceView> onModelVisibilityChangedListener;
    /**
     * Bit 0 marks urlPath, 1 defaultRes, 2 the click listener and 3 the entrance text; only bit 3
     * is read, in addTo().
     */
    private final BitSet assignedAttributes = new BitSet(4);
    /**
     * Left null when unset, and bind() passes that null straight to the view.
     */
    private String urlPath = null;

    /**
     * Zero until defaultRes() is called; bind() hands the view 0 in that case.
     */
    private int defaultRes = 0;

    private View.OnClickListener entranceClickListener = null;

    /**
     * Created up front and filled in place by entranceText. The field itself is never
     * reassigned in this class.
     */
    private StringAttributeData entranceText = new StringAttributeData();
    /**
     * Always claims the whole row: in a grid of 3 spans this returns 3, whatever the position or
     * item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Routes the base setter to setLayout so the proxy check runs and the same instance comes
     * back.
     */
    @Override
    public EpoxyModel layout(int layoutRes) {
        return setLayout(layoutRes);
    }

    /**
     * Text, long and Number ids all end up in the base EpoxyModel.id overloads through
     * setIdFromText, setId and setIds, each of which returns this instance.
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

    @Override
    public EpoxyModel id(Number... numberArr) {
        return setIds(numberArr);
    }

    /**
     * Builder methods delegate to the typed setters, which record the attribute bit and return
     * the concrete model.
     */
    @Override
    public HomepageEntranceViewBuilder setEntranceClickListener(View.OnClickListener entranceClickListener) {
        return entranceClickListener(entranceClickListener);
    }

    @Override
    public HomepageEntranceViewBuilder setUrlPath(String urlPath) {
        return urlPath(urlPath);
    }

    @Override
    public HomepageEntranceViewBuilder setDefaultRes(int defaultRes) {
        return defaultRes(defaultRes);
    }

    @Override
    public HomepageEntranceViewBuilder setEntranceText(CharSequence entranceText) {
        return entranceText(entranceText);
    }

    /**
     * Declared with an array, which matches the interface's varargs method, so the same Number
     * values reach setIds either way.
     */
    @Override
    public HomepageEntranceViewBuilder setIdFromNumbers(Number[] numberArr) {
        return setIds(numberArr);
    }

    /**
     * Adds the model to the controller first and checks the required text afterwards; callers must
     * set entranceText before addTo, or this throws IllegalStateException.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 20997).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(3)) {
            throw new IllegalStateException("A value is required for setEntranceText");
        }
    }

    /**
     * Runs before binding; if setters changed the model after addTo, the base check reports it
     * with the message below.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, HomepageEntranceView view, int position) {
        if (PatchProxy.proxy(new Object[]{holder, view, new Integer(position)}, this, changeQuickRedirect, false, 20998).isSupported) {
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind, used when there is no comparable previous model: every attribute is pushed in a
     * fixed order, url, listener, text, then default resource.
     */
    @Override
    public void bind(HomepageEntranceView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20999).isSupported) {
            return;
        }
        super.bind(view);
        view.setUrlPath(this.urlPath);
        view.setEntranceClickListener(this.entranceClickListener);
        // The stored text is turned into a String with the view's Context before it reaches the
        // view.
        view.setEntranceText(this.entranceText.toString(view.getContext()));
        view.setDefaultRes(this.defaultRes);
    }

    /**
     * Partial bind: each attribute is compared with previousModel's, and its view setter runs only
     * on a difference; for example, if only defaultRes went from 0 to 5, setDefaultRes(5) is the
     * single call made.
     */
    @Override
    public void bind(HomepageEntranceView view, EpoxyModel<?> previousModel) {
        if (PatchProxy.proxy(new Object[]{view, previousModel}, this, changeQuickRedirect, false, 21000).isSupported) {
            return;
        }
        // A null previousModel, or one of another class, fails instanceof, so the full bind runs
        // instead.
        if (!(previousModel instanceof HomepageEntranceViewModel)) {
            bind(view);
            return;
        }
        HomepageEntranceViewModel otherModel = (HomepageEntranceViewModel) previousModel;
        // super.bind runs here too, matching the full path, before any attribute is compared.
        super.bind(view);
        String str = this.urlPath;
        // Null-aware string comparison: null against null counts as unchanged, and null against a
        // value counts as changed.
        if (str == null ? otherModel.urlPath != null : !str.equals(otherModel.urlPath)) {
            view.setUrlPath(this.urlPath);
        }
        View.OnClickListener onClickListener = this.entranceClickListener;
        if (onClickListener == null ? otherModel.entranceClickListener != null : !onClickListener.equals(otherModel.entranceClickListener)) {
            view.setEntranceClickListener(this.entranceClickListener);
        }
        StringAttributeData textData = this.entranceText;
        // The text holders are compared with StringAttributeData.equals rather than by reference.
        if (textData == null ? otherModel.entranceText != null : !textData.equals(otherModel.entranceText)) {
            view.setEntranceText(this.entranceText.toString(view.getContext()));
        }
        int defaultRes = this.defaultRes;
        if (defaultRes != otherModel.defaultRes) {
            view.setDefaultRes(defaultRes);
        }
    }

    /**
     * Runs after binding: the bound listener fires first, then the change check, so a listener
     * that mutates the model triggers the message below.
     */
    @Override
    public void handlePostBind(HomepageEntranceView view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 21001).isSupported) {
            return;
        }
        OnModelBoundListener<HomepageEntranceViewModel, HomepageEntranceView> boundListener = this.onModelBoundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // view.a() is reached only when the listener and the check above return without throwing.
        view.a();
    }

    /**
     * The unbound listener sees the view before its click listener is cleared.
     */
    @Override
    public void unbind(HomepageEntranceView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21003).isSupported) {
            return;
        }
        super.unbind(view);
        OnModelUnboundListener<HomepageEntranceViewModel, HomepageEntranceView> unboundListener = this.onModelUnboundListener;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
        // Clearing the listener keeps a recycled view from calling this model's click handler
        // until it is bound again.
        view.setEntranceClickListener((View.OnClickListener) null);
    }

    /**
     * The model's own listener is told first; the base EpoxyModel handling follows.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, HomepageEntranceView view) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), view}, this, changeQuickRedirect, false, 21005).isSupported) {
            return;
        }
        OnModelVisibilityStateChangedListener<HomepageEntranceViewModel, HomepageEntranceView> visibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Forwards all four measurements unchanged to the listener, then to the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HomepageEntranceView view) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), view}, this, changeQuickRedirect, false, 21007).isSupported) {
            return;
        }
        OnModelVisibilityChangedListener<HomepageEntranceViewModel, HomepageEntranceView> visibilityChangedListener = this.onModelVisibilityChangedListener;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Each setter marks its bit and calls onMutation() before the field changes. Bits stay set even if the
     * same value is written again.
     */
    public HomepageEntranceViewModel urlPath(String urlPath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{urlPath}, this, changeQuickRedirect, false, 21009);
        if (proxy.isSupported) {
            return (HomepageEntranceViewModel) proxy.result;
        }
        this.assignedAttributes.set(0);
        onMutation();
        this.urlPath = urlPath;
        return this;
    }

    /**
     * Any int is stored; no check is made that it names a real resource.
     */
    public HomepageEntranceViewModel defaultRes(int defaultRes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(defaultRes)}, this, changeQuickRedirect, false, 21010);
        if (proxy.isSupported) {
            return (HomepageEntranceViewModel) proxy.result;
        }
        this.assignedAttributes.set(1);
        onMutation();
        this.defaultRes = defaultRes;
        return this;
    }

    /**
     * Null is accepted and stored, unlike in entranceText(), and it still sets bit 2.
     */
    public HomepageEntranceViewModel entranceClickListener(View.OnClickListener entranceClickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entranceClickListener}, this, changeQuickRedirect, false, 21012);
        if (proxy.isSupported) {
            return (HomepageEntranceViewModel) proxy.result;
        }
        this.assignedAttributes.set(2);
        onMutation();
        this.entranceClickListener = entranceClickListener;
        return this;
    }

    /**
     * Null is rejected with IllegalArgumentException, which is thrown after onMutation() runs and bit 3 is
     * set. The holder is updated only for non-null text.
     */
    public HomepageEntranceViewModel entranceText(CharSequence entranceText) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entranceText}, this, changeQuickRedirect, false, 21014);
        if (proxy.isSupported) {
            return (HomepageEntranceViewModel) proxy.result;
        }
        onMutation();
        this.assignedAttributes.set(3);
        if (entranceText != null) {
            this.entranceText.setValue(entranceText);
            return this;
        }
        throw new IllegalArgumentException("entranceText cannot be null");
    }

    /**
     * The base id setters return EpoxyModel; these wrappers call them and return this instance
     * typed as HomepageEntranceViewModel, so chains keep access to the entrance setters.
     */
    public HomepageEntranceViewModel setId(long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 21018);
        if (proxy.isSupported) {
            return (HomepageEntranceViewModel) proxy.result;
        }
        super.id(id);
        return this;
    }

    public HomepageEntranceViewModel setIds(Number... numberArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{numberArr}, this, changeQuickRedirect, false, 21019);
        if (proxy.isSupported) {
            return (HomepageEntranceViewModel) proxy.result;
        }
        super.id(numberArr);
        return this;
    }

    public HomepageEntranceViewModel setIdFromText(CharSequence charSequence) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 21021);
        if (proxy.isSupported) {
            return (HomepageEntranceViewModel) proxy.result;
        }
        super.id(charSequence);
        return this;
    }

    public HomepageEntranceViewModel setLayout(int layoutRes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 21024);
        if (proxy.isSupported) {
            return (HomepageEntranceViewModel) proxy.result;
        }
        super.layout(layoutRes);
        return this;
    }

    public HomepageEntranceViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback span) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{span}, this, changeQuickRedirect, false, 21025);
        if (proxy.isSupported) {
            return (HomepageEntranceViewModel) proxy.result;
        }
        super.spanSizeOverride(span);
        return this;
    }

    /**
     * Layout used when setLayout() or layout() has not supplied one.
     */
    @Override
    public int getDefaultLayout() {
        return R.layout.homepage_homepage_entrance_view;
    }

    /**
     * Checks run in this order: identity, class, the base model's equals, listener presence, then
     * each attribute; the first mismatch returns false.
     */
    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 21030);
        boolean textEqual = true;
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HomepageEntranceViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HomepageEntranceViewModel otherModel = (HomepageEntranceViewModel) obj;
        // Only null-ness is compared, so two different non-null bound listeners still pass;
        // hashCode() adds 1 or 0 for the same reason, which keeps the two methods consistent.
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
        String str = this.urlPath;
        if (str == null ? otherModel.urlPath != null : !str.equals(otherModel.urlPath)) {
            return false;
        }
        if (this.defaultRes != otherModel.defaultRes) {
            return false;
        }
        View.OnClickListener onClickListener = this.entranceClickListener;
        if (onClickListener == null ? otherModel.entranceClickListener != null : !onClickListener.equals(otherModel.entranceClickListener)) {
            return false;
        }
        // Text decides the result last: equals on the holders when this one is non-null, otherwise
        // equal only if the other is also null.
        StringAttributeData textData = this.entranceText;
        if (textData != null) {
            textEqual = textData.equals(otherModel.entranceText);
        } else if (otherModel.entranceText != null) {
            textEqual = false;
        }
        if (textEqual) {
            return true;
        }
        return false;
    }

    /**
     * Each field is folded in with a multiply by 31, in the same order equals() checks them, and
     * int overflow simply wraps. Example: with super.hashCode() 0, no listeners, urlPath null,
     * defaultRes 5 and no click listener, withListeners is 0, hashCode2 is (5*31 + 0)*31 = 4805,
     * and the result is 4805 plus the text's hash.
     */
    @Override
    public int hashCode() {
        int unboundTerm = 1;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21031);
        int textHash = 0;
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int hashCode = (super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0);
        if (this.onModelUnboundListener == null) {
            unboundTerm = 0;
        }
        int withListeners = (((((hashCode * 31) + unboundTerm) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener == null ? 0 : 1);
        String str = this.urlPath;
        int hashCode2 = ((((((withListeners * 31) + (str != null ? str.hashCode() : 0)) * 31) + this.defaultRes) * 31) + (this.entranceClickListener != null ? this.entranceClickListener.hashCode() : 0)) * 31;
        if (this.entranceText != null) {
            textHash = this.entranceText.hashCode();
        }
        return hashCode2 + textHash;
    }

    /**
     * The base class's own text is appended after the closing brace.
     */
    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21032);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "HomepageEntranceViewModel_{urlPath_String=" + this.urlPath + ", defaultRes_Int=" + this.defaultRes + ", entranceClickListener_OnClickListener=" + this.entranceClickListener + ", entranceText_StringAttributeData=" + this.entranceText + "}" + super.toString();
    }
}
