/*
 * Lets a user view and change a string saved under the key "X-TT-ENV" through SPHelper. On create
 * and after each submit, updateEnvHint reads the stored value into the hint text and clears the
 * input box. The submit handler writes the box's text before refreshing, so the hint shows what
 * was just saved.
 */
package com.edu.npy.room.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.edu.npy.room.R;
import com.edu.npy.room.project.common.SPHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TestNetEnvHeaderActivity extends AppCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13439).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_activity_test_net_env_header);

        updateEnvHint();
        findViewById(R.id.submit).setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13441).isSupported) {
            return;
        }
        EditText editText = (EditText) findViewById(R.id.edit);
        String header = editText.getText().toString();
        // An empty box stores an empty string, which updateEnvHint then reports the same way as a
        // missing value.
        SPHelper.getProjectEditor(this).putString("X-TT-ENV", header).commit();
        updateEnvHint();
    }

    private void updateEnvHint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13440).isSupported) {
            return;
        }
        TextView hintTextView = (TextView) findViewById(R.id.hint);

        String envTag = SPHelper.getProjectPrefs(this).getString("X-TT-ENV", "");

        // TextUtils.isEmpty treats null and "" alike, so both show the not-configured message. Any
        // other value is shown after a label.
        hintTextView.setText(TextUtils.isEmpty(envTag) ? "当前未配置环境标志" : "当前环境标志：" + envTag);

        EditText editText = (EditText) findViewById(R.id.edit);
        editText.setText("");
    }
}
