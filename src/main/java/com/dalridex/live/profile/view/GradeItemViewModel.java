/*
 * Epoxy model that builds a GradeItemView in code and binds a grade text and a click listener to
 * it. The builder methods and id calls forward to chainable setters that store the text in a
 * StringAttributeData and the click as a wrapped View.OnClickListener. After addTo, Epoxy drives
 * createView, handlePreBind, bind, handlePostBind and unbind, and the bind overload that receives
 * the previous model reapplies only what changed. equals and hashCode compare the text by value
 * and the click and listeners by nullness, which governs both diffing and the checks that reject
 * edits made after the model was added. Methods guarded by PatchProxy return the patch's result
 * when isSupported is true.
 */
package com.dalridex.live.profile.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.BitSet;

public class GradeItemViewModel extends EpoxyModel<GradeItemView> implements GeneratedModel<GradeItemView>, GradeItemViewModelBuilder {

    // Hot-fix hook: when a patch is installed, methods are redirected through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bit 0 records that the grade text was set and bit 1 that the click listener was set; nothing
     * clears them.
     */
    private final BitSet assignedFlags = new BitSet(2);

    /**
     * The four listener fields are each invoked from their lifecycle method when non-null and
     * counted by nullness in equals and hashCode.
     */
    private OnModelBoundListener<GradeItemViewModel, GradeItemView> onBoundListener;

    private OnModelUnboundListener<GradeItemViewModel, GradeItemView> onUnboundListener;

    private OnModelVisibilityStateChangedListener<GradeItemViewModel, GradeItemView> onVisibilityChangedListener;

    private OnModelVisibilityChangedListener<GradeItemViewModel, GradeItemView> onVisibilityStateChangedListener;

    /**
     * Never reassigned; setGradeTextValue changes its value in place, so the null checks in bind
     * and equals always take the equals branch.
     */
    private StringAttributeData gradeText = new StringAttributeData(null);
    /**
     * Holds the wrapped click listener, or null when none was set or null was passed.
     */
    private View.OnClickListener gradeClick = null;

    @Override
    public View buildView(ViewGroup parent) {
        return createView(parent);
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        return setLayoutRes(layoutRes);
    }

    @Override
    public EpoxyModel id(long id) {
        return setIdLong(id);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
        return setSpanSizeOverride(override);
    }

    @Override
    public EpoxyModel id(CharSequence id) {
        return setIdText(id);
    }

    @Override
    public EpoxyModel id(Number... ids) {
        return setIdNumbers(ids);
    }

    @Override
    public GradeItemViewModelBuilder setGradeClick(OnModelClickListener<GradeItemViewModel, GradeItemView> clickListener) {
        // The model-aware listener is wrapped by setGradeClickListener before it is stored.
        return setGradeClickListener(clickListener);
    }

    @Override
    public GradeItemViewModelBuilder setGradeText(CharSequence grade) {
        // Stores the text through setGradeTextValue.
        return setGradeTextValue(grade);
    }

