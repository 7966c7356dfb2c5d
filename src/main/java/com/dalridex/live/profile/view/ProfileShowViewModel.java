/*
 * Builds a ProfileShowView in code and binds four values to it: name, gender, grade and birthday.
 * The ProfileShowViewModelBuilder methods forward to setGender, setBirthday, setGrade and setName,
 * except nameText, which sets the model id. Each setter calls onMutation and marks a bit in
 * setFlags. addTo registers the model and records its state, which handlePreBind and
 * handlePostBind check again. bind(view, previouslyBoundModel) pushes only fields that differ from
 * the model last bound to the view. Most methods first defer to PatchProxy and skip their own body
 * when it reports the call as supported.
 */
package com.dalridex.live.profile.view;

import android.view.ViewGroup;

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

import java.util.BitSet;

public class ProfileShowViewModel extends EpoxyModel<ProfileShowView> implements GeneratedModel<ProfileShowView>, ProfileShowViewModelBuilder {

    /**
     * Static hook for the PatchProxy.proxy calls below. A supported result makes the method return
     * early, with the proxy's value where a value is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Four bits, one per attribute: gender 0, birthday 1, grade 2, name 3, each set by its setter
     * no matter what value it stores.
     */
    private final BitSet setFlags = new BitSet(4);
    /**
     * Only the nullness of these listeners takes part in equals and hashCode.
     */
    private OnModelBoundListener<ProfileShowViewModel, ProfileShowView> onModelBoundListener;
    private OnModelUnboundListener<ProfileShowViewModel, ProfileShowView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ProfileShowViewModel, ProfileShowView>
            onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ProfileShowViewModel, ProfileShowView> onModelVisibilityChangedListener;

    /**
     * gender, birthday and grade start at 0, and a model bound without calling their setters
     * pushes those zeros to the view.
     */
    private int gender = 0;
    private long birthday = 0;
    private int grade = 0;

    /**
     * Created once with no text and afterwards changed only through setValue, so this field is
     * never null.
     */
    private StringAttributeData name = new StringAttributeData((CharSequence) null);

    public ProfileShowViewModel() {
    }

    /**
     * Builder aliases from here on forward to the typed setters and return the builder interface
     * for chaining.
     */
    @Override
    public ProfileShowViewModelBuilder gender(int gender) {
        return setGender(gender);
    }

    @Override
    public ProfileShowViewModelBuilder birthday(long birthday) {
        return setBirthday(birthday);
    }

    @Override
    public ProfileShowViewModelBuilder name(CharSequence name) {
        return setName(name);
    }

    @Override
    public ProfileShowViewModelBuilder nameText(CharSequence text) {
        // The text becomes the model id through id(CharSequence); it is not stored in name and is
        // never displayed.
        return id(text);
    }

