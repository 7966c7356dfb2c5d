/*
 * Holds the render data for one AILivingCardView and pushes it onto the view when Epoxy binds it.
 * Data setters store a value, call onMutation and mark a bit in
 * assignedAttributes_epoxyGeneratedModel; addTo then rejects a model whose cover URL, title,
 * description or status were never set. Binding copies every field, or only the changed ones when
 * the previous model has this same type. equals and hashCode compare data fields by value but the
 * four model listeners only by presence. Every method except the constructor, getSpanSize and
 * getDefaultLayout first hands its arguments to PatchProxy and returns the patched result when
 * isSupported is true.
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
 * AILivingCardView 的 Epoxy 模型，
 * 保存此组件的属性数据并在绑定时填充到视图上
 * */
public class AILivingCardViewModel extends EpoxyModel<AILivingCardView> implements GeneratedModel<AILivingCardView>, AILivingCardViewBuilder {
    // Robust 热修复的补丁重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called from handlePostBind after each bind. equals and hashCode consider only whether it is
     * set, not which listener it is.
     */
    private OnModelBoundListener<AILivingCardViewModel, AILivingCardView> onModelBindListener_epoxyGeneratedModel;
    /**
     * Called from unbind before the click listener is cleared. It is compared only by presence in
     * equals and hashCode.
     */
    private OnModelUnboundListener<AILivingCardViewModel, AILivingCardView> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Receives the visible sizes from onVisibilityChanged when it is non-null.
     */
    private OnModelVisibilityChangedListener<AILivingCardViewModel, AILivingCardView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Holds the visibility-state listener passed to onModelBoundListener().
     * onVisibilityStateChanged forwards each state to it before calling super.
     */
    private OnModelVisibilityStateChangedListener<AILivingCardViewModel, AILivingCardView> onModelBoundListener_epoxyGeneratedModel;
    /**
     * One bit per data attribute: 0 coverUrl, 1 status, 2 btnClickListener, 3 classTitle, 4
     * description. Setters set their bit and nothing here clears one. addTo requires every bit
     * except 2, so the click listener is the only optional attribute.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(5);
    private String coverUrl_String;
    private CardButtonState status_CardButtonState;
    private View.OnClickListener btnClickListener_OnClickListener;
    /**
     * Kept as StringAttributeData so the text is resolved against the view's Context at bind time.
     * The constructor creates this instance and classTitle() updates it through setValue.
     */
    private StringAttributeData classTitle_StringAttributeData;
    private StringAttributeData description_StringAttributeData;

    /**
     * Starts with no click listener and with empty title and description holders. Because of this,
     * those two holder fields are non-null from the start, and the setters only change their
     * contents.
     */
    public AILivingCardViewModel() {
        this.btnClickListener_OnClickListener = ((View.OnClickListener)null);
        this.classTitle_StringAttributeData = new StringAttributeData();
        this.description_StringAttributeData = new StringAttributeData();
    }

