/*
 * Shows one recorded network request, read from the JSON file whose path arrives in the "session"
 * extra. The shared Gson instance parses the file into a NetSession. Its URL, method, start time,
 * duration, request body and response or error then fill the text views. A missing, empty or
 * unreadable file hides the content and shows the info view instead.
 */
package com.bytedance.geckox.debugtool.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.geckox.gson.GsonProvider;
import com.bytedance.geckox.debugtool.GeckoDebugTool;
import com.bytedance.geckox.debugtool.R;
import com.bytedance.geckox.debugtool.data.NetSession;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class GeckoNetDetailActivity extends AppCompatActivity {
    private TextView url,method,startTime,duration,requestBody,response;
    private TextView mInfoView;
    private ScrollView mSvContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Network Details");
        setContentView(R.layout.activity_gecko_net_detail);
        url = findViewById(R.id.url);
        method = findViewById(R.id.method);
        startTime = findViewById(R.id.startTime);
        duration = findViewById(R.id.duration);
        requestBody = findViewById(R.id.requestBody);
        response = findViewById(R.id.response);
        mInfoView = findViewById(R.id.nd_tv_info);
        mSvContent = findViewById(R.id.sv_content);
        String sessionPath = getIntent().getStringExtra("session");
        File f = new File(sessionPath);
        // Only an existing, non-empty file is parsed; otherwise the info view replaces the
        // content.
        if(!TextUtils.isEmpty(sessionPath)&&f.exists()&&f.length()>0) {
            loadSession(f);
        } else {
            mInfoView.setVisibility(View.VISIBLE);
            mSvContent.setVisibility(View.GONE);
        }

    }

    private void loadSession(File f) {
        try {
            String json = GeckoDebugTool.inputStreamToString(new FileInputStream(f));
            Gson gson = GsonProvider.getInstance().getGson();
            NetSession session = gson.fromJson(json,NetSession.class);
            url.setText(session.url);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = sdf.format(new Date(session.startTime));
            startTime.setText(formattedDate);
            // Duration in seconds from millisecond timestamps. For example, a start of 1500 and an
            // end of 3750 give "2.250 seconds".
            float caclDuration = ((float)(session.endTime - session.startTime))/1000f;
            String formattedDuration = String.format(Locale.CHINA,"%.3f seconds",caclDuration);
            duration.setText(formattedDuration);
            // A body that parses as a JSON object is pretty-printed with a four-space indent.
            // Anything else, including arrays and plain text, is shown as stored.
            try{
                JSONObject jsonObject = new JSONObject(session.requestBody);
                requestBody.setText(jsonObject.toString(4));
            }catch (Exception e) {
                requestBody.setText(session.requestBody);
            }

            method.setText(session.method);

            String error = session.errorMsg;
            // A non-empty error message fills the response area in red, and the body is not shown.
            if (!TextUtils.isEmpty(error)) {
                response.setTextColor(Color.RED);
                response.setText(error);
            }else {
                response.setTextColor(Color.parseColor("#333333"));
                try{
                    JSONObject jsonObject = new JSONObject(session.response.body);
                    response.setText(jsonObject.toString(4));
                }catch (Exception e) {
                    response.setText(session.response.body);
                }
            }
        } catch (Exception e) {
            mInfoView.setVisibility(View.VISIBLE);
            mSvContent.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }
}
