/*
 * Holds the display state of one card in an Epoxy list and pushes it onto a SpecialTestCardView.
 * Chained setters record a title, a description, an optional image, two button states and two
 * click listeners, and mark each one in a bit set. When the controller adds the model, addTo
 * insists that the title and description were set. Binding then copies the fields to the view,
 * either all at once or only those that differ from the model bound there before. Every method
 * except getDefaultLayout and getSpanSize first asks PatchProxy, with the shared patchRedirect and
 * a per-method number, whether a patch handles the call; if so, it returns the patch's result
 * instead of running its own body.
 */
package com.dalridex.live.card.view;

import android.view.View;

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
import com.dalridex.live.card.R;
import com.dalridex.live.card.model.CardButtonState;

import java.util.BitSet;

/**
 * Typed on SpecialTestCardView, so Epoxy passes that view type to every bind, unbind and
 * visibility callback below.
 */
public class SpecialTestCardViewModel extends EpoxyModel<SpecialTestCardView> implements GeneratedModel<SpecialTestCardView> {
    /**
     * Shared by all instances and passed to PatchProxy.proxy on each call; the method body runs
     * only when the returned result is not supported.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These four lifecycle listeners are called only when non-null, from handlePostBind, unbind
     * and the two visibility callbacks; equals and hashCode look only at whether each one is null.
     */
    private OnModelBoundListener<SpecialTestCardViewModel, SpecialTestCardView> boundListener;
    private OnModelUnboundListener<SpecialTestCardViewModel, SpecialTestCardView> unboundListener;
    private OnModelVisibilityStateChangedListener<SpecialTestCardViewModel, SpecialTestCardView> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SpecialTestCardViewModel, SpecialTestCardView> visibilityChangedListener;
    /**
     * Holds one bit per setter: 0 enter button state, 1 report button state, 2 class image, 3 card
     * title, 4 description, 5 enter click listener, 6 report click listener. Bit 2 decides whether
     * bind sets or clears the image, and addTo requires bits 3 and 4.
     */
    private final BitSet assignedFlags = new BitSet(7);
    private CardButtonState enterButtonState_CardButtonState;
    private CardButtonState reportButtonState_CardButtonState;
    private String classImage_String;
    /**
     * Stores the title unresolved and turns it into a string with the view's Context only at bind
     * time; it starts as an empty instance and is never reassigned, so it is never null here, and
     * the same holds for the description.
     */
    private StringAttributeData cardTitle_StringAttributeData = new StringAttributeData();
    private StringAttributeData description_StringAttributeData = new StringAttributeData();
    /**
     * Both click listeners default to null; bind passes null through to the view, and unbind
     * resets both on the view to null.
     */
    private View.OnClickListener enterBtnClickListener_OnClickListener = null;
    private View.OnClickListener reportBtnClickListener_OnClickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, patchRedirect, false, 19762).isSupported) {
            return;
        }
        // The model is added to the controller before the checks below run, so a missing title or
        // description throws only after super.addTo and addWithDebugValidation have finished.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only cardTitle sets bit 3 and only description sets bit 4; the image, the button states
        // and the listeners are optional and are not checked here.
        if (!assignedFlags.get(3))
            throw new IllegalStateException("A value is required for setCardTitle");
        if (!assignedFlags.get(4))
            throw new IllegalStateException("A value is required for setDescription");
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final SpecialTestCardView view, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, view, new Integer(position)}, this, patchRedirect, false, 19763).isSupported) {
            return;
        }
        // Checks the model against its state when it was added; this message marks a change made
        // after addTo but before the view is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(SpecialTestCardView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 19764).isSupported) {
            return;
        }
        // The full bind is used for a fresh view or after a model of another type. Every one of
        // the seven attributes is written, including null button states and null listeners, so no
        // value left on the view by an earlier model carries over.
        super.bind(view);
        // The title is resolved against the view's Context here, on each full bind.
        view.setCardTitle(cardTitle_StringAttributeData.toString(view.getContext()));
        view.setReportButtonState(reportButtonState_CardButtonState);
        view.setEnterBtnClickListener(enterBtnClickListener_OnClickListener);
        // The branch is chosen by bit 2 rather than by a null check, because classImage refuses
        // null; when no image was ever set, clearClassImage is called instead of passing null.
        if (assignedFlags.get(2)) {
            view.setClassImage(classImage_String);
        } else {
            view.clearClassImage();
        }
        view.setDescription(description_StringAttributeData.toString(view.getContext()));
        view.setReportBtnClickListener(reportBtnClickListener_OnClickListener);
        view.setEnterButtonState(enterButtonState_CardButtonState);
    }

    @Override
    public void bind(SpecialTestCardView view, EpoxyModel<?> previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{view, previouslyBoundModel}, this, patchRedirect, false, 19765).isSupported) {
            return;
        }
        // A previous model of another type gives nothing to compare against, so the view gets the
        // full bind.
        if (!(previouslyBoundModel instanceof SpecialTestCardViewModel)) {
            bind(view);
            return;
        }
        SpecialTestCardViewModel that = (SpecialTestCardViewModel) previouslyBoundModel;
        // Only the base bind runs here; the field writes below replace the full bind, and each one
        // runs only when its value changed.
        super.bind(view);
        // The title and description are compared as StringAttributeData, not as resolved strings,
        // and are resolved with the Context only when they differ.
        if ((cardTitle_StringAttributeData != null ? !cardTitle_StringAttributeData.equals(that.cardTitle_StringAttributeData) : that.cardTitle_StringAttributeData != null))
            view.setCardTitle(cardTitle_StringAttributeData.toString(view.getContext()));
        if ((reportButtonState_CardButtonState != null ? !reportButtonState_CardButtonState.equals(that.reportButtonState_CardButtonState) : that.reportButtonState_CardButtonState != null))
            view.setReportButtonState(reportButtonState_CardButtonState);
        // Listeners are compared only by whether they are null, the same way equals compares them.
        // Going between null and non-null rewrites the view's listener, while replacing one
        // non-null listener with another leaves the view's current one in place.
        if (((enterBtnClickListener_OnClickListener == null) != (that.enterBtnClickListener_OnClickListener == null)))
            view.setEnterBtnClickListener(enterBtnClickListener_OnClickListener);
        // Bit 2 gives four cases. If both models set an image and the strings differ (for example
        // "a" before and "b" now), the image is set. If this model set one and the previous did
        // not, it is set. If only the previous model set one, the image is cleared. If neither
        // did, the view is left alone.
        if (assignedFlags.get(2)) {
            if (that.assignedFlags.get(2)) {
                if ((classImage_String != null ? !classImage_String.equals(that.classImage_String) : that.classImage_String != null))
                    view.setClassImage(classImage_String);
            } else {
                view.setClassImage(classImage_String);
            }
        } else if (that.assignedFlags.get(2)) {
            view.clearClassImage();
        }
        if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null))
            view.setDescription(description_StringAttributeData.toString(view.getContext()));
        if (((reportBtnClickListener_OnClickListener == null) != (that.reportBtnClickListener_OnClickListener == null)))
            view.setReportBtnClickListener(reportBtnClickListener_OnClickListener);
        if ((enterButtonState_CardButtonState != null ? !enterButtonState_CardButtonState.equals(that.enterButtonState_CardButtonState) : that.enterButtonState_CardButtonState != null))
            view.setEnterButtonState(enterButtonState_CardButtonState);
    }

    @Override
    public void handlePostBind(final SpecialTestCardView view, final int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect, false, 19766).isSupported) {
            return;
        }
        // The bound listener runs before the check, so a model change made during bind or by the
        // listener is caught with the message below; afterPropsSet runs last, after every setter
        // on the view has run.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.afterPropsSet();
    }

    @Override
    public void unbind(SpecialTestCardView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 19768).isSupported) {
            return;
        }
        // The click listeners are removed from the view after the unbound listener runs, so the
        // view holds neither listener until the next bind sets them.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
        view.setEnterBtnClickListener(null);
        view.setReportBtnClickListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SpecialTestCardView view) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), view}, this, patchRedirect, false, 19770).isSupported) {
            return;
        }
        // The model's own listener hears about the change before the base class does.
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Sets the visibility-state listener. Unlike the attribute setters, it sets no bit in
     * assignedFlags; onMutation still runs before the field is written.
     */
    public SpecialTestCardViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SpecialTestCardViewModel, SpecialTestCardView> listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 19771);
        if (proxyResult.isSupported) {
            return (SpecialTestCardViewModel) proxyResult.result;
        }
        super.onMutation();
        visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, SpecialTestCardView view) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(totalViewHeight), new Integer(totalViewWidth), view}, this, patchRedirect, false, 19772).isSupported) {
            return;
        }
        // This has the same order as the state callback above: first the listener, then the base
        // class.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, view);
    }

    public SpecialTestCardViewModel enterButtonState(CardButtonState enterButtonState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{enterButtonState}, this, patchRedirect, false, 19774);
        if (proxyResult.isSupported) {
            return (SpecialTestCardViewModel) proxyResult.result;
        }
        // The attribute setters share one pattern: set the bit, call onMutation, store the value,
        // return this for chaining. Null is accepted here, and bind then sends null to the view.
        assignedFlags.set(0);
        // onMutation runs before the assignment, so if the base class rejects the change by
        // throwing, the field keeps its old value.
        super.onMutation();
        enterButtonState_CardButtonState = enterButtonState;
        return this;
    }

    public SpecialTestCardViewModel reportButtonState(CardButtonState reportButtonState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reportButtonState}, this, patchRedirect, false, 19775);
        if (proxyResult.isSupported) {
            return (SpecialTestCardViewModel) proxyResult.result;
        }
        assignedFlags.set(1);
        super.onMutation();
        reportButtonState_CardButtonState = reportButtonState;
        return this;
    }

    /**
     * 课程图片
     */
    public SpecialTestCardViewModel classImage(String classImage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{classImage}, this, patchRedirect, false, 19776);
        if (proxyResult.isSupported) {
            return (SpecialTestCardViewModel) proxyResult.result;
        }
        // Null is refused because bit 2 already records whether an image exists; leaving the image
        // unset, rather than passing null, is how a card shows no image, since bind then clears
        // it.
        if (classImage == null) {
            throw new IllegalArgumentException("classImage cannot be null");
        }
        assignedFlags.set(2);
        super.onMutation();
        classImage_String = classImage;
        return this;
    }

    /**
     * 卡牌标题
     */
    public SpecialTestCardViewModel cardTitle(CharSequence cardTitle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cardTitle}, this, patchRedirect, false, 19778);
        if (proxyResult.isSupported) {
            return (SpecialTestCardViewModel) proxyResult.result;
        }
        super.onMutation();
        assignedFlags.set(3);
        if (cardTitle == null) {
            throw new IllegalArgumentException("cardTitle cannot be null");
        }
        // setValue stores the CharSequence inside the existing StringAttributeData instead of
        // replacing the field, so equals and hashCode compare that holder's contents.
        cardTitle_StringAttributeData.setValue(cardTitle);
        return this;
    }

    /**
     * 描述
     */
    public SpecialTestCardViewModel description(CharSequence description) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{description}, this, patchRedirect, false, 19783);
        if (proxyResult.isSupported) {
            return (SpecialTestCardViewModel) proxyResult.result;
        }
        super.onMutation();
        assignedFlags.set(4);
        if (description == null) {
            throw new IllegalArgumentException("description cannot be null");
        }
        // The description is stored the same way as the title and is resolved to a string only in
        // bind.
        description_StringAttributeData.setValue(description);
        return this;
    }

    /**
     * 进入按钮点击
     */
    public SpecialTestCardViewModel enterBtnClickListener(View.OnClickListener enterBtnClickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{enterBtnClickListener}, this, patchRedirect, false, 19788);
        if (proxyResult.isSupported) {
            return (SpecialTestCardViewModel) proxyResult.result;
        }
        assignedFlags.set(5);
        super.onMutation();
        // A null listener is allowed. In a diff bind it is pushed to the view only when the
        // previous model's listener was non-null.
        enterBtnClickListener_OnClickListener = enterBtnClickListener;
        return this;
    }

    /**
     * 报告点击事件
     */
    public SpecialTestCardViewModel reportBtnClickListener(View.OnClickListener reportBtnClickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reportBtnClickListener}, this, patchRedirect, false, 19790);
        if (proxyResult.isSupported) {
            return (SpecialTestCardViewModel) proxyResult.result;
        }
        assignedFlags.set(6);
        super.onMutation();
        // This is stored like the enter listener; unbind also resets it on the view to null.
        reportBtnClickListener_OnClickListener = reportBtnClickListener;
        return this;
    }

    @Override
    public SpecialTestCardViewModel id(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 19791);
        if (proxyResult.isSupported) {
            return (SpecialTestCardViewModel) proxyResult.result;
        }
        // The id overloads and the layout and span setters only delegate and return this typed as
        // SpecialTestCardViewModel, so a chain can go on to this class's own setters.
        super.id(id);
        return this;
    }

    @Override
    public SpecialTestCardViewModel id(Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, patchRedirect, false, 19792);
        if (proxyResult.isSupported) {
            return (SpecialTestCardViewModel) proxyResult.result;
        }
        // The varargs ids are passed to the base class unchanged.
        super.id(ids);
        return this;
    }

    @Override
    public SpecialTestCardViewModel id(CharSequence key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 19794);
        if (proxyResult.isSupported) {
            return (SpecialTestCardViewModel) proxyResult.result;
        }
        super.id(key);
        return this;
    }

    @Override
    public SpecialTestCardViewModel layout(int layoutRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, patchRedirect, false, 19797);
        if (proxyResult.isSupported) {
            return (SpecialTestCardViewModel) proxyResult.result;
        }
        // A layout set here replaces the default one returned by getDefaultLayout.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public SpecialTestCardViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeCallback}, this, patchRedirect, false, 19798);
        if (proxyResult.isSupported) {
            return (SpecialTestCardViewModel) proxyResult.result;
        }
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The base class uses this layout when layout(int) was not called; unlike most methods
        // here, this method makes no PatchProxy check.
        return R.layout.card_special_test_card_view;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 19803);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The checks run in this order: identity, type, base-class equality, the four lifecycle
        // listeners by null-ness, then the value attributes with null-safe equals, and finally the
        // two click listeners by null-ness.
        if (this == o) return true;
        if (!(o instanceof SpecialTestCardViewModel)) return false;
        if (!super.equals(o)) return false;
        SpecialTestCardViewModel that = (SpecialTestCardViewModel) o;
        // Listener identity is ignored, so two models that differ only in which non-null listener
        // they hold are equal; hashCode mirrors this by adding 1 or 0 for each listener.
        if (((boundListener == null) != (that.boundListener == null)))
            return false;
        if (((unboundListener == null) != (that.unboundListener == null)))
            return false;
        if (((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)))
            return false;
        if (((visibilityChangedListener == null) != (that.visibilityChangedListener == null)))
            return false;
        if ((enterButtonState_CardButtonState != null ? !enterButtonState_CardButtonState.equals(that.enterButtonState_CardButtonState) : that.enterButtonState_CardButtonState != null))
            return false;
        if ((reportButtonState_CardButtonState != null ? !reportButtonState_CardButtonState.equals(that.reportButtonState_CardButtonState) : that.reportButtonState_CardButtonState != null))
            return false;
        if ((classImage_String != null ? !classImage_String.equals(that.classImage_String) : that.classImage_String != null))
            return false;
        if ((cardTitle_StringAttributeData != null ? !cardTitle_StringAttributeData.equals(that.cardTitle_StringAttributeData) : that.cardTitle_StringAttributeData != null))
            return false;
        if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null))
            return false;
        if (((enterBtnClickListener_OnClickListener == null) != (that.enterBtnClickListener_OnClickListener == null)))
            return false;
        if (((reportBtnClickListener_OnClickListener == null) != (that.reportBtnClickListener_OnClickListener == null)))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19804);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // The fields are folded in with a multiplier of 31, in the same order as equals. For
        // example, if super.hashCode() is 5 and boundListener is set, result becomes 31 * 5 + 1 =
        // 156 before the next field is folded in.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        // Value attributes add their own hash, and a null one adds 0, which keeps equal models
        // with equal hashes.
        result = 31 * result + (enterButtonState_CardButtonState != null ? enterButtonState_CardButtonState.hashCode() : 0);
        result = 31 * result + (reportButtonState_CardButtonState != null ? reportButtonState_CardButtonState.hashCode() : 0);
        result = 31 * result + (classImage_String != null ? classImage_String.hashCode() : 0);
        result = 31 * result + (cardTitle_StringAttributeData != null ? cardTitle_StringAttributeData.hashCode() : 0);
        result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
        result = 31 * result + (enterBtnClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (reportBtnClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19805);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Listeners print through their own toString, and the base class's string is appended
        // after the closing brace.
        return "SpecialTestCardViewModel_{" +
                "enterButtonState_CardButtonState=" + enterButtonState_CardButtonState +
                ", reportButtonState_CardButtonState=" + reportButtonState_CardButtonState +
                ", classImage_String=" + classImage_String +
                ", cardTitle_StringAttributeData=" + cardTitle_StringAttributeData +
                ", description_StringAttributeData=" + description_StringAttributeData +
                ", enterBtnClickListener_OnClickListener=" + enterBtnClickListener_OnClickListener +
                ", reportBtnClickListener_OnClickListener=" + reportBtnClickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the card fill a whole row in a grid; with 3 spans
        // it takes all 3, whatever the position or itemCount.
        return totalSpanCount;
    }
}
