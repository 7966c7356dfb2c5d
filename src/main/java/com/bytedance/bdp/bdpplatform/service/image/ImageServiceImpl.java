/*
 * Loads a bitmap for a view from the first source set in the options, checked in the order URL,
 * file, drawable resource, then content URI, and reports the outcome through the options'
 * callback. Network loads run as a task on a one-thread executor, but loadImage waits on the
 * Future, so the call returns only after the download and decode finish. A bitmap is applied only
 * when the target is an ImageView. The file also launches the image preview screen with a copied
 * list of image addresses.
 */
package com.bytedance.bdp.bdpplatform.service.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.network.BdpNetworkService;
import com.bytedance.bdp.serviceapi.defaults.network.BdpRequest;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpLoadImageOptions;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService;
import com.bytedance.bdp.serviceapi.hostimpl.ui.BdpImageService;
import com.bytedance.bdp.service.plug.ui.PreviewImageActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@BdpServiceImpl(services = BdpImageService.class, desc = "使用Android原生API编写的图片加载相关服务", title = "Android原生实现图片加载", priority = -10, owner = "alex.moore")
public class ImageServiceImpl implements BdpImageService {

    /**
     * One core and one maximum thread with an unbounded queue, so network loads run one at a time
     * in submission order.
     */
    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    @Override
    public void loadImage(Context context, final BdpLoadImageOptions options) {
        View targetView = options.targetView;
        Bitmap bitmap = null;
        // Only the first set source is tried: options with both a URL and a file use the URL, and
        // if that load yields null the file is not tried.
        if(options.url != null) {
            Future<Bitmap> future = executor.submit(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    return decodeBitmap();
                }

                // Delegates to loadImageFromNetwork, which turns its own failures into null.
                public Bitmap decodeBitmap() {
                    return loadImageFromNetwork(options);
                }
            });
            try {
                // Blocks until the task ends; on either exception the trace is printed and bitmap
                // stays null.
                bitmap = future.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if(options.file != null) {
            // BitmapFactory returns null when the file cannot be decoded, which leads to the fail
            // branch below.
            bitmap = BitmapFactory.decodeFile(options.file.getAbsolutePath());
        } else if(options.drawableResId != 0) {
            // A resource id of 0 counts as not set, which is why it is tested against zero.
            bitmap = BitmapFactory.decodeResource(context.getResources(), options.drawableResId);
        } else if(options.uri != null) {
            // try-with-resources closes the stream even when decoding fails.
            try (InputStream in = context.getContentResolver().openInputStream(options.uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Success needs both a bitmap and an ImageView target; a bitmap decoded for any other kind
        // of view is reported as a failure.
        if(bitmap != null && targetView instanceof ImageView) {
            ((ImageView) targetView).setImageBitmap(bitmap);
            if(options.bitmapLoadCallBack != null) {
                options.bitmapLoadCallBack.onSuccess();
            }
        } else {
            if(options.bitmapLoadCallBack != null) {
                options.bitmapLoadCallBack.onFail(new Exception("load fail"));
            }
        }
    }

    @Override
    public boolean startImagePreviewActivity(Activity activity, String appId, List<String> images, int selectedIndex) {
        // A null list returns false without starting anything.
        if(images == null) {
            return false;
        }
        // Copied into an ArrayList because putStringArrayListExtra takes that type, which also
        // makes the cast below valid.
        List<String> imgs = new ArrayList<>(images);
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        // The preview screen reads these three extras by the keys "selectedIndex", "params" and
        // "images"; the app id travels under "params".
        intent.putExtra("selectedIndex", selectedIndex);
        intent.putExtra("params", appId);
        intent.putStringArrayListExtra("images", (ArrayList<String>) imgs);
        activity.startActivity(intent);
        return true;
    }

    private Bitmap loadImageFromNetwork(BdpLoadImageOptions options) {
        try {
            // The request runs with the host application as its context, taken from the context
            // service.
            Context context = (Context) (BdpManager.getInst().getService(BdpContextService.class).getHostApplication());
            InputStream body = BdpManager.getInst().getService(BdpNetworkService.class).request(context, new BdpRequest().setUrl(options.url)).getBody();
            Bitmap bitmap = BitmapFactory.decodeStream(body);
            // Closed only after decoding has read the stream.
            body.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
