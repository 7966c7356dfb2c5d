/*
 * Builds the Epoxy model for one lesson card and copies its values onto a LessonCardView. Builder
 * methods store each value, mark its bit in assignedFlags and call onMutation. addTo then requires
 * the class time and class title before the model is used. A full bind pushes every value, while
 * the two-argument bind compares against the previously bound model and calls only the setters
 * whose values differ. equals and hashCode cover the same values, and every non-trivial method
 * first offers its call to PatchProxy, which can return a result in place of the method body.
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
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.card.R;
import com.dalridex.live.card.model.CardButtonState;

import java.util.BitSet;
import java.util.List;

/**
 * Builder method names do not match the fields they fill: badgeCount fills groupStatus,
 * description fills classTime and title fills teacherName. Follow the assignments, not the names,
 * when tracing a value from a builder call to the view.
 */
public class LessonCardModelImpl extends EpoxyModel<LessonCardView>
        implements GeneratedModel<LessonCardView>, LessonCardModelBuilder {
    /**
     * Shared by all instances and passed to each PatchProxy.proxy call below, together with the
     * call's arguments and a number for that method. Nothing in this class assigns it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * equals and hashCode check only whether each of these four Epoxy callbacks is null. Replacing
     * one non-null listener with another therefore leaves the model equal for diffing.
     */
    private OnModelBoundListener<LessonCardModelImpl, LessonCardView> onModelBoundListener;
    private OnModelUnboundListener<LessonCardModelImpl, LessonCardView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<LessonCardModelImpl, LessonCardView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<LessonCardModelImpl, LessonCardView> onVisibilityChangedListener;
    /**
     * Set only through coverUrl, which refuses null. Bit 11 tells both bind methods whether to
     * call setTeacherIconUrl or clearTeacherIconUrl.
     */
    private String teacherIconUrl;
    /**
     * Filled by moduleStatuses, which refuses null, and stored as the same list reference that was
     * passed in. Bit 13 chooses between setSubList and clearSubList during binding.
     */
    private List<Pb_NpyApiCommon.ModuleStatusInfo> subList;
    // one bit per attribute, set once a value has been assigned
    private final BitSet assignedFlags = new BitSet(20);
    /**
     * The three Integer values are nullable. They are filled by badgeCount, backgroundRes and
     * iconRes, and a full bind passes them to the view even when they are null.
     */
    private Integer groupStatus;
    private Integer classType;
    private Integer courseDisciplineType;
    /**
     * Filled by onModuleClickListener. unbind does not clear this listener from the view, unlike
     * the three click listeners below.
     */
    private LessonCardView.OnModuleClickListener moduleClickListener;
    /**
     * Filled by showBadge and forwarded through setHasList.
     */
    private boolean hasList;
    /**
     * Filled by buttonState and compared with CardButtonState.equals when deciding whether to
     * rebind it.
     */
    private CardButtonState cardButtonState;
    /**
     * These six booleans are filled, in field order, by locked, selected, expanded, enabled,
     * visible and compact. Each one goes straight to its view setter.
     */
    private boolean enableAnim;
    private boolean hasTeachingAids;
    private boolean hasComment;
    private boolean showComment;
    private boolean showAbsent;
    private boolean showTeacherInfo;
    /**
     * Filled by cardClickListener, secondaryClickListener and actionClickListener. unbind sets all
     * three back to null on the view.
     */
    private View.OnClickListener buttonClickListener;
    private View.OnClickListener teachingAidsClickListener;
    private View.OnClickListener commentClickListener;
    /**
     * Created once in the constructor and never reassigned, so they are never null. The text
     * setters change their contents with setValue, and binding resolves them to text with the
     * view's Context.
     */
    private StringAttributeData classTitle;
    private StringAttributeData classTime;
    private StringAttributeData teacherName;

    /**
     * Starts each value at null or false and gives each of the three text fields a fresh
     * StringAttributeData. A model with no builder calls would still fail addTo, because class
     * time and class title have not been supplied.
     */
    public LessonCardModelImpl() {
        Integer integer = (Integer) null;
        groupStatus = integer;
        classType = integer;
        courseDisciplineType = integer;
        moduleClickListener = (LessonCardView.OnModuleClickListener) null;
        hasList = false;
        cardButtonState = (CardButtonState) null;
        enableAnim = false;
        hasTeachingAids = false;
        hasComment = false;
        showComment = false;
        showAbsent = false;
        showTeacherInfo = false;
        View.OnClickListener listener = (View.OnClickListener) null;
        buttonClickListener = listener;
        teachingAidsClickListener = listener;
        commentClickListener = listener;
        classTitle = new StringAttributeData();
        classTime = new StringAttributeData();
        teacherName = new StringAttributeData();
    }

    /**
     * The required-value checks run after super.addTo and addWithDebugValidation, so the exception
     * comes after both of those calls. classTime (bit 18) is tested before classTitle (bit 17), so
     * when both are missing the message names setClassTime. Teacher name, teacher icon and sub
     * list are optional.
     */
    @Override
    public void addTo(EpoxyController controller) {
        // If PatchProxy reports the call as supported, the method returns here and skips adding
        // the model and checking it.
        if (PatchProxy.proxy(new Object[]{controller}, this, patchRedirect, false, 19637).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(18)) {
            throw new IllegalStateException("A value is required for setClassTime");
        } else if (!this.assignedFlags.get(17)) {
            throw new IllegalStateException("A value is required for setClassTitle");
        }
    }

    /**
     * Runs before either bind. Epoxy's validateStateHasNotChangedSinceAdded compares the model
     * with its state at addTo time and reports a change made in between, with this message.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, LessonCardView lessonCardView, int changedViewIndex) {
        if (PatchProxy.proxy(new Object[]{holder, lessonCardView, Integer.valueOf(changedViewIndex)}, this, patchRedirect, false, 19638).isSupported) {
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", changedViewIndex);
    }

    /**
     * Full bind, used for a fresh view or when the previous model is of another type. For the
     * three optional attributes it reads the assigned bit rather than the field, so a value that
     * was never set calls the view's clear method instead of passing a default.
     */
    @Override
    public void bind(LessonCardView lessonCardView) {
        if (PatchProxy.proxy(new Object[]{lessonCardView}, this, patchRedirect, false, 19639).isSupported) {
            return;
        }
        super.bind(lessonCardView);
        lessonCardView.setEnableAnim(enableAnim);
        lessonCardView.setCommentClickListener(commentClickListener);
        if (this.assignedFlags.get(13)) {
            lessonCardView.setSubList(subList);
        } else {
            lessonCardView.clearSubList();
        }
        lessonCardView.setShowTeacherInfo(showTeacherInfo);
        lessonCardView.setCourseDisciplineType(courseDisciplineType);
        lessonCardView.showComment(showComment);
        lessonCardView.hasComment(hasComment);
        lessonCardView.showAbsent(showAbsent);
        // classTime and classTitle are set without a bit check because addTo has already required
        // both.
        lessonCardView.setClassTime(this.classTime.toString(lessonCardView.getContext()));
        if (this.assignedFlags.get(19)) {
            lessonCardView.setTeacherName(this.teacherName.toString(lessonCardView.getContext()));
        } else {
            lessonCardView.clearTeacherName();
        }
        lessonCardView.setHasList(hasList);
        lessonCardView.setButtonClickListener(buttonClickListener);
        lessonCardView.setClassTitle(this.classTitle.toString(lessonCardView.getContext()));
        lessonCardView.setCardButtonState(cardButtonState);
        lessonCardView.setModuleClickListener(moduleClickListener);
        if (this.assignedFlags.get(11)) {
            lessonCardView.setTeacherIconUrl(teacherIconUrl);
        } else {
            lessonCardView.clearTeacherIconUrl();
        }
        lessonCardView.setGroupStatus(groupStatus);
        lessonCardView.setTeachingAidsClickListener(teachingAidsClickListener);
        lessonCardView.setClassType(classType);
        lessonCardView.hasTeachingAids(hasTeachingAids);
    }

    /**
     * Incremental bind. Objects are compared with null-safe equals and booleans with !=, and the
     * view setter runs only on a difference. Two distinct listeners that compare equal therefore
     * leave the view's listener untouched.
     */
    @Override
    public void bind(LessonCardView lessonCardView, EpoxyModel previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{lessonCardView, previouslyBoundModel}, this, patchRedirect, false, 19640).isSupported) {
            return;
        }
        // A null previous model also fails instanceof, so that case takes the full bind as well.
        if (!(previouslyBoundModel instanceof LessonCardModelImpl)) {
            bind(lessonCardView);
            return;
        }
        LessonCardModelImpl that = (LessonCardModelImpl) previouslyBoundModel;
        super.bind(lessonCardView);
        boolean enableAnimValue = enableAnim;
        if (enableAnimValue != that.enableAnim) {
            lessonCardView.setEnableAnim(enableAnimValue);
        }
        if (commentClickListener != null ? !commentClickListener.equals(that.commentClickListener) : that.commentClickListener != null) {
            lessonCardView.setCommentClickListener(commentClickListener);
        }
        // Optional attributes use the two assigned bits to pick one of four cases. If both models
        // set the value and it differs, it is set. If only this model set it, it is set without
        // comparing. If only the previous model set it, the view is cleared. If neither set it,
        // nothing happens. For example, a card that had a teacher name and now has none calls
        // clearTeacherName.
        if (this.assignedFlags.get(13)) {
            if (that.assignedFlags.get(13)) {
                if (subList != null ? !subList.equals(that.subList) : that.subList != null) {
                    lessonCardView.setSubList(subList);
                }
            } else {
                lessonCardView.setSubList(subList);
            }
        } else if (that.assignedFlags.get(13)) {
            lessonCardView.clearSubList();
        }
        boolean showTeacherInfoValue = showTeacherInfo;
        if (showTeacherInfoValue != that.showTeacherInfo) {
            lessonCardView.setShowTeacherInfo(showTeacherInfoValue);
        }
        if (courseDisciplineType != null ? !courseDisciplineType.equals(that.courseDisciplineType) : that.courseDisciplineType != null) {
            lessonCardView.setCourseDisciplineType(courseDisciplineType);
        }
        boolean showCommentValue = showComment;
        if (showCommentValue != that.showComment) {
            lessonCardView.showComment(showCommentValue);
        }
        boolean hasCommentValue = hasComment;
        if (hasCommentValue != that.hasComment) {
            lessonCardView.hasComment(hasCommentValue);
        }
        boolean showAbsentValue = showAbsent;
        if (showAbsentValue != that.showAbsent) {
            lessonCardView.showAbsent(showAbsentValue);
        }
        if (classTime != null ? !classTime.equals(that.classTime) : that.classTime != null) {
            lessonCardView.setClassTime(classTime.toString(lessonCardView.getContext()));
        }
        // Same four cases for teacherName (bit 19), resolving the text with the view's Context
        // only when a setter is actually called.
        if (this.assignedFlags.get(19)) {
            if (that.assignedFlags.get(19)) {
                if (teacherName != null ? !teacherName.equals(that.teacherName) : that.teacherName != null) {
                    lessonCardView.setTeacherName(teacherName.toString(lessonCardView.getContext()));
                }
            } else {
                lessonCardView.setTeacherName(teacherName.toString(lessonCardView.getContext()));
            }
        } else if (that.assignedFlags.get(19)) {
            lessonCardView.clearTeacherName();
        }
        boolean hasListValue = hasList;
        if (hasListValue != that.hasList) {
            lessonCardView.setHasList(hasListValue);
        }
        if (buttonClickListener != null ? !buttonClickListener.equals(that.buttonClickListener) : that.buttonClickListener != null) {
            lessonCardView.setButtonClickListener(buttonClickListener);
        }
        if (classTitle != null ? !classTitle.equals(that.classTitle) : that.classTitle != null) {
            lessonCardView.setClassTitle(classTitle.toString(lessonCardView.getContext()));
        }
        if (cardButtonState != null ? !cardButtonState.equals(that.cardButtonState) : that.cardButtonState != null) {
            lessonCardView.setCardButtonState(cardButtonState);
        }
        if (moduleClickListener != null ? !moduleClickListener.equals(that.moduleClickListener) : that.moduleClickListener != null) {
            lessonCardView.setModuleClickListener(moduleClickListener);
        }
        // Same four cases for teacherIconUrl (bit 11).
        if (this.assignedFlags.get(11)) {
            if (that.assignedFlags.get(11)) {
                if (teacherIconUrl != null ? !teacherIconUrl.equals(that.teacherIconUrl) : that.teacherIconUrl != null) {
                    lessonCardView.setTeacherIconUrl(teacherIconUrl);
                }
            } else {
                lessonCardView.setTeacherIconUrl(teacherIconUrl);
            }
        } else if (that.assignedFlags.get(11)) {
            lessonCardView.clearTeacherIconUrl();
        }
        if (groupStatus != null ? !groupStatus.equals(that.groupStatus) : that.groupStatus != null) {
            lessonCardView.setGroupStatus(groupStatus);
        }
        if (teachingAidsClickListener != null ? !teachingAidsClickListener.equals(that.teachingAidsClickListener) : that.teachingAidsClickListener != null) {
            lessonCardView.setTeachingAidsClickListener(teachingAidsClickListener);
        }
        if (classType != null ? !classType.equals(that.classType) : that.classType != null) {
            lessonCardView.setClassType(classType);
        }
        boolean hasTeachingAidsValue = hasTeachingAids;
        if (hasTeachingAidsValue != that.hasTeachingAids) {
            lessonCardView.hasTeachingAids(hasTeachingAidsValue);
        }
    }

    /**
     * Runs after either bind. The bound listener is notified first, then the model is checked for
     * changes made during binding, and afterPropsSet comes last. The view therefore gets that call
     * only after every setter has run and the listener has returned.
     */
    @Override
    public void handlePostBind(LessonCardView lessonCardView, int position) {
        if (PatchProxy.proxy(new Object[]{lessonCardView, Integer.valueOf(position)}, this, patchRedirect, false, 19641).isSupported) {
            return;
        }
        OnModelBoundListener<LessonCardModelImpl, LessonCardView> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, lessonCardView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        lessonCardView.afterPropsSet();
    }

    /**
     * Stores the listener that handlePostBind invokes with the adapter position. It calls
     * onMutation like the value setters but sets no bit in assignedFlags.
     */
    @Override
    public LessonCardModelImpl onBind(OnModelBoundListener<LessonCardModelImpl, LessonCardView> listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 19642);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        onMutation();
        onModelBoundListener = listener;
        return this;
    }

    /**
     * Notifies the unbound listener and then detaches the three click listeners, so the view holds
     * none of this model's click listeners afterwards. All other values stay on the view until the
     * next bind.
     */
    @Override
    public void unbind(LessonCardView lessonCardView) {
        if (PatchProxy.proxy(new Object[]{lessonCardView}, this, patchRedirect, false, 19643).isSupported) {
            return;
        }
        super.unbind(lessonCardView);
        OnModelUnboundListener<LessonCardModelImpl, LessonCardView> listener = onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, lessonCardView);
        }
        lessonCardView.setButtonClickListener(null);
        lessonCardView.setTeachingAidsClickListener(null);
        lessonCardView.setCommentClickListener(null);
    }

    /**
     * The model's own listener hears the state change before EpoxyModel's handler does.
     */
    @Override
    public void onVisibilityStateChanged(int vi, LessonCardView lessonCardView) {
        if (PatchProxy.proxy(new Object[]{new Integer(vi), lessonCardView}, this, patchRedirect, false, 19645).isSupported) {
            return;
        }
        OnModelVisibilityStateChangedListener<LessonCardModelImpl, LessonCardView> listener = onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, lessonCardView, vi);
        }
        super.onVisibilityStateChanged(vi, lessonCardView);
    }

    /**
     * Stores the listener called above. Like onBind, it calls onMutation and marks no bit.
     */
    @Override
    public LessonCardModelImpl onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LessonCardModelImpl, LessonCardView> listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 19646);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        onMutation();
        onVisibilityStateChangedListener = listener;
        return this;
    }

    /**
     * The two floats and two ints are passed through unchanged, to the listener first and then to
     * super.
     */
    @Override
    public void onVisibilityChanged(float dx, float dy, int vw, int vh, LessonCardView lessonCardView) {
        if (PatchProxy.proxy(new Object[]{new Float(dx), new Float(dy), new Integer(vw), new Integer(vh), lessonCardView}, this, patchRedirect, false, 19647).isSupported) {
            return;
        }
        OnModelVisibilityChangedListener<LessonCardModelImpl, LessonCardView> listener = onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, lessonCardView, dx, dy, vw, vh);
        }
        super.onVisibilityChanged(dx, dy, vw, vh, lessonCardView);
    }

    /**
     * Value setters share one order: mark the attribute's bit, call onMutation, store the value,
     * return this for chaining. This one stores into groupStatus at bit 0 and accepts null.
     */
    @Override
    public LessonCardModelImpl badgeCount(Integer value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 19649);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(0);
        onMutation();
        groupStatus = value;
        return this;
    }

    /**
     * Stores classType at bit 1, null allowed.
     */
    @Override
    public LessonCardModelImpl backgroundRes(Integer value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 19650);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(1);
        onMutation();
        classType = value;
        return this;
    }

    /**
     * Stores courseDisciplineType at bit 2, null allowed.
     */
    @Override
    public LessonCardModelImpl iconRes(Integer value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 19651);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(2);
        onMutation();
        courseDisciplineType = value;
        return this;
    }

    /**
     * Bit 3. Unlike the Epoxy callbacks, this listener takes part in equals and the incremental
     * bind through its equals method.
     */
    @Override
    public LessonCardModelImpl onModuleClickListener(LessonCardView.OnModuleClickListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 19652);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(3);
        onMutation();
        moduleClickListener = listener;
        return this;
    }

    /**
     * Boolean setters pass their argument to PatchProxy boxed as a Byte of 1 or 0, while the field
     * receives the plain boolean. This one stores hasList at bit 4.
     */
    @Override
    public LessonCardModelImpl showBadge(boolean value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 19653);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(4);
        onMutation();
        hasList = value;
        return this;
    }

    /**
     * Stores cardButtonState at bit 5, null allowed.
     */
    @Override
    public LessonCardModelImpl buttonState(CardButtonState value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 19654);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(5);
        onMutation();
        cardButtonState = value;
        return this;
    }

    /**
     * Stores enableAnim at bit 6.
     */
    @Override
    public LessonCardModelImpl locked(boolean value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 19655);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(6);
        onMutation();
        enableAnim = value;
        return this;
    }

    /**
     * Stores hasTeachingAids at bit 7.
     */
    @Override
    public LessonCardModelImpl selected(boolean value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 19656);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(7);
        onMutation();
        hasTeachingAids = value;
        return this;
    }

    /**
     * Stores hasComment at bit 8.
     */
    @Override
    public LessonCardModelImpl expanded(boolean value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 19657);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(8);
        onMutation();
        hasComment = value;
        return this;
    }

    /**
     * Stores showComment at bit 9.
     */
    @Override
    public LessonCardModelImpl enabled(boolean value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 19658);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(9);
        onMutation();
        showComment = value;
        return this;
    }

    /**
     * Stores showAbsent at bit 10.
     */
    @Override
    public LessonCardModelImpl visible(boolean value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 19659);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(10);
        onMutation();
        showAbsent = value;
        return this;
    }

    /**
     * Stores teacherIconUrl at bit 11, the bit that binding reads to choose between setting and
     * clearing the icon.
     */
    @Override
    public LessonCardModelImpl coverUrl(String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 19660);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        // Null is rejected before the flag is set or onMutation runs, so a failed call leaves the model
        // unchanged. A teacher icon cannot be removed by passing null; it stays unassigned only if
        // this is never called.
        if (value == null) {
            throw new IllegalArgumentException("teacherIconUrl cannot be null");
        }
        this.assignedFlags.set(11);
        onMutation();
        teacherIconUrl = value;
        return this;
    }

    /**
     * Stores showTeacherInfo at bit 12.
     */
    @Override
    public LessonCardModelImpl compact(boolean value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 19661);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(12);
        onMutation();
        showTeacherInfo = value;
        return this;
    }

    /**
     * Null is rejected before bit 13 is set or onMutation runs, so a failed call leaves the model
     * as it was. An unassigned sub list stays unassigned.
     */
    @Override
    public LessonCardModelImpl moduleStatuses(List<Pb_NpyApiCommon.ModuleStatusInfo> value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 19662);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        if (value == null) {
            throw new IllegalArgumentException("subList cannot be null");
        }
        this.assignedFlags.set(13);
        onMutation();
        subList = value;
        return this;
    }

    /**
     * Stores buttonClickListener at bit 14. The view receives it through setButtonClickListener.
     */
    @Override
    public LessonCardModelImpl cardClickListener(View.OnClickListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 19664);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(14);
        onMutation();
        buttonClickListener = listener;
        return this;
    }

    /**
     * Stores teachingAidsClickListener at bit 15.
     */
    @Override
    public LessonCardModelImpl secondaryClickListener(View.OnClickListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 19666);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(15);
        onMutation();
        teachingAidsClickListener = listener;
        return this;
    }

    /**
     * Stores commentClickListener at bit 16.
     */
    @Override
    public LessonCardModelImpl actionClickListener(View.OnClickListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 19668);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        this.assignedFlags.set(16);
        onMutation();
        commentClickListener = listener;
        return this;
    }

    /**
     * Writes into the StringAttributeData made by the constructor instead of replacing it. Bit 17
     * is one of the two bits that addTo requires.
     */
    @Override
    public LessonCardModelImpl classTitle(CharSequence value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 19670);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        onMutation();
        this.assignedFlags.set(17);
        if (value == null) {
            throw new IllegalArgumentException("classTitle cannot be null");
        }
        this.classTitle.setValue(value);
        return this;
    }

    /**
     * Fills classTime, and there is no separate description field. Bit 18 is the first bit that
     * addTo tests.
     */
    @Override
    public LessonCardModelImpl description(CharSequence value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 19675);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        onMutation();
        this.assignedFlags.set(18);
        if (value == null) {
            throw new IllegalArgumentException("classTime cannot be null");
        }
        this.classTime.setValue(value);
        return this;
    }

    /**
     * Fills teacherName at bit 19, the only optional text value. If this is never called, binding
     * clears the view's teacher name.
     */
    @Override
    public LessonCardModelImpl title(CharSequence value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 19680);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        onMutation();
        this.assignedFlags.set(19);
        if (value == null) {
            throw new IllegalArgumentException("teacherName cannot be null");
        }
        this.teacherName.setValue(value);
        return this;
    }

    /**
     * The id helpers delegate to EpoxyModel's id methods and return this as LessonCardModelImpl so
     * chaining keeps the concrete type. The id overrides at the end of the class forward here.
     */
    public LessonCardModelImpl applyId(long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 19684);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        super.id(id);
        return this;
    }

    /**
     * Forwards the whole varargs array to EpoxyModel's id(Number...).
     */
    public LessonCardModelImpl applyIds(Number... ids) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ids}, this, patchRedirect, false, 19685);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        super.id(ids);
        return this;
    }

    /**
     * Sets the model id through super.id. It does not set any displayed text, and id(CharSequence)
     * forwards here.
     */
    @Override
    public LessonCardModelImpl subtitle(CharSequence idText) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{idText}, this, patchRedirect, false, 19687);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        super.id(idText);
        return this;
    }

    /**
     * Overrides the layout resource that getDefaultLayout would otherwise supply.
     */
    public LessonCardModelImpl setLayout(int layoutRes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, patchRedirect, false, 19690);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        super.layout(layoutRes);
        return this;
    }

    /**
     * Stores the span-size callback in EpoxyModel and returns this typed for chaining.
     */
    public LessonCardModelImpl setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, patchRedirect, false, 19691);
        if (proxy.isSupported) {
            return (LessonCardModelImpl) proxy.result;
        }
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Layout used when setLayout has not been called.
     */
    @Override
    public int getDefaultLayout() {
        return R.layout.card_lesson_card_view;
    }

    /**
     * Returns its first argument unchanged as the span size.
     */
    @Override
    public int getSpanSize(int movementFlags, int viewType, int position) {
        return movementFlags;
    }

    /**
     * Epoxy's diffing relies on this method. After the identity, type and super checks, each value
     * is compared in turn. assignedFlags is not compared, so a model that never called badgeCount
     * equals one that called badgeCount(null).
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 19696);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof LessonCardModelImpl)) {
            return false;
        }
        // Fields held by EpoxyModel itself are checked here, before any field of this class.
        if (!super.equals(o)) {
            return false;
        }
        LessonCardModelImpl that = (LessonCardModelImpl) o;
        // Only the presence of each callback is checked, matching the 1-or-0 terms in hashCode.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        // Nullable fields use null-safe equals, so null only matches null.
        if (groupStatus != null ? !groupStatus.equals(that.groupStatus) : that.groupStatus != null) {
            return false;
        }
        if (classType != null ? !classType.equals(that.classType) : that.classType != null) {
            return false;
        }
        if (courseDisciplineType != null ? !courseDisciplineType.equals(that.courseDisciplineType) : that.courseDisciplineType != null) {
            return false;
        }
        if (moduleClickListener != null ? !moduleClickListener.equals(that.moduleClickListener) : that.moduleClickListener != null) {
            return false;
        }
        if (hasList != that.hasList) {
            return false;
        }
        if (cardButtonState != null ? !cardButtonState.equals(that.cardButtonState) : that.cardButtonState != null) {
            return false;
        }
        if (enableAnim != that.enableAnim) {
            return false;
        }
        if (hasTeachingAids != that.hasTeachingAids) {
            return false;
        }
        if (hasComment != that.hasComment) {
            return false;
        }
        if (showComment != that.showComment) {
            return false;
        }
        if (showAbsent != that.showAbsent) {
            return false;
        }
        if (teacherIconUrl != null ? !teacherIconUrl.equals(that.teacherIconUrl) : that.teacherIconUrl != null) {
            return false;
        }
        if (showTeacherInfo != that.showTeacherInfo) {
            return false;
        }
        if (subList != null ? !subList.equals(that.subList) : that.subList != null) {
            return false;
        }
        if (buttonClickListener != null ? !buttonClickListener.equals(that.buttonClickListener) : that.buttonClickListener != null) {
            return false;
        }
        if (teachingAidsClickListener != null ? !teachingAidsClickListener.equals(that.teachingAidsClickListener) : that.teachingAidsClickListener != null) {
            return false;
        }
        if (commentClickListener != null ? !commentClickListener.equals(that.commentClickListener) : that.commentClickListener != null) {
            return false;
        }
        if (classTitle != null ? !classTitle.equals(that.classTitle) : that.classTitle != null) {
            return false;
        }
        if (classTime != null ? !classTime.equals(that.classTime) : that.classTime != null) {
            return false;
        }
        if (teacherName != null ? !teacherName.equals(that.teacherName) : that.teacherName != null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals field by field so that equal models hash alike. Each step is result = 31 *
     * result + part, using 1 or 0 for booleans and listener presence and 0 for null fields, with
     * int overflow wrapping. For example, with super.hashCode() equal to h and only
     * onModelBoundListener set, the first two steps give 31h + 1 and then 961h + 31.
     */
    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19697);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (groupStatus != null ? groupStatus.hashCode() : 0);
        result = 31 * result + (classType != null ? classType.hashCode() : 0);
        result = 31 * result + (courseDisciplineType != null ? courseDisciplineType.hashCode() : 0);
        result = 31 * result + (moduleClickListener != null ? moduleClickListener.hashCode() : 0);
        result = 31 * result + (hasList ? 1 : 0);
        result = 31 * result + (cardButtonState != null ? cardButtonState.hashCode() : 0);
        result = 31 * result + (enableAnim ? 1 : 0);
        result = 31 * result + (hasTeachingAids ? 1 : 0);
        result = 31 * result + (hasComment ? 1 : 0);
        result = 31 * result + (showComment ? 1 : 0);
        result = 31 * result + (showAbsent ? 1 : 0);
        result = 31 * result + (teacherIconUrl != null ? teacherIconUrl.hashCode() : 0);
        result = 31 * result + (showTeacherInfo ? 1 : 0);
        result = 31 * result + (subList != null ? subList.hashCode() : 0);
        result = 31 * result + (buttonClickListener != null ? buttonClickListener.hashCode() : 0);
        result = 31 * result + (teachingAidsClickListener != null ? teachingAidsClickListener.hashCode() : 0);
        result = 31 * result + (commentClickListener != null ? commentClickListener.hashCode() : 0);
        result = 31 * result + (classTitle != null ? classTitle.hashCode() : 0);
        result = 31 * result + (classTime != null ? classTime.hashCode() : 0);
        result = 31 * result + (teacherName != null ? teacherName.hashCode() : 0);
        return result;
    }

    /**
     * Lists each stored value under its field name, leaves out the four Epoxy callbacks and
     * assignedFlags, and then appends EpoxyModel's own toString.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19698);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "LessonCardViewModel_{" +
                "groupStatus_Integer=" + groupStatus +
                ", classType_Integer=" + classType +
                ", courseDisciplineType_Integer=" + courseDisciplineType +
                ", moduleClickListener_OnModuleClickListener=" + moduleClickListener +
                ", hasList_Boolean=" + hasList +
                ", cardButtonState_CardButtonState=" + cardButtonState +
                ", enableAnim_Boolean=" + enableAnim +
                ", hasTeachingAids_Boolean=" + hasTeachingAids +
                ", hasComment_Boolean=" + hasComment +
                ", showComment_Boolean=" + showComment +
                ", showAbsent_Boolean=" + showAbsent +
                ", teacherIconUrl_String=" + teacherIconUrl +
                ", showTeacherInfo_Boolean=" + showTeacherInfo +
                ", subList_List=" + subList +
                ", buttonClickListener_OnClickListener=" + buttonClickListener +
                ", teachingAidsClickListener_OnClickListener=" + teachingAidsClickListener +
                ", commentClickListener_OnClickListener=" + commentClickListener +
                ", classTitle_StringAttributeData=" + classTitle +
                ", classTime_StringAttributeData=" + classTime +
                ", teacherName_StringAttributeData=" + teacherName +
                "}" + super.toString();
    }

    /**
     * Routes EpoxyModel's layout call through setLayout, so a call made through an EpoxyModel
     * reference also passes through PatchProxy.
     */
    @Override
    public EpoxyModel layout(int layoutRes) {
        return setLayout(layoutRes);
    }

    /**
     * Forwards to applyId.
     */
    @Override
    public EpoxyModel id(long id) {
        return applyId(id);
    }

    /**
     * Forwards to setSpanSizeOverride.
     */
    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    /**
     * Forwards to subtitle, which sets the id from the CharSequence.
     */
    @Override
    public EpoxyModel id(CharSequence idText) {
        return subtitle(idText);
    }

    /**
     * Forwards to applyIds with the same array.
     */
    @Override
    public EpoxyModel id(Number... ids) {
        return applyIds(ids);
    }
}
