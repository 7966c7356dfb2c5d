/*
 * Epoxy model that carries a boolean result and a required text for a ResultItem view and pushes
 * them onto it during binding. The chainable builder methods all forward to the set* methods, and
 * setResult and setText each record an assigned bit and call onMutation before storing their
 * value. Epoxy then runs addTo, which rejects a model without text, followed by handlePreBind, one
 * of the two bind overloads and handlePostBind, with unbind when the view is released. hashCode
 * covers both values and whether each listener is set, so the debug checks around binding catch
 * changes made after the model was added.
 */
package com.dalridex.live.result_page.view;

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
import com.dalridex.live.result_page.R;

import java.util.BitSet;

/**
 * Epoxy model that binds a {@link ResultItem}.
 * */
public class ResultItemModel extends EpoxyModel<ResultItem>
    implements GeneratedModel<ResultItem>, ResultItemModelBuilder {

    /**
     * When a patch set here makes PatchProxy.proxy report isSupported, each guarded method returns
     * at once, or returns the patch's result, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional callbacks, each invoked only when non-null; equals and hashCode look only at
     * whether each one is set, so swapping one non-null listener for another changes neither.
     */
    private OnModelBoundListener<ResultItemModel, ResultItem> onModelBoundListener;
    private OnModelUnboundListener<ResultItemModel, ResultItem> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ResultItemModel, ResultItem> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ResultItemModel, ResultItem> onModelVisibilityChangedListener;
    /**
     * Bit 0 is set by setResult and bit 1 by setText; addTo checks only bit 1, so result may stay
     * unset and then binds as false.
     */
    private final BitSet assignedFlags = new BitSet(2);
    private boolean result_Boolean = false;
    /**
     * setText updates this holder in place rather than replacing it, and bind resolves it against
     * the view's context.
     */
    private StringAttributeData text_StringAttributeData = new StringAttributeData();

    /**
     * These builder overrides forward to the typed setters below, so a chained call gets the same
     * patch check and id or layout handling as a direct call.
     */
    @Override
    public EpoxyModel layout(int layoutRes) {
        return setLayout(layoutRes);
    }

    @Override
    public EpoxyModel id(long id) {
        return setId(id);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        return setSpanSizeOverride(callback);
    }

    @Override
    public EpoxyModel id(CharSequence id) {
        return setIdString(id);
    }

    @Override
    public EpoxyModel id(Number... ids) {
        return setNumbers(ids);
    }

    @Override
    public ResultItemModelBuilder result(boolean result) {
        return setResult(result);
    }

    @Override
    public ResultItemModelBuilder text(CharSequence text) {
        return setText(text);
    }

    @Override
    public ResultItemModelBuilder numbers(Number... numbers) {
        // numbers forwards to setNumbers, which hands the values to EpoxyModel.id(Number...) as
        // the model id; nothing reaches the view.
        return setNumbers(numbers);
    }

    @Override
    public void addTo(EpoxyController holder) {
        // Adds the model, then registers it for debug validation, which records its hashCode for
        // the handlePreBind and handlePostBind checks.
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 23320).isSupported) {
            return;
        }
        super.addTo(holder);
        addWithDebugValidation(holder);
        // Text is required: if setText never ran, bit 1 is clear and adding fails with
        // IllegalStateException; result has no such check.
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setText");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diffHelper, ResultItem previousModel, int position) {
        if (PatchProxy.proxy(new Object[]{diffHelper, previousModel, new Integer(position)}, this, changeQuickRedirect, false, 23321).isSupported) {
            return;
        }
        // Epoxy calls this before bind; it fails if hashCode differs from the value recorded in
        // addTo, meaning a setter ran after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(ResultItem object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 23322).isSupported) {
            return;
        }
        // Full bind: both values are pushed whatever the view showed before.
        super.bind(object);
        object.setResult(result_Boolean);
        object.setText(text_StringAttributeData.toString(object.getContext()));
    }

    @Override
    public void bind(ResultItem object, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{object, previousModel}, this, changeQuickRedirect, false, 23323).isSupported) {
            return;
        }
        // Used when Epoxy updates a view that was showing previousModel; a null or differently
        // typed previous model falls back to the full bind, since there is nothing to compare.
        if (!(previousModel instanceof ResultItemModel)) {
            bind(object);
            return;
        }
        ResultItemModel that = (ResultItemModel) previousModel;
        super.bind(object);
        // Only values that differ from the previous model reach the view: result true over a
        // previous true skips setResult, while text "b" over "a" calls setText.
        if (result_Boolean != that.result_Boolean) {
            object.setResult(result_Boolean);
        }
        if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
            object.setText(text_StringAttributeData.toString(object.getContext()));
        }
    }

    @Override
    public void handlePostBind(ResultItem object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 23324).isSupported) {
            return;
        }
        // The bound listener runs before the check, so a setter called inside it or inside bind
        // also trips the hashCode comparison.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(ResultItem object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 23326).isSupported) {
            return;
        }
        // Only the unbound listener runs here; the view keeps the result and text it was last
        // given.
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ResultItem object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 23328).isSupported) {
            return;
        }
        // The listener sees the new state before EpoxyModel's own handling runs;
        // onVisibilityChanged keeps the same order.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int extraSpaceTop, int extraSpaceBottom, ResultItem object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(extraSpaceTop), new Integer(extraSpaceBottom), object}, this, changeQuickRedirect, false, 23330).isSupported) {
            return;
        }
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, extraSpaceTop, extraSpaceBottom);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraSpaceTop, extraSpaceBottom, object);
    }

    public ResultItemModel setResult(boolean result) {
        // The patch receives the boolean boxed as a Byte, 1 for true and 0 for false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23332);
        if (proxy.isSupported) {
            return (ResultItemModel)proxy.result;
        }
        assignedFlags.set(0);
        // onMutation lets Epoxy's debug validation reject a change to a model already added to a
        // controller.
        onMutation();
        this.result_Boolean = result;
        return this;
    }

    public ResultItemModel setText(CharSequence text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 23334);
        if (proxy.isSupported) {
            return (ResultItemModel)proxy.result;
        }
        onMutation();
        assignedFlags.set(1);
        // A null text is rejected with IllegalArgumentException; an empty CharSequence is
        // accepted.
        if (text == null) {
            throw new IllegalArgumentException("text cannot be null");
        }
        this.text_StringAttributeData.setValue(text);
        return this;
    }

    public ResultItemModel setId(long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 23338);
        if (proxy.isSupported) {
            return (ResultItemModel)proxy.result;
        }
        super.id(id);
        return this;
    }

    public ResultItemModel setNumbers(Number... ids) {
        // EpoxyModel.id(Number...) derives a single id from all the numbers given.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 23339);
        if (proxy.isSupported) {
            return (ResultItemModel)proxy.result;
        }
        super.id(ids);
        return this;
    }

    public ResultItemModel setIdString(CharSequence id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 23341);
        if (proxy.isSupported) {
            return (ResultItemModel)proxy.result;
        }
        super.id(id);
        return this;
    }

    public ResultItemModel setLayout(int layoutRes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 23344);
        if (proxy.isSupported) {
            return (ResultItemModel)proxy.result;
        }
        super.layout(layoutRes);
        return this;
    }

    public ResultItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 23345);
        if (proxy.isSupported) {
            return (ResultItemModel)proxy.result;
        }
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.result_page_result_item;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 23350);
        if (proxy.isSupported) {
            return ((Boolean) (proxy.result));
        }
        // Used in Epoxy's diffing: models are equal when EpoxyModel's own fields match, each
        // listener is set on both or on neither, and result and text are equal by value.
        if (this == o) return true;
        if (!(o instanceof ResultItemModel)) return false;
        if (!super.equals(o)) return false;
        ResultItemModel that = (ResultItemModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
        if (result_Boolean != that.result_Boolean) return false;
        if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23351);
        if (proxy.isSupported) {
            return ((Integer) (proxy.result));
        }
        // Each term is folded in as 31 times the running value plus that term, with int overflow
        // wrapping; with no listeners, result true and a text hash t, a base hash h becomes h*31^6
        // + 31 + t. addWithDebugValidation records this value, so no field counted here may change
        // after addTo.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (result_Boolean ? 1 : 0);
        result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23352);
        if (proxy.isSupported) {
            return ((String) (proxy.result));
        }
        // Lists this model's two values, then appends EpoxyModel's own toString.
        return "ResultItemModel_{" +
            "result_Boolean=" + result_Boolean +
            ", text_StringAttributeData=" + text_StringAttributeData +
            "}" + super.toString();
    }
}
