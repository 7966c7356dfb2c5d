/*
 * Binds a single description text to an AiLessonIntroduceItem view in an Epoxy list, and the item
 * always takes the full row. The desc setter stores the text in a StringAttributeData and sets bit
 * 0 of assignedAttributes. bind then either applies that text or clears the view, and the
 * two-argument bind compares against the previously bound model so the description is pushed only
 * when it changed. equals and hashCode cover the description and whether each lifecycle listener
 * is present, and the debug validation in addTo, handlePreBind and handlePostBind depends on that
 * state not changing once the model is added. Each non-trivial method first offers its call to
 * PatchProxy and returns the proxy's result when that result is supported.
 */
package com.dalridex.live.ai_record.view;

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
 * Epoxy model for {@link AiLessonIntroduceItem}.
 */
public class AiLessonIntroduceItemModel extends EpoxyModel<AiLessonIntroduceItem> implements GeneratedModel<AiLessonIntroduceItem>, AiLessonIntroduceItemModelBuilder {
  /**
   * Static hook passed to each PatchProxy.proxy call below; the one field serves every instance of
   * this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Each lifecycle listener is invoked only when non-null, and equals and hashCode look only at
   * whether it is null, not at the listener itself.
   */
  private OnModelBoundListener<AiLessonIntroduceItemModel, AiLessonIntroduceItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AiLessonIntroduceItemModel, AiLessonIntroduceItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AiLessonIntroduceItemModel, AiLessonIntroduceItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AiLessonIntroduceItemModel, AiLessonIntroduceItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that desc was called; bind uses it to choose between setDesc and clearDesc.
   */
  private final BitSet assignedAttributes = new BitSet(1);
  /**
   * Holds the description as set; toString(context) turns it into the String handed to the view at
   * bind time.
   */
  private StringAttributeData descAttributeData = new StringAttributeData();

  @Override
  public EpoxyModel layout(int layoutRes) {
    // setLayout passes layoutRes to super.layout.
    return setLayout(layoutRes);
  }

  @Override
  public EpoxyModel id(long id) {
    // Routed through withLongId so the PatchProxy check there also covers this Epoxy setter.
    return withLongId(id);
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    // setSpanSizeOverride hands the callback to super.spanSizeOverride.
    return setSpanSizeOverride(callback);
  }

  @Override
  public EpoxyModel id(CharSequence id) {
    // Both CharSequence id setters end in withModelId.
    return withModelId(id);
  }

  @Override
  public EpoxyModel id(Number... ids) {
    // Goes through withIds, which passes the numbers to EpoxyModel.id(Number...).
    return withIds(ids);
  }

  @Override
  public AiLessonIntroduceItemModelBuilder setDesc(CharSequence desc) {
    // Builder entry point; it goes through desc, so the null check and mutation tracking apply
    // here too.
    return desc(desc);
  }

