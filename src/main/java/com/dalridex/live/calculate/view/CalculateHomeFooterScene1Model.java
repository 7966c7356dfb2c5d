/*
 * Epoxy model for a CalculateHomeFooterScene1 view whose only attribute is a click listener, set
 * through setClickListener or through the builder method clickListener. Binding copies the
 * listener onto the view and unbinding clears it again, while handlePreBind and handlePostBind
 * have Epoxy check that nothing changed the model after it was added. equals and hashCode compare
 * the listeners only by whether they are null. Methods that do their own work first offer the call
 * to PatchProxy through patchRedirect and return the redirect's result when it is supported; the
 * forwarding methods, getDefaultLayout and getSpanSize do not.
 */
package com.dalridex.live.calculate.view;

import android.view.View;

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
import com.dalridex.live.calculate.R;

import java.util.BitSet;

public class CalculateHomeFooterScene1Model extends EpoxyModel<CalculateHomeFooterScene1> implements GeneratedModel<CalculateHomeFooterScene1>, CalculateHomeFooterSceneModelBuilder {

    /**
     * When PatchProxy reports a call as supported through this shared field, the method skips its
     * own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private OnModelBoundListener<CalculateHomeFooterScene1Model, CalculateHomeFooterScene1> boundListener;
    private OnModelUnboundListener<CalculateHomeFooterScene1Model, CalculateHomeFooterScene1> unboundListener;
    private OnModelVisibilityStateChangedListener<CalculateHomeFooterScene1Model, CalculateHomeFooterScene1> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CalculateHomeFooterScene1Model, CalculateHomeFooterScene1> visibilityChangedListener;
    /**
     * One flag, bit 0, set by setClickListener; addTo never reads it, so the listener is optional.
     */
    private final BitSet assignedFlags = new BitSet(1);
    /**
     * Null until set; bind copies it to the view as it is, null included.
     */
    private View.OnClickListener clickListener = null;

    /**
     * layout forwards to setLayout, which calls super.layout. The id overloads forward to idLong,
     * idString and idNumbers.
     */
    @Override
    public EpoxyModel<CalculateHomeFooterScene1> layout(int layoutRes) {
        return setLayout(layoutRes);
    }

    @Override
    public EpoxyModel<CalculateHomeFooterScene1> id(long id) {
        return idLong(id);
    }

    @Override
    public EpoxyModel<CalculateHomeFooterScene1> id(CharSequence key) {
        return idString(key);
    }

