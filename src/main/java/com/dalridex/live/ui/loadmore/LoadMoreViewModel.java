/*
 * Describes one load-more row to an Epoxy controller. The chained attribute setters store a value,
 * set that attribute's bit in changedFields and call onMutation. Epoxy then calls addTo,
 * handlePreBind, one of the two bind methods and handlePostBind, and finally unbind when the row
 * is recycled. The full bind pushes every attribute to the view, while the diff bind pushes only
 * what differs from the previous model. equals and hashCode compare the same attributes so Epoxy
 * can tell whether a rebind is needed, and listener and callback fields count there only by
 * whether they are set.
 */
package com.dalridex.live.ui.loadmore;

import android.view.View;
import android.view.ViewGroup;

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

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for a LoadMoreView built in code rather than inflated, so layoutRes and getDefaultLayout() always
 * throw. Each non-trivial method first asks PatchProxy. When the result reports isSupported, that
 * result is returned and the body below is skipped.
 */
public class LoadMoreViewModel extends EpoxyModel<LoadMoreView> implements GeneratedModel<LoadMoreView> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Called from handlePostBind with the model, the view and the adapter position after every
     * bind.
     */
    private OnModelBoundListener<LoadMoreViewModel, LoadMoreView> boundListener;
    /**
     * Called from unbind before the click callback is cleared from the view.
     */
    private OnModelUnboundListener<LoadMoreViewModel, LoadMoreView> unboundListener;
    /**
     * Holds the state-change listener, set through visibilityChangedListener, that
     * onVisibilityStateChanged calls before the base class handles the event.
     */
    private OnModelVisibilityStateChangedListener<LoadMoreViewModel, LoadMoreView> visibilityListener;
    /**
     * Holds the listener for visible percentages and pixel sizes that onVisibilityChanged calls
     * before the base class.
     */
    private OnModelVisibilityChangedListener<LoadMoreViewModel, LoadMoreView> visibilityStateListener;

    /**
     * Holds one bit per attribute, set by its setter: 0 horizontalWidth, 1 paddingTop, 2
     * paddingBottom, 3 textColor and 6 state. Only bits 0 and 3 are read, to choose between
     * pushing a value and resetting the view to its own default.
     */
    private final BitSet changedFields = new BitSet(8);

    /**
     * Has no initial value here; it is pushed only when bit 0 is set, and otherwise the view
     * resets its own width.
     */
    private int horizontalWidth;

    private int paddingTop = 0;

    private int paddingBottom = 0;

    /**
     * As with horizontalWidth, this is pushed only after textColor() sets bit 3; the zero default
     * is never sent to the view.
     */
    private int textColor;

    private int loadMoreStrId = 0;

    private int noMoreStrId = 0;

    /**
     * Null by default and passed to the view as it is; both the diff bind and equals compare it
     * null-safely.
     */
    private LoadMoreView.LoadMoreState state = null;

    private Function0<Unit> clickCallback = null;

    @Override
    public View buildView(ViewGroup parent) {
        // Epoxy builds this row in code instead of inflating a layout; createView does the work.
        return createView(parent);
    }

    @Override
    public LoadMoreViewModel layout(int layoutRes) {
        // Forwards to layoutRes, so it fails the same way.
        return layoutRes(layoutRes);
    }

    @Override
    public LoadMoreViewModel id(CharSequence key) {
        // String ids go through key(), which hands the text to EpoxyModel.id(CharSequence).
        return key(key);
    }

    @Override
    public void addTo(EpoxyController holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 24419).isSupported) {
            return;
        }
        // The base addTo adds the model to the controller. addWithDebugValidation then records its
        // state, so the later bind checks can detect changes made after adding.
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    public LoadMoreView createView(ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, patchRedirect, false, 24420);
        if (result.isSupported) {
            return (LoadMoreView) result.result;
        }
        LoadMoreView ret = new LoadMoreView(parent.getContext());
        // Uses MarginLayoutParams with width MATCH_PARENT and height WRAP_CONTENT, so the row
        // spans the list and is as tall as its content.
        ret.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return ret;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder model, LoadMoreView object, int position) {
        if (PatchProxy.proxy(new Object[]{model, object, new Integer(position)}, this, patchRedirect, false, 24421).isSupported) {
            return;
        }
        // Fails when a setter ran between addTo and binding, because Epoxy expects a model to stay
        // unchanged once it is added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(LoadMoreView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 24422).isSupported) {
            return;
        }
        // The base bind runs first, and then every attribute is sent in this order; width and text
        // colour fall back to the view's reset methods when they were never set.
        super.bind(object);
        object.setPaddingTop(paddingTop);
        object.setClickCallback(clickCallback);
        // Example: a model built with horizontalWidth(120) has bit 0 set and sends 120. A model
        // that never called it calls resetHorizontalWidth, even though its field reads 0.
        if (changedFields.get(0)) {
            object.setHorizontalWidth(horizontalWidth);
        } else {
            object.resetHorizontalWidth();
        }
        object.setLoadMoreStrId(loadMoreStrId);
        if (changedFields.get(3)) {
            object.setTextColor(textColor);
        } else {
            object.resetTextColor();
        }
        object.setNoMoreStrId(noMoreStrId);
        object.setState(state);
        object.setPaddingBottom(paddingBottom);
    }

    @Override
    @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
    public void bind(LoadMoreView object, EpoxyModel<?> previousModel) {
        if (PatchProxy.proxy(new Object[]{object, previousModel}, this, patchRedirect, false, 24423).isSupported) {
            return;
        }
        // A previous model of another class has no fields to compare against, so the full bind
        // runs instead.
        if (!(previousModel instanceof LoadMoreViewModel)) {
            bind(object);
            return;
        }
        LoadMoreViewModel that = (LoadMoreViewModel) previousModel;
        super.bind(object);
        if (paddingTop != that.paddingTop) {
            object.setPaddingTop(paddingTop);
        }
        // Only a change between null and non-null is sent; two different non-null callbacks count
        // as the same here.
        if ((clickCallback == null) != (that.clickCallback == null)) {
            object.setClickCallback(clickCallback);
        }
        // Three cases apply. If this model set the width and it differs, the width is pushed. If
        // this model left it unset but the previous one set it, the view is reset. If neither set
        // it, the view is left alone. Example: previous width 120 and this one unset leads to
        // resetHorizontalWidth.
        if (changedFields.get(0)) {
            if (horizontalWidth != that.horizontalWidth) {
                object.setHorizontalWidth(horizontalWidth);
            }
        } else if (that.changedFields.get(0)) {
            object.resetHorizontalWidth();
        }
        if (loadMoreStrId != that.loadMoreStrId) {
            object.setLoadMoreStrId(loadMoreStrId);
        }
        // The same three cases apply to the text colour, keyed on bit 3.
        if (changedFields.get(3)) {
            if (textColor != that.textColor) {
                object.setTextColor(textColor);
            }
        } else if (that.changedFields.get(3)) {
            object.resetTextColor();
        }
        if (noMoreStrId != that.noMoreStrId) {
            object.setNoMoreStrId(noMoreStrId);
        }
        // Compares state null-safely: null to null sends nothing, while null to non-null or any
        // unequal pair sends the new state.
        if ((state != null ? !state.equals(that.state) : that.state != null)) {
            object.setState(state);
        }
        if (paddingBottom != that.paddingBottom) {
            object.setPaddingBottom(paddingBottom);
        }
    }

    @Override
    public void handlePostBind(LoadMoreView object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, patchRedirect, false, 24424).isSupported) {
            return;
        }
        if (boundListener != null) {
            // The bound listener sees the view after all attributes are set, and any change it
            // makes to this model fails the validation that follows.
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(LoadMoreView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 24426).isSupported) {
            return;
        }
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        // Removes the callback from the recycled view so that it no longer refers to this row's
        // click handling.
        object.setClickCallback(null);
    }

    @Override
    public void onVisibilityStateChanged(int position, LoadMoreView view) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), view}, this, patchRedirect, false, 24428).isSupported) {
            return;
        }
        if (visibilityListener != null) {
            // This model's own listener runs before the base class handles the state change.
            visibilityListener.onVisibilityStateChanged(this, view, position);
        }
        super.onVisibilityStateChanged(position, view);
    }

    /**
     * Register a listener that will be notified when this model's visibility state changes.<br>
     * <p>
     * Note: Only one listener can be set for a visibility change event, so if there is an existing
     * listener it will be cleared.
     */
    public LoadMoreViewModel visibilityChangedListener(OnModelVisibilityStateChangedListener<LoadMoreViewModel, LoadMoreView> visibilityChangedListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{visibilityChangedListener}, this, patchRedirect, false, 24429);
        if (result.isSupported) {
            return (LoadMoreViewModel) result.result;
        }
        // onMutation runs first, so a change to an already-added model is reported before the
        // field changes.
        onMutation();
        this.visibilityListener = visibilityChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadMoreView view) {
        if (PatchProxy
                .proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), view}, this,
                        patchRedirect, false, 24430).isSupported) {
            return;
        }
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    public LoadMoreViewModel horizontalWidth(int horizontalWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(horizontalWidth)}, this, patchRedirect, false, 24432);
        if (result.isSupported) {
            return (LoadMoreViewModel) result.result;
        }
        // Bit 0 marks the width as explicitly set; without it, bind resets the view's width
        // instead of sending this value.
        changedFields.set(0);
        onMutation();
        this.horizontalWidth = horizontalWidth;
        return this;
    }

    public LoadMoreViewModel paddingTop(int paddingTop) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(paddingTop)}, this, patchRedirect, false, 24433);
        if (result.isSupported) {
            return (LoadMoreViewModel) result.result;
        }
        // Bit 1 is recorded, but bind sends paddingTop whether or not it was set, using the 0
        // default.
        changedFields.set(1);
        onMutation();
        this.paddingTop = paddingTop;
        return this;
    }

    public LoadMoreViewModel paddingBottom(int paddingBottom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(paddingBottom)}, this, patchRedirect, false, 24434);
        if (result.isSupported) {
            return (LoadMoreViewModel) result.result;
        }
        changedFields.set(2);
        onMutation();
        this.paddingBottom = paddingBottom;
        return this;
    }

    public LoadMoreViewModel textColor(int textColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(textColor)}, this, patchRedirect, false, 24435);
        if (result.isSupported) {
            return (LoadMoreViewModel) result.result;
        }
        // Bit 3 makes both bind methods choose setTextColor over resetTextColor.
        changedFields.set(3);
        onMutation();
        this.textColor = textColor;
        return this;
    }

    public LoadMoreViewModel state(LoadMoreView.LoadMoreState state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, patchRedirect, false, 24438);
        if (result.isSupported) {
            return (LoadMoreViewModel) result.result;
        }
        // Bit 6 is recorded, but bind sends state whether or not this setter ran, null included.
        changedFields.set(6);
        onMutation();
        this.state = state;
        return this;
    }

    public LoadMoreView.LoadMoreState getState() {
        return state;
    }

    public LoadMoreViewModel id(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 24440);
        if (result.isSupported) {
            return (LoadMoreViewModel) result.result;
        }
        // Numeric ids use EpoxyModel's id, and every id form returns this model for chaining.
        super.id(id);
        return this;
    }

    public LoadMoreViewModel ids(Number... ids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, patchRedirect, false, 24441);
        if (result.isSupported) {
            return (LoadMoreViewModel) result.result;
        }
        // The base class folds the numbers into a single id, so the same sequence always gives the
        // same id.
        super.id(ids);
        return this;
    }

    public LoadMoreViewModel key(CharSequence key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 24443);
        if (result.isSupported) {
            return (LoadMoreViewModel) result.result;
        }
        super.id(key);
        return this;
    }

    @Override
    public int getViewType() {
        // Every instance reports view type 0 rather than the layout id the base class would use,
        // because getDefaultLayout throws.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every column of a grid: with 3 spans the row gets 3 and sits on a line of its own.
        return totalSpanCount;
    }

    public LoadMoreViewModel layoutRes(int layoutRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, patchRedirect, false, 24446);
        if (result.isSupported) {
            return (LoadMoreViewModel) result.result;
        }
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public LoadMoreViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, patchRedirect, false, 24447);
        if (result.isSupported) {
            return (LoadMoreViewModel) result.result;
        }
        // When set, the base class consults this callback for the span size in place of
        // getSpanSize.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24451);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    @SuppressWarnings({"EqualsReplaceableByObjectsCall", "SimplifiableIfStatement"})
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 24453);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadMoreViewModel)) {
            return false;
        }
        // The base equals covers the fields EpoxyModel keeps itself before the attributes here are
        // compared.
        if (!super.equals(o)) {
            return false;
        }
        LoadMoreViewModel that = (LoadMoreViewModel) o;
        // Listeners count only by presence, so two models with different non-null listeners still
        // compare equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (horizontalWidth != that.horizontalWidth) {
            return false;
        }
        if (paddingTop != that.paddingTop) {
            return false;
        }
        if (paddingBottom != that.paddingBottom) {
            return false;
        }
        if (textColor != that.textColor) {
            return false;
        }
        if (loadMoreStrId != that.loadMoreStrId) {
            return false;
        }
        if (noMoreStrId != that.noMoreStrId) {
            return false;
        }
        // Uses the same null-safe state test as the diff bind.
        if ((state != null ? !state.equals(that.state) : that.state != null)) {
            return false;
        }
        return (clickCallback == null) == (that.clickCallback == null);
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24454);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        // Mixes the fields in the order equals checks them, with multiplier 31. Listeners and the
        // click callback add 1 when set and 0 when null; for example, a model with only
        // boundListener set adds 1 at that step.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + horizontalWidth;
        result = 31 * result + paddingTop;
        result = 31 * result + paddingBottom;
        result = 31 * result + textColor;
        result = 31 * result + loadMoreStrId;
        result = 31 * result + noMoreStrId;
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (clickCallback != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24455);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Leaves out the listeners and the click callback; only the value attributes and the base
        // model's string appear.
        return "NpyLoadMoreViewModel_{" +
                "horizontalWidth_Int=" + horizontalWidth +
                ", paddingTop_Int=" + paddingTop +
                ", paddingBottom_Int=" + paddingBottom +
                ", textColor_Int=" + textColor +
                ", loadMoreStrId_Int=" + loadMoreStrId +
                ", noMoreStrId_Int=" + noMoreStrId +
                ", state_LoadMoreState=" + state +
                "}" + super.toString();
    }
}
