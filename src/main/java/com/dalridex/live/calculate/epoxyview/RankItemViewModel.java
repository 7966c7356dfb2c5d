/*
 * Epoxy list model that holds one rank row's rank, speed, avatar and name and copies them onto a
 * RankItemView. Callers chain rank, speed, avatar and name; each setter marks its slot in
 * assignedFlags and calls onMutation, and addTo then refuses the model unless name and avatar were
 * given. Binding copies every value to the view, or, when the view last showed another
 * RankItemViewModel, only the values that differ. equals and hashCode cover each value plus
 * whether each listener is present, which Epoxy uses to diff models and to spot a model changed
 * after being added. All methods except getDefaultLayout and getSpanSize first offer the call to
 * PatchProxy and return the redirect's result when it reports the call as supported.
 */
package com.dalridex.live.calculate.epoxyview;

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
import com.dalridex.live.calculate.R;

import java.util.BitSet;

public class RankItemViewModel extends EpoxyModel<RankItemView> implements GeneratedModel<RankItemView> {

    /**
     * Shared by all instances; whenever PatchProxy reports a call as supported through it, the
     * method skips its own body and returns at once, handing back the redirect's result where
     * there is a return value.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The four listeners count in equals and hashCode only by whether they are null, never by
     * which instance they are.
     */
    private OnModelBoundListener<RankItemViewModel, RankItemView> boundListener;
    private OnModelUnboundListener<RankItemViewModel, RankItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<RankItemViewModel, RankItemView> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<RankItemViewModel, RankItemView> visibilityChangedListener;
    /**
     * Required before addTo; the avatar setter refuses null, so once set it stays non-null.
     */
    private String avatar;
    // Assigned attributes: 0 rank, 1 avatar, 2 speed, 3 name
    private final BitSet assignedFlags = new BitSet(4);
    /**
     * rank and speed default to 0 and addTo does not check them, so a model that never sets them
     * binds 0 for both.
     */
    private long rank = 0L;
    private long speed = 0L;
    /**
     * Never reassigned in this class; name() changes the text held inside this object.
     */
    private StringAttributeData name = new StringAttributeData();

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, patchRedirect, false, 18191).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only name (bit 3) and avatar (bit 1) are required; rank (bit 0) and speed (bit 2) may
        // stay unset.
        if (!assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setName");
        }
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setAvatar");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RankItemView view, int position) {
        if (PatchProxy.proxy(new Object[]{holder, view, new Integer(position)}, this, patchRedirect, false, 18192).isSupported) {
            return;
        }
        // Epoxy compares the model's current state with the state it recorded at addTo and throws
        // with this message if a setter ran in between.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(RankItemView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18193).isSupported) {
            return;
        }
        super.bind(view);
        // StringAttributeData turns the stored CharSequence into display text using the view's
        // Context.
        view.setName(name.toString(view.getContext()));
        view.setRank(rank);
        view.setSpeed(speed);
        view.setAvatar(avatar);
    }

    @Override
    public void bind(RankItemView view, EpoxyModel<?> previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{view, previouslyBoundModel}, this, patchRedirect, false, 18194).isSupported) {
            return;
        }
        // Only a previous model of this same class can be compared field by field; anything else
        // gets the full bind.
        if (!(previouslyBoundModel instanceof RankItemViewModel)) {
            bind(view);
            return;
        }
        RankItemViewModel that = (RankItemViewModel) previouslyBoundModel;
        super.bind(view);
        // Each view setter runs only when its value differs from the previous model's; for example
        // rank 3 to 3 and speed 10 to 12 calls setSpeed alone.
        if (name != null ? !name.equals(that.name) : that.name != null) {
            view.setName(name.toString(view.getContext()));
        }
        if (rank != that.rank) {
            view.setRank(rank);
        }
        if (speed != that.speed) {
            view.setSpeed(speed);
        }
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
            view.setAvatar(avatar);
        }
    }

    @Override
    public void handlePostBind(RankItemView view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect, false, 18195).isSupported) {
            return;
        }
        // The bound listener runs after bind, so it sees a filled view; the second check catches a
        // setter called from inside bind or from that listener.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(RankItemView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18197).isSupported) {
            return;
        }
        // Epoxy's own unbind runs first, then the unbound listener, if one is set.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RankItemView view) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), view}, this, patchRedirect, false, 18199).isSupported) {
            return;
        }
        // The listener hears the new state before Epoxy's own handling in super.
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RankItemView view) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), view}, this, patchRedirect, false, 18201).isSupported) {
            return;
        }
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    public RankItemViewModel rank(long value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(value)}, this, patchRedirect, false, 18203);
        if (result.isSupported) {
            return (RankItemViewModel) result.result;
        }
        // The flag is set and onMutation called before the field is written, so Epoxy can reject a
        // change to a model it already holds.
        assignedFlags.set(0);
        onMutation();
        this.rank = value;
        return this;
    }

    public RankItemViewModel avatar(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 18204);
        if (result.isSupported) {
            return (RankItemViewModel) result.result;
        }
        // Null is refused before any flag or field changes, so a failed call leaves the model as
        // it was.
        if (value == null) {
            throw new IllegalArgumentException("avatar cannot be null");
        }
        assignedFlags.set(1);
        onMutation();
        this.avatar = value;
        return this;
    }

    public RankItemViewModel speed(long value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(value)}, this, patchRedirect, false, 18205);
        if (result.isSupported) {
            return (RankItemViewModel) result.result;
        }
        assignedFlags.set(2);
        onMutation();
        this.speed = value;
        return this;
    }

    public RankItemViewModel name(CharSequence value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 18207);
        if (result.isSupported) {
            return (RankItemViewModel) result.result;
        }
        onMutation();
        assignedFlags.set(3);
        if (value == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        // setValue replaces the text inside the existing StringAttributeData rather than creating
        // a new one.
        this.name.setValue(value);
        return this;
    }

    @Override
    public RankItemViewModel id(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 18211);
        if (result.isSupported) {
            return (RankItemViewModel) result.result;
        }
        // The id, layout and spanSizeOverride overrides only call Epoxy's version and narrow the
        // return type, so chained calls keep RankItemViewModel.
        super.id(id);
        return this;
    }

    @Override
    public RankItemViewModel id(Number... ids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, patchRedirect, false, 18212);
        if (result.isSupported) {
            return (RankItemViewModel) result.result;
        }
        super.id(ids);
        return this;
    }

    @Override
    public RankItemViewModel id(CharSequence key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 18214);
        if (result.isSupported) {
            return (RankItemViewModel) result.result;
        }
        super.id(key);
        return this;
    }

    @Override
    public RankItemViewModel layout(int layout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layout)}, this, patchRedirect, false, 18217);
        if (result.isSupported) {
            return (RankItemViewModel) result.result;
        }
        super.layout(layout);
        return this;
    }

    @Override
    public RankItemViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 18218);
        if (result.isSupported) {
            return (RankItemViewModel) result.result;
        }
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Used unless layout() sets a different layout resource.
        return R.layout.calculate_rank_item_view;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18223);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Because listeners count only by presence, swapping one non-null listener for another
        // leaves two models equal, and Epoxy sees no change to rebind.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RankItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RankItemViewModel that = (RankItemViewModel) obj;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if (rank != that.rank) {
            return false;
        }
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
            return false;
        }
        if (speed != that.speed) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18224);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Folds super's hash and four 0/1 listener-presence bits, then rank, avatar, speed and
        // name, multiplying by 31 between steps; each long is reduced by xoring its high and low
        // halves, e.g. rank 5 gives 5 and rank 2^32 gives 1.
        int hash = ((((super.hashCode() * 31 + (boundListener != null ? 1 : 0)) * 31 + (unboundListener != null ? 1 : 0)) * 31
                + (visibilityStateChangedListener != null ? 1 : 0)) * 31 + (visibilityChangedListener != null ? 1 : 0)) * 31;
        hash = (hash + (int) (rank ^ rank >>> 32)) * 31 + (avatar != null ? avatar.hashCode() : 0);
        hash = hash * 31 + (int) (speed ^ speed >>> 32);
        return hash * 31 + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18225);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Lists the four attribute values, then appends Epoxy's own description from super.
        return "RankItemViewModel_{rank_Long=" + rank + ", avatar_String=" + avatar + ", speed_Long=" + speed
                + ", name_StringAttributeData=" + name + "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each rank row fill a whole grid row, e.g. 3 of 3
        // spans.
        return totalSpanCount;
    }
}