    @Override
    public EpoxyModel<CalculateHomeFooterScene1> id(Number... ids) {
        return idNumbers(ids);
    }

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, patchRedirect, false, 18355).isSupported) {
            return;
        }
        // No attribute checks follow, since the only attribute may be left null.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CalculateHomeFooterScene1 object, int position) {
        if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, patchRedirect, false, 18356).isSupported) {
            return;
        }
        // Throws with this message if a setter changed the model between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CalculateHomeFooterScene1 object) {
        if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 18357).isSupported) {
            return;
        }
        super.bind(object);
        // Hands the view whatever listener is stored, possibly null.
        object.setClickListener(clickListener);
    }

    @Override
    public void bind(CalculateHomeFooterScene1 object, EpoxyModel<?> previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{object, previouslyBoundModel}, this, patchRedirect, false, 18358).isSupported) {
            return;
        }
        // A previous model of another class cannot be compared, so the full bind runs instead.
        if (!(previouslyBoundModel instanceof CalculateHomeFooterScene1Model)) {
            bind(object);
            return;
        }
        CalculateHomeFooterScene1Model that = (CalculateHomeFooterScene1Model) previouslyBoundModel;
        super.bind(object);
        // The view gets this model's listener only when exactly one of the two listeners is null,
        // e.g. null before and non-null now.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(this.clickListener);
        }
    }

    @Override
    public void handlePostBind(CalculateHomeFooterScene1 object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, patchRedirect, false, 18359).isSupported) {
            return;
        }
        // The bound listener runs after bind, and the check after it catches a setter called
        // during bind or from that listener.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CalculateHomeFooterScene1 object) {
        if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 18361).isSupported) {
            return;
        }
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        // Clearing the view's listener after unbind leaves a recycled view holding no listener
        // from this model.
        object.setClickListener((View.OnClickListener) null);
    }

    @Override
    public void onVisibilityStateChanged(int position, CalculateHomeFooterScene1 view) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), view}, this, patchRedirect, false, 18363).isSupported) {
            return;
        }
        // The int named position is passed on as the visibility state, first to the listener and
        // then to super.
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, position);
        }
        super.onVisibilityStateChanged(position, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CalculateHomeFooterScene1 view) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), view}, this, patchRedirect, false, 18365).isSupported) {
            return;
        }
        // The listener hears the visibility change before Epoxy's own handling in super.
        if (CalculateHomeFooterScene1Model.this.visibilityChangedListener != null) {
            CalculateHomeFooterScene1Model.this.visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    public CalculateHomeFooterScene1Model setClickListener(View.OnClickListener clickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clickListener}, this, patchRedirect, false, 18368);
        if (result.isSupported) {
            return (CalculateHomeFooterScene1Model) result.result;
        }
        // The flag and onMutation come before the write, so Epoxy can reject a change to a model
        // it already holds.
        assignedFlags.set(0);
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public CalculateHomeFooterSceneModelBuilder clickListener(View.OnClickListener clickListener) {
        // Builder form of setClickListener, typed as the builder interface.
        return setClickListener(clickListener);
    }

    @Override
    public CalculateHomeFooterSceneModelBuilder text(CharSequence text) {
        // Passes the text to idString, so it becomes the model's id key; nothing is stored for
        // display.
        return idString(text);
    }

    public CalculateHomeFooterScene1Model idLong(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 18369);
        if (result.isSupported) {
            return (CalculateHomeFooterScene1Model) result.result;
        }
        // These id and layout helpers call Epoxy's versions and return this class so calls can
        // chain.
        super.id(id);
        return this;
    }

    public CalculateHomeFooterScene1Model idNumbers(Number... numberArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{numberArr}, this, patchRedirect, false, 18370);
        if (result.isSupported) {
            return (CalculateHomeFooterScene1Model) result.result;
        }
        super.id(numberArr);
        return this;
    }

    public CalculateHomeFooterScene1Model idString(CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, patchRedirect, false, 18372);
        if (result.isSupported) {
            return (CalculateHomeFooterScene1Model) result.result;
        }
        super.id(charSequence);
        return this;
    }

    public CalculateHomeFooterScene1Model setLayout(int layoutRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, patchRedirect, false, 18375);
        if (result.isSupported) {
            return (CalculateHomeFooterScene1Model) result.result;
        }
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CalculateHomeFooterScene1Model spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 18376);
        if (result.isSupported) {
            return (CalculateHomeFooterScene1Model) result.result;
        }
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Used unless setLayout or layout picks another resource.
        return R.layout.calculate_calculate_home_footer_scene1;
    }

    @Override
    public boolean equals(Object obj) {
        // Besides super's fields, only the presence of each listener is compared, so models with
        // two different non-null click listeners are equal.
        boolean same = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18381);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof CalculateHomeFooterScene1Model)) {
                return false;
            }
            if (!super.equals(obj)) {
                return false;
            }
            CalculateHomeFooterScene1Model that = (CalculateHomeFooterScene1Model) obj;
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            }
            if ((this.unboundListener == null) != (that.unboundListener == null)) {
                return false;
            }
            if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
                return false;
            }
            if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
                return false;
            }
            // Last check: a click listener on one model but not the other turns the result false.
            if ((this.clickListener == null) != (that.clickListener == null)) {
                same = false;
            }
            return same;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18382);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Folds super's hash and five 0/1 presence bits, in the order bound, unbound, visibility
        // state, visibility, click, multiplying by 31 between steps; with super 0 and only
        // clickListener set the result is 1, and with only boundListener set it is 31^4 = 923521.
        int hashCode = super.hashCode();
        int superHash = hashCode;
        return (this.clickListener != null ? 1 : 0) + ((this.visibilityChangedListener != null ? 1 : 0) + ((this.visibilityStateChangedListener != null ? 1 : 0) + (((superHash * 31) + (this.boundListener != null ? 1 : 0)) * 31 + (this.unboundListener != null ? 1 : 0)) * 31) * 31) * 31;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18383);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints the click listener, then appends Epoxy's own description from super.
        return "CalculateHomeFooterScene1Model_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, so the footer fills a whole grid row.
        return totalSpanCount;
    }
}
