/*
 * Describes a full-width header row for a CalculateRecordHeader view that holds a single title.
 * setTitle stores the text and sets bit 0 of assignedFlags, and addTo throws unless that bit is
 * set. Binding writes the title to the view, skipping the write when the previously bound model
 * was of this class and had an equal title. equals and hashCode compare the title plus only
 * whether each listener is present. The lifecycle, setter and Object methods first pass the call
 * to PatchProxy and return early when it reports the call as handled.
 */
package com.dalridex.live.calculate.view;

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

/**
 * Implements the record header builder, so controller code can chain title and idFromString, each
 * of which returns this model.
 */
public class CalculateRecordHeaderModel extends EpoxyModel<CalculateRecordHeader> implements GeneratedModel<CalculateRecordHeader>, CalculateRecordHeaderModelBuilder {

    /**
     * Static handle given to each PatchProxy.proxy call here, together with the arguments and a
     * per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One bit, set by setTitle; addTo reads it to require a title.
     */
    private final BitSet assignedFlags = new BitSet(1);
    private StringAttributeData title;
    /**
     * Listeners join equals and hashCode only through being null or not; they are invoked from
     * handlePostBind, unbind and the two visibility callbacks.
     */
    private OnModelBoundListener<CalculateRecordHeaderModel, CalculateRecordHeader> onModelBoundListener;
    private OnModelUnboundListener<CalculateRecordHeaderModel, CalculateRecordHeader> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<CalculateRecordHeaderModel, CalculateRecordHeader> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CalculateRecordHeaderModel, CalculateRecordHeader> onModelVisibilityStateChangedListener2;

    /**
     * title starts as an empty holder, but addTo still requires setTitle to have been called.
     */
    public CalculateRecordHeaderModel() {
        this.title = new StringAttributeData();
    }

    /**
     * The long and Number overloads forward to setId and setIds, which call EpoxyModel.id and
     * return this model.
     */
    @Override
    public EpoxyModel id(long id) {
        return this.setId(id);
    }

    /**
     * Both this method and idFromString route to setIdFromString.
     */
    @Override
    public EpoxyModel id(CharSequence id) {
        return this.setIdFromString(id);
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        return this.setIds(ids);
    }

    /**
     * setLayout passes its argument to super.layout, so this sets the layout resource.
     */
    @Override
    public EpoxyModel layout(int layoutRes) {
        return this.setLayout(layoutRes);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
        return this.setSpanSizeOverride(override);
    }

    /**
     * Returning totalSpanCount makes the header span a whole grid line, e.g. 4 of 4 columns.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * This forwards to setTitle, and it must be called before the model is added.
     */
    @Override
    public CalculateRecordHeaderModelBuilder title(CharSequence title) {
        return this.setTitle(title);
    }

