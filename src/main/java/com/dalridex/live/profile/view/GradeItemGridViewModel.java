/*
 * Epoxy model that builds a GradeItemGridView in code and pushes an int grade and a Function1
 * grade callback into it. The GenderSelectCallbackBuilder methods and the id calls forward to
 * chainable setters that store values on the model. addTo registers it with an EpoxyController,
 * after which Epoxy drives createView, handlePreBind, one of the bind overloads, handlePostBind
 * and later unbind on recycled views. equals and hashCode feed Epoxy's diffing and the checks that
 * reject changes made after the model was added. Methods guarded by PatchProxy return the patch's
 * result when isSupported is true and skip their own body.
 */
package com.dalridex.live.profile.view;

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
import kotlin.jvm.functions.Function1;

public class GradeItemGridViewModel extends EpoxyModel<GradeItemGridView> implements GeneratedModel<GradeItemGridView>, GenderSelectCallbackBuilder {

    // Hot-fix hook: when a patch is installed, methods are redirected through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bit 0 records that setGrade ran and bit 1 that setGradeSelectCallback ran; the setters set
     * bits and never clear them.
     */
    private final BitSet assignedFlags = new BitSet(2);

    /**
     * The four listener fields are each called from their lifecycle method when non-null, and are
     * counted only by nullness in equals and hashCode.
     */
    private OnModelBoundListener<GradeItemGridViewModel, GradeItemGridView> onBoundListener;

    private OnModelUnboundListener<GradeItemGridViewModel, GradeItemGridView> onUnboundListener;

    private OnModelVisibilityStateChangedListener<GradeItemGridViewModel, GradeItemGridView> onVisibilityChangedListener;

    private OnModelVisibilityChangedListener<GradeItemGridViewModel, GradeItemGridView> onVisibilityStateChangedListener;

    /**
     * Starts at 0; a full bind pushes whatever value is held here into the view.
     */
    private int grade = 0;
    /**
     * May stay null, in which case bind hands null to the view.
     */
    private Function1<? super Integer, Unit> gradeSelectCallback = null;

