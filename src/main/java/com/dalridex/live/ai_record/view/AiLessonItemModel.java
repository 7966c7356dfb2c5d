/*
 * Binds one lesson row to an AiLessonItem view in an Epoxy list: a name, an index label, a list of
 * RecordModuleStatusInfo entries and a module click callback, and the row always takes the full
 * width. Each setter calls onMutation and records its attribute in assignedAttributes (bit 0
 * listener, 1 subList, 2 index, 3 name). bind applies assigned values and clears unassigned ones,
 * in the order name, index, listener, subList, while the two-argument bind changes only what
 * differs from the previously bound model. equals and hashCode compare all four values but only
 * the presence of each lifecycle listener, and the debug validation around binding depends on that
 * state staying fixed after addTo. Each non-trivial method first hands its call to PatchProxy and
 * returns the proxy's result when that result is supported.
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
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.ai_record.R;

import java.util.BitSet;
import java.util.List;

/**
 * Epoxy model for {@link AiLessonItem}.
 */
public class AiLessonItemModel extends EpoxyModel<AiLessonItem> implements GeneratedModel<AiLessonItem>, AiLessonItemModelBuilder {
  /**
   * Static hook passed to each PatchProxy.proxy call below, shared by all instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Each lifecycle listener is called only when non-null; equals and hashCode use only whether it
   * is null.
   */
  private OnModelBoundListener<AiLessonItemModel, AiLessonItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AiLessonItemModel, AiLessonItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AiLessonItemModel, AiLessonItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AiLessonItemModel, AiLessonItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bits 0 to 3 mark that moduleClickListener, subList, index and name were set; bind reads only
   * bits 1 to 3, since the listener is applied whatever bit 0 holds.
   */
  private final BitSet assignedAttributes = new BitSet(4);
  /**
   * May stay null; bind then passes null to the view.
   */
  private AiLessonItem.OnModuleClickListener moduleClickListener = null;
  /**
   * Kept as the reference given to subList; equality and hashing use List.equals and List.hashCode
   * on it.
   */
  private List<Pb_NpyApiCommon.RecordModuleStatusInfo> subList;
  /**
   * The index and name text are turned into Strings with the view's context at bind time.
   */
  private StringAttributeData indexAttributeData = new StringAttributeData();
  private StringAttributeData nameAttributeData = new StringAttributeData();

  @Override
  public EpoxyModel layout(int layoutRes) {
    // setLayout passes layoutRes to super.layout.
    return setLayout(layoutRes);
  }

  @Override
  public EpoxyModel id(long id) {
    return withLongId(id);
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    // setSpanSizeOverride hands the callback to super.spanSizeOverride.
    return setSpanSizeOverride(callback);
  }

  @Override
  public EpoxyModel id(CharSequence id) {
    return withModelId(id);
  }

  @Override
  public EpoxyModel id(Number... ids) {
    return withIds(ids);
  }

  @Override
  public AiLessonItemModelBuilder setModuleClickListener(AiLessonItem.OnModuleClickListener moduleClickListener) {
    // Builder entry point; it delegates to the typed setter so mutation tracking applies.
    return moduleClickListener(moduleClickListener);
  }

  @Override
  public AiLessonItemModelBuilder setSubList(List list) {
    // The raw List from the builder interface flows into the typed subList setter, whose null
    // check still applies.
    return subList(list);
  }

  @Override
  public AiLessonItemModelBuilder setIndex(CharSequence index) {
    // Goes through index, so a null index throws there.
    return index(index);
  }

  @Override
  public AiLessonItemModelBuilder setName(CharSequence name) {
    // Goes through name, so a null name throws there.
    return name(name);
  }

