/*
 * Builds a NameItemView in code and binds two attributes to it: a name string and a callback for
 * name changes. Values come in through setName and setOnNameChanged, or through the
 * GradeTextViewModelBuilder aliases that forward to them. addTo hands the model to an
 * EpoxyController and records its state, and handlePreBind and handlePostBind check that state
 * again around each bind. bind(view, previouslyBoundModel) pushes only what differs from the model
 * last bound, and unbind clears the callback. Most methods first call PatchProxy.proxy; when the
 * result reports isSupported, the method skips its own body.
 */
package com.dalridex.live.profile.view;

import android.view.ViewGroup;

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

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model that shows a {@link NameItemView}.
 */
public class NameItemViewModel extends EpoxyModel<NameItemView> implements GeneratedModel<NameItemView>, GradeTextViewModelBuilder {

    /**
     * Static hook passed to each PatchProxy.proxy call below. When the result is supported, a void
     * method returns at once, and a value-returning method returns the proxy's result in place of
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One bit per attribute: setName sets bit 0 and setOnNameChanged sets bit 1, so the set
     * records which attributes were assigned, whatever their values.
     */
    private final BitSet setFlags = new BitSet(2);
    /**
     * equals and hashCode look only at whether each of these listeners is null, never at which
     * instance it holds.
     */
    private OnModelBoundListener<NameItemViewModel, NameItemView> onModelBoundListener;
    private OnModelUnboundListener<NameItemViewModel, NameItemView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<NameItemViewModel, NameItemView>
            onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<NameItemViewModel, NameItemView> onModelVisibilityChangedListener;

    /**
     * Created once with no text and changed only in place through setValue, so the field itself is
     * never null; bind resolves its current value against the view's context.
     */
    private StringAttributeData name = new StringAttributeData((CharSequence) null);

    /**
     * Handed to the view on bind, where null means no callback. Only its nullness counts for
     * equality, so swapping one non-null callback for another does not make two models unequal.
     */
    private Function1<? super String, Unit> nameChangedListener = null;

    public NameItemViewModel() {
    }

    /**
     * Builder alias for setOnNameChanged; returning the interface type keeps a chain on
     * GradeTextViewModelBuilder's methods.
     */
    @Override
    public GradeTextViewModelBuilder setTextCallback(
            Function1<? super String, Unit> nameChangedListener) {
        return setOnNameChanged(nameChangedListener);
    }

    /**
     * Builder alias: the text becomes the displayed name.
     */
    @Override
    public GradeTextViewModelBuilder setText(CharSequence name) {
        return setName(name);
    }

    /**
     * Unlike setText, this text becomes the model id through id(CharSequence) and is never shown.
     * For example, setTextId("a") followed by setText("Hello") gives a model keyed by "a" that
     * displays Hello.
     */
    @Override
    public GradeTextViewModelBuilder setTextId(CharSequence text) {
        return id(text);
    }

    /**
     * super.addTo puts the model in the controller, and addWithDebugValidation records the state
     * that validateStateHasNotChangedSinceAdded later checks in handlePreBind and handlePostBind.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 23017).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Creates the view programmatically, filling the parent's width and wrapping its content.
     *
     * @param parent The ViewGroup that will contain the view to be returned.
     */
    @Override
    public NameItemView buildView(ViewGroup parent) {

        // A view supplied by PatchProxy is returned as is, without the layout params that the
        // normal path sets.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 23018);
        NameItemView result;
        if (proxyResult.isSupported) {
            result = (NameItemView) proxyResult.result;
        } else {
            result = new NameItemView(parent.getContext());
            result.setLayoutParams(new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return result;
    }

    @Override

    public void handlePreBind(EpoxyViewHolder parentModel, NameItemView view, int position) {
        if (PatchProxy.proxy(new Object[]{parentModel, view, position}, this, changeQuickRedirect, false, 23019).isSupported) {
            return;
        }
        // Catches a setter called after addTo but before this bind, while the controller still
        // holds the model as added.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Set all values on the view that change based on the model properties.
     */
    @Override
    public void bind(NameItemView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23020).isSupported) {
            return;
        }
        super.bind(view);
        // Full bind: both attributes are pushed, whatever the view held before.
        view.setName(name.toString(view.getContext()));
        view.setNameChangedListener(nameChangedListener);
    }

    @Override
    public void bind(NameItemView view, EpoxyModel<?> previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{view, previouslyBoundModel}, this, changeQuickRedirect, false, 23021).isSupported) {
            return;
        }
        if (!(previouslyBoundModel instanceof NameItemViewModel)) {
            // The previous model is of another type, so every value is bound.
            bind(view);
            return;
        }