    @Override
    public View buildView(ViewGroup parent) {
        // Delegates to createView, so views of this model are always built in code rather than
        // inflated from a layout.
        return createView(parent);
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        // Reaches setLayoutRes, which throws unless a patch handles the call.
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
    public EpoxyModel id(Number... ids) {
        return setIdNumbers(ids);
    }

    @Override
    public GenderSelectCallbackBuilder genderCallback(Function1 onChange) {
        // The Function1 passed here is stored as the grade callback.
        return setGradeSelectCallback(onChange);
    }

    @Override
    public GenderSelectCallbackBuilder gender(int gender) {
        // The int passed as gender is stored as the model's grade.
        return setGrade(gender);
    }

    @Override
    public GradeItemGridViewModel id(CharSequence id) {
        return setIdText(id);
    }

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 22937).isSupported) {
            return;
        }
        // The model is added to the controller first; addWithDebugValidation then ties it to that
        // controller so the later validate calls can detect changes made after this point.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public GradeItemGridView createView(ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 22938);
        if (proxyResult.isSupported) {
            return (GradeItemGridView) proxyResult.result;
        }
        GradeItemGridView v = new GradeItemGridView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view spans the parent's width and
        // takes the height of its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, GradeItemGridView object, int position) {
        if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 22939).isSupported) {
            return;
        }
        // Throws if the model's state differs from what it was when addTo ran.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(GradeItemGridView v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22940).isSupported) {
            return;
        }
        // Full bind: both properties are applied regardless of what the recycled view held before.
        super.bind(v);
        v.setGradeSelectCallback(gradeSelectCallback);
        v.setGrade(grade);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(GradeItemGridView v, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{v, previousModel}, this, changeQuickRedirect, false, 22941).isSupported) {
            return;
        }
        // A previous model of another class gives nothing to diff against, so everything is bound.
        if (!(previousModel instanceof GradeItemGridViewModel)) {
            bind(v);
            return;
        }
        GradeItemGridViewModel that = (GradeItemGridViewModel) previousModel;
        super.bind(v);
        // As in equals, callbacks are compared only by nullness; the view's callback is replaced
        // only when exactly one side is null.
        if ((this.gradeSelectCallback == null) != (that.gradeSelectCallback == null)) {
            v.setGradeSelectCallback(gradeSelectCallback);
        }
        // Example: previous grade 2 and new grade 5 calls setGrade(5); equal grades skip the call.
        if (this.grade != that.grade) {
            v.setGrade(grade);
        }
    }

    @Override
    public void handlePostBind(GradeItemGridView v, int position) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(position)}, this, changeQuickRedirect, false, 22942).isSupported) {
            return;
        }
        // The listener runs after bind; the state check that follows then catches a bind or
        // listener that changed this model.
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, v, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(GradeItemGridView v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22944).isSupported) {
            return;
        }
        super.unbind(v);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, v);
        }
        // Detaches the callback so a recycled view no longer holds this model's function; the
        // grade stays on the view until the next bind overwrites it.
        v.setGradeSelectCallback((Function1<? super Integer, Unit>) null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityPercentage, GradeItemGridView v) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityPercentage), v}, this, changeQuickRedirect, false, 22946).isSupported) {
            return;
        }
        // The model's listener is told before Epoxy's base handling runs.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityStateChanged(this, v, visibilityPercentage);
        }
        super.onVisibilityStateChanged(visibilityPercentage, v);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GradeItemGridView v) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), v}, this, changeQuickRedirect, false, 22948).isSupported) {
            return;
        }
        // Same order as above: the listener first, then the base class.
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityChanged(this, v, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, v);
    }

    public GradeItemGridViewModel setGrade(int grade) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(grade)}, this, changeQuickRedirect, false, 22950);
        if (proxyResult.isSupported) {
            return (GradeItemGridViewModel) proxyResult.result;
        }

        // The flag is set and onMutation() is called before the field changes. If onMutation() throws, the flag
        // stays set while grade keeps its old value.
        this.assignedFlags.set(0);
        onMutation();
        this.grade = grade;
        return this;
    }

    public GradeItemGridViewModel setGradeSelectCallback(Function1<? super Integer, Unit> gradeSelectCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gradeSelectCallback}, this, changeQuickRedirect, false, 22951);
        if (proxyResult.isSupported) {
            return (GradeItemGridViewModel) proxyResult.result;
        }

        // As in setGrade, the flag is set before onMutation, so a throwing onMutation leaves the
        // flag set and the old callback in place.
        this.assignedFlags.set(1);
        onMutation();
        this.gradeSelectCallback = gradeSelectCallback;
        return this;
    }

    public GradeItemGridViewModel setIdLong(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 22952);
        if (proxyResult.isSupported) {
            return (GradeItemGridViewModel) proxyResult.result;
        }

        // The id is what Epoxy matches between builds before comparing models with equals.
        super.id(id);
        return this;
    }

    public GradeItemGridViewModel setIdNumbers(Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 22953);
        if (proxyResult.isSupported) {
            return (GradeItemGridViewModel) proxyResult.result;
        }

        super.id(ids);
        return this;
    }

    public GradeItemGridViewModel setIdText(CharSequence id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 22955);
        if (proxyResult.isSupported) {
            return (GradeItemGridViewModel) proxyResult.result;
        }

        super.id(id);
        return this;
    }

    public GradeItemGridViewModel setLayoutRes(int layoutRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 22958);
        if (proxyResult.isSupported) {
            return (GradeItemGridViewModel) proxyResult.result;
        }

        // Views come only from createView, so any layout resource is rejected.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public GradeItemGridViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, changeQuickRedirect, false, 22959);
        if (proxyResult.isSupported) {
            return (GradeItemGridViewModel) proxyResult.result;
        }

        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    // Always take the full span count
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Example: in a 4-span grid this returns 4, so each model fills a whole row.
        return spanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getDefaultLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22963);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // No default layout exists for a view built in code, so asking for one fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 22965);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (o == this) {
            return true;
        }
        if (!(o instanceof GradeItemGridViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GradeItemGridViewModel that = (GradeItemGridViewModel) o;
        // Listeners and the callback count only by nullness and the grade by value, so two models
        // with grade 3 and different non-null callbacks are equal, and Epoxy does not rebind
        // between them.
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
        if (grade != that.grade) {
            return false;
        }
        if ((gradeSelectCallback == null) != (that.gradeSelectCallback == null)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22966);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Mixes the same fields as equals in the same way, keeping the two consistent; for grade
        // 3, a callback set and no listeners: r = super hash, four times r = 31*r, then r = 31*r +
        // 3, then r = 31*r + 1, with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + grade;
        result = 31 * result + (gradeSelectCallback != null ? 1 : 0);
        return result;
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22967);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Only the grade is printed, followed by the base model's text; the callback and listeners
        // are left out.
        return "GradeItemGridViewModel_{"
                + "grade_Int=" + grade
                + "}" + super.toString();
    }
}