  @Override
  public AiLessonItemModelBuilder withId(CharSequence id) {
    // Like id(CharSequence), this ends in withModelId.
    return withModelId(id);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // When PatchProxy reports the call as supported, the model is not added here.
    if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 17157).isSupported) return;
    // The controller receives the model first; addWithDebugValidation then records it so the
    // validate calls in the bind hooks can report later changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder modelHolder, final AiLessonItem dataBindingHolder, final int position) {
    if (PatchProxy.proxy(new Object[]{modelHolder, dataBindingHolder, new Integer(position)}, this, changeQuickRedirect, false, 17158).isSupported) return;
    // Reports any setter call made between addTo and this bind, together with the adapter
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(AiLessonItem object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 17159).isSupported) return;
    super.bind(object);
    // For each text or list, an assigned value is applied and an unassigned one is cleared, so a
    // recycled view shows nothing from an earlier row.
    if (assignedAttributes.get(3)) {
      object.setName(nameAttributeData.toString(object.getContext()));
    } else {
      object.clearName();
    }
    if (assignedAttributes.get(2)) {
      object.setIndex(indexAttributeData.toString(object.getContext()));
    } else {
      object.clearIndex();
    }
    // Applied whatever bit 0 holds, so a model whose listener was never set passes null and
    // replaces any earlier listener.
    object.setModuleClickListener(moduleClickListener);
    if (assignedAttributes.get(1)) {
      object.setSubList(subList);
    } else {
      object.clearSubList();
    }
  }

  @Override
  public void bind(AiLessonItem object, EpoxyModel previouslyBoundModel) {
    if (PatchProxy.proxy(new Object[]{object, previouslyBoundModel}, this, changeQuickRedirect, false, 17160).isSupported) return;
    // Without a previous AiLessonItemModel there is nothing to compare against, so all four values
    // are bound.
    if (!(previouslyBoundModel instanceof AiLessonItemModel)) {
      bind(object);
      return;
    }
    AiLessonItemModel that = (AiLessonItemModel) previouslyBoundModel;
    super.bind(object);
    // Example for name: if the previous model had "Lesson 1" and this one "Lesson 2", both are
    // set, so setName runs; if both held "Lesson 1", nothing happens; if only the previous model
    // set a name, the view is cleared; if neither did, the view is left alone.
    if (assignedAttributes.get(3)) {
      if (that.assignedAttributes.get(3)) {
        if (nameAttributeData != null ? !nameAttributeData.equals(that.nameAttributeData) : that.nameAttributeData != null) {
          object.setName(nameAttributeData.toString(object.getContext()));
        }
      } else {
        object.setName(nameAttributeData.toString(object.getContext()));
      }
    } else {
      if (that.assignedAttributes.get(3)) {
        object.clearName();
      }
    }
    // index follows the same four cases as name.
    if (assignedAttributes.get(2)) {
      if (that.assignedAttributes.get(2)) {
        if (indexAttributeData != null ? !indexAttributeData.equals(that.indexAttributeData) : that.indexAttributeData != null) {
          object.setIndex(indexAttributeData.toString(object.getContext()));
        }
      } else {
        object.setIndex(indexAttributeData.toString(object.getContext()));
      }
    } else {
      if (that.assignedAttributes.get(2)) {
        object.clearIndex();
      }
    }
    // The listener has no assigned check: it is reset whenever it differs by equals, including a
    // change to or from null.
    if (moduleClickListener != null ? !moduleClickListener.equals(that.moduleClickListener) : that.moduleClickListener != null) {
      object.setModuleClickListener(moduleClickListener);
    }
    // subList is compared with List.equals, so an equal but distinct list does not trigger
    // setSubList.
    if (assignedAttributes.get(1)) {
      if (that.assignedAttributes.get(1)) {
        if (subList != null ? !subList.equals(that.subList) : that.subList != null) {
          object.setSubList(subList);
        }
      } else {
        object.setSubList(subList);
      }
    } else {
      if (that.assignedAttributes.get(1)) {
        object.clearSubList();
      }
    }
  }

  @Override
  public void handlePostBind(final AiLessonItem object, int position) {
    if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 17161).isSupported) return;
    // The listener runs after the view is fully bound, and the validation after it reports any
    // change it or the bind made to this model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(AiLessonItem object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 17163).isSupported) return;
    // The base unbind runs before the listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AiLessonItem object) {
    if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, changeQuickRedirect, false, 17165).isSupported) return;
    // The listener sees the new state before the base model handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AiLessonItem object) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, changeQuickRedirect, false, 17167).isSupported) return;
    // The listener takes the model and view first, then the same four measurements in the same
    // order.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * 设置模块点击回调
   *
   * @param moduleClickListener 回调监听
   */

  public AiLessonItemModel moduleClickListener(AiLessonItem.OnModuleClickListener moduleClickListener) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{moduleClickListener}, this, changeQuickRedirect, false, 17169);
    if (result.isSupported) return (AiLessonItemModel) result.result;
    // Bit 0 is set even for a null listener; only the field value reaches the view.
    assignedAttributes.set(0);
    this.onMutation();
    this.moduleClickListener = moduleClickListener;
    return this;
  }

  /**
   * 流程分解状态
   *
   * @param subList 包含每个子流程的状态信息
   */

  public AiLessonItemModel subList(List<Pb_NpyApiCommon.RecordModuleStatusInfo> subList) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{subList}, this, changeQuickRedirect, false, 17170);
    if (result.isSupported) return (AiLessonItemModel) result.result;
    // The null check comes before set(1) and onMutation, so a null list throws
    // IllegalArgumentException and leaves the model unchanged.
    if (subList == null) {
      throw new IllegalArgumentException("subList cannot be null");
    }
    assignedAttributes.set(1);
    this.onMutation();
    // The list is stored as given, so later changes to the caller's list show up here and in
    // equals and hashCode.
    this.subList = subList;
    return this;
  }

  /**
   * 设置序号
   *
   * @param index 序号
   */

  public AiLessonItemModel index(CharSequence index) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 17172);
    if (result.isSupported) return (AiLessonItemModel) result.result;
    // onMutation and set(2) run before the null check, so a null index throws after the bit is
    // set, and indexAttributeData keeps its previous text.
    this.onMutation();
    assignedAttributes.set(2);
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    indexAttributeData.setValue(index);
    return this;
  }

  /**
   * 设置标题
   *
   * @param name 标题文字
   */

  public AiLessonItemModel name(CharSequence name) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 17177);
    if (result.isSupported) return (AiLessonItemModel) result.result;
    // Same order as index: a null name throws after bit 3 is set.
    this.onMutation();
    assignedAttributes.set(3);
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    nameAttributeData.setValue(name);
    return this;
  }

  /**
   * Sets the model id.
   */

  public AiLessonItemModel withLongId(long id) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 17181);
    if (result.isSupported) return (AiLessonItemModel) result.result;
    super.id(id);
    return this;
  }

  /**
   * Sets the model id from several numbers.
   */

  public AiLessonItemModel withIds(Number... ids) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 17182);
    if (result.isSupported) return (AiLessonItemModel) result.result;
    // EpoxyModel.id(Number...) folds all the numbers into one long id.
    super.id(ids);
    return this;
  }

  /**
   * Sets the model id.
   */

  public AiLessonItemModel withModelId(CharSequence id) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 17184);
    if (result.isSupported) return (AiLessonItemModel) result.result;
    // EpoxyModel.id(CharSequence) turns the text into the model's long id.
    super.id(id);
    return this;
  }

  /**
   * Sets the layout resource.
   */

  public AiLessonItemModel setLayout(int layoutRes) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 17187);
    if (result.isSupported) return (AiLessonItemModel) result.result;
    super.layout(layoutRes);
    return this;
  }

  /**
   * Sets the span size override callback.
   */

  public AiLessonItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 17188);
    if (result.isSupported) return (AiLessonItemModel) result.result;
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Used when no layout has been given through setLayout.
    return R.layout.ai_record_ai_lesson_item;
  }

  @Override
  public boolean equals(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 17193);
    if (result.isSupported) return (Boolean) result.result;
    if (o == this) return true;
    if (!(o instanceof AiLessonItemModel)) return false;
    // After the same-class check, the base model's own fields must match before this class's
    // fields are checked.
    if (!super.equals(o)) return false;
    AiLessonItemModel that = (AiLessonItemModel) o;
    // Lifecycle listeners count only as present or absent, not by identity.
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
    // The four bound values are compared by equals, and assignedAttributes is not compared.
    if (moduleClickListener != null ? !moduleClickListener.equals(that.moduleClickListener) : that.moduleClickListener != null) {
      return false;
    }
    if (subList != null ? !subList.equals(that.subList) : that.subList != null) {
      return false;
    }
    if (indexAttributeData != null ? !indexAttributeData.equals(that.indexAttributeData) : that.indexAttributeData != null) {
      return false;
    }
    if (nameAttributeData != null ? !nameAttributeData.equals(that.nameAttributeData) : that.nameAttributeData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17194);
    if (proxyResult.isSupported) return (Integer) proxyResult.result;
    // Terms fold in field order: with no listeners of any kind, an empty list (hash 1), and index
    // and name hashing to i and n, the result is 31^8 times base plus 31^2, plus 31 times i, plus
    // n.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (moduleClickListener != null ? moduleClickListener.hashCode() : 0);
    result = 31 * result + (subList != null ? subList.hashCode() : 0);
    result = 31 * result + (indexAttributeData != null ? indexAttributeData.hashCode() : 0);
    result = 31 * result + (nameAttributeData != null ? nameAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17195);
    if (result.isSupported) return (String) result.result;
    // Lists the four bound values, then appends the base model's own string.
    return "AiLessonItemModel_{"
        + "moduleClickListener_OnModuleClickListener=" + moduleClickListener
        + ", subList_List=" + subList
        + ", index_StringAttributeData=" + indexAttributeData
        + ", name_StringAttributeData=" + nameAttributeData
        + "}"
        + super.toString();
  }

  // Always takes the full span.
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole count for any position, for example 3 on a three-column grid, so each
    // lesson row fills its line alone.
    return totalSpanCount;
  }
}
