/*
 * Epoxy list model that shows a CalculateHomeFooterScene2 view across the full row width and
 * passes one optional click listener on to it. Callers set it up through chainable setters. Epoxy
 * then calls addTo, handlePreBind, bind, handlePostBind and later unbind, and the debug checks in
 * addTo and the two bind hooks compare the model with its state when it was added. Most methods
 * first offer the call to PatchProxy, using the shared static changeQuickRedirect and a fixed
 * number for each method, and run their own body only when the proxy result is not supported.
 * Equality and hashing treat listeners only as present or absent, and the same test decides when a
 * partial bind updates the view.
 */
package com.dalridex.live.calculate.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.calculate.R;

import java.util.BitSet;

public class CalculateHomeFooterClickModel extends EpoxyModel<CalculateHomeFooterScene2>
        implements GeneratedModel<CalculateHomeFooterScene2>, CalculateHomeFooterClickModelBuilder  {

    /**
     * Static hook passed to each PatchProxy.proxy call along with that method's number. When the
     * result reports isSupported, the method skips its own body; a method that returns a value
     * hands back the proxy's result, cast to its return type.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional lifecycle callbacks, called only when non-null from handlePostBind, unbind and the
     * two visibility methods. equals and hashCode check only whether each one is null.
     */
    private OnModelBoundListener<CalculateHomeFooterClickModel, CalculateHomeFooterScene2> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CalculateHomeFooterClickModel, CalculateHomeFooterScene2> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CalculateHomeFooterClickModel, CalculateHomeFooterScene2> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CalculateHomeFooterClickModel, CalculateHomeFooterScene2> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 is set the first time setClickListener runs, so it records that the listener was
     * assigned, even if it was assigned null.
     */
    private final BitSet assignedFlags = new BitSet(1);
    /**
     * Starts as null. bind copies it to the view, and unbind always resets the view's listener to
     * null.
     */
    private View.OnClickListener clickListener = (View.OnClickListener) null;

    /**
     * The EpoxyModel and builder overrides from here on forward to the typed setters further down.
     * Each call therefore goes through that setter's PatchProxy check and returns this same model
     * instance.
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
    public EpoxyModel id(CharSequence key) {
        // setText only passes the key to super.id(CharSequence), the same path setIdFromString
        // takes in the placeholder model.
        return setText(key);
    }

    @Override
    public EpoxyModel id(Number... ids) {
        return setIds(ids);
    }

    @Override
    public CalculateHomeFooterClickModelBuilder clickListener(View.OnClickListener listener) {
        return setClickListener(listener);
    }

    @Override
    public CalculateHomeFooterClickModelBuilder text(CharSequence key) {
        return setText(key);
    }

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 18388).isSupported) {
            return;
        }

        // super.addTo must run before addWithDebugValidation so that the model is already added
        // when Epoxy records the state that the later validateStateHasNotChangedSinceAdded calls
        // compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    public void handlePreBind(EpoxyViewHolder holder, CalculateHomeFooterScene2 object, int position) {
        if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 18389).isSupported) {
            return;
        }

        // The message names this phase, so a failure shows the model was changed after addTo but
        // before binding began.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CalculateHomeFooterScene2 object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18390).isSupported) {
            return;
        }

        super.bind(object);
        // Passes the listener even when it is null, so a full bind always replaces whatever
        // listener the view held before.
        object.setClickListener(clickListener);
    }

    @Override
    public void bind(CalculateHomeFooterScene2 object, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{object, previousModel}, this, changeQuickRedirect, false, 18391).isSupported) {
            return;
        }

        // A previous model of another type, or none at all, gives no state to compare with, so the
        // view gets a full bind.
        if (!(previousModel instanceof CalculateHomeFooterClickModel)) {
            bind(object);
            return;
        }

        CalculateHomeFooterClickModel that = (CalculateHomeFooterClickModel)previousModel;
        super.bind(object);
        // The view is updated only when the listener switches between null and non-null. For
        // example, if the previous listener was null and this one is set, setClickListener is
        // called. If both are non-null, no call is made and the view keeps the listener it already
        // has.
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(clickListener);
        }
    }

    @Override
    public void handlePostBind(CalculateHomeFooterScene2 object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 18392).isSupported) {
            return;
        }

        // The listener runs before the check below, so a bound listener that changes this model
        // causes that check to fail with the "during the bind call" message.
        OnModelBoundListener<CalculateHomeFooterClickModel, CalculateHomeFooterScene2> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CalculateHomeFooterScene2 object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18394).isSupported) {
            return;
        }

        super.unbind(object);
        OnModelUnboundListener<CalculateHomeFooterClickModel, CalculateHomeFooterScene2> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // Clearing the listener after the unbound callback means a recycled view keeps no click
        // handler from this model.
        object.setClickListener((View.OnClickListener) null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CalculateHomeFooterScene2 object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 18396).isSupported) {
            return;
        }

        // The user callback runs before super, for both this method and onVisibilityChanged below.
        OnModelVisibilityStateChangedListener<CalculateHomeFooterClickModel, CalculateHomeFooterScene2> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, CalculateHomeFooterScene2 object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(totalViewHeight), new Integer(totalViewWidth), object}, this, changeQuickRedirect, false, 18398).isSupported) {
            return;
        }

        OnModelVisibilityChangedListener<CalculateHomeFooterClickModel, CalculateHomeFooterScene2> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    public CalculateHomeFooterClickModel setClickListener(View.OnClickListener clickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 18401);
        if (proxyResult.isSupported) {
            return (CalculateHomeFooterClickModel) proxyResult.result;
        }

        // onMutation runs before the field is written, so if Epoxy rejects changes to a model that
        // is already added, the old listener stays in place.
        assignedFlags.set(0);
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public CalculateHomeFooterClickModel setId(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 18402);
        if (proxyResult.isSupported) {
            return (CalculateHomeFooterClickModel) proxyResult.result;
        }

        super.id(id);
        return this;
    }

    public CalculateHomeFooterClickModel setIds(Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 18403);
        if (proxyResult.isSupported) {
            return (CalculateHomeFooterClickModel) proxyResult.result;
        }

        super.id(ids);
        return this;
    }

    public CalculateHomeFooterClickModel setText(CharSequence key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18405);
        if (proxyResult.isSupported) {
            return (CalculateHomeFooterClickModel) proxyResult.result;
        }

        super.id(key);
        return this;
    }

    public CalculateHomeFooterClickModel setLayout(int layoutRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 18408);
        if (proxyResult.isSupported) {
            return (CalculateHomeFooterClickModel) proxyResult.result;
        }

        super.layout(layoutRes);
        return this;
    }

    public CalculateHomeFooterClickModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18409);
        if (proxyResult.isSupported) {
            return (CalculateHomeFooterClickModel) proxyResult.result;
        }

        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.calculate_calculate_home_footer_scene2;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 18414);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // The super.equals check covers the base model state. After it, only whether each listener
        // is null is compared, so two models with different non-null click listeners count as
        // equal.
        if (o == this)
            return true;
        if (!(o instanceof CalculateHomeFooterClickModel))
            return false;
        if (!super.equals(o))
            return false;
        CalculateHomeFooterClickModel that = (CalculateHomeFooterClickModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((clickListener == null) != (that.clickListener == null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18415);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Each listener adds 1 or 0, which keeps the hash in step with equals. For example, with
        // base hash h and only clickListener set, the result is 31^5·h + 1, using int arithmetic
        // that wraps on overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18416);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Includes the listener's own toString (or "null") and then the base model's string.
        return "CalculateHomeFooterScene2Model_{" +
                "clickListener_OnClickListener=" + clickListener +
                "}" +
                super.toString();
    }

    /**
     * When no span size override is set, the model always fills the whole row; for example, with 4
     * spans it returns 4.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
