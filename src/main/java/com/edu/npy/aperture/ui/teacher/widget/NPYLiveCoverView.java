/*
 * Overlay for a live video tile that switches a status line (text with a left icon) and a pair of
 * tip images according to classroom, camera, video and loading state. updateStatus redraws the
 * whole overlay from its arguments plus the stored out-of-screen flag. It also records the state
 * flags that showLoadingStatus checks later, and it returns false in just one case, where nothing
 * is shown. showOutOfScreen and hideOutOfScreen set the flag that updateStatus ranks second, after
 * its loading argument. Icons are loaded on first use and cached in fields.
 */
package com.edu.npy.aperture.ui.teacher.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.npy.aperture.ui.R;
import com.edu.room.base.anim.FluentModeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NPYLiveCoverView extends FrameLayout {
    public static ChangeQuickRedirect changeRedirect;
    private TextView statusText = null;
    private ImageView tigerImage = null;
    private ImageView tipImage = null;
    /**
     * Set by showOutOfScreen and cleared only by hideOutOfScreen; updateStatus reads it but does
     * not change it.
     */
    private boolean outOfScreen = false;
    /**
     * This flag and videoDisabled are refreshed only when updateStatus reaches its in-classroom
     * branch (not loading, not out of screen). Otherwise they keep the values from an earlier
     * call.
     */
    private boolean cameraUnavailable = false;
    private boolean videoDisabled = false;
    /**
     * This flag and notInClassroom are written on every unpatched updateStatus call, before any
     * branch runs.
     */
    private boolean loading = false;
    private boolean notInClassroom = false;
    /**
     * These icons stay null until the first branch that needs one loads it from resources; later
     * calls reuse the cached object.
     */
    private Drawable loadingDrawable;
    private Drawable cameraCloseDrawable;
    private Drawable cameraErrorDrawable;
    private Drawable stageDrawable;

    public NPYLiveCoverView(Context context) {
        super(context);
        initView(context);
    }

    public NPYLiveCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NPYLiveCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public NPYLiveCoverView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates the layout with this view as parent, then looks up the three child views that every
     * other method uses.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeRedirect, false, 13193).isSupported) {
            return;
        }
        inflate(context, R.layout.teach_ec_live_cover_view, this);
        statusText = (TextView) findViewById(R.id.tv_status);
        tigerImage = (ImageView) findViewById(R.id.ban_image_tiger);
        tipImage = (ImageView) findViewById(R.id.ban_image_tip);
    }

    /**
     * 更新当前视频展示的状态
     *
     * @param inClassroom 是否在教室里
     * @param isLoading 是否正在加载
     * @param videoAvailable 视频采集可用
     * @param cameraAvailable 摄像头可用
     * @param loading 是否展示加载状态
     * @param showTip 是否展示提示图
     * @return 是否展示纯色
     */
    public boolean updateStatus(Activity context, boolean inClassroom, boolean isLoading, boolean videoAvailable,
            boolean cameraAvailable, boolean loading, boolean showTip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(inClassroom ? (byte) 1 : (byte) 0),
                new Byte(isLoading ? (byte) 1 : (byte) 0), new Byte(videoAvailable ? (byte) 1 : (byte) 0),
                new Byte(cameraAvailable ? (byte) 1 : (byte) 0), new Byte(loading ? (byte) 1 : (byte) 0),
                new Byte(showTip ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 13194);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // All three views start hidden, so each branch below only needs to show what it uses, and
        // a branch that shows nothing leaves the overlay empty.
        statusText.setVisibility(View.GONE);
        this.loading = loading;
        notInClassroom = !inClassroom;
        tigerImage.setVisibility(View.GONE);
        tipImage.setVisibility(View.GONE);
        // The loading argument outranks everything, including out-of-screen. For example, loading
        // true with inClassroom false shows the not-in-classroom text with the loading icon and
        // returns true.
        if (loading) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(inClassroom ? R.string.teacher_status_prepare : R.string.teacher_status_not_inclassroom);
            if (loadingDrawable == null) {
                loadingDrawable = getResources().getDrawable(R.drawable.ic_loading_status_fore);
            }
            statusText.setCompoundDrawablesWithIntrinsicBounds(loadingDrawable, null, null, null);
            return true;
        }
        // Out-of-screen is checked before classroom state. While this flag is set, the camera and
        // video arguments have no visible effect and the stored camera and video flags are not
        // updated.
        if (outOfScreen) {
            if (stageDrawable == null) {
                stageDrawable = getResources().getDrawable(R.drawable.ic_stage_default);
            }
            statusText.setCompoundDrawablesWithIntrinsicBounds(stageDrawable, null, null, null);
            statusText.setText(R.string.status_out_screen);
            statusText.setVisibility(View.VISIBLE);
            return true;
        }
        if (inClassroom) {
            videoDisabled = !videoAvailable;
            cameraUnavailable = !cameraAvailable;
            if (videoAvailable) {
                if (isLoading) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.status_out_loading);
                    if (loadingDrawable == null) {
                        loadingDrawable = getResources().getDrawable(R.drawable.ic_loading_status_fore);
                    }
                    statusText.setCompoundDrawablesWithIntrinsicBounds(loadingDrawable, null, null, null);
                    return true;
                }
                if (showTip) {
                    tigerImage.setVisibility(View.VISIBLE);
                    tipImage.setVisibility(View.VISIBLE);
                    // Each pass through this branch sets a new listener that replaces the previous
                    // one and captures the Activity from this call.
                    tipImage.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 13198).isSupported) {
                                return;
                            }
                            FluentModeHelper.onTipClicked(context);
                        }
                    });
                    return true;
                }
                // The only false result: in classroom, video available, not loading and no tip.
                // For example, (ctx, true, false, true, true, false, false) leaves every child
                // hidden.
                return false;
            }
            // Video is unavailable here, so the camera flag chooses between the camera-error
            // message and the camera-closed message.
            statusText.setVisibility(View.VISIBLE);
            if (!cameraAvailable) {
                if (cameraErrorDrawable == null) {
                    cameraErrorDrawable = getResources().getDrawable(R.drawable.ic_camera_error);
                }
                statusText.setCompoundDrawablesWithIntrinsicBounds(cameraErrorDrawable, null, null, null);
                statusText.setText(R.string.status_camera_error);
            } else {
                if (cameraCloseDrawable == null) {
                    cameraCloseDrawable = getResources().getDrawable(R.drawable.ic_camera_close);
                }
                statusText.setCompoundDrawablesWithIntrinsicBounds(cameraCloseDrawable, null, null, null);
                statusText.setText(R.string.status_camera_close);
            }
        } else {
            // Not in the classroom and not loading: this shows the same text as the loading,
            // not-in-classroom case, also with the loading icon.
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(R.string.teacher_status_not_inclassroom);
            if (loadingDrawable == null) {
                loadingDrawable = getResources().getDrawable(R.drawable.ic_loading_status_fore);
            }
            statusText.setCompoundDrawablesWithIntrinsicBounds(loadingDrawable, null, null, null);
        }
        return true;
    }

    /**
     * 展示状态
     *
     * @param isShow 是否展示
     * @param description 状态展示文案
     * @param drawable 状态左侧图标
     */
    private void showStatus(boolean isShow, String description, Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), description, drawable}, this,
                changeRedirect, false, 13195).isSupported) {
            return;
        }
        // isShow can only make the text visible; false leaves visibility as it was. A null
        // drawable keeps the current icon, while the text is always replaced.
        if (isShow) {
            statusText.setVisibility(View.VISIBLE);
        }
        if (drawable != null) {
            statusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        statusText.setText(description);
    }

    public void showLoadingStatus(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeRedirect, false,
                13196).isSupported) {
            return;
        }
        // A hide request is dropped while any blocking state recorded by updateStatus or
        // showOutOfScreen is set.
        if (!isShow && (notInClassroom || loading || outOfScreen || cameraUnavailable || videoDisabled)) {
            return;
        }
        if (loadingDrawable == null) {
            loadingDrawable = getResources().getDrawable(R.drawable.ic_loading_status_fore);
        }
        showStatus(true, getResources().getString(R.string.status_out_loading), loadingDrawable);
    }

    public void showOutOfScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 13197).isSupported) {
            return;
        }
        // Ignored while the last updateStatus call had loading set, so neither the out-of-screen
        // flag nor its text is applied then.
        if (loading) {
            return;
        }
        outOfScreen = true;
        if (stageDrawable == null) {
            stageDrawable = getResources().getDrawable(R.drawable.ic_stage_default);
        }
        showStatus(true, getResources().getString(R.string.status_out_screen), stageDrawable);
    }

    public void hideOutOfScreen() {
        // Only clears the flag; the text on screen stays until the next updateStatus call redraws
        // the overlay.
        outOfScreen = false;
    }

    public boolean isOutOfScreen() {
        return outOfScreen;
    }
}
