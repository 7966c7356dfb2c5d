/*
 * Epoxy model that hands an optional click listener to a LoginOutItemView and makes the item span
 * every column of a grid. The chainable builder methods, idString included, forward to the set*
 * methods; setItemClick records an assigned bit, calls onMutation and stores the listener. Epoxy
 * runs addTo, handlePreBind, a bind overload and handlePostBind, and unbind clears the view's
 * listener when the view is released. equals, hashCode and the incremental bind all compare
 * listeners only by whether they are set.
 */
package com.dalridex.live.setting.epoxyview;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.setting.R;

import java.util.BitSet;

/**
 * Epoxy model that binds a {@link LoginOutItemView}.
 * */
public class LoginOutItemViewModel extends EpoxyModel<LoginOutItemView>
    implements GeneratedModel<LoginOutItemView>, LoginOutItemViewBuilder {

    /**
     * When a patch set here makes PatchProxy.proxy report isSupported, the guarded method returns
     * early or returns the patch's result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional callbacks, each invoked only when non-null.
     */
    private OnModelBoundListener<LoginOutItemViewModel, LoginOutItemView> onModelBoundListener;
    private OnModelUnboundListener<LoginOutItemViewModel, LoginOutItemView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<LoginOutItemViewModel, LoginOutItemView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<LoginOutItemViewModel, LoginOutItemView> onModelVisibilityChangedListener;
    /**
     * Bit 0 is set by setItemClick; addTo checks no bit, so the listener is optional and binds as
     * null when never set.
     */
    private final BitSet assignedFlags = new BitSet(1);
    /**
     * Compared only for null-ness in equals, hashCode and the incremental bind, never by identity.
     */
    private View.OnClickListener itemClick_OnClickListener = null;

    /**
     * These builder overrides forward to the typed setters, so chained calls share their patch
     * check and id or layout handling.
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
    public LoginOutItemViewBuilder itemClick(View.OnClickListener itemClick) {
        return setItemClick(itemClick);
    }

    /**
     * A second route to the string id, identical to id(CharSequence).
     */
    @Override
    public LoginOutItemViewBuilder idString(CharSequence id) {
        return setIdString(id);
    }

    @Override
    public void addTo(EpoxyController holder) {
        // Adds the model, then records its hashCode for the handlePreBind and handlePostBind
        // checks; no attribute is required here.
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 23431).isSupported) {
            return;
        }
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diffHelper, LoginOutItemView previousModel, int position) {
        if (PatchProxy.proxy(new Object[]{diffHelper, previousModel, new Integer(position)}, this, changeQuickRedirect, false, 23432).isSupported) {
            return;
        }
        // Fails if hashCode changed since addTo, meaning a setter ran after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(LoginOutItemView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 23433).isSupported) {
            return;
        }
        super.bind(object);
        // Passes the stored listener, possibly null, straight to the view.
        object.setItemClick(itemClick_OnClickListener);
    }

    @Override
    public void bind(LoginOutItemView object, EpoxyModel<?> previousModel) {
        if (PatchProxy.proxy(new Object[]{object, previousModel}, this, changeQuickRedirect, false, 23434).isSupported) {
            return;
        }
        // A null or differently typed previous model leaves nothing to compare, so the full bind
        // runs.
        if (!(previousModel instanceof LoginOutItemViewModel)) {
            bind(object);
            return;
        }
        LoginOutItemViewModel that = (LoginOutItemViewModel) previousModel;
        super.bind(object);
        // Only a switch between set and unset reaches the view; replacing one non-null listener
        // with another leaves the view's current listener in place, just as equals treats any two
        // non-null listeners as equal.
        if ((itemClick_OnClickListener == null) != (that.itemClick_OnClickListener == null)) {
            object.setItemClick(itemClick_OnClickListener);
        }
    }

    @Override
    public void handlePostBind(LoginOutItemView object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 23435).isSupported) {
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
    public void unbind(LoginOutItemView object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 23437).isSupported) {
            return;
        }
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
        // Cleared after the unbound callback, so the released view no longer holds this model's
        // listener.
        object.setItemClick(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LoginOutItemView object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 23439).isSupported) {
            return;
        }
        // The listener sees the new state before EpoxyModel's own handling; onVisibilityChanged
        // keeps the same order.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int extraSpaceTop, int extraSpaceBottom, LoginOutItemView object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(extraSpaceTop), new Integer(extraSpaceBottom), object}, this, changeQuickRedirect, false, 23441).isSupported) {
            return;
        }
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, extraSpaceTop, extraSpaceBottom);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraSpaceTop, extraSpaceBottom, object);
    }

    /**
     * null is accepted; a full bind then hands null to the view, and the incremental bind does too
     * if the previous listener was set.
     */
    public LoginOutItemViewModel setItemClick(View.OnClickListener itemClick) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemClick}, this, changeQuickRedirect, false, 23444);
        if (proxy.isSupported) {
            return (LoginOutItemViewModel)proxy.result;
        }
        assignedFlags.set(0);
        // onMutation lets Epoxy's debug validation reject a change to a model already added to a
        // controller.
        onMutation();
        this.itemClick_OnClickListener = itemClick;
        return this;
    }

    public LoginOutItemViewModel setId(long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 23445);
        if (proxy.isSupported) {
            return (LoginOutItemViewModel)proxy.result;
        }
        super.id(id);
        return this;
    }

    public LoginOutItemViewModel setNumbers(Number... ids) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 23446);
        if (proxy.isSupported) {
            return (LoginOutItemViewModel)proxy.result;
        }
        // EpoxyModel.id(Number...) derives a single id from all the numbers given.
        super.id(ids);
        return this;
    }

    public LoginOutItemViewModel setIdString(CharSequence id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 23448);
        if (proxy.isSupported) {
            return (LoginOutItemViewModel)proxy.result;
        }
        super.id(id);
        return this;
    }

    public LoginOutItemViewModel setLayout(int layoutRes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 23451);
        if (proxy.isSupported) {
            return (LoginOutItemViewModel)proxy.result;
        }
        super.layout(layoutRes);
        return this;
    }

    public LoginOutItemViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 23452);
        if (proxy.isSupported) {
            return (LoginOutItemViewModel)proxy.result;
        }
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.setting_login_out_item_view;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 23457);
        if (proxy.isSupported) {
            return ((Boolean) (proxy.result));
        }
        // Models are equal when EpoxyModel's own fields match and each listener, the click
        // listener included, is set on both or on neither.
        if (this == o) return true;
        if (!(o instanceof LoginOutItemViewModel)) return false;
        if (!super.equals(o)) return false;
        LoginOutItemViewModel that = (LoginOutItemViewModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
        if ((itemClick_OnClickListener == null) != (that.itemClick_OnClickListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23458);
        if (proxy.isSupported) {
            return ((Integer) (proxy.result));
        }
        // Each term is 31 times the running value plus 0 or 1; with only the click listener set, a
        // base hash h becomes h*31^5 + 1 whichever listener instance it is.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (itemClick_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23459);
        if (proxy.isSupported) {
            return ((String) (proxy.result));
        }
        // Shows the click listener, then appends EpoxyModel's own toString.
        return "LoginOutItemViewModel_{" +
            "itemClick_OnClickListener=" + itemClick_OnClickListener +
            "}" + super.toString();
    }

    /**
     * Returns the whole span count, so with 3 spans the item takes all 3 and fills its row; Epoxy
     * consults this only when no span size override callback is set.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }
}
