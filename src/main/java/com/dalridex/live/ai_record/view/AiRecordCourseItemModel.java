/*
 * Describes one course row in an Epoxy list. Setters store a background string, three pieces of
 * text and a click listener on the model, and bind copies them onto an AiRecordCourseItem view. A
 * BitSet records which attributes were assigned, so bind can clear the ones never set instead of
 * leaving old values on a recycled view. The two-argument bind compares against the previously
 * bound model and touches only attributes whose state or value changed. Each method first passes
 * its call to PatchProxy and returns early, skipping its own body, when that call reports
 * isSupported. equals and hashCode drive Epoxy's diffing and its check that a model is not changed
 * after being added to a controller.
 */
package com.dalridex.live.ai_record.view;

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
import com.dalridex.live.ai_record.R;

import java.util.BitSet;

/**
 * Implements ClickableItemModelBuilder by forwarding its setters to this model's own: setTag goes
 * to setBg, setSubtitle to setName, setTitle to setDesc, setLabel to setAge, and withId to
 * setStringId.
 */
public class AiRecordCourseItemModel extends EpoxyModel<AiRecordCourseItem> implements GeneratedModel<AiRecordCourseItem>, ClickableItemModelBuilder {

    /**
     * Passed to every PatchProxy.proxy call in this class; a method body here runs only when that
     * call reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional lifecycle and visibility callbacks; equals and hashCode count each of these four
     * slots only by whether it is null.
     */
    private OnModelBoundListener<AiRecordCourseItemModel, AiRecordCourseItem> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AiRecordCourseItemModel, AiRecordCourseItem> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<AiRecordCourseItemModel, AiRecordCourseItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AiRecordCourseItemModel, AiRecordCourseItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * One bit per attribute: 0 bg, 1 onItemClickListener, 2 name, 3 desc, 4 age. The setters only
     * ever set bits and nothing here clears them, so once an attribute is assigned the model keeps
     * treating it as assigned.
     */
    private final BitSet setBits = new BitSet(5);
    /**
     * Null until setBg is called; bind sends it to the view only while bit 0 is set and otherwise
     * clears the view's background value.
     */
    private String bg;
    private View.OnClickListener onItemClickListener = null;
    /**
     * These text holders are created here and only updated through setValue, never reassigned, so
     * they are never null. The null branches in equals and in the diff bind therefore always fall
     * through to equals.
     */
    private StringAttributeData name = new StringAttributeData();
    private StringAttributeData desc = new StringAttributeData();
    private StringAttributeData age = new StringAttributeData();

    public AiRecordCourseItemModel() {
    }

    public EpoxyModel<AiRecordCourseItem> a(int spanSize) {
        return setLayout(spanSize);
    }

    /**
     * The Epoxy id and span overloads all route through the set* methods, so the PatchProxy check
     * runs and the concrete model type is returned.
     */
    @Override
    public EpoxyModel<AiRecordCourseItem> id(long id) {
        return setId(id);
    }

    @Override
    public EpoxyModel<AiRecordCourseItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    @Override
    public EpoxyModel<AiRecordCourseItem> id(CharSequence key) {
        return setStringId(key);
    }

    @Override
    public EpoxyModel<AiRecordCourseItem> id(Number... ids) {
        return setIds(ids);
    }

    @Override
    public ClickableItemModelBuilder withId(CharSequence id) {
        return setStringId(id);
    }

    @Override
    public ClickableItemModelBuilder setOnClickListener(View.OnClickListener onItemClickListener) {
        return setOnItemClickListener(onItemClickListener);
    }

    @Override
    public ClickableItemModelBuilder setTag(String bg) {
        return setBg(bg);
    }

    @Override
    public ClickableItemModelBuilder setSubtitle(CharSequence name) {
        return setName(name);
    }

    @Override
    public ClickableItemModelBuilder setTitle(CharSequence desc) {
        return setDesc(desc);
    }

