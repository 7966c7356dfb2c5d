/*
 * Holds the data for one EntranceTestCardView card and pushes it into that view when Epoxy binds a
 * row. The chained setters store an attribute, record it in the five-bit assignedFlags set and
 * call onMutation, so Epoxy can notice edits. addTo then insists on a button state. The
 * one-argument bind pushes everything, while the two-argument bind compares with the model bound
 * before and touches only what differs. equals and hashCode cover the attribute values but only
 * the presence of the four lifecycle listeners, and Epoxy's diffing relies on them. Most methods
 * first call PatchProxy.proxy with their own integer and, when the result reports isSupported,
 * skip their body and return that result where they return a value.
 */
package com.dalridex.live.card.view;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.card.R;
import com.dalridex.live.card.model.CardButtonState;

import java.util.BitSet;

public class EntranceTestCardViewModel extends EpoxyModel<EntranceTestCardView> implements GeneratedModel<EntranceTestCardView> {
    /**
     * Passed to each PatchProxy.proxy call below, together with that method's integer.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until classImage() succeeds. Bit 0 records that it was set.
     */
    private String classImage;
    /**
     * Required: addTo throws unless the buttonState setter has set bit 1.
     */
    private CardButtonState buttonState;
    /**
     * Pushed to the view on every bind, even when null. A null value therefore clears the view's
     * listener.
     */
    private View.OnClickListener btnClickListener;
    /**
     * Holds the title value until bind turns it into text with the view's own Context.
     */
    private StringAttributeData titleData;
    private StringAttributeData descriptionData;
    /**
     * For this listener and the three below, equals and hashCode look only at whether each is
     * null, not at which instance it is.
     */
    private OnModelBoundListener<EntranceTestCardViewModel, EntranceTestCardView> onModelBoundListener;
    private OnModelUnboundListener<EntranceTestCardViewModel, EntranceTestCardView> onModelUnboundListener;
    private OnModelVisibilityChangedListener<EntranceTestCardViewModel, EntranceTestCardView> onVisibilityChangedListener;
    private OnModelVisibilityStateChangedListener<EntranceTestCardViewModel, EntranceTestCardView> onVisibilityStateChangedListener;
    // Assigned attributes: 0 classImage, 1 buttonState, 2 btnClickListener, 3 title, 4 description
    private final BitSet assignedFlags;

    /**
     * titleData and descriptionData are created here and never reassigned, so they are non-null
     * for the model's whole life. The flag set starts all clear, meaning nothing has been
     * assigned.
     */
    public EntranceTestCardViewModel() {
        this.btnClickListener = (View.OnClickListener) null;
        this.titleData = new StringAttributeData();
        this.descriptionData = new StringAttributeData();
        this.assignedFlags = new BitSet(5);
    }

    /**
     * Returning the total makes the card take a whole grid row. For example, with 3 spans it gets
     * 3, unless a spanSizeOverride callback is set.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Delegates to btnClickListener(), so the flag and onMutation bookkeeping happen there.
     */
    public EntranceTestCardViewModel setBtnClickListener(View.OnClickListener listener) {
        return this.btnClickListener(listener);
    }

