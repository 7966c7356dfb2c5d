/*
 * Lists recorded network request files from the session directory and opens GeckoNetDetailActivity
 * with the path of a tapped file. loadSessions must run before setupAdapter. The adapter reads the
 * sessions field directly, and loadSessions may replace that list object. Each row parses its file
 * to show the URL under the file name and turns red when the session holds an error.
 */
package com.bytedance.geckox.debugtool.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.geckox.gson.GsonProvider;
import com.bytedance.geckox.debugtool.GeckoDebugTool;
import com.bytedance.geckox.debugtool.R;
import com.bytedance.geckox.debugtool.storage.SessionDirectory;
import com.bytedance.geckox.debugtool.data.NetSession;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeckoNetRequestListActivity extends AppCompatActivity {
    private ListView listView;
    /**
     * Absolute session file paths in display order. The list stays empty when the directory is
     * missing.
     */
    private List<String> sessions = new ArrayList<>();
    private TextView mInfoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Network Request List");
        setContentView(R.layout.activity_gecko_net_request_list);
        mInfoView = findViewById(R.id.nrl_tv_info);
        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(GeckoNetRequestListActivity.this,GeckoNetDetailActivity.class);
                // Position i indexes sessions in its reversed order, matching the rows the adapter
                // shows.
                intent.putExtra("session",sessions.get(i));
                startActivity(intent);
            }
        });

        loadSessions();

        setupAdapter();

    }

    private void loadSessions() {
        File dir = SessionDirectory.getSessionDir(this);
        if(dir.exists()) {
            sessions = GeckoDebugTool.orderByName(dir);
            if(sessions!=null&&!sessions.isEmpty()) {
                // The name order from orderByName is reversed, so the last name comes first.
                Collections.reverse(sessions);
            }
        } else {
            // A missing directory shows the info view and leaves sessions empty, so the list has
            // no rows.
            mInfoView.setVisibility(View.VISIBLE);
        }
    }

    private void setupAdapter() {
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return sessions.size();
            }

            public String getItemAt(int i) {
                return sessions.get(i);
            }

            @Override
            public Object getItem(int i) {
                return getItemAt(i);
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Child views are stored as tags, so recycled rows skip findViewById.
                if(view==null){
                    view = LayoutInflater.from(GeckoNetRequestListActivity.this).inflate(R.layout.gecko_debug_list_item,viewGroup,false);
                    view.setTag(R.id.index,view.findViewById(R.id.index));
                    view.setTag(R.id.content,view.findViewById(R.id.content));
                }
                TextView index = (TextView)view.getTag(R.id.index);
                // Row numbers are 1-based positions in the reversed list, so the first row shows
                // "1".
                index.setText(String.valueOf(i+1));
                TextView content = (TextView)view.getTag(R.id.content);
                File f = new File(getItemAt(i));
                content.setText(f.getName());
                // The file is read and parsed again each time a row is bound. A missing or
                // unparsable file leaves the row showing only the file name.
                if(f.exists()) {
                    try {
                        String json = GeckoDebugTool.inputStreamToString(new FileInputStream(f));
                        Gson gson = GsonProvider.getInstance().getGson();
                        NetSession session = gson.fromJson(json, NetSession.class);
                        // A non-empty error message turns the row red; other rows use the same
                        // dark grey as the detail screen.
                        if(!TextUtils.isEmpty(session.errorMsg)) {
                            content.setTextColor(Color.RED);
                        }  else {
                            content.setTextColor(Color.parseColor("#333333"));
                        }
                        try{
                            content.setText(f.getName()+"\n"+session.url);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return view;
            }
        };
        listView.setAdapter(adapter);
    }



}
