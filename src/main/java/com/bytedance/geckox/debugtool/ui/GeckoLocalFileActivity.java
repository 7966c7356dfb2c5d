/*
 * Browses a local resource tree one level per screen. Each screen gets absolute paths in the
 * "file" extra and a "type" extra naming its level: root, access key, channel, version, then leaf
 * resources. Tapping a folder lists its children with GeckoDebugTool.orderByName and opens a new
 * instance of this screen at the next level. Tapping a file opens GeckoFilePreviewActivity.
 * fileList keeps every path given to the screen, and filteredList keeps what the search box
 * currently matches. Click and context-menu positions index filteredList.
 */
package com.bytedance.geckox.debugtool.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.bytedance.geckox.debugtool.GeckoDebugTool;
import com.bytedance.geckox.debugtool.R;
import com.bytedance.geckox.utils.ActivationUtils;
import com.bytedance.geckox.utils.FileDeleter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeckoLocalFileActivity extends AppCompatActivity {
 
    private ListView listView;
    private FileAdapter adapter;
    /**
     * All paths passed in, in order. filterFiles narrows from this list, and a successful delete
     * removes from it too.
     */
    private List<String> fileList = new ArrayList<>();
    /**
     * The paths currently shown, and list positions index into it. filterFiles rebuilds it in
     * place, so the adapter must be handed it again after each change.
     */
    private List<String> filteredList = new ArrayList<>();
    /**
     * Level of this screen, read from the intent. It selects the title, the context menu entries,
     * the row decorations and nextType. An absent or unknown value gets the leaf-resource
     * treatment.
     */
    private String type;
    /**
     * The last search query, which the adapter reads to highlight matches in each name. It is null
     * until the search box is first edited.
     */
    private String searchText;
    private TextView tipsView;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gecko_local_file);
        listView = findViewById(R.id.listView);
        tipsView = findViewById(R.id.lf_tv_tips);
        TextView tvPath = findViewById(R.id.lf_tv_path);
        TextView tvInfo = findViewById(R.id.lf_tv_info);
        // A missing extra leaves both lists empty, so the screen shows an empty list instead of
        // failing.
        ArrayList<String> files = getIntent().getStringArrayListExtra("file");
        if(files!=null) {
            fileList.addAll(files);
            filteredList.addAll(fileList);
        }
        type = getIntent().getStringExtra("type");
        if(TextUtils.equals(type,"type_res")) {
            setTitle("Offline Root Dir");
            tvInfo.setText("Tips:There can be multiple offline resource root directories. Click in to see the accesskeys registered under them.");
            // Drop entries that are not existing directories
            List<String> invalidPaths = new ArrayList<>();
            boolean hasValidDir = false;
            for (String path : fileList) {
                File file = new File(path);
                if (file.exists() && file.isDirectory()) {
                    hasValidDir = true;
                    continue;
                }
                // Bad paths are collected here and removed after the loop, because removing from
                // fileList inside the for-each would throw ConcurrentModificationException.
                invalidPaths.add(path);
            }
            if (!invalidPaths.isEmpty()) {
                for (String path : invalidPaths) {
                    fileList.remove(path);
                    filteredList.remove(path);
                }
            }
            // When no root exists, the tips view is shown and onCreate returns before the click
            // listener, adapter and context menu are set up, so the screen stays inert.
            if (!hasValidDir) {
                tipsView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                return;
            }
            tipsView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else if(TextUtils.equals(type,"type_key")) {
            setTitle("AccessKeys（Long press to delete）");
            tvInfo.setText("Tips:若不存在，则表示未有数据。");
        } else if(TextUtils.equals(type,"type_channel")) {
            setTitle("Channel（Long press to delete）");
            tvInfo.setText("描述信息:此AccessKeys下的所有Channel，若所找Channel不存在，则认为未激活。");
        } else if(TextUtils.equals(type,"type_version")) {
            setTitle("Version");
            tvInfo.setText("描述信息:有版本号文件夹，即认为已被激活，若没有，则认为未激活。");
        } else {
            setTitle("Resources");
            tvInfo.setText("Tips:Channel下的具体资源目录。");
        }

        // Computed once and captured by the click listener, so every child screen opened from here
        // gets the same next level. After the version level the chain ends at the empty string.
        String nextType = nextType(type);
        if(fileList!=null&&fileList.size()>0) {
            // The parent of the first entry is shown as the folder for the whole list. An empty
            // list leaves the label unset.
            File file = new File(fileList.get(0));
            tvPath.setText("Dir:"+file.getParent());
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i refers to the filtered list the adapter was last given, not to
                // fileList.
                String selectedItem = filteredList.get(i);
                File file = new File(selectedItem);
                if(file.isDirectory()) {
                    // The tapped folder's children become the next screen's list. For example,
                    // tapping a channel folder opens a version-level screen listing its entries.
                    ArrayList<String> files = GeckoDebugTool.orderByName(file);
                    Intent intent = new Intent(getApplicationContext(),GeckoLocalFileActivity.class);
                    intent.putStringArrayListExtra("file",files);
                    intent.putExtra("type",nextType);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(),GeckoFilePreviewActivity.class);
                    intent.putExtra("file",file.getAbsoluteFile().getAbsolutePath());
                    startActivity(intent);
                }
            }
        });
        adapter = new FileAdapter(this);
        listView.setAdapter(adapter);
        // setItems copies the list, so later changes to filteredList appear only after setItems is
        // called again.
        adapter.setItems(filteredList);
        registerForContextMenu(listView);
    }

    /**
     * Deletes the path at a filtered-list position on a background thread. On success, a UI-thread
     * callback removes the path from both lists and refreshes the adapter. On failure only a toast
     * is shown and the lists are left as they were.
     */
    private void deleteItem(int pos) {
        // The path string is read before the thread starts, so the worker and the UI callback act
        // on this value whatever happens to the list meanwhile.
        String path = filteredList.get(pos);

        // Only the root and access-key levels show a progress toast before the delete starts.
        if(TextUtils.equals(type,"type_res")|| TextUtils.equals(type,"type_key")) {
            Toast.makeText(getBaseContext(),"正在删除，请稍后...",Toast.LENGTH_SHORT).show();
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The delete runs off the UI thread, and its boolean result decides which callback
                // is posted back.
                boolean result  = FileDeleter.delete(new File(path));
                if(result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Removing by value rather than by position works on both lists, even
                            // when a search filter makes their contents and positions differ.
                            filteredList.remove(path);
                            fileList.remove(path);
                            adapter.setItems(filteredList);
                            Toast.makeText(getBaseContext(),"删除成功",Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getBaseContext(),"删除失败",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        thread.start();
    }




    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if(TextUtils.equals(type, "type_channel")||TextUtils.equals(type, "type_key")||TextUtils.equals(type, "type_res")) {
           menu.add(0,1,0,"删除");
        }
        if(TextUtils.equals(type, "type_channel")) {
           menu.add(0,2,0,"更新");
        }

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu was registered on the ListView, so its info is an AdapterContextMenuInfo whose
        // position indexes filteredList.
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        switch (item.getItemId()) {
            case 1:
                deleteItem(adapterContextMenuInfo.position);
                break;
            case 2:
                Intent intent = new Intent(getApplicationContext(), GeckoXUpdateTargetChannelActivity.class);
                // For a channel path such as .../key/chan, the folder name "chan" becomes the
                // channel and its parent's name "key" becomes the access key.
                intent.putExtra("channel",new File(filteredList.get(adapterContextMenuInfo.position)).getName());
                intent.putExtra("accessKey",new File(filteredList.get(adapterContextMenuInfo.position)).getParentFile().getName());
                startActivity(intent);
                break;
        }
        // Returns true for any id, so the selection is always reported as consumed.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        // Each text change stores the query for highlighting and swaps the adapter to the matching
        // paths. Submitting adds nothing beyond that.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String s) {
                searchText = s;
                // adapter stays null when onCreate returned early because no root directory
                // existed.
                if (adapter != null) {
                    adapter.setItems(filterFiles(s));
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Rebuilds filteredList in place from fileList, keeping paths whose last name segment contains
     * the query as a case-sensitive substring. An empty query keeps every path. It returns the
     * same list object, which setItems then copies.
     */
    private List<String> filterFiles(String query) {
        filteredList.clear();
        for (String file : fileList) {
            if (new File(file).getName().contains(query)) {
                filteredList.add(file);
            }
        }
        return filteredList;
    }

    /**
     * Maps a level to the level of its child folders: root to key, key to channel, channel to
     * version. Version and any other value map to the empty string, the leaf level.
     */
    private String nextType(String type) {
        if(TextUtils.equals(type,"type_res")) {
            return "type_key";
        } else if(TextUtils.equals(type,"type_key")) {
            return "type_channel";
        } else if(TextUtils.equals(type,"type_channel")) {
            return "type_version";
        } else if(TextUtils.equals(type,"type_version")) {
            return "";
        } else {
            return "";
        }
    }


    /**
     * Adapter over its own copy of the path list. Each row shows an icon for folder or file, the
     * name with search matches highlighted, and a status or timestamp line that depends on the
     * level.
     */
    public class FileAdapter extends BaseAdapter {

        private List<String> items = new ArrayList<>();
        private Context context;

        public FileAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        public String getItemAt(int index) {
            return this.items.get(index);
        }

        public void setItems(List<String> items) {
            this.items.clear();
            if(items!=null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int i) {
            // Item ids are not used, and every row reports 0.
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }



        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Child views are stored as tags keyed by their own ids, so recycled rows skip
            // findViewById.
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.gecko_file_list_item,parent,false);
                convertView.setTag(R.id.icon,convertView.findViewById(R.id.icon));
                convertView.setTag(R.id.content,convertView.findViewById(R.id.content));
                convertView.setTag(R.id.active,convertView.findViewById(R.id.active));
                convertView.setTag(R.id.ll_ts,convertView.findViewById(R.id.ll_ts));
            }
            String path = getItemAt(position);
            TextView contentView = (TextView)convertView.getTag(R.id.content);
            TextView activeView = (TextView)convertView.getTag(R.id.active);
            LinearLayout layoutTs = (LinearLayout)convertView.getTag(R.id.ll_ts);


           File file = new File(path);
            contentView.setText(highlightMatches(file.getName(),searchText));
            ImageView iconView = (ImageView)convertView.getTag(R.id.icon);

            if(file.isDirectory()) {
                iconView.setImageResource(R.drawable.gecko_icon_folder);
            } else {
                iconView.setImageResource(R.drawable.gecko_icon_file);
            }
            // Channel folders get a status label: red when ActivationUtils finds no active
            // version, blue otherwise.
            if(TextUtils.equals(type, "type_channel")&&file.isDirectory()) {
                activeView.setVisibility(View.VISIBLE);

                if(ActivationUtils.findActiveVersion(file)==null) {
                    activeView.setText("未激活");
                    activeView.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    activeView.setText("已激活");
                    activeView.setTextColor(Color.parseColor("#1E90FF"));
                }
            } else if(TextUtils.equals(type, "") &&!path.contains("select.lock")&&!path.contains("update.lock")) {
                layoutTs.setVisibility(View.VISIBLE);
                TextView tp = layoutTs.findViewById(R.id.tv_time);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = sdf.format(new Date(file.lastModified()));
                tp.setText(formattedDate);
                TextView tv = layoutTs.findViewById(R.id.tv_size);
                if(!file.isDirectory()) {
                    tv.setText(file.length()+"b");
                } else {
                    tv.setText("");
                }
            } else if(TextUtils.equals(type, "")) {
                layoutTs.setVisibility(View.GONE);
            } else if(TextUtils.equals(type, "type_key")) {
                activeView.setVisibility(View.VISIBLE);
                activeView.setText(GeckoDebugTool.getAccessKeyType(file.getName()));
                activeView.setTextColor(Color.parseColor("#333333"));
            } else if(TextUtils.equals(type, "type_channel")) {
                activeView.setVisibility(View.GONE);
            }
            return convertView;
        }
        /**
         * Colours every literal occurrence of the query orange. Pattern.quote makes characters
         * such as '.' match only themselves, so the query "a.b" in "xa.bya.b" colours both
         * three-character runs. A null or empty query returns the plain text.
         */
        private SpannableString highlightMatches(String text, String query) {
            SpannableString spannableString = new SpannableString(text);

            if (!TextUtils.isEmpty(query)) {
                Pattern pattern = Pattern.compile(Pattern.quote(query));
                Matcher matcher = pattern.matcher(spannableString);

                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();

                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF7F00"));
                    spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return spannableString;
        }
    }
}
