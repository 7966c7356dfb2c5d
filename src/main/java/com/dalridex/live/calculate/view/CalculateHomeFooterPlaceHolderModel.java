/*
 * Epoxy list model for a CalculateHomeFooterScenePlaceHolder view that has no properties of its
 * own, so binding only runs the base model's work plus the optional lifecycle callbacks. Epoxy
 * drives it in order: addTo, handlePreBind, bind, handlePostBind, then unbind. The debug checks
 * compare the model with its state when it was added to the controller. Most methods first offer
 * the call to PatchProxy, using the shared static changeQuickRedirect and a fixed number for each
 * method, and run their own body only when the proxy result is not supported. Equality and hashing
 * check only whether each listener field is set, and the model always takes the full row width.
 */
package com.dalridex.live.calculate.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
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

public class CalculateHomeFooterPlaceHolderModel extends EpoxyModel<CalculateHomeFooterScenePlaceHolder>
        implements GeneratedModel<CalculateHomeFooterScenePlaceHolder>, CalculateHomeFooterPlaceHolderModelBuilder{

    /**
     * Static hook passed to each PatchProxy.proxy call along with that method's number. When the
     * result reports isSupported, the method returns early; a method that returns a value hands
     * back the proxy's cast result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional callbacks, each called only when non-null. Only whether they are null affects
     * equals and hashCode.
     */
    private OnModelBoundListener<CalculateHomeFooterPlaceHolderModel, CalculateHomeFooterScenePlaceHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CalculateHomeFooterPlaceHolderModel, CalculateHomeFooterScenePlaceHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CalculateHomeFooterPlaceHolderModel, CalculateHomeFooterScenePlaceHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CalculateHomeFooterPlaceHolderModel, CalculateHomeFooterScenePlaceHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private final BitSet assignedFlags = new BitSet(0);

    /**
     * The overrides from here to idFromString forward to the typed setters below, so each call
     * goes through one PatchProxy check and returns this same model.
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
        // A string key goes through setIdFromString, which passes it on to super.id(CharSequence).
        return setIdFromString(key);
    }

    @Override
    public EpoxyModel id(Number... ids) {
        return setIds(ids);
    }

    @Override
    public CalculateHomeFooterPlaceHolderModelBuilder idFromString(CharSequence key) {
        // The only method of the builder interface. It chains by returning this model.
        return setIdFromString(key);
    }

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 18419).isSupported) {
            return;
        }

        // super.addTo must run before addWithDebugValidation so that the state Epoxy records for
        // the later validateStateHasNotChangedSinceAdded checks belongs to a model that is already
        // added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    public void handlePreBind(EpoxyViewHolder holder, CalculateHomeFooterScenePlaceHolder object, int position) {
        if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 18420).isSupported) {
            return;
        }

        // The message names this phase, so a failure shows the model changed after addTo but
        // before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CalculateHomeFooterScenePlaceHolder object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18421).isSupported) {
            return;
        }

        // With no fields to copy to the view, a full bind is just the base model's bind.
        super.bind(object);
    }

    @Override
    public void bind(CalculateHomeFooterScenePlaceHolder object, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{object, previousModel}, this, changeQuickRedirect, false, 18422).isSupported) {
            return;
        }

        // A previous model of another type, or none at all, leads to the full bind. Either way the
        // same base bind runs, because this model has no fields to compare.
        if (!(previousModel instanceof CalculateHomeFooterPlaceHolderModel)) {
            bind(object);
            return;
        }

        CalculateHomeFooterPlaceHolderModel that = (CalculateHomeFooterPlaceHolderModel)previousModel;
        super.bind(object);
    }

    @Override
    public void handlePostBind(CalculateHomeFooterScenePlaceHolder object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 18423).isSupported) {
            return;
        }

        // The bound callback runs before the check below, so any change it makes to this model
        // fails that check with the "during the bind call" message.
        OnModelBoundListener<CalculateHomeFooterPlaceHolderModel, CalculateHomeFooterScenePlaceHolder> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CalculateHomeFooterScenePlaceHolder object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18425).isSupported) {
            return;
        }

        // super.unbind runs first and the optional unbound callback after it. The view itself is
        // left unchanged.
        super.unbind(object);
        OnModelUnboundListener<CalculateHomeFooterPlaceHolderModel, CalculateHomeFooterScenePlaceHolder> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CalculateHomeFooterScenePlaceHolder object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 18427).isSupported) {
            return;
        }

        // The user callback runs before super.onVisibilityStateChanged, and onVisibilityChanged
        // below uses the same order.
        OnModelVisibilityStateChangedListener<CalculateHomeFooterPlaceHolderModel, CalculateHomeFooterScenePlaceHolder> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, CalculateHomeFooterScenePlaceHolder object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(totalViewHeight), new Integer(totalViewWidth), object}, this, changeQuickRedirect, false, 18429).isSupported) {
            return;
        }

        OnModelVisibilityChangedListener<CalculateHomeFooterPlaceHolderModel, CalculateHomeFooterScenePlaceHolder> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    public CalculateHomeFooterPlaceHolderModel setId(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 18431);
        if (proxyResult.isSupported) {
            return (CalculateHomeFooterPlaceHolderModel) proxyResult.result;
        }

        super.id(id);
        return this;
    }

    public CalculateHomeFooterPlaceHolderModel setIds(Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 18432);
        if (proxyResult.isSupported) {
            return (CalculateHomeFooterPlaceHolderModel) proxyResult.result;
        }

        super.id(ids);
        return this;
    }

    public CalculateHomeFooterPlaceHolderModel setIdFromString(CharSequence key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18434);
        if (proxyResult.isSupported) {
            return (CalculateHomeFooterPlaceHolderModel) proxyResult.result;
        }

        // Passes the key straight to the base model's id(CharSequence) and returns this model for
        // chaining.
        super.id(key);
        return this;
    }

    public CalculateHomeFooterPlaceHolderModel setLayout(int layoutRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 18437);
        if (proxyResult.isSupported) {
            return (CalculateHomeFooterPlaceHolderModel) proxyResult.result;
        }

        super.layout(layoutRes);
        return this;
    }

    public CalculateHomeFooterPlaceHolderModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18438);
        if (proxyResult.isSupported) {
            return (CalculateHomeFooterPlaceHolderModel) proxyResult.result;
        }

        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The layout used when setLayout has not supplied a different resource.
        return R.layout.calculate_calculate_home_footer_scene_place_holder;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 18443);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // After the super.equals check of the base state, only whether each listener is null is
        // compared, since the model has no other fields.
        if (o == this)
            return true;
        if (!(o instanceof CalculateHomeFooterPlaceHolderModel))
            return false;
        if (!super.equals(o))
            return false;
        CalculateHomeFooterPlaceHolderModel that = (CalculateHomeFooterPlaceHolderModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18444);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Each listener adds 1 or 0. For example, with base hash h and no listeners set, the
        // result is 31^4·h, using int arithmetic that wraps on overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18445);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The braces are always empty because there are no fields to print, and the base model's
        // string follows them.
        return "CalculateHomeFooterScenePlaceHolderModel_{" +
                "}" +
                super.toString();
    }

    /**
     * When no span size override is set, the placeholder fills the whole row; for example, with 3
     * spans it returns 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
