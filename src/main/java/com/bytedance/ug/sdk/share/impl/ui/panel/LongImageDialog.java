/*
 * Extends the action dialog so that, when the share content carries a bitmap, the dialog grows to
 * full screen and shows a cropped copy of that image above the item rows. It relies on the
 * parent's onCreate order: bindViews inflates the stub and finds the image view, and addRows runs
 * afterwards and sets the image.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bytedance.share_ui.R;
import com.bytedance.ug.sdk.share.impl.utils.ImageUtils;

public class LongImageDialog extends ActionDialog {
    private com.bytedance.ug.sdk.share.api.entity.ShareContent shareModel;

    private Bitmap bitmap;

    private ImageView longImageView;

    public LongImageDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        // This runs inside onCreate, so setup must already have supplied content whose share
        // content is not null.
        shareModel = shareContent.getShareContent();

        bitmap = shareModel.getBitmap();
        if (bitmap != null) {
            if(window != null) {
                // setupWindow has already run by this point, so this overrides the wrap-content
                // height it set.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(layoutParams);

            View longImageLayout = findViewById(R.id.long_image_layout);
            ViewStub longImageStub = (ViewStub) longImageLayout;
            // Inflating replaces the stub in the hierarchy, so this step can only succeed once for
            // each dialog view.
            longImageLayout = longImageStub.inflate();
            longImageView = longImageLayout.findViewById(R.id.long_image_view);
        }
    }

    @Override
    protected void addRows() {
        super.addRows();

        // Without a bitmap, longImageView stays null and this step is skipped.
        if(bitmap != null) {
            Bitmap croppedBitmap = ImageUtils.cropBitmap(bitmap);
            longImageView.setImageBitmap(croppedBitmap);
        }
    }
}
