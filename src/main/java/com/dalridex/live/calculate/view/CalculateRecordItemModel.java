/*
 * Describes one list row for an Epoxy controller and copies its values onto a CalculateRecordItem
 * view. Callers fill it through the fluent with* methods or the differently named
 * CalculateStatusModelBuilder setters, and each setter records a bit in setFlags and calls
 * onMutation. When Epoxy binds the row, the one-argument bind writes or clears every attribute,
 * while the two-argument bind compares against the previously bound model and only touches what
 * changed. equals and hashCode cover the attribute values, which Epoxy uses to decide whether a
 * row needs rebinding. Most methods first offer the call to PatchProxy and return its result
 * instead of running their own body when that result reports isSupported.
 */
package com.dalridex.live.calculate.view;

import android.content.Context;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Epoxy model that binds a CalculateRecordItem view. Every attribute is optional except
 * clickListener, which addTo(EpoxyController) requires. On a full bind, unset attributes are cleared,
 * not left as they were.
 */
public class CalculateRecordItemModel extends EpoxyModel<CalculateRecordItem>
        implements GeneratedModel<CalculateRecordItem>, CalculateStatusModelBuilder {

    /**
     * Shared by all instances and passed to every PatchProxy.proxy call, each call with its own
     * numeric key. Whenever a call's result reports isSupported, the method's own body does not
     * run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The four event listeners are optional and are only invoked when non-null. equals and
     * hashCode look only at whether each one is null, never at which listener it is.
     */
    private OnModelBoundListener<CalculateRecordItemModel, CalculateRecordItem> onModelBoundListener;
    private OnModelUnboundListener<CalculateRecordItemModel, CalculateRecordItem> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<CalculateRecordItemModel, CalculateRecordItem> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CalculateRecordItemModel, CalculateRecordItem> onModelVisibilityChangedListener;
    // Tracks which attributes were explicitly set (indices 0..9).
    private final BitSet setFlags = new BitSet(10);
    /**
     * Bit layout in setFlags: 0 showSecond, 1 clickListener, 2 firstTitle, 3 firstLevel, 4
     * firstResult, 5 firstTime, 6 secondTitle, 7 secondLevel, 8 secondResult, 9 secondTime. The
     * bind methods read these bits, not the field values, to choose between setting and clearing
     * each view attribute.
     */
    private boolean showSecond;
    /**
     * Called with a Boolean and a Context. withClickListener rejects null, and the full bind hands
     * this value to the view without checking bit 1.
     */
    private Function2<? super Boolean, ? super Context, Unit> clickListener;
    /**
     * Each text attribute is a StringAttributeData created once and updated in place by setValue.
     * At bind time it becomes a string through toString with the view's Context.
     */
    private StringAttributeData firstTitle = new StringAttributeData();
    private StringAttributeData firstLevel = new StringAttributeData();
    private StringAttributeData firstResult = new StringAttributeData();
    private StringAttributeData firstTime = new StringAttributeData();
    /**
     * Unlike the other text fields, this one starts from an explicit null value. That matches
     * withSecondTitle, which is the only text setter that accepts null.
     */
    private StringAttributeData secondTitle = new StringAttributeData((CharSequence) null);
    private StringAttributeData secondLevel = new StringAttributeData();
    private StringAttributeData secondResult = new StringAttributeData();
    private StringAttributeData secondTime = new StringAttributeData();

    @Override
    public EpoxyModel layout(int layoutRes) {
        return this.setLayout(layoutRes);
    }

    @Override
    public EpoxyModel id(long l) {
        return this.withLongId(l);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback modelOptions) {
        return this.setSpanSizeOverride(modelOptions);
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        return this.withStringId(key);
    }

    @Override
    public EpoxyModel id(Number... vararg) {
        return this.withNumberIds(vararg);
    }

    /**
     * The interface names differ from the stored fields: setOnStateChanged fills clickListener and
     * sets bit 1, and setPopShow fills showSecond and sets bit 0.
     */
    @Override
    public CalculateStatusModelBuilder setOnStateChanged(Function2<? super Boolean, ? super Context, Unit> clickListener) {
        return this.withClickListener(clickListener);
    }

    @Override
    public CalculateStatusModelBuilder setPopShow(boolean showSecond) {
        return this.withShowSecond(showSecond);
    }

    /**
     * setHeader, setSubtitle, setFooter and setCaption fill firstTitle, firstLevel, firstResult
     * and firstTime respectively. Each one keeps the null rejection of its with* method.
     */
    @Override
    public CalculateStatusModelBuilder setHeader(CharSequence firstTitle) {
        return this.withFirstTitle(firstTitle);
    }

    @Override
    public CalculateStatusModelBuilder setSubtitle(CharSequence firstLevel) {
        return this.withFirstLevel(firstLevel);
    }

    @Override
    public CalculateStatusModelBuilder setFooter(CharSequence firstResult) {
        return this.withFirstResult(firstResult);
    }

    @Override
    public CalculateStatusModelBuilder setCaption(CharSequence firstTime) {
        return this.withFirstTime(firstTime);
    }

    /**
     * setHint, setSummary, setNote and setDetail fill secondTitle, secondLevel, secondResult and
     * secondTime respectively. Of these four, only setHint accepts null.
     */
    @Override
    public CalculateStatusModelBuilder setHint(CharSequence secondTitle) {
        return this.withSecondTitle(secondTitle);
    }

    @Override
    public CalculateStatusModelBuilder setSummary(CharSequence secondLevel) {
        return this.withSecondLevel(secondLevel);
    }

    @Override
    public CalculateStatusModelBuilder setNote(CharSequence secondResult) {
        return this.withSecondResult(secondResult);
    }

    @Override
    public CalculateStatusModelBuilder setDetail(CharSequence secondTime) {
        return this.withSecondTime(secondTime);
    }

    /**
     * No text attribute is stored here. The sequence becomes the model's string id through
     * withStringId, replacing any id assigned earlier, and no setFlags bit changes.
     */
    @Override
    public CalculateStatusModelBuilder setFootnote(CharSequence footnote) {
        return this.withStringId(footnote);
    }

    /**
     * Runs the superclass and addWithDebugValidation(controller) first, then insists on bit 1. A model added without
     * withClickListener fails here with IllegalStateException.
     */
    @Override
    public void addTo(EpoxyController controller) {
        // When the redirect handles the call, the whole body is skipped, including the
        // clickListener check.
        if (PatchProxy.proxy(new Object[]{controller}, CalculateRecordItemModel.this, patchRedirect, false, 18587).isSupported) {
        } else {
            super.addTo(controller);
            this.addWithDebugValidation(controller);
            if (!this.setFlags.get(1)) {
                throw new IllegalStateException("A value is required for setClickListener");
            }
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CalculateRecordItem object, int position) {
        // Compares the model's state now with the state recorded when it was added, and reports
        // the given message with the row position if they differ. This catches setters called
        // after addTo but before the view is bound.
        if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, CalculateRecordItemModel.this, patchRedirect, false, 18588).isSupported) {
        } else {
            this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        }
    }

    @Override
    public void bind(CalculateRecordItem object) {
        if (PatchProxy.proxy(new Object[]{object}, CalculateRecordItemModel.this, patchRedirect, false, 18589).isSupported) {
        } else {
            // After super.bind, attributes are applied in the order 0, 1, 2, 5, 7, 8, 3, 4, 9, 6
            // rather than in bit order. The two-argument bind follows the same order, so a change
            // here should be mirrored there.
            super.bind(object);
            // With bit 0 clear, the card is hidden through hideSecondCard rather than passed false
            // through setSecondCardVisible.
            if (this.setFlags.get(0)) {
                object.setSecondCardVisible(this.showSecond);
            } else {
                object.hideSecondCard();
            }

            // No flag check here. A model that went through addTo has bit 1 set, and
            // withClickListener never stores null.
            object.setClickListener(this.clickListener);
            // Example: after withFirstTitle("Round 1"), bit 2 is set and the view receives
            // setFirstTitle with that text resolved against its Context. A model that never called
            // withFirstTitle produces clearFirstTitle instead.
            if (this.setFlags.get(2)) {
                object.setFirstTitle(this.firstTitle.toString(object.getContext()));
            } else {
                object.clearFirstTitle();
            }

            // The remaining blocks follow the same set-or-clear pattern for bits 5, 7, 8, 3, 4, 9
            // and finally 6, each reading its own StringAttributeData.
            if (this.setFlags.get(5)) {
                object.setFirstTime(this.firstTime.toString(object.getContext()));
            } else {
                object.clearFirstTime();
            }

            if (this.setFlags.get(7)) {
                object.setSecondLevel(this.secondLevel.toString(object.getContext()));
            } else {
                object.clearSecondLevel();
            }

            if (this.setFlags.get(8)) {
                object.setSecondResult(this.secondResult.toString(object.getContext()));
            } else {
                object.clearSecondResult();
            }

            if (this.setFlags.get(3)) {
                object.setFirstLevel(this.firstLevel.toString(object.getContext()));
            } else {
                object.clearFirstLevel();
            }

            if (this.setFlags.get(4)) {
                object.setFirstResult(this.firstResult.toString(object.getContext()));
            } else {
                object.clearFirstResult();
            }

            if (this.setFlags.get(9)) {
                object.setSecondTime(this.secondTime.toString(object.getContext()));
            } else {
                object.clearSecondTime();
            }

            // Bit 6 can be set while the stored value is null, because withSecondTitle skips the
            // null check. In that case this branch still calls setSecondTitle, not
            // clearSecondTitle.
            if (this.setFlags.get(6)) {
                object.setSecondTitle(this.secondTitle.toString(object.getContext()));
            } else {
                object.clearSecondTitle();
            }
        }
    }

    @Override
    public void bind(CalculateRecordItem object, EpoxyModel previouslyBoundModel) {
        // When the redirect does not handle the call and the previous model is of another type, no
        // fields can be compared, so the full bind(object) runs instead.
        if (PatchProxy.proxy(new Object[]{object, previouslyBoundModel}, CalculateRecordItemModel.this, patchRedirect, false, 18590).isSupported) {
        } else if (!(previouslyBoundModel instanceof CalculateRecordItemModel)) {
            this.bind(object);
        } else {
            // From here each attribute falls into one of four cases by its bit. Set in both: push
            // only if the values differ by equals. Set only in this: push. Set only in that:
            // clear. Set in neither: leave the view untouched.
            CalculateRecordItemModel that = (CalculateRecordItemModel)previouslyBoundModel;
            super.bind(object);
            // If both models set bit 0 with the same value, nothing is called. If neither set it,
            // the view keeps whatever the previous bind left.
            if (this.setFlags.get(0)) {
                boolean showSecond = this.showSecond;
                if (showSecond != that.showSecond) {
                    object.setSecondCardVisible(showSecond);
                }
            } else if (that.setFlags.get(0)) {
                object.hideSecondCard();
            }

            // Unlike the other attributes, bit 1 is not consulted and only equals decides. A
            // listener object that does not override equals differs from every other instance, so
            // a fresh one on each build is pushed every time.
            Function2<? super Boolean, ? super Context, Unit> clickListener = this.clickListener;
            if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
                object.setClickListener(this.clickListener);
            }

            // Example: the previous firstTitle was "A" and this one is "A", so nothing happens. If
            // this one is "B", setFirstTitle("B") is called. If the previous model never set bit
            // 2, the new value is pushed without comparing.
            if (this.setFlags.get(2)) {
                if (that.setFlags.get(2)) {
                    StringAttributeData firstTitle = this.firstTitle;
                    if (firstTitle != null ? !firstTitle.equals(that.firstTitle) : that.firstTitle != null) {
                        object.setFirstTitle(this.firstTitle.toString(object.getContext()));
                    }
                } else {
                    object.setFirstTitle(this.firstTitle.toString(object.getContext()));
                }
            } else if (that.setFlags.get(2)) {
                object.clearFirstTitle();
            }

            // The same four-case pattern is repeated for firstTime (bit 5), then secondLevel,
            // secondResult, firstLevel, firstResult and secondTime, keeping the full bind's order.
            if (this.setFlags.get(5)) {
                if (that.setFlags.get(5)) {
                    StringAttributeData firstTime = this.firstTime;
                    if (firstTime != null ? !firstTime.equals(that.firstTime) : that.firstTime != null) {
                        object.setFirstTime(this.firstTime.toString(object.getContext()));
                    }
                } else {
                    object.setFirstTime(this.firstTime.toString(object.getContext()));
                }
            } else if (that.setFlags.get(5)) {
                object.clearFirstTime();
            }

            // secondLevel uses bit 7, and its value is compared only when both models have that
            // bit.
            if (this.setFlags.get(7)) {
                if (that.setFlags.get(7)) {
                    StringAttributeData secondLevel = this.secondLevel;
                    if (secondLevel != null ? !secondLevel.equals(that.secondLevel) : that.secondLevel != null) {
                        object.setSecondLevel(this.secondLevel.toString(object.getContext()));
                    }
                } else {
                    object.setSecondLevel(this.secondLevel.toString(object.getContext()));
                }
            } else if (that.setFlags.get(7)) {
                object.clearSecondLevel();
            }

            // secondResult uses bit 8.
            if (this.setFlags.get(8)) {
                if (that.setFlags.get(8)) {
                    StringAttributeData secondResult = this.secondResult;
                    if (secondResult != null ? !secondResult.equals(that.secondResult) : that.secondResult != null) {
                        object.setSecondResult(this.secondResult.toString(object.getContext()));
                    }
                } else {
                    object.setSecondResult(this.secondResult.toString(object.getContext()));
                }
            } else if (that.setFlags.get(8)) {
                object.clearSecondResult();
            }

            // firstLevel uses bit 3.
            if (this.setFlags.get(3)) {
                if (that.setFlags.get(3)) {
                    StringAttributeData firstLevel = this.firstLevel;
                    if (firstLevel != null ? !firstLevel.equals(that.firstLevel) : that.firstLevel != null) {
                        object.setFirstLevel(this.firstLevel.toString(object.getContext()));
                    }
                } else {
                    object.setFirstLevel(this.firstLevel.toString(object.getContext()));
                }
            } else if (that.setFlags.get(3)) {
                object.clearFirstLevel();
            }

            // firstResult uses bit 4.
            if (this.setFlags.get(4)) {
                if (that.setFlags.get(4)) {
                    StringAttributeData firstResult = this.firstResult;
                    if (firstResult != null ? !firstResult.equals(that.firstResult) : that.firstResult != null) {
                        object.setFirstResult(this.firstResult.toString(object.getContext()));
                    }
                } else {
                    object.setFirstResult(this.firstResult.toString(object.getContext()));
                }
            } else if (that.setFlags.get(4)) {
                object.clearFirstResult();
            }

            // secondTime uses bit 9.
            if (this.setFlags.get(9)) {
                if (that.setFlags.get(9)) {
                    StringAttributeData secondTime = this.secondTime;
                    if (secondTime != null ? !secondTime.equals(that.secondTime) : that.secondTime != null) {
                        object.setSecondTime(this.secondTime.toString(object.getContext()));
                    }
                } else {
                    object.setSecondTime(this.secondTime.toString(object.getContext()));
                }
            } else if (that.setFlags.get(9)) {
                object.clearSecondTime();
            }

            // The return below ends the whole method, not just this block. It is correct only
            // while secondTitle is handled last; a step added after this block would be skipped
            // whenever secondTitle is unchanged.
            if (this.setFlags.get(6)) {
                if (that.setFlags.get(6)) {
                    StringAttributeData secondTitle = this.secondTitle;
                    if (secondTitle != null ? secondTitle.equals(that.secondTitle) : that.secondTitle == null) {
                        return;
                    }
                }

                // Reached when bit 6 is newly set, or when both models set it with values that
                // differ.
                object.setSecondTitle(this.secondTitle.toString(object.getContext()));
            } else if (that.setFlags.get(6)) {
                object.clearSecondTitle();
            }
        }
    }

    @Override
    public void handlePostBind(CalculateRecordItem object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, CalculateRecordItemModel.this, patchRedirect, false, 18591).isSupported) {
        } else {
            // The bound listener runs before the check, so a listener that changes the model is
            // reported with the "during the bind call" message.
            OnModelBoundListener<CalculateRecordItemModel, CalculateRecordItem> listener = this.onModelBoundListener;
            if (listener != null) {
                listener.onModelBound(this, object, position);
            }

            this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        }
    }

    @Override
    public void unbind(CalculateRecordItem object) {
        if (PatchProxy.proxy(new Object[]{object}, CalculateRecordItemModel.this, patchRedirect, false, 18593).isSupported) {
        } else {
            // super.unbind runs before the unbound listener is notified.
            super.unbind(object);
            OnModelUnboundListener<CalculateRecordItemModel, CalculateRecordItem> listener = this.onModelUnboundListener;
            if (listener != null) {
                listener.onModelUnbound(this, object);
            }

        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CalculateRecordItem object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, CalculateRecordItemModel.this, patchRedirect, false, 18595).isSupported) {
        } else {
            // The listener is notified before the superclass handles the new state.
            // onVisibilityChanged below uses the same order.
            OnModelVisibilityStateChangedListener<CalculateRecordItemModel, CalculateRecordItem> listener = this.onModelVisibilityStateChangedListener;
            if (listener != null) {
                listener.onVisibilityStateChanged(this, object, visibilityState);
            }

            super.onVisibilityStateChanged(visibilityState, object);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CalculateRecordItem object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, CalculateRecordItemModel.this, patchRedirect, false, 18597).isSupported) {
        } else {
            OnModelVisibilityChangedListener<CalculateRecordItemModel, CalculateRecordItem> listener = this.onModelVisibilityChangedListener;
            if (listener != null) {
                listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
            }

            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
        }
    }

    /**
     * Sets bit 0 and signals the mutation before storing. Passing false is a real choice here: the
     * bind calls setSecondCardVisible(false) instead of hideSecondCard.
     */
    public CalculateRecordItemModel withShowSecond(boolean showSecond) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{showSecond ? (byte)1 : 0}, CalculateRecordItemModel.this, patchRedirect, false, 18599);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            this.setFlags.set(0);
            this.onMutation();
            this.showSecond = showSecond;
            return this;
        }
    }

    /**
     * Null is rejected before any state changes. A failed call therefore leaves bit 1 clear, and
     * addTo will still throw.
     */
    public CalculateRecordItemModel withClickListener(Function2<? super Boolean, ? super Context, Unit> clickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clickListener}, CalculateRecordItemModel.this, patchRedirect, false, 18600);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else if (clickListener == null) {
            throw new IllegalArgumentException("clickListener cannot be null");
        } else {
            this.setFlags.set(1);
            this.onMutation();
            this.clickListener = clickListener;
            return this;
        }
    }

    /**
     * A null argument throws IllegalArgumentException. Otherwise the existing StringAttributeData
     * takes the new value in place, and equals and hashCode then reflect it.
     */
    public CalculateRecordItemModel withFirstTitle(CharSequence firstTitle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{firstTitle}, CalculateRecordItemModel.this, patchRedirect, false, 18602);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            this.onMutation();
            this.setFlags.set(2);
            if (firstTitle == null) {
                throw new IllegalArgumentException("firstTitle cannot be null");
            } else {
                this.firstTitle.setValue(firstTitle);
                return this;
            }
        }
    }

    /**
     * Same pattern as withFirstTitle, for bit 3; null is rejected.
     */
    public CalculateRecordItemModel withFirstLevel(CharSequence firstLevel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{firstLevel}, CalculateRecordItemModel.this, patchRedirect, false, 18607);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            this.onMutation();
            this.setFlags.set(3);
            if (firstLevel == null) {
                throw new IllegalArgumentException("firstLevel cannot be null");
            } else {
                this.firstLevel.setValue(firstLevel);
                return this;
            }
        }
    }

    /**
     * Same pattern, for bit 4; null is rejected.
     */
    public CalculateRecordItemModel withFirstResult(CharSequence firstResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{firstResult}, CalculateRecordItemModel.this, patchRedirect, false, 18612);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            this.onMutation();
            this.setFlags.set(4);
            if (firstResult == null) {
                throw new IllegalArgumentException("firstResult cannot be null");
            } else {
                this.firstResult.setValue(firstResult);
                return this;
            }
        }
    }

    /**
     * Same pattern, for bit 5; null is rejected.
     */
    public CalculateRecordItemModel withFirstTime(CharSequence firstTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{firstTime}, CalculateRecordItemModel.this, patchRedirect, false, 18617);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            this.onMutation();
            this.setFlags.set(5);
            if (firstTime == null) {
                throw new IllegalArgumentException("firstTime cannot be null");
            } else {
                this.firstTime.setValue(firstTime);
                return this;
            }
        }
    }

    /**
     * This is the one text setter with no null check. null is stored and bit 6 is still set, so
     * bind calls setSecondTitle rather than clearSecondTitle.
     */
    public CalculateRecordItemModel withSecondTitle(CharSequence secondTitle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{secondTitle}, CalculateRecordItemModel.this, patchRedirect, false, 18622);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            this.onMutation();
            this.setFlags.set(6);
            this.secondTitle.setValue(secondTitle);
            return this;
        }
    }

    /**
     * Same pattern as withFirstTitle, for bit 7; null is rejected.
     */
    public CalculateRecordItemModel withSecondLevel(CharSequence secondLevel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{secondLevel}, CalculateRecordItemModel.this, patchRedirect, false, 18627);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            this.onMutation();
            this.setFlags.set(7);
            if (secondLevel == null) {
                throw new IllegalArgumentException("secondLevel cannot be null");
            } else {
                this.secondLevel.setValue(secondLevel);
                return this;
            }
        }
    }

    /**
     * Same pattern, for bit 8; null is rejected.
     */
    public CalculateRecordItemModel withSecondResult(CharSequence secondResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{secondResult}, CalculateRecordItemModel.this, patchRedirect, false, 18632);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            this.onMutation();
            this.setFlags.set(8);
            if (secondResult == null) {
                throw new IllegalArgumentException("secondResult cannot be null");
            } else {
                this.secondResult.setValue(secondResult);
                return this;
            }
        }
    }

    /**
     * Same pattern, for bit 9; null is rejected.
     */
    public CalculateRecordItemModel withSecondTime(CharSequence secondTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{secondTime}, CalculateRecordItemModel.this, patchRedirect, false, 18637);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            this.onMutation();
            this.setFlags.set(9);
            if (secondTime == null) {
                throw new IllegalArgumentException("secondTime cannot be null");
            } else {
                this.secondTime.setValue(secondTime);
                return this;
            }
        }
    }

    /**
     * The id setters change only the Epoxy id through super.id and set no setFlags bit. Epoxy
     * matches rows across builds by this id.
     */
    public CalculateRecordItemModel withLongId(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, CalculateRecordItemModel.this, patchRedirect, false, 18641);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            super.id(id);
            return this;
        }
    }

    /**
     * Epoxy folds the given numbers into one long id.
     */
    public CalculateRecordItemModel withNumberIds(Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, CalculateRecordItemModel.this, patchRedirect, false, 18642);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            super.id(ids);
            return this;
        }
    }

    /**
     * Reached from id(CharSequence) and from setFootnote.
     */
    public CalculateRecordItemModel withStringId(CharSequence ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, CalculateRecordItemModel.this, patchRedirect, false, 18644);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            super.id(ids);
            return this;
        }
    }

    /**
     * Replaces the layout resource. If this is never called, getDefaultLayout supplies it.
     */
    public CalculateRecordItemModel setLayout(int layoutRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, CalculateRecordItemModel.this, patchRedirect, false, 18647);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            super.layout(layoutRes);
            return this;
        }
    }

    /**
     * The callback lets the row report its own span size in a grid, instead of the getSpanSize
     * override below.
     */
    public CalculateRecordItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback options) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{options}, CalculateRecordItemModel.this, patchRedirect, false, 18648);
        if (proxyResult.isSupported) {
            return (CalculateRecordItemModel)proxyResult.result;
        } else {
            super.spanSizeOverride(options);
            return this;
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.calculate_calculate_record_item;
    }

    /**
     * super.equals is checked first. After that, the four listeners are compared by nullness only,
     * then showSecond, then clickListener and the eight text attributes by equals. setFlags is
     * never compared.
     */
    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, CalculateRecordItemModel.this, patchRedirect, false, 18653);
        if (proxyResult.isSupported) {
            return (boolean)proxyResult.result;
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof CalculateRecordItemModel)) {
            return false;
        } else if (!super.equals(obj)) {
            return false;
        } else {
            CalculateRecordItemModel that = (CalculateRecordItemModel)obj;
            // names records whether this model's listener is null, and both models must agree on
            // that for each of the four listeners.
            boolean names = this.onModelBoundListener == null;
            if (names != (that.onModelBoundListener == null)) {
                return false;
            } else {
                names = this.onModelUnboundListener == null;
                if (names != (that.onModelUnboundListener == null)) {
                    return false;
                } else {
                    names = this.onModelVisibilityStateChangedListener == null;
                    if (names != (that.onModelVisibilityStateChangedListener == null)) {
                        return false;
                    } else {
                        names = this.onModelVisibilityChangedListener == null;
                        if (names != (that.onModelVisibilityChangedListener == null)) {
                            return false;
                        } else if (this.showSecond != that.showSecond) {
                            return false;
                        } else {
                            // clickListener and each text attribute are compared null-safely: both
                            // null counts as equal, and only one null counts as different.
                            Function2<? super Boolean, ? super Context, Unit> listener = this.clickListener;
                            if (listener != null) {
                                if (!listener.equals(that.clickListener)) {
                                    return false;
                                }
                            } else if (that.clickListener != null) {
                                return false;
                            }

                            StringAttributeData attribute = this.firstTitle;
                            if (attribute != null) {
                                if (!attribute.equals(that.firstTitle)) {
                                    return false;
                                }
                            } else if (that.firstTitle != null) {
                                return false;
                            }

                            attribute = this.firstLevel;
                            if (attribute != null) {
                                if (!attribute.equals(that.firstLevel)) {
                                    return false;
                                }
                            } else if (that.firstLevel != null) {
                                return false;
                            }

                            attribute = this.firstResult;
                            if (attribute != null) {
                                if (!attribute.equals(that.firstResult)) {
                                    return false;
                                }
                            } else if (that.firstResult != null) {
                                return false;
                            }

                            attribute = this.firstTime;
                            if (attribute != null) {
                                if (!attribute.equals(that.firstTime)) {
                                    return false;
                                }
                            } else if (that.firstTime != null) {
                                return false;
                            }

                            attribute = this.secondTitle;
                            if (attribute != null) {
                                if (!attribute.equals(that.secondTitle)) {
                                    return false;
                                }
                            } else if (that.secondTitle != null) {
                                return false;
                            }

                            attribute = this.secondLevel;
                            if (attribute != null) {
                                if (!attribute.equals(that.secondLevel)) {
                                    return false;
                                }
                            } else if (that.secondLevel != null) {
                                return false;
                            }

                            attribute = this.secondResult;
                            if (attribute != null) {
                                if (!attribute.equals(that.secondResult)) {
                                    return false;
                                }
                            } else if (that.secondResult != null) {
                                return false;
                            }

                            attribute = this.secondTime;
                            if (attribute != null) {
                                if (!attribute.equals(that.secondTime)) {
                                    return false;
                                }
                            } else if (that.secondTime != null) {
                                return false;
                            }

                            return true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], CalculateRecordItemModel.this, patchRedirect, false, 18654);
        if (proxyResult.isSupported) {
            return (int)proxyResult.result;
        } else {
            // Each step multiplies by 31 and adds the next field's share. Example: with super hash
            // h, four null listeners and showSecond true, the value is h·31^5 + 1 after five
            // steps, before clickListener is folded in.
            int result = super.hashCode();
            // Listener presence and showSecond add only 1 or 0, matching equals, which compares
            // listeners by nullness only.
            result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
            result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
            result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
            result = 31 * result + (this.onModelVisibilityChangedListener != null ? 1 : 0);
            result = 31 * result + (this.showSecond ? 1 : 0);
            Function2<? super Boolean, ? super Context, Unit> listener = this.clickListener;
            // The listener and text attributes contribute their own hashCode, or 0 when null, so
            // equal models by equals hash alike.
            result = 31 * result + (listener != null ? listener.hashCode() : 0);
            StringAttributeData attribute = this.firstTitle;
            result = 31 * result + (attribute != null ? attribute.hashCode() : 0);
            attribute = this.firstLevel;
            result = 31 * result + (attribute != null ? attribute.hashCode() : 0);
            attribute = this.firstResult;
            result = 31 * result + (attribute != null ? attribute.hashCode() : 0);
            attribute = this.firstTime;
            result = 31 * result + (attribute != null ? attribute.hashCode() : 0);
            attribute = this.secondTitle;
            result = 31 * result + (attribute != null ? attribute.hashCode() : 0);
            attribute = this.secondLevel;
            result = 31 * result + (attribute != null ? attribute.hashCode() : 0);
            attribute = this.secondResult;
            result = 31 * result + (attribute != null ? attribute.hashCode() : 0);
            attribute = this.secondTime;
            result = 31 * result + (attribute != null ? attribute.hashCode() : 0);
            return result;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], CalculateRecordItemModel.this, patchRedirect, false, 18655);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            // Lists showSecond and the eight text attributes only; clickListener and the four
            // event listeners are left out.
            StringBuilder builder = (new StringBuilder()).append("CalculateRecordItemModel_{showSecond_Boolean=").append(this.showSecond).append(", firstTitle_StringAttributeData=").append(this.firstTitle).append(", firstLevel_StringAttributeData=").append(this.firstLevel).append(", firstResult_StringAttributeData=").append(this.firstResult).append(", firstTime_StringAttributeData=").append(this.firstTime).append(", secondTitle_StringAttributeData=").append(this.secondTitle).append(", secondLevel_StringAttributeData=").append(this.secondLevel).append(", secondResult_StringAttributeData=").append(this.secondResult).append(", secondTime_StringAttributeData=");
            StringAttributeData secondTime = this.secondTime;
            // The superclass's toString is appended after the closing brace.
            return builder.append(secondTime).append("}").append(super.toString()).toString();
        }
    }

    /**
     * Returns its first argument unchanged.
     */
    @Override
    public int getSpanSize(int size, int width, int height) {
        return size;
    }
}
