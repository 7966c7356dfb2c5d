/*
 * Describes one full-width list row for a CalculateHomeItem view and pushes its values into that
 * view when the list binds it. Chainable setters record up to eight display attributes, mark each
 * one in assignedFlags and call onMutation, and addTo then insists that level was set. On binding,
 * either every attribute is written, or, when the model previously bound to the view was of this
 * class, only the attributes that differ are written. equals and hashCode cover the same
 * attributes plus whether each listener is present, so two models with equal values compare equal.
 * The lifecycle, setter and Object methods first hand the call to PatchProxy and return early when
 * it reports the call as handled.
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
import com.airbnb.epoxy.StringAttributeData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.calculate.R;

import java.util.BitSet;

/**
 * Item使用CalculateHomeItem来实现布局.
 */
public class CalculateHomeItemModel extends EpoxyModel<CalculateHomeItem> implements GeneratedModel<CalculateHomeItem>, CalculateHomeItemModelBuilder {

    /**
     * Static handle given to each PatchProxy.proxy call in this class, together with the call's
     * arguments and a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bit i records that a setter ran: 0 popShow, 1 stoneBg, 2 star, 3 clickListener, 4
     * popTextColor, 5 numTextColor, 6 popText, 7 level. Only bit 6, which makes bind choose
     * between setPopText and clearPopText, and bit 7, which addTo requires, are ever read.
     */
    private final BitSet assignedFlags = new BitSet(8);
    private boolean popShow;
    private int stoneBg;
    private int star;
    private View.OnClickListener clickListener;
    private int popTextColor;
    private int numTextColor;
    /**
     * setPopText and setLevel fill these holders in place instead of replacing them, so both
     * fields keep the objects created in the constructor.
     */
    private StringAttributeData popText;
    private StringAttributeData level;
    /**
     * Listeners take part in equals and hashCode only through being null or not; they are invoked
     * from handlePostBind, unbind and the two visibility callbacks.
     */
    private OnModelBoundListener<CalculateHomeItemModel, CalculateHomeItem> onModelBoundListener;
    private OnModelUnboundListener<CalculateHomeItemModel, CalculateHomeItem> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<CalculateHomeItemModel, CalculateHomeItem> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CalculateHomeItemModel, CalculateHomeItem> onModelVisibilityStateChangedListener2;

    /**
     * Every attribute starts at zero, false or null, with empty text holders; setLevel must still
     * be called before addTo.
     */
    public CalculateHomeItemModel() {
        this.popShow = false;
        this.stoneBg = 0;
        this.star = 0;
        this.clickListener = null;
        this.popTextColor = 0;
        this.numTextColor = 0;
        this.popText = new StringAttributeData();
        this.level = new StringAttributeData();
    }

    /**
     * The three id overloads forward to setId, setIdFromString and setIds, which call the matching
     * EpoxyModel.id and return this model.
     */
    @Override
    public EpoxyModel id(long id) {
        return this.setId(id);
    }

    @Override
    public EpoxyModel id(CharSequence id) {
        return this.setIdFromString(id);
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        return this.setIds(ids);
    }

    /**
     * setLayout hands its argument to super.layout, so this replaces the layout resource.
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
     * Returning the full span count makes the row fill a whole grid line at any position, e.g. 2
     * of 2 columns.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Each builder method forwards to the matching setter, which records the value and returns
     * this model typed as the builder.
     */
    @Override
    public CalculateHomeItemModelBuilder popShow(boolean popShow) {
        return this.setPopShow(popShow);
    }

    @Override
    public CalculateHomeItemModelBuilder stoneBg(int stoneBg) {
        return this.setStoneBg(stoneBg);
    }

    @Override
    public CalculateHomeItemModelBuilder star(int star) {
        return this.setStar(star);
    }

    @Override
    public CalculateHomeItemModelBuilder clickListener(View.OnClickListener clickListener) {
        return this.setClickListener(clickListener);
    }

    @Override
    public CalculateHomeItemModelBuilder popTextColor(int popTextColor) {
        return this.setPopTextColor(popTextColor);
    }