    @Override
    public ClickableItemModelBuilder setLabel(CharSequence age) {
        return setAge(age);
    }

    /**
     * Shares setStringId with withId and id(CharSequence). It sets the model's Epoxy id, not any
     * text on the view.
     */
    public ClickableItemModelBuilder setHint(CharSequence key) {
        return setStringId(key);
    }

    /**
     * super.addTo adds the model to the controller. addWithDebugValidation then records its state,
     * so that the later validateStateHasNotChangedSinceAdded calls can detect a setter run after
     * adding. No attribute is required here; a model with nothing set still binds, and every text
     * is cleared.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 17220).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Runs before either bind. Epoxy's validation throws if a setter changed the model between
     * addTo and this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, AiRecordCourseItem object, int position) {
        if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 17221).isSupported) {
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind, used for a fresh view or when the previous model was of another type. Each
     * assigned text is resolved to a String with the view's Context. Each unassigned text and the
     * background are cleared, so nothing from an earlier row remains.
     */
    @Override
    public void bind(AiRecordCourseItem object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 17222).isSupported) {
            return;
        }
        super.bind(object);
        if (setBits.get(2)) {
            object.setName(name.toString(object.getContext()));
        } else {
            object.clearName();
        }
        if (setBits.get(0)) {
            object.setBg(bg);
        } else {
            object.clearBg();
        }
        // No bit check here: a null listener is pushed too, which removes any listener the view
        // still held.
        object.setOnItemClickListener(onItemClickListener);
        if (setBits.get(3)) {
            object.setDesc(desc.toString(object.getContext()));
        } else {
            object.clearDesc();
        }
        if (setBits.get(4)) {
            object.setAge(age.toString(object.getContext()));
        } else {
            object.clearAge();
        }
    }

    /**
     * Diff bind. For each bit-guarded attribute there are four cases: set in both models, push
     * only if the values differ; set now but not before, push; unset now but set before, clear;
     * unset in both, do nothing. Example: previous name "Maths" and current name "Art" are both
     * set, so setName("Art") runs. If the current model never called setName, clearName runs
     * instead.
     */
    @Override
    public void bind(AiRecordCourseItem object, EpoxyModel<?> previousModel) {
        if (PatchProxy.proxy(new Object[]{object, previousModel}, this, changeQuickRedirect, false, 17223).isSupported) {
            return;
        }
        // A previous model of another class gives nothing to compare, so the full bind runs and
        // the diff is skipped.
        if (!(previousModel instanceof AiRecordCourseItemModel)) {
            bind(object);
            return;
        }
        AiRecordCourseItemModel that = (AiRecordCourseItemModel) previousModel;
        super.bind(object);
        if (setBits.get(2)) {
            if (that.setBits.get(2)) {
                if (name != null ? !name.equals(that.name) : that.name != null) {
                    object.setName(name.toString(object.getContext()));
                }
            } else {
                object.setName(name.toString(object.getContext()));
            }
        } else {
            if (that.setBits.get(2)) {
                object.clearName();
            }
        }
        if (setBits.get(0)) {
            if (that.setBits.get(0)) {
                if (bg != null ? !bg.equals(that.bg) : that.bg != null) {
                    object.setBg(bg);
                }
            } else {
                object.setBg(bg);
            }
        } else {
            if (that.setBits.get(0)) {
                object.clearBg();
            }
        }
        // The listener is compared with equals. Unless it overrides equals, a new listener
        // instance counts as changed and is pushed again, even when it behaves the same.
        if (onItemClickListener != null ? !onItemClickListener.equals(that.onItemClickListener) : that.onItemClickListener != null) {
            object.setOnItemClickListener(onItemClickListener);
        }
        if (setBits.get(3)) {
            if (that.setBits.get(3)) {
                if (desc != null ? !desc.equals(that.desc) : that.desc != null) {
                    object.setDesc(desc.toString(object.getContext()));
                }
            } else {
                object.setDesc(desc.toString(object.getContext()));
            }
        } else {
            if (that.setBits.get(3)) {
                object.clearDesc();
            }
        }
        if (setBits.get(4)) {
            if (that.setBits.get(4)) {
                if (age != null ? !age.equals(that.age) : that.age != null) {
                    object.setAge(age.toString(object.getContext()));
                }
            } else {
                object.setAge(age.toString(object.getContext()));
            }
        } else {
            if (that.setBits.get(4)) {
                object.clearAge();
            }
        }
    }

    /**
     * The bound listener runs first and the mutation check second. A listener that calls a setter
     * on this model during its callback makes that check throw.
     */
    @Override
    public void handlePostBind(AiRecordCourseItem object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 17224).isSupported) {
            return;
        }
        OnModelBoundListener<AiRecordCourseItemModel, AiRecordCourseItem> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * After notifying the unbound listener, the click listener is removed from the view, so a
     * recycled view does not keep calling a listener from this model.
     */
    @Override
    public void unbind(AiRecordCourseItem object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 17226).isSupported) {
            return;
        }
        super.unbind(object);
        OnModelUnboundListener<AiRecordCourseItemModel, AiRecordCourseItem> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setOnItemClickListener(null);
    }

    /**
     * Notifies the registered listener before the superclass handles the same visibility change.
     */
    @Override
    public void onVisibilityStateChanged(int position, AiRecordCourseItem object) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), object}, this, changeQuickRedirect, false, 17228).isSupported) {
            return;
        }
        OnModelVisibilityStateChangedListener<AiRecordCourseItemModel, AiRecordCourseItem> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetHeight, int offsetWidth, AiRecordCourseItem object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(offsetHeight), new Integer(offsetWidth), object}, this, changeQuickRedirect, false, 17230).isSupported) {
            return;
        }
        OnModelVisibilityChangedListener<AiRecordCourseItemModel, AiRecordCourseItem> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, offsetHeight, offsetWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeight, offsetWidth, object);
    }

    /**
     * Null is rejected before the bit or onMutation runs, so a failed call leaves the model
     * unchanged. onMutation lets Epoxy object when the model has already been added to a
     * controller.
     */
    public AiRecordCourseItemModel setBg(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 17232);
        if (result.isSupported) {
            return (AiRecordCourseItemModel) result.result;
        }
        if (value == null) {
            throw new IllegalArgumentException("bg cannot be null");
        }
        setBits.set(0);
        onMutation();
        this.bg = value;
        return this;
    }

    /**
     * Null is accepted and still sets bit 1. Full bind pushes this field whatever its value.
     */
    public AiRecordCourseItemModel setOnItemClickListener(View.OnClickListener value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 17234);
        if (result.isSupported) {
            return (AiRecordCourseItemModel) result.result;
        }
        setBits.set(1);
        onMutation();
        this.onItemClickListener = value;
        return this;
    }

    /**
     * Here onMutation and bit 2 come before the null check. A null argument throws only after bit
     * 2 is set, and the earlier or empty text is left marked as assigned.
     */
    public AiRecordCourseItemModel setName(CharSequence name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 17236);
        if (result.isSupported) {
            return (AiRecordCourseItemModel) result.result;
        }
        onMutation();
        setBits.set(2);
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        this.name.setValue(name);
        return this;
    }

    /**
     * Same order as setName: bit 3 is set before a null argument throws.
     */
    public AiRecordCourseItemModel setDesc(CharSequence desc) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 17241);
        if (result.isSupported) {
            return (AiRecordCourseItemModel) result.result;
        }
        onMutation();
        setBits.set(3);
        if (desc == null) {
            throw new IllegalArgumentException("desc cannot be null");
        }
        this.desc.setValue(desc);
        return this;
    }

    /**
     * Same order as setName: bit 4 is set before a null argument throws.
     */
    public AiRecordCourseItemModel setAge(CharSequence age) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{age}, this, changeQuickRedirect, false, 17246);
        if (result.isSupported) {
            return (AiRecordCourseItemModel) result.result;
        }
        onMutation();
        setBits.set(4);
        if (age == null) {
            throw new IllegalArgumentException("age cannot be null");
        }
        this.age.setValue(age);
        return this;
    }

    /**
     * super.id sets the Epoxy id that matches this model across controller rebuilds. This method
     * only adds the proxy check and the concrete return type.
     */
    public AiRecordCourseItemModel setId(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 17250);
        if (result.isSupported) {
            return (AiRecordCourseItemModel) result.result;
        }
        super.id(id);
        return this;
    }

    /**
     * Derives one id from several numbers through super.id(Number...).
     */
    public AiRecordCourseItemModel setIds(Number... ids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 17251);
        if (result.isSupported) {
            return (AiRecordCourseItemModel) result.result;
        }
        super.id(ids);
        return this;
    }

    public AiRecordCourseItemModel setStringId(CharSequence key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 17253);
        if (result.isSupported) {
            return (AiRecordCourseItemModel) result.result;
        }
        super.id(key);
        return this;
    }

    /**
     * The given layout resource replaces getDefaultLayout for this model through super.layout.
     */
    public AiRecordCourseItemModel setLayout(int layoutRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 17256);
        if (result.isSupported) {
            return (AiRecordCourseItemModel) result.result;
        }
        super.layout(layoutRes);
        return this;
    }

    public AiRecordCourseItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, changeQuickRedirect, false, 17257);
        if (result.isSupported) {
            return (AiRecordCourseItemModel) result.result;
        }
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Layout used when setLayout was never called.
     */
    @Override
    public int getDefaultLayout() {
        return R.layout.ai_record_ai_record_course_item;
    }

    /**
     * Epoxy's diffing and its mutation check rely on this equality. The four callback slots count
     * only by presence. bg, the click listener and the three text holders count by value, and
     * super.equals adds the base model's own fields. Bits are not compared, so an attribute never
     * set and one whose value equals the default count as equal.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 17262);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof AiRecordCourseItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AiRecordCourseItemModel that = (AiRecordCourseItemModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (bg != null ? !bg.equals(that.bg) : that.bg != null) {
            return false;
        }
        if (onItemClickListener != null ? !onItemClickListener.equals(that.onItemClickListener) : that.onItemClickListener != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (desc != null ? !desc.equals(that.desc) : that.desc != null) {
            return false;
        }
        if (age != null ? !age.equals(that.age) : that.age != null) {
            return false;
        }
        return true;
    }

    /**
     * Must agree with equals. Presence-only fields add 1 or 0, the rest add their own hash, and
     * each step computes 31 * previous + field. Example: with base hash 7 and only the bound
     * listener present, the first step gives 31 * 7 + 1 = 218. Changing the field order changes
     * every hash.
     */
    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17263);
        if (result.isSupported) {
            return (int) result.result;
        }
        int _result = super.hashCode();
        _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (bg != null ? bg.hashCode() : 0);
        _result = 31 * _result + (onItemClickListener != null ? onItemClickListener.hashCode() : 0);
        _result = 31 * _result + (name != null ? name.hashCode() : 0);
        _result = 31 * _result + (desc != null ? desc.hashCode() : 0);
        _result = 31 * _result + (age != null ? age.hashCode() : 0);
        return _result;
    }

    /**
     * Lists the model's own attributes, then appends the base model's text.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17264);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "AiRecordCourseItemModel_{" +
                "bg_String=" + bg +
                ", onItemClickListener_OnClickListener=" + onItemClickListener +
                ", name_StringAttributeData=" + name +
                ", desc_StringAttributeData=" + desc +
                ", age_StringAttributeData=" + age +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int width, int margin, int spanCount) {
        return width;
    }
}