    @Override
    public CalculateRecordHeaderModelBuilder idFromString(CharSequence text) {
        return this.setIdFromString(text);
    }

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 18507).isSupported) {
            return;
        }
        // The model is added first and the title check runs afterwards, so a missing setTitle
        // throws IllegalStateException once the model is already with the controller.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CalculateRecordHeader object, int position) {
        if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 18508).isSupported) {
            return;
        }
        // Epoxy checks here that no setter changed the model after addTo; setTitle calls
        // onMutation, so it must run before the model is added.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CalculateRecordHeader object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18509).isSupported) {
            return;
        }
        super.bind(object);
        // The holder resolves its text with the view's Context before it is written.
        object.setTitle(this.title.toString(object.getContext()));
    }

    @Override
    public void bind(CalculateRecordHeader object, EpoxyModel previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{object, previouslyBoundModel}, this, changeQuickRedirect, false, 18510).isSupported) {
            return;
        }
        // Without a previous model of this class there is nothing to compare, so the full bind
        // writes the title.
        if (!(previouslyBoundModel instanceof CalculateRecordHeaderModel)) {
            this.bind(object);
        } else {
            CalculateRecordHeaderModel that = (CalculateRecordHeaderModel) previouslyBoundModel;
            super.bind(object);
            // Null-safe equality on the holders: a title of "A" followed by "A" skips setTitle,
            // while "A" followed by "B" writes "B".
            if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
                object.setTitle(this.title.toString(object.getContext()));
            }

        }
    }

    @Override
    public void handlePostBind(CalculateRecordHeader object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 18511).isSupported) {
            return;
        }
        // The bound listener runs after bind, and the check that follows catches any change made
        // during bind or by that listener.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CalculateRecordHeader object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18513).isSupported) {
            return;
        }
        // No view state is cleared here; the title stays on the view until the next bind
        // overwrites it.
        super.unbind(object);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CalculateRecordHeader object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 18515).isSupported) {
            return;
        }
        // The model's listener hears the new state before EpoxyModel's own handling runs.
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CalculateRecordHeader object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, changeQuickRedirect, false, 18517).isSupported) {
            return;
        }
        if (this.onModelVisibilityStateChangedListener2 != null) {
            // The listener receives visible height and width both as percentages and as pixel
            // counts before EpoxyModel handles them.
            this.onModelVisibilityStateChangedListener2.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public CalculateRecordHeaderModel setTitle(CharSequence title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 18520);
        if (proxyResult.isSupported)
            return (CalculateRecordHeaderModel) proxyResult.result;

        // onMutation runs before anything is stored; a null title throws IllegalArgumentException,
        // and any other text goes into the existing holder.
        this.onMutation();
        this.assignedFlags.set(0);
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        } else {
            this.title.setValue(title);
            return this;
        }
    }

    /**
     * The id, layout and span setters forward to EpoxyModel and return this typed as this class,
     * so chains can continue.
     */
    public CalculateRecordHeaderModel setId(long value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18524);
        if (proxyResult.isSupported)
            return (CalculateRecordHeaderModel) proxyResult.result;

        super.id(value);
        return this;
    }

    public CalculateRecordHeaderModel setIds(Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 18525);
        if (proxyResult.isSupported)
            return (CalculateRecordHeaderModel) proxyResult.result;

        super.id(ids);
        return this;
    }

    public CalculateRecordHeaderModel setIdFromString(CharSequence id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 18527);
        if (proxyResult.isSupported)
            return (CalculateRecordHeaderModel) proxyResult.result;

        super.id(id);
        return this;
    }

    public CalculateRecordHeaderModel setLayout(int layoutRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutRes}, this, changeQuickRedirect, false, 18530);
        if (proxyResult.isSupported)
            return (CalculateRecordHeaderModel) proxyResult.result;

        super.layout(layoutRes);
        return this;
    }

    public CalculateRecordHeaderModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{override}, this, changeQuickRedirect, false, 18531);
        if (proxyResult.isSupported)
            return (CalculateRecordHeaderModel) proxyResult.result;

        super.spanSizeOverride(override);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Used unless layout(...) has set another resource.
        return R.layout.calculate_calculate_record_header;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 18536);
        if (proxyResult.isSupported)
            return (boolean) proxyResult.result;

        if (other == this) {
            return true;
        } else if (!(other instanceof CalculateRecordHeaderModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            CalculateRecordHeaderModel that = (CalculateRecordHeaderModel) other;
            // Listeners compare by presence only, so two models with different bound listeners but
            // equal titles are equal.
            if (this.onModelBoundListener == null != (that.onModelBoundListener == null)) {
                return false;
            } else if (this.onModelUnboundListener == null != (that.onModelUnboundListener == null)) {
                return false;
            } else if (this.onModelVisibilityStateChangedListener == null != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if (this.onModelVisibilityStateChangedListener2 == null != (that.onModelVisibilityStateChangedListener2 == null)) {
                return false;
            } else if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18537);
        if (proxyResult.isSupported)
            return (int) proxyResult.result;

        // Mirrors equals with a multiplier of 31: the four listener steps add 1 or 0 and the title
        // adds its holder's hash. Because the title is the last step, two models differing only in
        // title have hashes that differ by exactly the difference of the title hashes.
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener2 != null ? 1 : 0);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18538);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;

        // Shows only the title, then appends EpoxyModel's own toString.
        return "CalculateRecordHeaderModel_{title_StringAttributeData=" + this.title + "}" + super.toString();
    }
}