  @Override
  public AiLessonIntroduceItemModelBuilder withId(CharSequence id) {
    return withModelId(id);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // When PatchProxy reports the call as supported, the model is not added here at all.
    if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 17107).isSupported) return;
    // The controller receives the model first; addWithDebugValidation then records it so the
    // validate calls in the bind hooks can report later changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder modelHolder, final AiLessonIntroduceItem dataBindingHolder, final int position) {
    if (PatchProxy.proxy(new Object[]{modelHolder, dataBindingHolder, new Integer(position)}, this, changeQuickRedirect, false, 17108).isSupported) return;
    // Runs before binding, so a field changed after addTo, such as a second desc call, is reported
    // with this message and the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(AiLessonIntroduceItem object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 17109).isSupported) return;
    super.bind(object);
    // Example: a model built with desc("Intro") sets that text, while one built without desc
    // clears the view, so text from an earlier model does not stay on a recycled view.
    if (assignedAttributes.get(0)) {
      object.setDesc(descAttributeData.toString(object.getContext()));
    } else {
      object.clearDesc();
    }
  }

  @Override
  public void bind(AiLessonIntroduceItem object, EpoxyModel previouslyBoundModel) {
    if (PatchProxy.proxy(new Object[]{object, previouslyBoundModel}, this, changeQuickRedirect, false, 17110).isSupported) return;
    // A previous model of another type shares no state to compare, so everything is bound from
    // scratch.
    if (!(previouslyBoundModel instanceof AiLessonIntroduceItemModel)) {
      bind(object);
      return;
    }
    AiLessonIntroduceItemModel that = (AiLessonIntroduceItemModel) previouslyBoundModel;
    super.bind(object);
    // Four cases for desc: if it is set on both models and equal, nothing is done; if it is set on
    // both and different, or set only here, the new text is applied; if it is set only on the
    // previous model, the view is cleared; if it is set on neither, the view is left as is.
    if (assignedAttributes.get(0)) {
      if (that.assignedAttributes.get(0)) {
        if (descAttributeData != null ? !descAttributeData.equals(that.descAttributeData) : that.descAttributeData != null) {
          object.setDesc(descAttributeData.toString(object.getContext()));
        }
      } else {
        object.setDesc(descAttributeData.toString(object.getContext()));
      }
    } else {
      if (that.assignedAttributes.get(0)) {
        object.clearDesc();
      }
    }
  }

  @Override
  public void handlePostBind(final AiLessonIntroduceItem object, int position) {
    if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 17111).isSupported) return;
    // The bound listener runs after the view is fully bound, and the validation after it reports
    // any change that the bind or the listener made to this model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(AiLessonIntroduceItem object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 17113).isSupported) return;
    // The base EpoxyModel unbind runs before the listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AiLessonIntroduceItem object) {
    if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 17115).isSupported) return;
    // The listener sees the new state before the base model handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AiLessonIntroduceItem object) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, changeQuickRedirect, false, 17117).isSupported) return;
    // The listener takes the model and view first, then the same four measurements in the same
    // order.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * 设置描述文本
   *
   * @param desc 展示文本
   */

  public AiLessonIntroduceItemModel desc(CharSequence desc) {
    // A supported proxy result replaces the whole setter, including the null check.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 17120);
    if (result.isSupported) return (AiLessonIntroduceItemModel) result.result;
    // onMutation and set(0) run before the null check, so a null desc throws
    // IllegalArgumentException after the bit is set, and descAttributeData keeps its previous
    // value.
    this.onMutation();
    assignedAttributes.set(0);
    if (desc == null) {
      throw new IllegalArgumentException("desc cannot be null");
    }
    descAttributeData.setValue(desc);
    return this;
  }

  /**
   * Sets the model id.
   */

  public AiLessonIntroduceItemModel withLongId(long id) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 17124);
    if (result.isSupported) return (AiLessonIntroduceItemModel) result.result;
    super.id(id);
    return this;
  }

  /**
   * Sets the model id from several numbers.
   */

  public AiLessonIntroduceItemModel withIds(Number... ids) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 17125);
    if (result.isSupported) return (AiLessonIntroduceItemModel) result.result;
    // EpoxyModel.id(Number...) folds all the numbers into the one long id of the model.
    super.id(ids);
    return this;
  }

  /**
   * Sets the model id.
   */

  public AiLessonIntroduceItemModel withModelId(CharSequence id) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 17127);
    if (result.isSupported) return (AiLessonIntroduceItemModel) result.result;
    // EpoxyModel.id(CharSequence) turns the text into the long id of the model.
    super.id(id);
    return this;
  }

  /**
   * Sets the layout resource.
   */

  public AiLessonIntroduceItemModel setLayout(int layoutRes) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 17130);
    if (result.isSupported) return (AiLessonIntroduceItemModel) result.result;
    super.layout(layoutRes);
    return this;
  }

  /**
   * Sets the span size override callback.
   */

  public AiLessonIntroduceItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 17131);
    if (result.isSupported) return (AiLessonIntroduceItemModel) result.result;
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Used when no layout has been given through setLayout.
    return R.layout.ai_record_ai_lesson_introduce_item;
  }

  @Override
  public boolean equals(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 17136);
    if (result.isSupported) return (Boolean) result.result;
    if (o == this) return true;
    if (!(o instanceof AiLessonIntroduceItemModel)) return false;
    // After the same-class check, the base model's own fields must match before this class's
    // fields are checked.
    if (!super.equals(o)) return false;
    AiLessonIntroduceItemModel that = (AiLessonIntroduceItemModel) o;
    // Listeners count only as present or absent, so two models with different non-null listeners
    // of each kind still compare equal; only the description is compared by value.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (descAttributeData != null ? !descAttributeData.equals(that.descAttributeData) : that.descAttributeData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17137);
    if (proxyResult.isSupported) return (Integer) proxyResult.result;
    // Example: with no listeners and a description hashing to d, the four 0 terms leave 31^4 times
    // the base hash, and the last step gives 31^5 times base plus d.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (descAttributeData != null ? descAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17138);
    if (result.isSupported) return (String) result.result;
    // Lists the description data, then appends the base model's own string.
    return "AiLessonIntroduceItemModel_{"
        + "desc_StringAttributeData=" + descAttributeData
        + "}"
        + super.toString();
  }

  // Always takes the full span.
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole count for any position, for example 4 on a four-column grid, so the item
    // sits alone on its row.
    return totalSpanCount;
  }
}