    /**
     * Adds the model, then enforces the required attributes. The checks run in the order cover
     * URL, title, description, status, so a model missing both title and status fails with the
     * setClassTitle message. Because super.addTo and addWithDebugValidation run first, the throw
     * comes after the model has been handed to the controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        Object[] args = new Object[]{controller};
        if(!PatchProxy.proxy(args, this, changeQuickRedirect, false, 19162).isSupported) {
            super.addTo(controller);
            // When debug validation is on, this captures hashCode() at add time. The later
            // validateStateHasNotChangedSinceAdded calls compare against that value, so hashCode
            // must cover every field that affects binding.
            this.addWithDebugValidation(controller);
            if(!this.assignedAttributes_epoxyGeneratedModel.get(0)) {
                throw new IllegalStateException("A value is required for setCoverUrl");
            } else if(!this.assignedAttributes_epoxyGeneratedModel.get(3)) {
                throw new IllegalStateException("A value is required for setClassTitle");
            } else if(!this.assignedAttributes_epoxyGeneratedModel.get(4)) {
                throw new IllegalStateException("A value is required for setDescription");
            } else if(!this.assignedAttributes_epoxyGeneratedModel.get(1)) {
                throw new IllegalStateException("A value is required for setStatus");
            }
        }
    }

    /**
     * Runs before bind. It fails if the model's hashCode no longer matches the value captured in
     * addTo, meaning some field was changed after the model was added.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, AILivingCardView object, int position) {
        Object[] args = new Object[]{holder, object, Integer.valueOf(position)};
        if(!PatchProxy.proxy(args, this, changeQuickRedirect, false, 19163).isSupported) {
            this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        }
    }

    /**
     * Copies all five values onto the view, with status applied last. Title and description are
     * turned into text through StringAttributeData.toString using the view's Context.
     */
    @Override
    public void bind(AILivingCardView object) {
        Object[] args = new Object[]{object};
        if(!PatchProxy.proxy(args, this, changeQuickRedirect, false, 19164).isSupported) {
            super.bind(object);
            object.setCoverUrl(this.coverUrl_String);
            object.setBtnClickListener(this.btnClickListener_OnClickListener);
            object.setClassTitle(this.classTitle_StringAttributeData.toString(object.getContext()));
            object.setDescription(this.description_StringAttributeData.toString(object.getContext()));
            object.setStatus(this.status_CardButtonState);
        }
    }

    /**
     * Partial bind, used when the view last showed lastModel. A different model type falls back to
     * the full bind. Otherwise each setter runs only when the value differs: a change from null to
     * a value or from a value to null counts as different, and two nulls skip the call. Example:
     * if status is equal to the last one and the cover URL went from A to B, only setCoverUrl(B)
     * is called.
     */
    @Override
    public void bind(AILivingCardView object, EpoxyModel lastModel) {
        Object[] args = new Object[]{object, lastModel};
        if(!PatchProxy.proxy(args, this, changeQuickRedirect, false, 19165).isSupported) {
            if(!(lastModel instanceof AILivingCardViewModel)) {
                this.bind(object);
            } else {
                AILivingCardViewModel that = (AILivingCardViewModel)lastModel;
                // Calls the base bind directly rather than this.bind(object), which would push
                // every field again and defeat the diff below.
                super.bind(object);
                if(this.coverUrl_String != null) {
                    if(!this.coverUrl_String.equals(that.coverUrl_String)) {
                        object.setCoverUrl(this.coverUrl_String);
                    }
                } else if(that.coverUrl_String != null) {
                    object.setCoverUrl(this.coverUrl_String);
                }

                // Listeners are compared with equals, which is identity for a lambda or for a
                // class without its own equals. A listener created anew on each build is therefore
                // set again on every rebind.
                if(this.btnClickListener_OnClickListener != null) {
                    if(!this.btnClickListener_OnClickListener.equals(that.btnClickListener_OnClickListener)) {
                        object.setBtnClickListener(this.btnClickListener_OnClickListener);
                    }
                } else if(that.btnClickListener_OnClickListener != null) {
                    object.setBtnClickListener(this.btnClickListener_OnClickListener);
                }

                if(this.classTitle_StringAttributeData != null) {
                    if(!this.classTitle_StringAttributeData.equals(that.classTitle_StringAttributeData)) {
                        object.setClassTitle(this.classTitle_StringAttributeData.toString(object.getContext()));
                    }
                } else if(that.classTitle_StringAttributeData != null) {
                    object.setClassTitle(this.classTitle_StringAttributeData.toString(object.getContext()));
                }

                if(this.description_StringAttributeData != null) {
                    if(!this.description_StringAttributeData.equals(that.description_StringAttributeData)) {
                        object.setDescription(this.description_StringAttributeData.toString(object.getContext()));
                    }
                } else if(that.description_StringAttributeData != null) {
                    object.setDescription(this.description_StringAttributeData.toString(object.getContext()));
                }

                if(this.status_CardButtonState != null) {
                    if(!this.status_CardButtonState.equals(that.status_CardButtonState)) {
                        object.setStatus(this.status_CardButtonState);
                    }
                } else if(that.status_CardButtonState != null) {
                    object.setStatus(this.status_CardButtonState);
                }

            }
        }
    }

