/*
 * Shows the whole text of one file in a single TextView; ChannelUpdateInfoActivity starts it and
 * passes the file's absolute path in the "file" intent extra, and onCreate displays whatever
 * readFileContent returns.
 */
package com.bytedance.geckox.debugtool.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.geckox.debugtool.R;
import com.bytedance.geckox.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ChannelUpdateDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_update_info_detail);
        String filePath = getIntent().getStringExtra("file");
        TextView tv = findViewById(R.id.tv);
        tv.setText(readFileContent(filePath));
    }

    /**
     * Reads the file line by line and joins the lines again with "\n", so CRLF endings become LF
     * and every line, the last included, ends with a newline. Any failure, including a null or
     * missing path, is printed and swallowed, and the text read before the failure is returned; if
     * nothing was read, the result is an empty string.
     */
    private String readFileContent(String filePath) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(
                    new InputStreamReader(new BufferedInputStream(new FileInputStream(filePath))));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // bufferedReader is still null here when opening the file threw.
            IoUtils.closeSafely(bufferedReader);
        }
        return stringBuilder.toString();
    }
}
