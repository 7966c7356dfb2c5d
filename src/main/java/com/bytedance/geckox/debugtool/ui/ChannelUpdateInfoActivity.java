/*
 * Lists every file and directory under the channel update info directory in the app's files dir as
 * an indented tree, and opens ChannelUpdateDetailActivity when a file row is tapped. onCreate
 * walks the tree once with collectFiles into a flat list of (depth, file) pairs in pre-order. The
 * adapter from createAdapter renders each pair as the file name indented four spaces per depth
 * level. The list is built only in onCreate, so later changes on disk appear only after the
 * activity is created again.
 */
package com.bytedance.geckox.debugtool.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.geckox.debugtool.R;
import com.bytedance.geckox.debugtool.data.DebugConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChannelUpdateInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_update_info);
        ListView listView = findViewById(R.id.listView);

        File root = new File(getFilesDir(), DebugConstants.CHANNEL_UPDATE_INFO_DIR);
        ArrayList<Pair<Integer, File>> list = new ArrayList<>();
        // Starts at depth 0, so the root directory is the first row with no indent, and it gets a
        // row even when it doesn't exist.
        collectFiles(root, list, 0);

        ListAdapter listAdapter = createAdapter(list);
        listView.setAdapter(listAdapter);
    }

    private ListAdapter createAdapter(final List<Pair<Integer, File>> list) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return getPairAt(position);
            }

            public Pair<Integer, File> getPairAt(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                // All rows return id 0, so ids don't tell rows apart.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row keeps its old click listener until the one below replaces it, so
                // a tap always acts on the pair at the current position.
                if (convertView == null) {
                    convertView = LayoutInflater.from(ChannelUpdateInfoActivity.this)
                            .inflate(R.layout.gecko_debug_info_item, parent, false);
                }
                TextView tv = convertView.findViewById(R.id.tv);
                final Pair<Integer, File> pair = getPairAt(position);

                StringBuilder stringBuilder = new StringBuilder();
                // Indents by pair.first levels of four spaces; for example, a file two levels
                // below the root gets eight spaces before its name.
                for (int i = 0; i < pair.first; i++) {
                    stringBuilder.append("    ");
                }
                tv.setText(stringBuilder.append(pair.second.getName()).toString());

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a directory row does nothing. Only regular files open the detail
                        // screen, which gets the absolute path under the "file" extra that
                        // ChannelUpdateDetailActivity reads.
                        if (pair.second.isFile()) {
                            Intent intent = new Intent(ChannelUpdateInfoActivity.this, ChannelUpdateDetailActivity.class);
                            intent.putExtra("file", pair.second.getAbsolutePath());
                            startActivity(intent);
                        }
                    }
                });


                return convertView;
            }
        };
    }

    /**
     * Depth-first pre-order walk: each node is added before its children, and each child is one
     * layer deeper. Children keep the order that listFiles returns, and the code doesn't sort
     * them. A directory that is empty or can't be listed still gets its own row, with no children
     * under it.
     */
    private void collectFiles(File root, List<Pair<Integer, File>> list, int layer) {
        if (root == null) {
            return;
        }
        list.add(new Pair<>(layer, root));

        if (root.isFile()) {
            return;
        }

        File[] files = root.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            collectFiles(file, list, layer + 1);
        }

    }
}