    @Override
    public CalculateHomeItemModelBuilder numTextColor(int numTextColor) {
        return this.setNumTextColor(numTextColor);
    }

    @Override
    public CalculateHomeItemModelBuilder popText(CharSequence popText) {
        return this.setPopText(popText);
    }

    @Override
    public CalculateHomeItemModelBuilder level(CharSequence level) {
        return this.setLevel(level);
    }

    @Override
    public CalculateHomeItemModelBuilder idFromString(CharSequence text) {
        return this.setIdFromString(text);
    }

    /**
     * The model is added first and bit 7 is checked afterwards, so a model without setLevel throws
     * IllegalStateException after it has reached the controller; popText and the other attributes
     * are optional.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 18460).isSupported) {
            return;
        }
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.assignedFlags.get(7)) {
            throw new IllegalStateException("A value is required for setLevel");
        }
    }

    /**
     * Epoxy checks here that the model was not changed after addTo, so every setter, each of which
     * calls onMutation, must run before the model is added.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CalculateHomeItem object, int position) {
        if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 18461).isSupported) {
            return;
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * A full bind pushes every attribute to the view, including defaults for unset ones. Only
     * popText is conditional: when it was never set, clearPopText() is called instead of setPopText.
     */
    @Override
    public void bind(CalculateHomeItem object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18462).isSupported) {
            return;
        }
        super.bind(object);
        object.setClickListener(this.clickListener);
        object.setStar(this.star);
        object.setStoneBg(this.stoneBg);
        if (this.assignedFlags.get(6)) {
            object.setPopText(this.popText.toString(object.getContext()));
        } else {
            object.clearPopText();
        }

        object.setNumTextColor(this.numTextColor);
        object.setPopTextColor(this.popTextColor);
        object.setPopShow(this.popShow);
        // level is written without a flag check because addTo has already required setLevel.
        object.setLevel(this.level.toString(object.getContext()));
    }

    @Override
    public void bind(CalculateHomeItem object, EpoxyModel previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{object, previouslyBoundModel}, this, changeQuickRedirect, false, 18463).isSupported) {
            return;
        }
        // A previous model of another class offers no values to compare, so the full bind writes
        // every attribute.
        if (!(previouslyBoundModel instanceof CalculateHomeItemModel)) {
            this.bind(object);
        } else {
            CalculateHomeItemModel that = (CalculateHomeItemModel) previouslyBoundModel;
            super.bind(object);
            // Null-safe comparison: the listener is rewritten when exactly one side is null or the
            // two are not equal, e.g. two distinct listener objects that keep Object's identity
            // equals are always rewritten.
            if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) {
                object.setClickListener(this.clickListener);
            }

            // Primitive attributes are compared by value and written only on change, e.g. star 3
            // then 3 leaves the view alone, while 3 then 4 calls setStar(4).
            if (this.star != that.star) {
                object.setStar(this.star);
            }

            if (this.stoneBg != that.stoneBg) {
                object.setStoneBg(this.stoneBg);
            }

            // popText has four cases. Set before and now, it is written only if the text differs.
            // Newly set, it is always written. Newly unset, clearPopText() is called. Unset both times,
            // nothing happens.
            if (this.assignedFlags.get(6)) {
                if (that.assignedFlags.get(6)) {
                    // When both models set the text, StringAttributeData.equals decides, so
                    // unchanged text leaves the view untouched.
                    if (this.popText != null ? !this.popText.equals(that.popText) : that.popText != null) {
                        object.setPopText(this.popText.toString(object.getContext()));
                    }
                } else {
                    object.setPopText(this.popText.toString(object.getContext()));
                }
            } else if (that.assignedFlags.get(6)) {
                object.clearPopText();
            }

            if (this.numTextColor != that.numTextColor) {
                object.setNumTextColor(this.numTextColor);
            }

            if (this.popTextColor != that.popTextColor) {
                object.setPopTextColor(this.popTextColor);
            }

            if (this.popShow != that.popShow) {
                object.setPopShow(this.popShow);
            }

            // level is compared the same way, so only a change in its text rewrites the view.
            if (this.level != null ? !this.level.equals(that.level) : that.level != null) {
                object.setLevel(this.level.toString(object.getContext()));
            }

        }
    }

    @Override
    public void handlePostBind(CalculateHomeItem object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 18464).isSupported) {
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
    public void unbind(CalculateHomeItem object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18466).isSupported) {
            return;
        }
        super.unbind(object);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, object);
        }

        // Dropping the listener keeps a recycled view from invoking this model's click handler
        // once unbound; the next bind sets a listener again.
        object.setClickListener((View.OnClickListener) null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CalculateHomeItem object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 18468).isSupported) {
            return;
        }
        // The model's listener hears the new state before EpoxyModel's own handling runs.
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CalculateHomeItem object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, changeQuickRedirect, false, 18470).isSupported) {
            return;
        }
        // Visible height and width arrive both as percentages and as pixel counts; the listener
        // gets all four before EpoxyModel handles them.
        if (this.onModelVisibilityStateChangedListener2 != null) {
            this.onModelVisibilityStateChangedListener2.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Each setter marks its bit, calls onMutation, stores the value and returns this for chaining;
     * the value itself is not checked, so any int is accepted for stoneBg, star and the colours.
     */
    public CalculateHomeItemModel setPopShow(boolean popShow) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(popShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18472);
        if (proxyResult.isSupported) return (CalculateHomeItemModel) proxyResult.result;

        this.assignedFlags.set(0);
        this.onMutation();
        this.popShow = popShow;
        return this;
    }

    public CalculateHomeItemModel setStoneBg(int stoneBg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stoneBg}, this, changeQuickRedirect, false, 18473);
        if (proxyResult.isSupported) return (CalculateHomeItemModel) proxyResult.result;

        this.assignedFlags.set(1);
        this.onMutation();
        this.stoneBg = stoneBg;
        return this;
    }

    public CalculateHomeItemModel setStar(int star) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{star}, this, changeQuickRedirect, false, 18474);
        if (proxyResult.isSupported) return (CalculateHomeItemModel) proxyResult.result;

        this.assignedFlags.set(2);
        this.onMutation();
        this.star = star;
        return this;
    }

    public CalculateHomeItemModel setClickListener(View.OnClickListener clickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 18476);
        if (proxyResult.isSupported) return (CalculateHomeItemModel) proxyResult.result;

        this.assignedFlags.set(3);
        this.onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public CalculateHomeItemModel setPopTextColor(int popTextColor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{popTextColor}, this, changeQuickRedirect, false, 18477);
        if (proxyResult.isSupported) return (CalculateHomeItemModel) proxyResult.result;

        this.assignedFlags.set(4);
        this.onMutation();
        this.popTextColor = popTextColor;
        return this;
    }

    public CalculateHomeItemModel setNumTextColor(int numTextColor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{numTextColor}, this, changeQuickRedirect, false, 18478);
        if (proxyResult.isSupported) return (CalculateHomeItemModel) proxyResult.result;

        this.assignedFlags.set(5);
        this.onMutation();
        this.numTextColor = numTextColor;
        return this;
    }

    public CalculateHomeItemModel setPopText(CharSequence popText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{popText}, this, changeQuickRedirect, false, 18480);
        if (proxyResult.isSupported) return (CalculateHomeItemModel) proxyResult.result;

        // A null popText throws IllegalArgumentException; otherwise the text goes into the
        // existing holder, which bind later resolves with the view's Context.
        this.onMutation();
        this.assignedFlags.set(6);
        if (popText == null) {
            throw new IllegalArgumentException("popText cannot be null");
        } else {
            this.popText.setValue(popText);
            return this;
        }
    }

    public CalculateHomeItemModel setLevel(CharSequence level) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 18485);
        if (proxyResult.isSupported) return (CalculateHomeItemModel) proxyResult.result;

        // Same order as setPopText; setting bit 7 here is what lets addTo accept the model.
        this.onMutation();
        this.assignedFlags.set(7);
        if (level == null) {
            throw new IllegalArgumentException("level cannot be null");
        } else {
            this.level.setValue(level);
            return this;
        }
    }

    /**
     * The id, layout and span setters hand their argument to EpoxyModel and return this typed as
     * this class, so chains can continue with this class's own setters.
     */
    public CalculateHomeItemModel setId(long value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18489);
        if (proxyResult.isSupported) return (CalculateHomeItemModel) proxyResult.result;

        super.id(value);
        return this;
    }

    public CalculateHomeItemModel setIds(Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 18490);
        if (proxyResult.isSupported) return (CalculateHomeItemModel) proxyResult.result;

        super.id(ids);
        return this;
    }

    public CalculateHomeItemModel setIdFromString(CharSequence id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 18492);
        if (proxyResult.isSupported)
            return (CalculateHomeItemModel) proxyResult.result;

        super.id(id);
        return this;
    }

    public CalculateHomeItemModel setLayout(int layoutRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutRes}, this, changeQuickRedirect, false, 18495);
        if (proxyResult.isSupported)
            return (CalculateHomeItemModel) proxyResult.result;

        super.layout(layoutRes);
        return this;
    }

    public CalculateHomeItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{override}, this, changeQuickRedirect, false, 18496);
        if (proxyResult.isSupported)
            return (CalculateHomeItemModel) proxyResult.result;

        super.spanSizeOverride(override);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Used as the layout unless layout(...) has set another resource.
        return R.layout.calculate_calculate_home_item;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 18501);
        if (proxyResult.isSupported)
            return (boolean) proxyResult.result;

        // Checks run in order and stop at the first difference: identity, class, EpoxyModel's own
        // fields, listener presence, then each attribute. Swapping one listener for another
        // therefore keeps two models equal, while clickListener and every value attribute are
        // compared in full.
        if (other == this) {
            return true;
        } else if (!(other instanceof CalculateHomeItemModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            CalculateHomeItemModel that = (CalculateHomeItemModel) other;
            if (this.onModelBoundListener == null != (that.onModelBoundListener == null)) {
                return false;
            } else if (this.onModelUnboundListener == null != (that.onModelUnboundListener == null)) {
                return false;
            } else if (this.onModelVisibilityStateChangedListener == null != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if (this.onModelVisibilityStateChangedListener2 == null != (that.onModelVisibilityStateChangedListener2 == null)) {
                return false;
            } else if (this.popShow != that.popShow) {
                return false;
            } else if (this.stoneBg != that.stoneBg) {
                return false;
            } else if (this.star != that.star) {
                return false;
            } else if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) {
                return false;
            } else if (this.popTextColor != that.popTextColor) {
                return false;
            } else if (this.numTextColor != that.numTextColor) {
                return false;
            } else if (this.popText != null ? !this.popText.equals(that.popText) : that.popText != null) {
                return false;
            } else if (this.level != null ? !this.level.equals(that.level) : that.level != null) {
                return false;
            } else return true;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18502);
        if (proxyResult.isSupported)
            return (int) proxyResult.result;

        // Mirrors equals: each step multiplies by 31 and adds one attribute, with the listeners
        // adding 1 or 0. If two models differ only in popShow, seven more steps follow it, so
        // their hashes differ by 31^7, taken modulo 2^32 because int arithmetic wraps.
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener2 != null ? 1 : 0);
        result = 31 * result + (this.popShow ? 1 : 0);
        result = 31 * result + this.stoneBg;
        result = 31 * result + this.star;
        result = 31 * result + (this.clickListener != null ? this.clickListener.hashCode() : 0);
        result = 31 * result + this.popTextColor;
        result = 31 * result + this.numTextColor;
        result = 31 * result + (this.popText != null ? this.popText.hashCode() : 0);
        result = 31 * result + (this.level != null ? this.level.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18503);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;

        // Lists each attribute and then appends EpoxyModel's own toString; the four lifecycle
        // listeners are left out.
        return "CalculateHomeItemModel_{popShow_Boolean=" + this.popShow + ", stoneBg_Int=" + this.stoneBg + ", star_Int=" + this.star + ", clickListener_OnClickListener=" + this.clickListener + ", popTextColor_Int=" + this.popTextColor + ", numTextColor_Int=" + this.numTextColor + ", popText_StringAttributeData=" + this.popText + ", level_StringAttributeData=" + this.level + "}" + super.toString();
    }
}
