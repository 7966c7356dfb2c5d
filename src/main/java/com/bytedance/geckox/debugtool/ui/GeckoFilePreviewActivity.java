/*
 * Previews one local file whose path comes in the "file" extra. An info header with path, size and
 * modification time is built first. Then image extensions are shown as a downsampled bitmap, and
 * other files of up to 150 KiB are shown as text. An image is measured first and decoded only once
 * the ImageView has been laid out, because the sample size depends on the view's size. Text
 * previews of .json files get a button that re-indents the shown text as a JSON object.
 */
package com.bytedance.geckox.debugtool.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.geckox.debugtool.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GeckoFilePreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gecko_file_preview);
        setTitle("Resource Preview");
        final ImageView imageView = findViewById(R.id.image);
        final TextView textView = findViewById(R.id.text);
        final TextView infoView = findViewById(R.id.info);

        final String filePath = getIntent().getStringExtra("file");
        showFileInfo(filePath, infoView);
        // A name with no dot stops here after the info header, so no content is shown. A dot
        // anywhere in the name passes this check, and an unknown extension such as "a.b" goes to
        // the text branch.
        if (!new File(filePath).getName().contains(".")) {
            Toast.makeText(this, "unknow file type", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isImageFile(filePath)) {
            // 设置Options，为true只获取图片宽高属性
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only fills outWidth and outHeight and loads no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options); // 读取图片信息到options中
            final int outHeight = options.outHeight;
            final int outWidth = options.outWidth;
            // Posted so the view has its laid-out width and height; before layout both are 0 and
            // the divisions below would throw.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    // The smaller of the two ratios becomes the sample size. For example, a
                    // 4000x3000 image in a 1000x1000 view gives min(4, 3) = 3. Ratios below 1,
                    // from images smaller than the view, are raised to 1 so the image isn't
                    // downsampled.
                    int widthSampleSize = outWidth / imageView.getWidth();
                    int heightSampleSize = outHeight / imageView.getHeight();
                    int be = Math.min(widthSampleSize, heightSampleSize);
                    if (be < 1) {
                        be = 1;
                    }
                    // The same options object is reused, so inJustDecodeBounds must be reset here,
                    // or the second decode would again return no bitmap.
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = be; // 缩放比例
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath, options); // 读取图片内容
                    imageView.setImageBitmap(bitmap);

                    infoView.append("width&height：");
                    infoView.append(outWidth + "x" + outHeight);
                    infoView.append("\n");
                }
            });
        } else {
            // Files over 150 * 1024 = 153600 bytes show only the info header, and no toast
            // appears.
            if (new File(filePath).length() > 150 * 1024) {
                // 限制预览150k以内的文件
                return;
            }
            // Each line is appended and followed by "\n"; try-with-resources closes the reader.
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(filePath))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    textView.append(line);
                    textView.append("\n");
                }
                // Tapping the text shows or hides the info header. This listener is set only when
                // the whole file was read without an error.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoView.getVisibility() == View.VISIBLE) {
                            infoView.setVisibility(View.GONE);
                        } else {
                            infoView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                Toast.makeText(this, "read file failed", Toast.LENGTH_SHORT).show();
            }
            // The format button appears for any name ending in .json, even when reading failed,
            // and it parses whatever text is shown at the time.
            if (filePath.toLowerCase().endsWith(".json")) {
                Button formatView = findViewById(R.id.format);
                formatView.setVisibility(View.VISIBLE);
                formatView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Only a top-level JSON object is accepted; an array or invalid text
                            // ends in the catch and shows "format error". Because the shown text
                            // is parsed afresh each time, pressing the button again on already
                            // formatted text works too.
                            JSONObject jsonObject = new JSONObject(textView.getText().toString());
                            String formatStr = jsonObject.toString(4);
                            textView.setText(formatStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(GeckoFilePreviewActivity.this, "format error", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }

    }

    /**
     * Appends to the view instead of replacing its text, so it must run before the image callback
     * adds its width and height line.
     */
    private void showFileInfo(String path, TextView view) {
        File file = new File(path);
        view.append("file info：\n");
        view.append("path：");
        view.append(path);
        view.append("\n");
        view.append("size：");
        // Size appears twice, as Formatter's readable form and then as the exact byte count
        // followed by "B".
        view.append(Formatter.formatFileSize(this, file.length()));
        view.append("  ");
        view.append(file.length() + "B\n");
        view.append("last modified：");
        // For a missing file, length and lastModified are both 0, so the header shows 0B and the
        // epoch start in the device's time zone.
        view.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.lastModified())));
        view.append("\n");
    }

    /**
     * Matches on the extension only, case-insensitively, and never looks at the contents. A
     * misnamed file still goes to BitmapFactory, which can then return a null bitmap.
     */
    private boolean isImageFile(String name) {
        name = name.toLowerCase();
        return name.endsWith(".jpg")
                || name.endsWith(".jpeg")
                || name.endsWith(".png")
                || name.endsWith(".webp")
                || name.endsWith(".gif");
    }

}