    @Override
    public GradeItemViewModelBuilder setIdCharSequence(CharSequence str) {
        // Shares setIdText with id(CharSequence).
        return setIdText(str);
    }

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 22973).isSupported) {
            return;
        }
        super.addTo(controller);
        // Runs after super.addTo so the debug validation ties the model to the controller it was
        // just added to.
        addWithDebugValidation(controller);
    }

    public GradeItemView createView(ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 22974);
        if (proxyResult.isSupported) {
            return (GradeItemView) proxyResult.result;
        }

        GradeItemView v = new GradeItemView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, content height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, GradeItemView object, int position) {
        if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 22975).isSupported) {
            return;
        }
        // Throws if the model's state differs from what it was when addTo ran.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(GradeItemView v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22976).isSupported) {
            return;
        }
        super.bind(v);
        // The stored text is resolved against the view's context before it is shown.
        v.setGrade(gradeText.toString(v.getContext()));
        v.setGradeClick(gradeClick);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(GradeItemView v, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{v, previousModel}, this, changeQuickRedirect, false, 22977).isSupported) {
            return;
        }

        // A previous model of another class cannot be diffed, so a full bind runs.
        if (!(previousModel instanceof GradeItemViewModel)) {
            bind(v);
            return;
        }
        GradeItemViewModel that = (GradeItemViewModel) previousModel;
        super.bind(v);
        // Text is compared by value, so changing the grade text from one string to another re-sets
        // it on the view.
        if (gradeText != null ? !gradeText.equals(that.gradeText) : that.gradeText != null) {
            v.setGrade(gradeText.toString(v.getContext()));
        }
        // The click is compared only by nullness, so the view's listener is replaced only when
        // exactly one side is null.
        if ((gradeClick == null) != (that.gradeClick == null)) {
            v.setGradeClick(gradeClick);
        }
    }

    @Override
    public void handlePostBind(GradeItemView v, int position) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(position)}, this, changeQuickRedirect, false, 22978).isSupported) {
            return;
        }
        // The listener runs after bind; the state check that follows catches a bind or listener
        // that changed this model.
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, v, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(GradeItemView v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22980).isSupported) {
            return;
        }
        super.unbind(v);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, v);
        }
        // Removes the click handler so a recycled view cannot fire this model's listener; the
        // grade text stays until the next bind.
        v.setGradeClick(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityPercentage, GradeItemView v) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityPercentage), v}, this, changeQuickRedirect, false, 22982).isSupported) {
            return;
        }
        // The model's listener is told before Epoxy's base handling runs.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityStateChanged(this, v, visibilityPercentage);
        }
        super.onVisibilityStateChanged(visibilityPercentage, v);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GradeItemView v) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), v}, this,
                changeQuickRedirect, false, 22984).isSupported) {
            return;
        }
        // Listener first, then the base class, as in onVisibilityStateChanged.
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityChanged(this, v, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, v);
    }

    public GradeItemViewModel setGradeTextValue(CharSequence gradeText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gradeText}, this, changeQuickRedirect, false, 22987);
        if (proxyResult.isSupported) {
            return (GradeItemViewModel) proxyResult.result;
        }

        // Unlike the other setters, onMutation() runs before the flag is set. If it throws, neither the
        // flag nor the text changes.
        onMutation();
        this.assignedFlags.set(0);
        // Null is accepted and stored as the value, matching the initial state.
        this.gradeText.setValue(gradeText);
        return this;
    }

    public GradeItemViewModel setGradeClickListener(OnModelClickListener<GradeItemViewModel, GradeItemView> gradeClick) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gradeClick}, this, changeQuickRedirect, false, 22991);
        if (proxyResult.isSupported) {
            return (GradeItemViewModel) proxyResult.result;
        }

        // Here the flag is set before onMutation, the reverse of setGradeTextValue, so a throwing
        // onMutation leaves bit 1 set and the old listener in place.
        this.assignedFlags.set(1);
        onMutation();
        // Null stays null, so bind passes null and the view has no click handler; otherwise the
        // Epoxy listener is wrapped into a plain View.OnClickListener that the view accepts.
        if (gradeClick == null) {
            this.gradeClick = null;
        } else {
            this.gradeClick = new WrappedEpoxyModelClickListener<>(gradeClick);
        }
        return this;
    }

    public GradeItemViewModel setIdLong(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 22993);
        if (proxyResult.isSupported) {
            return (GradeItemViewModel) proxyResult.result;
        }

        // The id is what Epoxy matches between builds before comparing with equals.
        super.id(id);
        return this;
    }

    public GradeItemViewModel setIdNumbers(Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 22994);
        if (proxyResult.isSupported) {
            return (GradeItemViewModel) proxyResult.result;
        }

        super.id(ids);
        return this;
    }

    public GradeItemViewModel setIdText(CharSequence id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 22996);
        if (proxyResult.isSupported) {
            return (GradeItemViewModel) proxyResult.result;
        }

        super.id(id);
        return this;
    }

    public GradeItemViewModel setLayoutRes(int layoutRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutRes}, this, changeQuickRedirect, false, 22999);
        if (proxyResult.isSupported) {
            return (GradeItemViewModel) proxyResult.result;
        }

        // Views come only from createView, so any layout resource is rejected.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public GradeItemViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, changeQuickRedirect, false, 23000);
        if (proxyResult.isSupported) {
            return (GradeItemViewModel) proxyResult.result;
        }

        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    // Always take the full span count
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Example: with spanCount 3 this returns 3, so the item takes a full row.
        return spanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getDefaultLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23004);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // No default layout exists for a view built in code.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 23006);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (o == this) {
            return true;
        }
        if (!(o instanceof GradeItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GradeItemViewModel that = (GradeItemViewModel) o;
        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        // Text counts by value and the click only by nullness, so two models showing the same text
        // with different listeners are equal and are not rebound.
        if (gradeText != null ? !gradeText.equals(that.gradeText) : that.gradeText != null) {
            return false;
        }
        if ((gradeClick == null) != (that.gradeClick == null)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23007);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        // The text contributes its own hash, so models that differ only in text usually hash
        // apart, matching equals.
        result = 31 * result + (gradeText != null ? gradeText.hashCode() : 0);
        result = 31 * result + (gradeClick != null ? 1 : 0);
        return result;
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23008);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Prints the text and the wrapped click listener, followed by the base model's text.
        return "GradeItemViewModel_{"
                + "grade_StringAttributeData=" + gradeText
                + ", gradeClick_OnClickListener=" + gradeClick
                + "}" + super.toString();
    }
}