    @Override
    public ProfileShowViewModelBuilder grade(int grade) {
        return setGrade(grade);
    }

    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 23058).isSupported) {
            return;
        }
        // The model must pass through here before binding: addWithDebugValidation records the
        // state that validateStateHasNotChangedSinceAdded compares against later.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Creates the view programmatically, filling the parent's width and wrapping its content.
     *
     * @param parent The ViewGroup that will contain the view to be returned.
     */
    @Override
    public ProfileShowView buildView(ViewGroup parent) {

        // When PatchProxy supplies the view, it is returned without the MATCH_PARENT/WRAP_CONTENT
        // params.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 23059);
        ProfileShowView result;
        if (proxyResult.isSupported) {
            result = (ProfileShowView) proxyResult.result;
        } else {
            result = new ProfileShowView(parent.getContext());
            result.setLayoutParams(new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return result;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parentModel, ProfileShowView view, int position) {
        if (PatchProxy.proxy(new Object[]{parentModel, view, position}, this, changeQuickRedirect, false, 23060).isSupported) {
            return;
        }
        // Flags a setter that changed the model between addTo and this bind.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Set all values on the view that change based on the model properties.
     */
    @Override
    public void bind(ProfileShowView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23061).isSupported) {
            return;
        }
        super.bind(view);
        // Full bind pushes all four values in this order: name, gender, grade, birthday.
        view.setName(name.toString(view.getContext()));
        view.setGender(gender);
        view.setGrade(grade);
        view.setBirthday(birthday);
    }

    @Override
    public void bind(ProfileShowView view, EpoxyModel<?> previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{view, previouslyBoundModel}, this, changeQuickRedirect, false, 23062).isSupported) {
            return;
        }
        if (!(previouslyBoundModel instanceof ProfileShowViewModel)) {
            // The previous model is of another type, so every value is bound.
            bind(view);
            return;
        }

        // Same model type: each field is compared with the previous model and set on the view only
        // when it differs.
        ProfileShowViewModel that = (ProfileShowViewModel) previouslyBoundModel;
        super.bind(view);
        if (name != null ? !name.equals(that.name) : that.name != null) {
            view.setName(name.toString(view.getContext()));
        }
        // Example: previous gender 1 and grade 2, new gender 1 and grade 3. Only setGrade(3) runs,
        // and the view keeps its gender.
        if (gender != that.gender) {
            view.setGender(gender);
        }
        if (grade != that.grade) {
            view.setGrade(grade);
        }
        if (birthday != that.birthday) {
            view.setBirthday(birthday);
        }

    }

    @Override
    public void handlePostBind(ProfileShowView view, int position) {
        if (PatchProxy.proxy(new Object[]{view, position}, this, changeQuickRedirect, false, 23063).isSupported) {
            return;
        }
        // The bound listener runs before the post-bind check, so a hashed field changed inside it
        // is reported by that check.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(ProfileShowView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23065).isSupported) {
            return;
        }
        // There are no callbacks on this view to clear, so unbind only notifies the unbound
        // listener.
        super.unbind(view);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, view);
        }

    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, ProfileShowView view) {
        if (PatchProxy.proxy(new Object[]{percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view},
                this, changeQuickRedirect, false, 23069).isSupported) {
            return;
        }
        // The listener is notified before the base model's own visibility handling.
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight,
                    percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                view);
    }

    @Override
    public void onVisibilityStateChanged(int id, ProfileShowView view) {
        if (PatchProxy.proxy(new Object[]{id, view}, this, changeQuickRedirect, false, 23067).isSupported) {
            return;
        }
        // As above, the listener runs ahead of super.onVisibilityStateChanged.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, id);

        }

        super.onVisibilityStateChanged(id, view);

    }

    /**
     * Sets the gender shown by the view.
     */
    public ProfileShowViewModel setGender(int gender) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gender}, this, changeQuickRedirect, false, 23071);
        if (!proxyResult.isSupported) {
            // The bit is set and onMutation runs before the value is assigned, so a rejected
            // mutation leaves the stored gender unchanged.
            setFlags.set(0);
            onMutation();
            this.gender = gender;
            return this;
        }
        return (ProfileShowViewModel) proxyResult.result;
    }

    /**
     * Sets the birthday shown by the view.
     */
    public ProfileShowViewModel setBirthday(long birthday) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{birthday}, this, changeQuickRedirect, false, 23072);
        if (!proxyResult.isSupported) {
            // The birthday is kept as a raw long; the view decides how to read it.
            setFlags.set(1);
            onMutation();
            this.birthday = birthday;
            return this;
        }
        return (ProfileShowViewModel) proxyResult.result;
    }

    /**
     * Sets the grade shown by the view.
     */
    public ProfileShowViewModel setGrade(int grade) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{grade}, this, changeQuickRedirect, false, 23073);
        if (!proxyResult.isSupported) {
            setFlags.set(2);
            onMutation();
            this.grade = grade;
            return this;
        }
        return (ProfileShowViewModel) proxyResult.result;
    }

    /**
     * Here onMutation runs before bit 3 is set, and the text is written into the existing
     * StringAttributeData rather than into a new one.
     */
    public ProfileShowViewModel setName(CharSequence name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 23075);
        if (!proxyResult.isSupported) {
            onMutation();
            setFlags.set(3);
            this.name.setValue(name);
            return this;
        }
        return (ProfileShowViewModel) proxyResult.result;
    }

    @Override
    public ProfileShowViewModel id(long id) {
        // Each id overload delegates to the base model and returns this as ProfileShowViewModel,
        // so setters stay reachable in a chain.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 23079);
        if (!proxyResult.isSupported) {
            super.id(id);
            return this;
        }
        return (ProfileShowViewModel) proxyResult.result;
    }

    @Override
    public ProfileShowViewModel id(Number... args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 23080);
        if (!proxyResult.isSupported) {
            super.id(args);
            return this;
        }
        return (ProfileShowViewModel) proxyResult.result;
    }

    @Override
    public ProfileShowViewModel id(CharSequence nameText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nameText}, this, changeQuickRedirect, false, 23082);
        if (!proxyResult.isSupported) {
            super.id(nameText);
            return this;
        }
        return (ProfileShowViewModel) proxyResult.result;
    }

    @Override
    public ProfileShowViewModel layout(int arg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{arg}, this, changeQuickRedirect, false, 23085);
        // Throws unless PatchProxy handles the call, because the view comes from buildView, not
        // from a layout resource.
        if (!proxyResult.isSupported) {
            throw new UnsupportedOperationException(
                    "Layout resources are unsupported with programmatic views.");
        }
        return (ProfileShowViewModel) proxyResult.result;
    }

    @Override
    public ProfileShowViewModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, changeQuickRedirect, false, 23086);
        if (!proxyResult.isSupported) {
            super.spanSizeOverride(spanSizeOverride);
            return this;
        }
        return (ProfileShowViewModel) proxyResult.result;
    }

    @Override
    public int getDefaultLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23090);
        if (!proxyResult.isSupported) {
            // There is no layout to report, so the normal path throws.
            throw new UnsupportedOperationException(
                    "Layout resources are unsupported for views created programmatically.");
        }
        return (int) proxyResult.result;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full span count, so the item spans the whole row: 4 spans gives 4.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // A fixed 0 stands in for a layout id, which getDefaultLayout cannot give.
        return 0;
    }


    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 23092);
        if (!proxyResult.isSupported) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ProfileShowViewModel)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }

            ProfileShowViewModel that = (ProfileShowViewModel) o;

            // Listeners count only by nullness, so two models holding different non-null listeners
            // still compare equal.
            if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            }
            if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            }
            if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
                return false;
            }
            if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            }
            // Value fields are compared directly, and the name through StringAttributeData.equals.
            if (gender != that.gender) {
                return false;
            }
            if (birthday != that.birthday) {
                return false;
            }
            if (grade != that.grade) {
                return false;
            }
            if (name != null ? !name.equals(that.name) : that.name != null) {
                return false;
            }

            return true;
        }
        return (boolean) proxyResult.result;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23093);
        if (!proxyResult.isSupported) {
            // Mixes the base hash, four listener-nullness bits and the four values, each step
            // multiplying by 31 with silent int overflow.
            int result = super.hashCode();
            result = 31 * result + (onModelBoundListener != null ? 1 : 0);
            result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
            result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
            result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
            result = 31 * result + gender;
            // Folds the long into an int by XOR-ing its high half into its low half. For example,
            // birthday 2^32 + 5 gives 5 XOR 1 = 4 in the low bits, and the cast keeps 4.
            result = 31 * result + (int) (birthday ^ (birthday >>> 32));
            result = 31 * result + grade;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }
        return (int) proxyResult.result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 23094);
        if (!proxyResult.isSupported) {
            // Prints all four values in field order, then appends the base model's string after
            // the closing brace.
            return "ProfileShowViewModel_{"
                    + "gender_Int=" + gender
                    + ", birthday_Long=" + birthday
                    + ", grade_Int=" + grade
                    + ", name_StringAttributeData=" + name
                    + "}"
                    + super.toString();
        }
        return (String) proxyResult.result;
    }
}
