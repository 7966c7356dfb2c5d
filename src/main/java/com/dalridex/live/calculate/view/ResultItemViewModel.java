/*
 * Describes one result row in an Epoxy list. Callers set up to seven attributes (two answer flags,
 * a visibility flag and four text values) through chained setters; each setter marks a bit in
 * changedFields, and the model is then added to an EpoxyController. At bind time the values are
 * copied onto a ResultItemView, and texts or visibility that were never set are reset or hidden.
 * When a previous model of this type is supplied, only attributes that differ are pushed. Most
 * methods first ask PatchProxy whether patchRedirect supplies a replacement, and if so return
 * early with that result.
 */
package com.dalridex.live.calculate.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.calculate.R;

import java.util.BitSet;

/**
 * Epoxy model that binds a ResultItemView inflated from R.layout.calculate_result_item_view. The
 * builder-style methods forward to the typed setters, so every attribute change goes
 * through the same path.
 */
public class ResultItemViewModel  extends EpoxyModel<com.dalridex.live.calculate.view.ResultItemView>
    implements GeneratedModel<com.dalridex.live.calculate.view.ResultItemView>  {
  /**
   * Static, so shared by every instance. Each PatchProxy.proxy call receives it, and when the
   * returned result reports isSupported the method skips its own body.
   */
  public static ChangeQuickRedirect patchRedirect;

  // Tracks which attributes were explicitly set; indices 0-6 follow the attribute order below.
  private final BitSet changedFields = new BitSet(7);
  /**
   * Defaults to false. bind pushes it to the view on every full bind whether or not bit 0 was set,
   * so an unset model still writes false.
   */
  private boolean firstItemAnswer = false;
  private boolean secondItemAnswer = false;
  /**
   * Unlike the answer flags, this value reaches the view only when bit 2 is set; otherwise bind
   * calls hideSecondItem, so the false default is never written through setSecondItemVisible.
   */
  private boolean secondItemVisible = false;
  /**
   * The text holders start empty and the setters fill them in place with setValue rather than
   * replacing them. Each is turned into a String only at bind time, using the view's Context.
   */
  private StringAttributeData firstItemQuestion = new StringAttributeData();
  private StringAttributeData firstItemResult = new StringAttributeData();
  private StringAttributeData secondItemQuestion = new StringAttributeData();
  private StringAttributeData secondItemResult = new StringAttributeData();
  /**
   * Each listener is optional: a null one is skipped at its callback. equals and hashCode look
   * only at whether a listener is set, never at which instance it is.
   */
  private OnModelBoundListener<com.dalridex.live.calculate.view.ResultItemViewModel, com.dalridex.live.calculate.view.ResultItemView> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<com.dalridex.live.calculate.view.ResultItemViewModel, com.dalridex.live.calculate.view.ResultItemView> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<com.dalridex.live.calculate.view.ResultItemViewModel, com.dalridex.live.calculate.view.ResultItemView> onVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<com.dalridex.live.calculate.view.ResultItemViewModel, com.dalridex.live.calculate.view.ResultItemView> onVisibilityChangedListener_epoxyGeneratedModel;


  @Override
  public void addTo(EpoxyController holder) {
    // When a patch handles the call, neither the superclass step nor the debug validation runs.
    if (PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 18815).isSupported) {
        return;
    }
    // The superclass step runs before addWithDebugValidation(holder). Keep that order if new steps are added.
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder model, com.dalridex.live.calculate.view.ResultItemView view, int position) {
    if (PatchProxy.proxy(new Object[]{model, view, new Integer(position)}, this, patchRedirect, false, 18816).isSupported) {
        return;
    }
    // Runs before either bind overload. The position and a message naming this stage go to the
    // base-class check, so a model edited after addTo is reported before any view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EpoxyModel layout(int layoutRes) {
    // Declared to return EpoxyModel, although the object returned is this model. Callers that want
    // to keep chaining the typed setters should call setLayout directly.
    return setLayout(layoutRes);
  }

  @Override
  public EpoxyModel id(long id) {
    return setId(id);
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    return setIdFromText(key);
  }

  @Override
  public EpoxyModel id(Number... idValues) {
    return setIds(idValues);
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback onSpanSizeCallback) {
    return setSpanSizeOverride(onSpanSizeCallback);
  }

  /**
   * The builder forms return whatever the typed setter returns, so calls chain. For example,
   * model.firstItemQuestion("2+2").firstItemResult("4") sets bits 3 and 4 and fills both holders.
   */
  public ResultItemViewModel firstItemAnswer(boolean firstItemAnswer) {
    return setFirstItemAnswer(firstItemAnswer);
  }

  public ResultItemViewModel secondItemAnswer(boolean secondItemAnswer) {
    return setSecondItemAnswer(secondItemAnswer);
  }

  public ResultItemViewModel secondItemVisible(boolean secondItemVisible) {
    return setSecondItemVisible(secondItemVisible);
  }

  public ResultItemViewModel firstItemQuestion(CharSequence firstItemQuestion) {
    return setFirstItemQuestion(firstItemQuestion);
  }

  public ResultItemViewModel firstItemResult(CharSequence firstItemResult) {
    return setFirstItemResult(firstItemResult);
  }

  public ResultItemViewModel secondItemQuestion(CharSequence secondItemQuestion) {
    return setSecondItemQuestion(secondItemQuestion);
  }

  public ResultItemViewModel secondItemResult(CharSequence secondItemResult) {
    return setSecondItemResult(secondItemResult);
  }

  @Override
  public void bind(com.dalridex.live.calculate.view.ResultItemView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 18817).isSupported) {
        return;
    }
    // The base class binds first; the attribute steps below then overwrite view state one
    // attribute at a time.
    super.bind(object);
    // Each text attribute follows one rule: if its bit is set, the resolved string is applied;
    // otherwise the view's reset method runs. This clears text left behind by whichever model last
    // used this recycled view.
    if (changedFields.get(5)) {
        object.setSecondItemQuestion(secondItemQuestion.toString(object.getContext()));
    } else {
        object.resetSecondItemQuestion();
    }
    if (changedFields.get(3)) {
        object.setFirstItemQuestion(firstItemQuestion.toString(object.getContext()));
    } else {
        object.resetFirstItemQuestion();
    }
    if (changedFields.get(6)) {
        object.setSecondItemResult(secondItemResult.toString(object.getContext()));
    } else {
        object.resetSecondItemResult();
    }
    if (changedFields.get(4)) {
        object.setFirstItemResult(firstItemResult.toString(object.getContext()));
    } else {
        object.resetFirstItemResult();
    }
    // The answer flags have no reset path, so both are applied on every full bind and their bits
    // are not consulted.
    object.setFirstItemAnswer(firstItemAnswer);
    object.setSecondItemAnswer(secondItemAnswer);
    // When the model never set visibility, the second item is hidden rather than left in whatever
    // state the recycled view had.
    if (changedFields.get(2)) {
        object.setSecondItemVisible(secondItemVisible);
    } else {
        object.hideSecondItem();
    }
  }

  // Rebinds only the attributes that differ from the previously bound model.
  @Override
  public void bind(com.dalridex.live.calculate.view.ResultItemView object, EpoxyModel previousModel) {
    if (PatchProxy.proxy(new Object[]{object, previousModel}, this, patchRedirect, false, 18818).isSupported) {
        return;
    }
    // Any other previous model, including null, gives no field-by-field baseline, so the full bind
    // runs instead.
    if (!(previousModel instanceof ResultItemViewModel)) {
        bind(object);
        return;
    }
    ResultItemViewModel that = (ResultItemViewModel) previousModel;
    super.bind(object);
    // There are four cases per text attribute. Set here and there with equal values: nothing is
    // done. Set here and there with different values: the new text is applied. Set here but not
    // there: the text is applied. Not set here but set there: the view is reset. When neither
    // model set it, nothing happens, because the earlier model already left the view reset.
    if (changedFields.get(5)) {
        if (that.changedFields.get(5)) {
            // The check is null-safe. Holders are compared with StringAttributeData.equals, so two
            // models holding equal text skip the setter call.
            if (secondItemQuestion != null ? !secondItemQuestion.equals(that.secondItemQuestion) : that.secondItemQuestion != null) {
                object.setSecondItemQuestion(secondItemQuestion.toString(object.getContext()));
            }
        } else {
            object.setSecondItemQuestion(secondItemQuestion.toString(object.getContext()));
        }
    } else
    if (that.changedFields.get(5)) {
        object.resetSecondItemQuestion();
    }
    if (changedFields.get(3)) {
        if (that.changedFields.get(3)) {
            if (firstItemQuestion != null ? !firstItemQuestion.equals(that.firstItemQuestion) : that.firstItemQuestion != null) {
                object.setFirstItemQuestion(firstItemQuestion.toString(object.getContext()));
            }
        } else {
            object.setFirstItemQuestion(firstItemQuestion.toString(object.getContext()));
        }
    } else
    if (that.changedFields.get(3)) {
        object.resetFirstItemQuestion();
    }
    if (changedFields.get(6)) {
        if (that.changedFields.get(6)) {
            if (secondItemResult != null ? !secondItemResult.equals(that.secondItemResult) : that.secondItemResult != null) {
                object.setSecondItemResult(secondItemResult.toString(object.getContext()));
            }
        } else {
            object.setSecondItemResult(secondItemResult.toString(object.getContext()));
        }
    } else
    if (that.changedFields.get(6)) {
        object.resetSecondItemResult();
    }
    if (changedFields.get(4)) {
        if (that.changedFields.get(4)) {
            if (firstItemResult != null ? !firstItemResult.equals(that.firstItemResult) : that.firstItemResult != null) {
                object.setFirstItemResult(firstItemResult.toString(object.getContext()));
            }
        } else {
            object.setFirstItemResult(firstItemResult.toString(object.getContext()));
        }
    } else
    if (that.changedFields.get(4)) {
        object.resetFirstItemResult();
    }
    // The answer flags are compared by value alone. If both models left them at false, no call is
    // made.
    if (firstItemAnswer != that.firstItemAnswer) {
        object.setFirstItemAnswer(firstItemAnswer);
    }
    if (secondItemAnswer != that.secondItemAnswer) {
        object.setSecondItemAnswer(secondItemAnswer);
    }
    // Visibility follows the text rules, except that an unset value means hideSecondItem. If the
    // previous model set it and this one did not, the item is hidden. If this model set it, the
    // view is updated only when the value differs from the previous one.
    if (changedFields.get(2)) {
        if (secondItemVisible != that.secondItemVisible) {
            object.setSecondItemVisible(secondItemVisible);
        }
    } else
    if (that.changedFields.get(2)) {
        object.hideSecondItem();
    }
  }

  @Override
  public void handlePostBind(com.dalridex.live.calculate.view.ResultItemView object, int position) {
    if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, patchRedirect, false, 18819).isSupported) {
        return;
    }
    // The bound listener runs before the check, so any change made to the model while the listener
    // runs is covered by the check that follows.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ResultItemViewModel setFirstItemAnswer(boolean firstItemAnswer) {
    // The boolean is boxed as a Byte of 1 or 0 for the argument array. A patch result, when
    // supported, is cast back to this model type and returned in place of this.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(firstItemAnswer ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 18827);
    if (result.isSupported) {
        return (ResultItemViewModel) result.result;
    }
    // The bit is recorded, onMutation notifies the base class, and only then is the field
    // assigned. Setting the same value twice still marks the attribute as changed.
    changedFields.set(0);
    onMutation();
    this.firstItemAnswer = firstItemAnswer;
    return this;
  }

  public ResultItemViewModel setSecondItemAnswer(boolean secondItemAnswer) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(secondItemAnswer ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 18828);
    if (result.isSupported) {
        return (ResultItemViewModel) result.result;
    }
    changedFields.set(1);
    onMutation();
    this.secondItemAnswer = secondItemAnswer;
    return this;
  }

  public ResultItemViewModel setSecondItemVisible(boolean secondItemVisible) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(secondItemVisible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 18829);
    if (result.isSupported) {
        return (ResultItemViewModel) result.result;
    }
    changedFields.set(2);
    onMutation();
    this.secondItemVisible = secondItemVisible;
    return this;
  }

  /**
   * A null argument throws IllegalArgumentException. This and the other text setters call onMutation() and
   * set the bit before the null check runs.
   */
  public ResultItemViewModel setFirstItemQuestion(CharSequence firstItemQuestion) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{firstItemQuestion}, this, patchRedirect, false, 18831);
    if (result.isSupported) {
        return (ResultItemViewModel) result.result;
    }
    onMutation();
    changedFields.set(3);
    if (firstItemQuestion == null) {
        throw new IllegalArgumentException("firstItemQuestion cannot be null");
    }
    // The CharSequence is stored as given; bind resolves it to a String through the view's
    // Context.
    this.firstItemQuestion.setValue(firstItemQuestion);
    return this;
  }

  public ResultItemViewModel setFirstItemResult(CharSequence firstItemResult) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{firstItemResult}, this, patchRedirect, false, 18836);
    if (result.isSupported) {
        return (ResultItemViewModel) result.result;
    }
    onMutation();
    changedFields.set(4);
    if (firstItemResult == null) {
        throw new IllegalArgumentException("firstItemResult cannot be null");
    }
    this.firstItemResult.setValue(firstItemResult);
    return this;
  }

  public ResultItemViewModel setSecondItemQuestion(CharSequence secondItemQuestion) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{secondItemQuestion}, this, patchRedirect, false, 18841);
    if (result.isSupported) {
        return (ResultItemViewModel) result.result;
    }
    onMutation();
    changedFields.set(5);
    if (secondItemQuestion == null) {
        throw new IllegalArgumentException("secondItemQuestion cannot be null");
    }
    this.secondItemQuestion.setValue(secondItemQuestion);
    return this;
  }

  public ResultItemViewModel setSecondItemResult(CharSequence secondItemResult) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{secondItemResult}, this, patchRedirect, false, 18846);
    if (result.isSupported) {
        return (ResultItemViewModel) result.result;
    }
    onMutation();
    changedFields.set(6);
    if (secondItemResult == null) {
        throw new IllegalArgumentException("secondItemResult cannot be null");
    }
    this.secondItemResult.setValue(secondItemResult);
    return this;
  }

  public ResultItemViewModel setId(long id) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 18850);
    if (result.isSupported) {
        return (ResultItemViewModel) result.result;
    }
    // The id, layout and span setters defer to EpoxyModel and return this so they chain like the
    // attribute setters. They do not touch changedFields.
    super.id(id);
    return this;
  }

  public ResultItemViewModel setIds(Number... idValues) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{idValues}, this, patchRedirect, false, 18851);
    if (result.isSupported) {
        return (ResultItemViewModel) result.result;
    }
    super.id(idValues);
    return this;
  }

  public ResultItemViewModel setIdFromText(CharSequence key) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 18853);
    if (result.isSupported) {
        return (ResultItemViewModel) result.result;
    }
    super.id(key);
    return this;
  }

  public ResultItemViewModel setLayout(int layoutRes) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, patchRedirect, false, 18856);
    if (result.isSupported) {
        return (ResultItemViewModel) result.result;
    }
    super.layout(layoutRes);
    return this;
  }

  public ResultItemViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, patchRedirect, false, 18857);
    if (result.isSupported) {
        return (ResultItemViewModel) result.result;
    }
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Used as the layout when setLayout is never called.
    return R.layout.calculate_result_item_view;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.dalridex.live.calculate.view.ResultItemView view) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), view}, this, patchRedirect, false, 18825).isSupported) {
        return;
    }
    // The visibility listener is notified before the base class handles the event.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int id, com.dalridex.live.calculate.view.ResultItemView view) {
    if (PatchProxy.proxy(new Object[]{new Integer(id), view}, this, patchRedirect, false, 18823).isSupported) {
        return;
    }
    // As with the other visibility callback, the listener runs before the base class.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, id);
    }
    super.onVisibilityStateChanged(id, view);
  }

  @Override
  public void unbind(com.dalridex.live.calculate.view.ResultItemView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 18821).isSupported) {
        return;
    }
    // The base class unbinds first, so the unbound listener sees the view after the base-class
    // cleanup.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public boolean equals(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 18862);
    if (result.isSupported) {
        return (Boolean) result.result;
    }
    // Checks run from cheapest to costliest: identity, type, base-class equality, listener
    // presence, flags, then the four text holders. The first mismatch returns false.
    if (o == this) return true;
    if (!(o instanceof ResultItemViewModel)) return false;
    if (!super.equals(o)) return false;
    ResultItemViewModel that = (ResultItemViewModel) o;
    // Two models with different listener instances still compare equal as long as the same
    // listeners are present.
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) return false;
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (firstItemAnswer != that.firstItemAnswer) return false;
    if (secondItemAnswer != that.secondItemAnswer) return false;
    if (secondItemVisible != that.secondItemVisible) return false;
    if (firstItemQuestion != null ? !firstItemQuestion.equals(that.firstItemQuestion) : that.firstItemQuestion != null) return false;
    if (firstItemResult != null ? !firstItemResult.equals(that.firstItemResult) : that.firstItemResult != null) return false;
    if (secondItemQuestion != null ? !secondItemQuestion.equals(that.secondItemQuestion) : that.secondItemQuestion != null) return false;
    if (secondItemResult != null ? !secondItemResult.equals(that.secondItemResult) : that.secondItemResult != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18863);
    if (patchResult.isSupported) {
        return (Integer) patchResult.result;
    }
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the next term. For example, with a base hash h and only
    // the bound listener set, the first step gives 31h + 1, and each later unset listener or false
    // flag just multiplies by 31.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (firstItemAnswer ? 1 : 0);
    result = 31 * result + (secondItemAnswer ? 1 : 0);
    result = 31 * result + (secondItemVisible ? 1 : 0);
    // The text holders add their own hashCode, so models with equal text in every holder and
    // matching flags and listener presence hash the same.
    result = 31 * result + (firstItemQuestion != null ? firstItemQuestion.hashCode() : 0);
    result = 31 * result + (firstItemResult != null ? firstItemResult.hashCode() : 0);
    result = 31 * result + (secondItemQuestion != null ? secondItemQuestion.hashCode() : 0);
    result = 31 * result + (secondItemResult != null ? secondItemResult.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18864);
    if (result.isSupported) {
        return (String) result.result;
    }
    // Lists every attribute value, then appends the base-class description. Listener fields are
    // left out.
    return "ResultItemViewModel_{"
        + "firstItemAnswer_Boolean=" + firstItemAnswer
        + ", secondItemAnswer_Boolean=" + secondItemAnswer
        + ", secondItemVisible_Boolean=" + secondItemVisible
        + ", firstItemQuestion_StringAttributeData=" + firstItemQuestion
        + ", firstItemResult_StringAttributeData=" + firstItemResult
        + ", secondItemQuestion_StringAttributeData=" + secondItemQuestion
        + ", secondItemResult_StringAttributeData=" + secondItemResult
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes the full span count. In a 3-span grid it returns 3, so each result item
    // occupies a whole row whatever its position or the item count.
    return totalSpanCount;
  }
}