        // Same model type, so only attributes that differ from the model last bound to this view
        // are pushed again.
        NameItemViewModel that = (NameItemViewModel) previouslyBoundModel;
        super.bind(view);
        // Uses StringAttributeData.equals, so a name with equal content is neither resolved nor
        // set again.
        if (name != null ? !name.equals(that.name) : that.name != null) {
            view.setName(name.toString(view.getContext()));
        }
        // Compares nullness only, as equals does. If both models hold different non-null
        // callbacks, the view keeps the one it already has.
        if ((nameChangedListener == null) != (that.nameChangedListener == null)) {
            view.setNameChangedListener(nameChangedListener);
        }

    }

    @Override

    public void handlePostBind(NameItemView view, int position) {
        if (PatchProxy.proxy(new Object[]{view, position}, this, changeQuickRedirect, false, 23022).isSupported) {
            return;
        }
        // The bound listener runs before the check that follows, so if it changes a hashed
        // attribute such as the name, that check reports it.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(NameItemView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23024).isSupported) {
            return;
        }
        super.unbind(view);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, view);
        }
        // Clearing the callback on unbind leaves the view, which can later be bound to another
        // model, with no reference to this model's listener.
        view.setNameChangedListener(null);

    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, NameItemView view) {
        if (PatchProxy.proxy(new Object[]{percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view},
                this, changeQuickRedirect, false, 23028).isSupported) {
            return;
        }
        // The model's own listener sees the event before super.onVisibilityChanged runs.
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight,
                    percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                view);
    }

    @Override
    public void onVisibilityStateChanged(int id, NameItemView view) {
        if (PatchProxy.proxy(new Object[]{id, view}, this, changeQuickRedirect, false, 23026).isSupported) {
            return;
        }
        // As with onVisibilityChanged, the listener is called before the base model handles the
        // state change.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, id);

        }

        super.onVisibilityStateChanged(id, view);

    }

    public NameItemViewModel setName(CharSequence name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 23031);
        if (!proxyResult.isSupported) {
            // onMutation runs before any state changes, so if Epoxy rejects the change, neither
            // bit 0 nor the name is touched.
            onMutation();
            setFlags.set(0);
            this.name.setValue(name);
            return this;
        }
        return (NameItemViewModel) proxyResult.result;
    }

    public NameItemViewModel setOnNameChanged(Function1<? super String, Unit> nameChangedListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nameChangedListener}, this, changeQuickRedirect, false, 23035);
        if (!proxyResult.isSupported) {
            setFlags.set(1);
            onMutation();
            // Stored as given; the view receives it only on the next bind.
            this.nameChangedListener = nameChangedListener;
            return this;
        }
        return (NameItemViewModel) proxyResult.result;
    }

    @Override

    public NameItemViewModel id(long id) {
        // Each id overload delegates to the base model and returns this typed as
        // NameItemViewModel, so a chain can continue with setName or setOnNameChanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 23036);
        if (!proxyResult.isSupported) {
            super.id(id);
            return this;
        }
        return (NameItemViewModel) proxyResult.result;
    }

    @Override

    public NameItemViewModel id(Number... args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 23037);
        if (!proxyResult.isSupported) {
            super.id(args);
            return this;
        }
        return (NameItemViewModel) proxyResult.result;
    }

    @Override

    public NameItemViewModel id(CharSequence key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 23039);
        if (!proxyResult.isSupported) {
            super.id(key);
            return this;
        }
        return (NameItemViewModel) proxyResult.result;
    }

    @Override

    public NameItemViewModel layout(int arg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 23042);
        if (!proxyResult.isSupported) {
            // Throws on the normal path because buildView creates the view in code and no layout
            // is inflated; only a PatchProxy result avoids the exception.
            throw new UnsupportedOperationException(
                    "Layout resources are unsupported with programmatic views.");
        }
        return (NameItemViewModel) proxyResult.result;
    }

    @Override

    public NameItemViewModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, changeQuickRedirect, false, 23043);
        if (!proxyResult.isSupported) {
            super.spanSizeOverride(spanSizeOverride);
            return this;
        }
        return (NameItemViewModel) proxyResult.result;
    }

    @Override
    public int getDefaultLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23047);
        if (!proxyResult.isSupported) {
            // There is no layout resource to report, so this throws unless PatchProxy answers.
            throw new UnsupportedOperationException(
                    "Layout resources are unsupported for views created programmatically.");
        }
        return (int) proxyResult.result;
    }

    @Override

    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Asks for every span, so the item fills a whole grid row: with 3 spans it returns 3.
        return totalSpanCount;
    }

    @Override

    public int getViewType() {
        // A fixed 0 stands in for a layout id here, since getDefaultLayout cannot supply one.
        return 0;
    }


    @Override

    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 23049);
        if (!proxyResult.isSupported) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof NameItemViewModel)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }

            NameItemViewModel that = (NameItemViewModel) o;

            // These four checks compare nullness only, so two models that each hold some bound
            // listener are equal even when the listeners differ.
            if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            }
            if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            }
            if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
                return false;
            }
            if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            }
            // The name is the only attribute compared by content.
            if (name != null ? !name.equals(that.name) : that.name != null) {
                return false;
            }
            if ((nameChangedListener == null) != (that.nameChangedListener == null)) {
                return false;
            }

            return true;
        }
        return (boolean) proxyResult.result;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23050);
        if (!proxyResult.isSupported) {
            // For a base hash h, all four lifecycle listeners null, name hash n and a callback
            // set, the steps give h·31^6 + 31·n + 1, with int overflow wrapping silently.
            int result = super.hashCode();
            result = 31 * result + (onModelBoundListener != null ? 1 : 0);
            result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
            result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
            result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (nameChangedListener != null ? 1 : 0);
            return result;
        }
        return (int) proxyResult.result;
    }

    @Override

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23051);
        if (!proxyResult.isSupported) {
            // Only the name is printed; listener fields are left out, and the base model's string
            // follows the closing brace.
            return "NameItemViewModel_{"
                    + "name_StringAttributeData=" + name
                    + "}"
                    + super.toString();
        }
        return (String) proxyResult.result;
    }


}