    /**
     * Takes the raw listener type and passes it to the typed onVisibilityStateChanged setter.
     */
    public EntranceTestCardViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener listener) {
        return this.onVisibilityStateChanged(listener);
    }

    public EntranceTestCardViewModel setButtonState(CardButtonState buttonState) {
        return this.buttonState(buttonState);
    }

    public EntranceTestCardViewModel setClassImage(String classImage) {
        return this.classImage(classImage);
    }

    public EntranceTestCardViewModel setTitle(CharSequence title) {
        return this.title(title);
    }

    public EntranceTestCardViewModel setDescription(CharSequence description) {
        return this.description(description);
    }

    /**
     * Delegates to id(CharSequence), so the key ends up in Epoxy's id.
     */
    public EntranceTestCardViewModel setId(CharSequence key) {
        return this.id(key);
    }

    /**
     * The buttonState check runs after the super and addWithDebugValidation calls and throws IllegalStateException if
     * setButtonState was never called. classImage, title, description and the click listener are
     * optional. For example, a model given only a title and a classImage fails here.
     */
    public void addTo(EpoxyController holder) {
        if (!PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 19217).isSupported) {
            super.addTo(holder);
            // Gives the later validateStateHasNotChangedSinceAdded checks their baseline. hashCode
            // includes every attribute, so any later setter call shows up as a change.
            this.addWithDebugValidation(holder);
            if (!this.assignedFlags.get(1)) {
                throw new IllegalStateException("A value is required for setButtonState");
            }
        }
    }

    public void handlePreBind(EpoxyViewHolder diffInfo, EntranceTestCardView object, int position) {
        if (!PatchProxy.proxy(new Object[]{diffInfo, object, new Integer(position)}, this, changeQuickRedirect, false, 19218).isSupported) {
            // Fails if a setter ran after addTo, for example a new title, before any view setter
            // is called.
            this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        }
    }

    /**
     * Full bind. The click listener and the button state are always pushed, even when null. Title
     * (bit 3), class image (bit 0) and description (bit 4) are pushed only when their bit is set.
     * Otherwise the view's clearTitle(), clearClassImage() or clearDescription() is called in
     * their place.
     */
    public void bind(EntranceTestCardView dataBindingHolder) {
        if (!PatchProxy.proxy(new Object[]{dataBindingHolder}, this, changeQuickRedirect, false, 19219).isSupported) {
            super.bind(dataBindingHolder);
            dataBindingHolder.setBtnClickListener(this.btnClickListener);
            dataBindingHolder.setButtonState(this.buttonState);
            if (this.assignedFlags.get(3)) {
                // The title is resolved against the view's Context at bind time, not when it is
                // stored.
                dataBindingHolder.setTitle(this.titleData.toString(dataBindingHolder.getContext()));
            } else {
                dataBindingHolder.clearTitle();
            }

            if (this.assignedFlags.get(0)) {
                dataBindingHolder.setClassImage(this.classImage);
            } else {
                dataBindingHolder.clearClassImage();
            }

            if (this.assignedFlags.get(4)) {
                dataBindingHolder.setDescription(this.descriptionData.toString(dataBindingHolder.getContext()));
            } else {
                dataBindingHolder.clearDescription();
            }

        }
    }

    public void bind(EntranceTestCardView dataBindingHolder, EpoxyModel previousModel) {
        if (!PatchProxy.proxy(new Object[]{dataBindingHolder, previousModel}, this, changeQuickRedirect, false, 19220).isSupported) {
            // A previous model of another type gives nothing to diff against, so the full bind
            // runs instead.
            if (!(previousModel instanceof EntranceTestCardViewModel)) {
                this.bind(dataBindingHolder);
            } else {
                EntranceTestCardViewModel that = (EntranceTestCardViewModel) previousModel;
                super.bind(dataBindingHolder);
                // Null-aware compare. A non-null listener is pushed only if it differs from the
                // old one. A null listener is pushed only if the old one was non-null, which
                // clears the view's listener. Two nulls push nothing.
                if (this.btnClickListener != null) {
                    if (!this.btnClickListener.equals(that.btnClickListener)) {
                        dataBindingHolder.setBtnClickListener(this.btnClickListener);
                    }
                } else if (that.btnClickListener != null) {
                    dataBindingHolder.setBtnClickListener(this.btnClickListener);
                }

                // Same null-aware rule as the listener. For example, old state set and new state
                // null pushes null, while two equal states push nothing.
                if (this.buttonState != null) {
                    if (!this.buttonState.equals(that.buttonState)) {
                        dataBindingHolder.setButtonState(this.buttonState);
                    }
                } else if (that.buttonState != null) {
                    dataBindingHolder.setButtonState(this.buttonState);
                }

                // Four cases for each optional attribute. Set now and before: push only if the
                // value changed. Set only now: push. Set only before: call the view's clearing
                // counterpart, here clearTitle(). Set in neither: do nothing. Class image and description
                // below follow the same pattern with clearClassImage() and clearDescription().
                if (this.assignedFlags.get(3)) {
                    if (that.assignedFlags.get(3)) {
                        if (this.titleData != null) {
                            // StringAttributeData equality compares the stored values, so an
                            // unchanged title skips setTitle and its string resolution.
                            if (!this.titleData.equals(that.titleData)) {
                                dataBindingHolder.setTitle(this.titleData.toString(dataBindingHolder.getContext()));
                            }
                        } else if (that.titleData != null) {
                            dataBindingHolder.setTitle(this.titleData.toString(dataBindingHolder.getContext()));
                        }
                    } else {
                        dataBindingHolder.setTitle(this.titleData.toString(dataBindingHolder.getContext()));
                    }
                } else if (that.assignedFlags.get(3)) {
                    dataBindingHolder.clearTitle();
                }

                if (this.assignedFlags.get(0)) {
                    if (that.assignedFlags.get(0)) {
                        if (this.classImage != null) {
                            // Compared with String.equals, so a new String with the same text
                            // causes no push.
                            if (!this.classImage.equals(that.classImage)) {
                                dataBindingHolder.setClassImage(this.classImage);
                            }
                        } else if (that.classImage != null) {
                            dataBindingHolder.setClassImage(this.classImage);
                        }
                    } else {
                        dataBindingHolder.setClassImage(this.classImage);
                    }
                } else if (that.assignedFlags.get(0)) {
                    dataBindingHolder.clearClassImage();
                }

                if (this.assignedFlags.get(4)) {
                    if (that.assignedFlags.get(4)) {
                        if (this.descriptionData != null) {
                            if (!this.descriptionData.equals(that.descriptionData)) {
                                dataBindingHolder.setDescription(this.descriptionData.toString(dataBindingHolder.getContext()));
                            }
                        } else if (that.descriptionData != null) {
                            dataBindingHolder.setDescription(this.descriptionData.toString(dataBindingHolder.getContext()));
                        }
                    } else {
                        dataBindingHolder.setDescription(this.descriptionData.toString(dataBindingHolder.getContext()));
                    }
                } else if (that.assignedFlags.get(4)) {
                    dataBindingHolder.clearDescription();
                }

            }
        }
    }

    /**
     * onModelBoundListener runs before the validateStateHasNotChangedSinceAdded call that carries the "changed during the bind
     * call" message, so that call comes after anything the listener does.
     */
    public void handlePostBind(EntranceTestCardView dataBindingHolder, int position) {
        if (!PatchProxy.proxy(new Object[]{dataBindingHolder, new Integer(position)}, this, changeQuickRedirect, false, 19221).isSupported) {
            if (this.onModelBoundListener != null) {
                this.onModelBoundListener.onModelBound(this, dataBindingHolder, position);
            }

            // A setter called during bind or inside the bound listener changes hashCode and makes
            // this check fail.
            this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        }
    }

    /**
     * The unbound listener runs while the view still has its click listener. Only after that is
     * the listener nulled, so a recycled view no longer calls this model's handler.
     */
    public void unbind(EntranceTestCardView dataBindingHolder) {
        if (!PatchProxy.proxy(new Object[]{dataBindingHolder}, this, changeQuickRedirect, false, 19223).isSupported) {
            super.unbind(dataBindingHolder);
            if (this.onModelUnboundListener != null) {
                this.onModelUnboundListener.onModelUnbound(this, dataBindingHolder);
            }

            // Only the click listener is cleared here. Title, image and description stay on the
            // view until the next bind overwrites or clears them.
            dataBindingHolder.setBtnClickListener((View.OnClickListener) null);
        }
    }

    /**
     * The model's own listener runs before Epoxy's base handling of the new state.
     */
    public void onVisibilityStateChanged(int visibilityState, EntranceTestCardView dataBindingHolder) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibilityState), dataBindingHolder}, this, changeQuickRedirect, false, 19225).isSupported) {
            if (this.onVisibilityStateChangedListener != null) {
                this.onVisibilityStateChangedListener.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
            }

            super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
        }
    }

    /**
     * Like every attribute setter here, this calls onMutation() before it stores the new value.
     */
    public EntranceTestCardViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EntranceTestCardViewModel, EntranceTestCardView> listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 19226);
        if (result.isSupported) {
            return (EntranceTestCardViewModel) result.result;
        } else {
            this.onMutation();
            this.onVisibilityStateChangedListener = listener;
            return this;
        }
    }

    /**
     * The listener gets the four measurements in the same order, both percentages and then both
     * offsets, before the base call.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetWidth, int offsetHeight, EntranceTestCardView dataBindingHolder) {
        if (!PatchProxy.proxy(new Object[]{percentVisibleHeight, percentVisibleWidth, offsetWidth, offsetHeight, dataBindingHolder}, this, changeQuickRedirect, false, 19227).isSupported) {
            if (this.onVisibilityChangedListener != null) {
                this.onVisibilityChangedListener.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, offsetWidth, offsetHeight);
            }

            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetWidth, offsetHeight, dataBindingHolder);
        }
    }

    /**
     * Null is rejected with IllegalArgumentException. Success sets bit 0, so bind pushes the image
     * instead of calling the view's clearClassImage().
     */
    public EntranceTestCardViewModel classImage(String classImage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{classImage}, this, changeQuickRedirect, false, 19229);
        if (result.isSupported) {
            return (EntranceTestCardViewModel) result.result;
        } else if (classImage == null) {
            throw new IllegalArgumentException("classImage cannot be null");
        } else {
            this.assignedFlags.set(0);
            this.onMutation();
            this.classImage = classImage;
            return this;
        }
    }

    /**
     * The null check comes before any state change. A rejected call therefore leaves bit 1 clear,
     * and addTo will still throw.
     */
    public EntranceTestCardViewModel buttonState(CardButtonState buttonState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buttonState}, this, changeQuickRedirect, false, 19230);
        if (result.isSupported) {
            return (EntranceTestCardViewModel) result.result;
        } else if (buttonState == null) {
            throw new IllegalArgumentException("buttonState cannot be null");
        } else {
            this.assignedFlags.set(1);
            this.onMutation();
            this.buttonState = buttonState;
            return this;
        }
    }

    /**
     * Accepts null, unlike the other attribute setters. Bit 2 is set either way.
     */
    public EntranceTestCardViewModel btnClickListener(View.OnClickListener btnClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{btnClickListener}, this, changeQuickRedirect, false, 19232);
        if (result.isSupported) {
            return (EntranceTestCardViewModel) result.result;
        } else {
            this.assignedFlags.set(2);
            this.onMutation();
            this.btnClickListener = btnClickListener;
            return this;
        }
    }

    /**
     * The text goes into titleData and becomes a String only when bind resolves it.
     */
    public EntranceTestCardViewModel title(CharSequence title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 19234);
        if (result.isSupported) {
            return (EntranceTestCardViewModel) result.result;
        } else {
            this.onMutation();
            this.assignedFlags.set(3);
            if (title == null) {
                throw new IllegalArgumentException("title cannot be null");
            } else {
                this.titleData.setValue(title);
                return this;
            }
        }
    }

    /**
     * Stored like the title: it is kept in descriptionData and resolved with the view's Context at
     * bind.
     */
    public EntranceTestCardViewModel description(CharSequence description) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{description}, this, changeQuickRedirect, false, 19239);
        if (result.isSupported) {
            return (EntranceTestCardViewModel) result.result;
        } else {
            this.onMutation();
            this.assignedFlags.set(4);
            if (description == null) {
                throw new IllegalArgumentException("description cannot be null");
            } else {
                this.descriptionData.setValue(description);
                return this;
            }
        }
    }

    /**
     * Each id overload forwards to Epoxy's matching id and returns this model for chaining. The id
     * takes part in super.equals and super.hashCode.
     */
    public EntranceTestCardViewModel id(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 19243);
        if (result.isSupported) {
            return (EntranceTestCardViewModel) result.result;
        } else {
            super.id(id);
            return this;
        }
    }

    /**
     * Epoxy folds the given numbers into one id.
     */
    public EntranceTestCardViewModel id(Number... id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 19244);
        if (result.isSupported) {
            return (EntranceTestCardViewModel) result.result;
        } else {
            super.id(id);
            return this;
        }
    }

    public EntranceTestCardViewModel id(CharSequence key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 19246);
        if (result.isSupported) {
            return (EntranceTestCardViewModel) result.result;
        } else {
            super.id(key);
            return this;
        }
    }

    /**
     * Replaces the layout that getDefaultLayout would otherwise supply.
     */
    public EntranceTestCardViewModel layout(int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewType)}, this, changeQuickRedirect, false, 19249);
        if (result.isSupported) {
            return (EntranceTestCardViewModel) result.result;
        } else {
            super.layout(viewType);
            return this;
        }
    }

    /**
     * A callback set here is consulted instead of getSpanSize's full-row answer.
     */
    public EntranceTestCardViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, changeQuickRedirect, false, 19250);
        if (result.isSupported) {
            return (EntranceTestCardViewModel) result.result;
        } else {
            super.spanSizeOverride(spanSizeOverride);
            return this;
        }
    }

    /**
     * Used whenever layout() has not been called.
     */
    public int getDefaultLayout() {
        return R.layout.card_entrance_test_card_view;
    }

    /**
     * Epoxy uses this to decide whether a row changed. Two models with different non-null bound
     * listeners still compare equal, but one with a listener and one without differ. The click
     * listener is compared with equals, so a listener recreated on each build, such as a new
     * lambda, compares unequal unless its class overrides equals.
     */
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 19255);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (o == this) {
            return true;
        } else if (!(o instanceof EntranceTestCardViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            EntranceTestCardViewModel that = (EntranceTestCardViewModel) o;
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
                return false;
            } else {
                if (this.classImage != null) {
                    if (!this.classImage.equals(that.classImage)) {
                        return false;
                    }
                } else if (that.classImage != null) {
                    return false;
                }

                if (this.buttonState != null) {
                    if (!this.buttonState.equals(that.buttonState)) {
                        return false;
                    }
                } else if (that.buttonState != null) {
                    return false;
                }

                if (this.btnClickListener != null) {
                    if (!this.btnClickListener.equals(that.btnClickListener)) {
                        return false;
                    }
                } else if (that.btnClickListener != null) {
                    return false;
                }

                if (this.titleData != null) {
                    if (!this.titleData.equals(that.titleData)) {
                        return false;
                    }
                } else if (that.titleData != null) {
                    return false;
                }

                if (this.descriptionData != null) {
                    if (!this.descriptionData.equals(that.descriptionData)) {
                        return false;
                    }
                } else if (that.descriptionData != null) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Follows equals field by field, so equal models hash equally. Each listener adds only 1 or 0.
     * For example, from a super hash h, the first step gives 31*h+1 when onModelBoundListener is
     * set and 31*h when it is not.
     */
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19256);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            int result1 = super.hashCode();
            result1 = 31 * result1 + (this.onModelBoundListener != null ? 1 : 0);
            result1 = 31 * result1 + (this.onModelUnboundListener != null ? 1 : 0);
            result1 = 31 * result1 + (this.onVisibilityStateChangedListener != null ? 1 : 0);
            result1 = 31 * result1 + (this.onVisibilityChangedListener != null ? 1 : 0);
            result1 = 31 * result1 + (this.classImage != null ? this.classImage.hashCode() : 0);
            result1 = 31 * result1 + (this.buttonState != null ? this.buttonState.hashCode() : 0);
            result1 = 31 * result1 + (this.btnClickListener != null ? this.btnClickListener.hashCode() : 0);
            result1 = 31 * result1 + (this.titleData != null ? this.titleData.hashCode() : 0);
            result1 = 31 * result1 + (this.descriptionData != null ? this.descriptionData.hashCode() : 0);
            return result1;
        }
    }

    /**
     * Prints the five attributes, then appends the base model's own string. The listeners are not
     * printed.
     */
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19257);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("EntranceTestCardViewModel_{classImage_String=").append(this.classImage);
            builder.append(", buttonState_CardButtonState=").append(this.buttonState);
            builder.append(", btnClickListener_OnClickListener=").append(this.btnClickListener);
            builder.append(", title_StringAttributeData=").append(this.titleData);
            builder.append(", description_StringAttributeData=").append(this.descriptionData);
            builder.append("}");
            builder.append(super.toString());
            return builder.toString();
        }
    }
}