    /**
     * Fires the bind listener first, then validates. This order means a listener that mutates this
     * model is caught by the "changed during the bind call" check.
     */
    @Override
    public void handlePostBind(AILivingCardView object, int position) {
        Object[] args = new Object[]{object, Integer.valueOf(position)};
        if(!PatchProxy.proxy(args, this, changeQuickRedirect, false, 19166).isSupported) {
            if(this.onModelBindListener_epoxyGeneratedModel != null) {
                this.onModelBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
            }

            this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        }
    }

    /**
     * Notifies the unbind listener while the view still has its click listener. The listener is
     * then cleared so the recycled view keeps no reference to this model's listener.
     */
    @Override
    public void unbind(AILivingCardView object) {
        Object[] args = new Object[]{object};
        if(!PatchProxy.proxy(args, this, changeQuickRedirect, false, 19168).isSupported) {
            super.unbind(object);
            if(this.onModelUnboundListener_epoxyGeneratedModel != null) {
                this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
            }

            object.setBtnClickListener(((View.OnClickListener)null));
        }
    }

    /**
     * Forwards the Epoxy visibility state to the listener stored through onModelBoundListener,
     * then lets the base class handle it. Only super runs when no listener is set.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, AILivingCardView view) {
        Object[] args = new Object[]{Integer.valueOf(visibilityState), view};
        if(!PatchProxy.proxy(args, this, changeQuickRedirect, false, 19170).isSupported) {
            if(this.onModelBoundListener_epoxyGeneratedModel != null) {
                this.onModelBoundListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
            }

            super.onVisibilityStateChanged(visibilityState, view);
        }
    }

    /**
     * onMutation runs before the assignment, so under debug validation a model already added to a
     * controller is rejected before the field changes. No assignment bit is set, so addTo never
     * requires this listener.
     */
    @Override
    public AILivingCardViewModel onModelBoundListener(OnModelVisibilityStateChangedListener<AILivingCardViewModel, AILivingCardView> onModelBoundListener) {
        Object[] args = new Object[]{onModelBoundListener};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 19171);
        if(result.isSupported) {
            return (AILivingCardViewModel) result.result;
        } else {
            this.onMutation();
            this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
            return this;
        }
    }

    /**
     * Passes the visible height and width, as percentages and as pixels, to the listener if one is
     * set, then to super.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AILivingCardView view) {
        Object[] args = new Object[]{Float.valueOf(percentVisibleHeight), Float.valueOf(percentVisibleWidth), Integer.valueOf(visibleHeight), Integer.valueOf(visibleWidth), view};
        if(!PatchProxy.proxy(args, this, changeQuickRedirect, false, 19172).isSupported) {
            if(this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
                this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
            }

            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
        }
    }

    /**
     * Always spans the whole row: with a grid of 3 spans, any position returns 3. This method is
     * not routed through PatchProxy.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Rejects null before touching any state, so a failed call leaves the bit and the stored value
     * as they were and never reaches onMutation. Otherwise it marks bit 0, which addTo requires.
     */
    @Override
    public AILivingCardViewModel coverUrl(String coverUrl) {
        Object[] args = new Object[]{coverUrl};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 19174);
        if(result.isSupported) {
            return (AILivingCardViewModel) result.result;
        } else if(coverUrl == null) {
            throw new IllegalArgumentException("coverUrl cannot be null");
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(0);
            this.onMutation();
            this.coverUrl_String = coverUrl;
            return this;
        }
    }

    /**
     * Same order as coverUrl: null throws first, then bit 1 is set, onMutation runs and the status
     * is stored.
     */
    @Override
    public AILivingCardViewModel status(CardButtonState status) {
        Object[] args = new Object[]{status};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 19175);
        if(result.isSupported) {
            return (AILivingCardViewModel) result.result;
        } else if(status == null) {
            throw new IllegalArgumentException("status cannot be null");
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(1);
            this.onMutation();
            this.status_CardButtonState = status;
            return this;
        }
    }

    /**
     * Null is accepted and stored. Bit 2 is still set, but addTo never checks it.
     */
    @Override
    public AILivingCardViewModel btnClickListener(View.OnClickListener btnClickListener) {
        Object[] args = new Object[]{btnClickListener};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 19177);
        if(result.isSupported) {
            return (AILivingCardViewModel) result.result;
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(2);
            this.onMutation();
            this.btnClickListener_OnClickListener = btnClickListener;
            return this;
        }
    }

    /**
     * Here onMutation and bit 3 come before the null check. Passing null therefore throws with bit
     * 3 already set, while the earlier title text stays in the holder.
     */
    @Override
    public AILivingCardViewModel classTitle(CharSequence classTitle) {
        Object[] args = new Object[]{classTitle};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 19179);
        if(result.isSupported) {
            return (AILivingCardViewModel) result.result;
        } else {
            this.onMutation();
            this.assignedAttributes_epoxyGeneratedModel.set(3);
            if(classTitle == null) {
                throw new IllegalArgumentException("classTitle cannot be null");
            } else {
                this.classTitle_StringAttributeData.setValue(classTitle);
                return this;
            }
        }
    }

    /**
     * Same order as classTitle, using bit 4: a null description throws after the bit is set and
     * leaves the earlier text unchanged.
     */
    @Override
    public AILivingCardViewModel description(CharSequence description) {
        Object[] args = new Object[]{description};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 19184);
        if(result.isSupported) {
            return (AILivingCardViewModel) result.result;
        } else {
            this.onMutation();
            this.assignedAttributes_epoxyGeneratedModel.set(4);
            if(description == null) {
                throw new IllegalArgumentException("description cannot be null");
            } else {
                this.description_StringAttributeData.setValue(description);
                return this;
            }
        }
    }

    /**
     * The id overloads delegate to EpoxyModel and only narrow the return type, so a chain can
     * continue into this model's own setters.
     */
    @Override
    public AILivingCardViewModel id(long id) {
        Object[] args = new Object[]{Long.valueOf(id)};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 19188);
        if(result.isSupported) {
            return (AILivingCardViewModel) result.result;
        } else {
            super.id(id);
            return this;
        }
    }

    /**
     * EpoxyModel combines the given numbers into a single id.
     */
    @Override
    public AILivingCardViewModel id(Number... ids) {
        Object[] args = new Object[]{ids};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 19189);
        if(result.isSupported) {
            return (AILivingCardViewModel) result.result;
        } else {
            super.id(ids);
            return this;
        }
    }

    /**
     * This is the one id form that AILivingCardViewBuilder exposes.
     */
    @Override
    public AILivingCardViewModel id(CharSequence id) {
        Object[] args = new Object[]{id};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 19191);
        if(result.isSupported) {
            return (AILivingCardViewModel) result.result;
        } else {
            super.id(id);
            return this;
        }
    }

    /**
     * Replaces the resource from getDefaultLayout for this model and returns this for chaining.
     */
    @Override
    public AILivingCardViewModel layout(int layoutRes) {
        Object[] args = new Object[]{Integer.valueOf(layoutRes)};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 19194);
        if(result.isSupported) {
            return (AILivingCardViewModel) result.result;
        } else {
            super.layout(layoutRes);
            return this;
        }
    }

    /**
     * In EpoxyModel's span lookup, a callback given here takes precedence over the full-width
     * value from getSpanSize.
     */
    @Override
    public AILivingCardViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeLookup) {
        Object[] args = new Object[]{spanSizeLookup};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 19195);
        if(result.isSupported) {
            return (AILivingCardViewModel) result.result;
        } else {
            super.spanSizeOverride(spanSizeLookup);
            return this;
        }
    }

    /**
     * Layout used when layout() was never called. This method is not routed through PatchProxy.
     */
    @Override
    public int getDefaultLayout() {
        return R.layout.card_ailiving_card_view;
    }

    /**
     * Value equality, used by Epoxy diffing and validation. The four model listeners count only by
     * whether they are set, so two models with different bind listeners are equal.
     * btnClickListener, cover URL, status, title and description are compared with equals.
     */
    @Override
    public boolean equals(Object o) {
        Object[] args = new Object[]{o};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 19200);
        if(!result.isSupported) {
            if(o == this) {
                return true;
            } else if(!(o instanceof AILivingCardViewModel)) {
                return false;
            } else if(!super.equals(o)) {
                return false;
            } else {
                AILivingCardViewModel that = (AILivingCardViewModel)o;
                if((this.onModelBindListener_epoxyGeneratedModel == null) != (that.onModelBindListener_epoxyGeneratedModel == null)) {
                    return false;
                } else if((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                    return false;
                } else if((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                    return false;
                } else if((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                    return false;
                } else {
                    if(this.coverUrl_String != null) {
                        if(!this.coverUrl_String.equals(that.coverUrl_String)) {
                            return false;
                        }
                    } else if(that.coverUrl_String != null) {
                        return false;
                    }

                    if(this.status_CardButtonState != null) {
                        if(!this.status_CardButtonState.equals(that.status_CardButtonState)) {
                            return false;
                        }
                    } else if(that.status_CardButtonState != null) {
                        return false;
                    }

                    if(this.btnClickListener_OnClickListener != null) {
                        if(!this.btnClickListener_OnClickListener.equals(that.btnClickListener_OnClickListener)) {
                            return false;
                        }
                    } else if(that.btnClickListener_OnClickListener != null) {
                        return false;
                    }

                    if(this.classTitle_StringAttributeData != null) {
                        if(!this.classTitle_StringAttributeData.equals(that.classTitle_StringAttributeData)) {
                            return false;
                        }
                    } else if(that.classTitle_StringAttributeData != null) {
                        return false;
                    }

                    if(this.description_StringAttributeData != null) {
                        if(!this.description_StringAttributeData.equals(that.description_StringAttributeData)) {
                            return false;
                        }
                    } else if(that.description_StringAttributeData != null) {
                        return false;
                    }

                    return true;
                }
            }
        } else {
            return ((Boolean)result.result).booleanValue();
        }
    }

    /**
     * Mirrors equals: each model listener adds 1 or 0, each data field adds its hash, and every
     * step multiplies the running total by 31 first. Example: with a super hash h and only the
     * bind listener set, the first two steps give h and then 31*h + 1.
     */
    @Override
    public int hashCode() {
        int result = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19201);
        if(proxyResult.isSupported) {
            return ((Integer)proxyResult.result).intValue();
        } else {
            result = 31 * result + super.hashCode();
            result = 31 * result + (this.onModelBindListener_epoxyGeneratedModel != null?1:0);
            result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null?1:0);
            result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null?1:0);
            result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null?1:0);
            result = 31 * result + (this.coverUrl_String != null?this.coverUrl_String.hashCode():0);
            result = 31 * result + (this.status_CardButtonState != null?this.status_CardButtonState.hashCode():0);
            result = 31 * result + (this.btnClickListener_OnClickListener != null?this.btnClickListener_OnClickListener.hashCode():0);
            result = 31 * result + (this.classTitle_StringAttributeData != null?this.classTitle_StringAttributeData.hashCode():0);
            result = 31 * result + (this.description_StringAttributeData != null?this.description_StringAttributeData.hashCode():0);
            return result;
        }
    }

    /**
     * Lists the data fields followed by the base class description. Listeners print through their
     * own toString.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19202);
        return !result.isSupported?"AILivingCardViewModel_{coverUrl_String=" + this.coverUrl_String + ", status_CardButtonState=" + this.status_CardButtonState + ", btnClickListener_OnClickListener=" + this.btnClickListener_OnClickListener + ", classTitle_StringAttributeData=" + this.classTitle_StringAttributeData + ", description_StringAttributeData=" + this.description_StringAttributeData + "}" + super.toString():(String)result.result;
    }
}
