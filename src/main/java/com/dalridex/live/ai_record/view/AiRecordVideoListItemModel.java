/*
 * Describes one lesson row in a video list. Setters store lesson text, an image string, a focus
 * flag and a click listener, and bind pushes them onto an AiRecordVideoListItem view. A BitSet
 * records which attributes were assigned; lessonName is required, and addTo throws when it was
 * never set. The two-argument bind compares against the previously bound model and updates only
 * what changed. Each method first passes its call to PatchProxy and returns early when that call
 * reports isSupported.
 */
package com.dalridex.live.ai_record.view;

import android.view.View;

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
import com.dalridex.live.ai_record.R;

import java.util.BitSet;

/**
 * The builder methods return this concrete model, which satisfies the interface's builder return
 * type, so calls can be chained.
 */
public class AiRecordVideoListItemModel extends EpoxyModel<AiRecordVideoListItem> implements GeneratedModel<AiRecordVideoListItem>, AiRecordVideoListItemModelBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private OnModelBoundListener<AiRecordVideoListItemModel, AiRecordVideoListItem> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AiRecordVideoListItemModel, AiRecordVideoListItem> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<AiRecordVideoListItemModel, AiRecordVideoListItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AiRecordVideoListItemModel, AiRecordVideoListItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * One bit per attribute: 0 lessonImg, 1 focus, 2 lessonName, 3 itemClickListener. The setters
     * set them and nothing in this class clears them.
     */
    private final BitSet setBits = new BitSet(4);
    /**
     * Null until setLessonImg is called; bind clears the view's image value while bit 0 is unset.
     */
    private String lessonImg;
    /**
     * Defaults to false, but bind only pushes it when bit 1 is set. Otherwise bind calls resetFocus().
     */
    private boolean focus;
    /**
     * This holder is only updated through setValue, never reassigned, so it is never null. The
     * null branches in bind and equals always reach equals.
     */
    private StringAttributeData lessonName = new StringAttributeData();
    /**
     * Holds the wrapped form of the listener given to setItemClickListener, or null.
     */
    private View.OnClickListener itemClickListener = null;

    public AiRecordVideoListItemModel() {
    }

    public EpoxyModel<AiRecordVideoListItem> a(int spanSize) {
        return setLayout(spanSize);
    }

    @Override
    public EpoxyModel<AiRecordVideoListItem> id(long id) {
        return setId(id);
    }

    @Override
    public EpoxyModel<AiRecordVideoListItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    @Override
    public EpoxyModel<AiRecordVideoListItem> id(CharSequence key) {
        return setStringId(key);
    }

    @Override
    public EpoxyModel<AiRecordVideoListItem> id(Number... ids) {
        return setIds(ids);
    }

    /**
     * lessonName is checked only after super.addTo and addWithDebugValidation have run, so the
     * exception is thrown when the model has already been handed to the controller. Example: a
     * model built with only setLessonImg fails here with "A value is required for setLessonName".
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 17276).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setBits.get(2)) {
            throw new IllegalStateException("A value is required for setLessonName");
        }
    }

    /**
     * Epoxy's validation throws if a setter changed the model between addTo and this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, AiRecordVideoListItem object, int position) {
        if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 17277).isSupported) {
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * lessonName is pushed without a bit check because addTo already requires it. An unset image
     * is cleared, and the click listener is pushed even when null, which removes an older one.
     */
    @Override
    public void bind(AiRecordVideoListItem object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 17278).isSupported) {
            return;
        }
        super.bind(object);
        object.setLessonName(lessonName.toString(object.getContext()));
        if (setBits.get(0)) {
            object.setLessonImg(lessonImg);
        } else {
            object.clearLessonImg();
        }
        object.setItemClickListener(itemClickListener);
        if (setBits.get(1)) {
            object.setFocus(focus);
        } else {
            object.resetFocus();
        }
    }

    /**
     * Diff bind; it falls back to the full bind when the previous model is of another class.
     * lessonName is compared by value alone, since addTo ensures both models have one.
     */
    @Override
    public void bind(AiRecordVideoListItem object, EpoxyModel<?> previousModel) {
        if (PatchProxy.proxy(new Object[]{object, previousModel}, this, changeQuickRedirect, false, 17279).isSupported) {
            return;
        }
        if (!(previousModel instanceof AiRecordVideoListItemModel)) {
            bind(object);
            return;
        }
        AiRecordVideoListItemModel that = (AiRecordVideoListItemModel) previousModel;
        super.bind(object);
        if (lessonName != null ? !lessonName.equals(that.lessonName) : that.lessonName != null) {
            object.setLessonName(lessonName.toString(object.getContext()));
        }
        if (setBits.get(0)) {
            if (that.setBits.get(0)) {
                if (lessonImg != null ? !lessonImg.equals(that.lessonImg) : that.lessonImg != null) {
                    object.setLessonImg(lessonImg);
                }
            } else {
                object.setLessonImg(lessonImg);
            }
        } else {
            if (that.setBits.get(0)) {
                object.clearLessonImg();
            }
        }
        // Only nullness is compared, matching equals and hashCode. Replacing one non-null listener
        // with another therefore leaves the view's current listener in place on this path.
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            object.setItemClickListener(itemClickListener);
        }
        // Set now: push only if the value differs. Unset now but set before: reset with resetFocus(). Unset
        // in both: do nothing.
        if (setBits.get(1)) {
            if (focus != that.focus) {
                object.setFocus(focus);
            }
        } else {
            if (that.setBits.get(1)) {
                object.resetFocus();
            }
        }
    }

    /**
     * The bound listener runs before the mutation check, so a setter called from that listener
     * makes the check throw.
     */
    @Override
    public void handlePostBind(AiRecordVideoListItem object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 17280).isSupported) {
            return;
        }
        OnModelBoundListener<AiRecordVideoListItemModel, AiRecordVideoListItem> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Removes the click listener from the view after the unbound callback, so a recycled view does
     * not call back into this model.
     */
    @Override
    public void unbind(AiRecordVideoListItem object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 17282).isSupported) {
            return;
        }
        super.unbind(object);
        OnModelUnboundListener<AiRecordVideoListItemModel, AiRecordVideoListItem> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setItemClickListener(null);
    }

    /**
     * The registered listener sees each visibility change before the superclass handling.
     */
    @Override
    public void onVisibilityStateChanged(int position, AiRecordVideoListItem object) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), object}, this, changeQuickRedirect, false, 17284).isSupported) {
            return;
        }
        OnModelVisibilityStateChangedListener<AiRecordVideoListItemModel, AiRecordVideoListItem> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetHeight, int offsetWidth, AiRecordVideoListItem object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(offsetHeight), new Integer(offsetWidth), object}, this, changeQuickRedirect, false, 17286).isSupported) {
            return;
        }
        OnModelVisibilityChangedListener<AiRecordVideoListItemModel, AiRecordVideoListItem> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, offsetHeight, offsetWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeight, offsetWidth, object);
    }

    /**
     * Null is rejected before any state changes, so a failed call keeps bit 0 and the previous
     * image.
     */
    public AiRecordVideoListItemModel setLessonImg(String lessonImg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lessonImg}, this, changeQuickRedirect, false, 17288);
        if (result.isSupported) {
            return (AiRecordVideoListItemModel) result.result;
        }
        if (lessonImg == null) {
            throw new IllegalArgumentException("lessonImg cannot be null");
        }
        setBits.set(0);
        onMutation();
        this.lessonImg = lessonImg;
        return this;
    }

    /**
     * Once set, false counts as a real value: bind then pushes false instead of calling
     * resetFocus.
     */
    public AiRecordVideoListItemModel setFocus(boolean label) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(label ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17289);
        if (result.isSupported) {
            return (AiRecordVideoListItemModel) result.result;
        }
        setBits.set(1);
        onMutation();
        this.focus = label;
        return this;
    }

    /**
     * Null is rejected before any state changes, so a failed call leaves bit 2 and lessonName as
     * they were.
     */
    public AiRecordVideoListItemModel setLessonName(CharSequence lessonName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lessonName}, this, changeQuickRedirect, false, 17291);
        if (result.isSupported) {
            return (AiRecordVideoListItemModel) result.result;
        }
        if (lessonName == null) {
            throw new IllegalArgumentException("lessonName cannot be null");
        }
        onMutation();
        setBits.set(2);
        this.lessonName.setValue(lessonName);
        return this;
    }

    /**
     * A non-null listener is wrapped in WrappedEpoxyModelClickListener, which turns a view click
     * into a call that also receives this model and its bound view. Null stores null, so the next
     * full bind removes the view's listener. Bit 3 is set either way.
     */
    public AiRecordVideoListItemModel setItemClickListener(OnModelClickListener<AiRecordVideoListItemModel, AiRecordVideoListItem> itemClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemClickListener}, this, changeQuickRedirect, false, 17295);
        if (result.isSupported) {
            return (AiRecordVideoListItemModel) result.result;
        }
        setBits.set(3);
        onMutation();
        if (itemClickListener == null) {
            this.itemClickListener = null;
        } else {
            this.itemClickListener = new WrappedEpoxyModelClickListener<>(itemClickListener);
        }
        return this;
    }

    /**
     * super.id sets the Epoxy id that matches this model across rebuilds; the method adds the
     * proxy check and the concrete return type.
     */
    public AiRecordVideoListItemModel setId(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 17297);
        if (result.isSupported) {
            return (AiRecordVideoListItemModel) result.result;
        }
        super.id(id);
        return this;
    }

    @Override
    public AiRecordVideoListItemModel setIds(Number... ids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 17298);
        if (result.isSupported) {
            return (AiRecordVideoListItemModel) result.result;
        }
        super.id(ids);
        return this;
    }

    public AiRecordVideoListItemModel setStringId(CharSequence key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 17300);
        if (result.isSupported) {
            return (AiRecordVideoListItemModel) result.result;
        }
        super.id(key);
        return this;
    }

    /**
     * The given layout resource replaces getDefaultLayout for this model through super.layout.
     */
    public AiRecordVideoListItemModel setLayout(int layoutRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 17303);
        if (result.isSupported) {
            return (AiRecordVideoListItemModel) result.result;
        }
        super.layout(layoutRes);
        return this;
    }

    public AiRecordVideoListItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, changeQuickRedirect, false, 17304);
        if (result.isSupported) {
            return (AiRecordVideoListItemModel) result.result;
        }
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Layout used when setLayout was never called.
     */
    @Override
    public int getDefaultLayout() {
        return R.layout.ai_record_ai_record_video_list_item;
    }

    /**
     * focus compares by value, and itemClickListener only by presence. Bits are not compared, so
     * an unset focus equals a focus explicitly set to false.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 17309);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof AiRecordVideoListItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AiRecordVideoListItemModel that = (AiRecordVideoListItemModel) o;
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
        if (lessonImg != null ? !lessonImg.equals(that.lessonImg) : that.lessonImg != null) {
            return false;
        }
        if (focus != that.focus) {
            return false;
        }
        if (lessonName != null ? !lessonName.equals(that.lessonName) : that.lessonName != null) {
            return false;
        }
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Agrees with equals: focus adds 1 or 0, and the click listener adds 1 only when present.
     * Example: with base hash 0 and only lessonName set, with hash h, every step before lessonName
     * stays 0. The lessonName step gives h, and the final listener step gives 31 * h.
     */
    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17310);
        if (result.isSupported) {
            return (int) result.result;
        }
        int _result = super.hashCode();
        _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (lessonImg != null ? lessonImg.hashCode() : 0);
        _result = 31 * _result + (focus ? 1 : 0);
        _result = 31 * _result + (lessonName != null ? lessonName.hashCode() : 0);
        _result = 31 * _result + (itemClickListener != null ? 1 : 0);
        return _result;
    }

    /**
     * Lists the model's own attributes, then appends the base model's text.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17311);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "AiRecordVideoListItemModel_{" +
                "lessonImg_String=" + lessonImg +
                ", focus_Boolean=" + focus +
                ", lessonName_StringAttributeData=" + lessonName +
                ", itemClickListener_OnClickListener=" + itemClickListener +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int width, int margin, int spanCount) {
        return width;
    }
}
