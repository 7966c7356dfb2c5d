/*
 * Epoxy model that holds six props for one question row and pushes them onto a QuestionItemView.
 * The chained setters mark each assigned prop in the setFields bit set and call onMutation before
 * storing it. The full bind then writes either the stored value or the view's default for every
 * prop, while the diffing bind writes only the props that differ from the other model. addTo goes
 * through addWithDebugValidation, and the pre- and post-bind hooks call
 * validateStateHasNotChangedSinceAdded, which relies on hashCode covering every prop. Most methods
 * first hand the call to the Robust PatchProxy and return the patched result when the proxy
 * reports it supported.
 */
package com.dalridex.live.calculate.epoxyview;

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
import com.dalridex.live.calculate.R;

import java.util.BitSet;

/**
 * Typed to QuestionItemView; GeneratedModel adds the handlePreBind and handlePostBind hooks that
 * run around bind.
 */
public class QuestionItemViewModel extends EpoxyModel<QuestionItemView>
  implements GeneratedModel<QuestionItemView> {
  
  /**
   * Static hook passed to every PatchProxy.proxy call below; when the proxy reports isSupported,
   * the method returns the proxy's result instead of running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  // one bit per prop, set once the prop has been assigned
  private final BitSet setFields = new BitSet(6);
  /**
   * equals and hashCode count only whether each of these four listeners is non-null, not which
   * instance it is.
   */
  private OnModelBoundListener<QuestionItemViewModel, QuestionItemView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<QuestionItemViewModel, QuestionItemView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<QuestionItemViewModel, QuestionItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<QuestionItemViewModel, QuestionItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bits 0 to 5 of setFields track hasJudge, right, content, result, footer and showQuestionMark,
   * in that order.
   */
  private boolean hasJudge;
  private boolean right;
  private String content;
  private String result;
  private boolean footer;
  private boolean showQuestionMark;
  
  /**
   * hasJudge and right start false, so bind can send them without a setFields check, unlike the
   * other four props.
   */
  public QuestionItemViewModel() {
    this.hasJudge = false;
    this.right = false;
  }
  
  public QuestionItemViewModel hasJudge(boolean hasJudge) {
    // Booleans are boxed as Byte 1 or 0 for the proxy's argument array; right, footer and
    // showQuestionMark do the same.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(hasJudge ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18134);
    if (proxyResult.isSupported) {
      return (QuestionItemViewModel) proxyResult.result;
    }
    this.setFields.set(0);
    // onMutation runs before the field changes so that Epoxy's base model can check that the model
    // may still be mutated.
    onMutation();
    this.hasJudge = hasJudge;
    return this;
  }
  
  public QuestionItemViewModel right(boolean right) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(right ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18135);
    if (proxyResult.isSupported) {
      return (QuestionItemViewModel) proxyResult.result;
    }
    this.setFields.set(1);
    onMutation();
    this.right = right;
    return this;
  }
  
  /**
   * 题目
   */
  public QuestionItemViewModel content(String content) {
    // Null is rejected with IllegalArgumentException, so once bit 2 is set, content holds a
    // non-null string; while the bit is unset, bind uses setDefaultContent.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 18136);
    if (proxyResult.isSupported) {
      return (QuestionItemViewModel) proxyResult.result;
    } else if (content == null) {
      throw new IllegalArgumentException("content cannot be null");
    } else {
      this.setFields.set(2);
      onMutation();
      this.content = content;
      return this;
    }
  }
  
  /**
   * 答案
   */
  public QuestionItemViewModel result(String result) {
    // Same null rule as content, guarding bit 3; an unset result makes bind call setDefaultResult.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18137);
    if (proxyResult.isSupported) {
      return (QuestionItemViewModel) proxyResult.result;
    } else if (result == null) {
      throw new IllegalArgumentException("result cannot be null");
    } else {
      this.setFields.set(3);
      onMutation();
      this.result = result;
      return this;
    }
  }
  
  /**
   * Bit 4; while this setter has never been called, bind uses the view's setDefaultFooter.
   */
  public QuestionItemViewModel footer(boolean isFooter) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isFooter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18138);
    if (proxyResult.isSupported) {
      return (QuestionItemViewModel) proxyResult.result;
    }
    this.setFields.set(4);
    onMutation();
    this.footer = isFooter;
    return this;
  }
  
  /**
   * Bit 5; both bind methods apply this prop first, before content and result.
   */
  public QuestionItemViewModel showQuestionMark(boolean isShowQuestionMark) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isShowQuestionMark ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18139);
    if (proxyResult.isSupported) {
      return (QuestionItemViewModel) proxyResult.result;
    }
    this.setFields.set(5);
    onMutation();
    this.showQuestionMark = isShowQuestionMark;
    return this;
  }
  
  @Override
  public QuestionItemViewModel id(long id) {
    // Each id overload delegates to EpoxyModel and only narrows the return type, so calls keep
    // chaining on this class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 18140);
    if (proxyResult.isSupported) {
      return (QuestionItemViewModel) proxyResult.result;
    }
    super.id(id);
    return this;
  }
  
  @Override
  public QuestionItemViewModel id(Number... ids) {
    // The varargs array reaches the proxy as a single argument; super.id derives the model id from
    // all the numbers.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 18141);
    if (proxyResult.isSupported) {
      return (QuestionItemViewModel) proxyResult.result;
    }
    super.id(ids);
    return this;
  }
  
  @Override
  public QuestionItemViewModel id(CharSequence key) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18143);
    if (proxyResult.isSupported) {
      return (QuestionItemViewModel) proxyResult.result;
    }
    super.id(key);
    return this;
  }
  
  @Override
  public QuestionItemViewModel layout(int layoutRes) {
    // Replaces getDefaultLayout's resource for this model only.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 18146);
    if (proxyResult.isSupported) {
      return (QuestionItemViewModel) proxyResult.result;
    }
    super.layout(layoutRes);
    return this;
  }
  
  @Override
  public QuestionItemViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // A callback set here is consulted by Epoxy in place of getSpanSize.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, changeQuickRedirect, false, 18147);
    if (proxyResult.isSupported) {
      return (QuestionItemViewModel) proxyResult.result;
    }
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
  
  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo and then addWithDebugValidation, so the model joins the controller and the later
    // validate calls can compare against its state at this point.
    if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 18122).isSupported) {
      return;
    }
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  /**
   * Used when layout() was never called.
   */
  public int getDefaultLayout() {
    return R.layout.calculate_question_item_view;
  }
  
  @Override
  public void handlePreBind(EpoxyViewHolder holder, QuestionItemView object, int position) {
    if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 18123).isSupported) {
      return;
    }
    // Fails if any prop changed after addTo, for example a new content string set once the model
    // was already in the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  public void handlePostBind(QuestionItemView object, int position) {
    if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 18126).isSupported) {
      return;
    }
    OnModelBoundListener<QuestionItemViewModel, QuestionItemView> listener =
      onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Runs after the bound listener so that a listener which mutates the model is caught.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs last, once every prop has been applied and the listener has run, so the view reacts to
    // a complete state.
    object.afterPropsSet();
  }
  
  /**
   * Full bind: each tracked prop sends either its stored value or the view's default, and right
   * and hasJudge are always sent, so all six props are written and a recycled view keeps nothing
   * from its previous row.
   */
  public void bind(QuestionItemView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18124).isSupported) {
      return;
    }
    super.bind(object);
    if (setFields.get(5)) {
      object.setShowQuestionMark(showQuestionMark);
    } else {
      object.setDefaultShowQuestionMark();
    }
    if (setFields.get(2)) {
      object.setContent(content);
    } else {
      object.setDefaultContent();
    }
    if (setFields.get(3)) {
      object.setResult(result);
    } else {
      object.setDefaultResult();
    }
    // right and hasJudge have no default branch; when they were never set, their constructor value
    // false is sent.
    object.setRight(right);
    if (setFields.get(4)) {
      object.setFooter(footer);
    } else {
      object.setDefaultFooter();
    }
    object.setHasJudge(hasJudge);
  }
  
  /**
   * Partial bind: when nextModel is another model type this falls back to the full bind; otherwise
   * only props whose state differs from nextModel's reach the view.
   */
  public void bind(QuestionItemView object, EpoxyModel nextModel) {
    if (PatchProxy.proxy(new Object[]{object, nextModel}, this, changeQuickRedirect, false, 18125).isSupported) {
      return;
    }
    if (!(nextModel instanceof QuestionItemViewModel)) {
      bind(object);
      return;
    }
    QuestionItemViewModel that = (QuestionItemViewModel) nextModel;
    super.bind(object);
    // Each boolean prop has three cases. If set here, the value is sent only when it differs from
    // that's value. If unset here but set in that, the view is reset to its default. If unset in
    // both, the view is left alone. For example, true here against false in that sends
    // setShowQuestionMark(true).
    if (setFields.get(5)) {
      if (showQuestionMark != that.showQuestionMark) {
        object.setShowQuestionMark(showQuestionMark);
      }
    } else if (that.setFields.get(5)) {
      object.setDefaultShowQuestionMark();
    }
    // A set string is sent when that lacks the prop or holds a different value: "3+4" against
    // "3+4" sends nothing, while "3+4" against "5+2" sends setContent("3+4").
    if (setFields.get(2)) {
      if (that.setFields.get(2)) {
        if ((content == null) != (that.content == null)) {
          object.setContent(content);
        } else if (content != null && !content.equals(that.content)) {
          object.setContent(content);
        }
      } else {
        // that never had content, so the view may still show its default and needs this value.
        object.setContent(content);
      }
    } else if (that.setFields.get(2)) {
      object.setDefaultContent();
    }
    if (setFields.get(3)) {
      if (that.setFields.get(3)) {
        if ((result == null) != (that.result == null)) {
          object.setResult(result);
        } else if (result != null && !result.equals(that.result)) {
          object.setResult(result);
        }
      } else {
        object.setResult(result);
      }
    } else if (that.setFields.get(3)) {
      object.setDefaultResult();
    }
    // Compared directly, because both models always carry a value for right and hasJudge.
    if (right != that.right) {
      object.setRight(right);
    }
    if (setFields.get(4)) {
      if (footer != that.footer) {
        object.setFooter(footer);
      }
    } else if (that.setFields.get(4)) {
      object.setDefaultFooter();
    }
    if (hasJudge != that.hasJudge) {
      object.setHasJudge(hasJudge);
    }
  }
  
  public void unbind(QuestionItemView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18128).isSupported) {
      return;
    }
    // The base unbind runs before the unbound listener is told.
    super.unbind(object);
    OnModelUnboundListener<QuestionItemViewModel, QuestionItemView> listener =
      onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }
  
  public void onVisibilityStateChanged(int position, QuestionItemView object) {
    if (PatchProxy.proxy(new Object[]{new Integer(position), object}, this, changeQuickRedirect, false, 18130).isSupported) {
      return;
    }
    OnModelVisibilityStateChangedListener<QuestionItemViewModel, QuestionItemView> listener =
      onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      // The listener hears the state change before the base model does; onVisibilityChanged below
      // uses the same order.
      listener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }
  
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
    int visibleWidth, QuestionItemView object) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, changeQuickRedirect,
      false, 18132).isSupported) {
      return;
    }
    OnModelVisibilityChangedListener<QuestionItemViewModel, QuestionItemView> listener =
      onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
  
  public boolean equals(Object o) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 18152);
    if (proxyResult.isSupported) {
      return ((Boolean) proxyResult.result).booleanValue();
    }
    if (o == this) {
      return true;
    }
    if (!(o instanceof QuestionItemViewModel)) {
      return false;
    }
    // Base model state such as id and layout is compared first, then listener presence, then the
    // six props.
    if (!super.equals(o)) {
      return false;
    }
    QuestionItemViewModel that = (QuestionItemViewModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null)
      != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null)
      != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
      != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
      != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (hasJudge != that.hasJudge) {
      return false;
    }
    if (right != that.right) {
      return false;
    }
    // This one-sided-null check means the next line needs equals only when both strings are
    // non-null.
    if ((content == null) != (that.content == null)) {
      return false;
    }
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }
    if ((result == null) != (that.result == null)) {
      return false;
    }
    if (result != null ? !result.equals(that.result) : that.result != null) {
      return false;
    }
    if (footer != that.footer) {
      return false;
    }
    return showQuestionMark == that.showQuestionMark;
  }
  
  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18153);
    if (proxyResult.isSupported) {
      return ((Integer) proxyResult.result).intValue();
    }
    // Mirrors equals with the usual fold by 31: listener flags and booleans add 1 or 0, and
    // strings add their own hashCode, so any prop change changes the result and is seen by the
    // validate calls.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (hasJudge ? 1 : 0);
    result = 31 * result + (right ? 1 : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    // this.result names the field, because the local accumulator is also called result.
    result = 31 * result + (this.result != null ? this.result.hashCode() : 0);
    result = 31 * result + (footer ? 1 : 0);
    result = 31 * result + (showQuestionMark ? 1 : 0);
    return result;
  }
  
  @Override
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18154);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Lists every prop and then appends the base model's description.
    return "QuestionItemViewModel_{"
      + "hasJudge_Boolean="
      + hasJudge
      + ", right_Boolean="
      + right
      + ", content_String="
      + content
      + ", result_String="
      + result
      + ", isFooter_Boolean="
      + footer
      + ", isShowQuestionMark_Boolean="
      + showQuestionMark
      + "}"
      + super.toString();
  }
  
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full row: with totalSpanCount 3, the item takes all 3 spans at any
    // position.
    return totalSpanCount;
  }
}
