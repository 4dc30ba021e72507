/*
 * Shows a searchable single-choice list of SysSelectlist options passed in by the caller and
 * returns the picked row as an activity result. The options arrive as the serializable
 * "option_list" extra. field_id and field_txt name the field being filled, and field_id is echoed
 * back so the caller can tell which field the answer belongs to. bindList builds a
 * StatusSelectlistAdapter over the list, and the search box swaps the adapter's rows through
 * setFilter. A row tap in the adapter calls selectData, which sets RESULT_OK and finishes.
 */
package com.pelredex.activities.statusselectlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.BaseActivity;
import com.pelredex.R;
import com.pelredex.activities.sysselectlist.SysSelectlist;
import com.pelredex.activities.syssync.SysSyncActivity;

import java.util.ArrayList;
import java.util.List;

public class StatusSelectlistActivity extends BaseActivity {

    private StatusSelectlistAdapter adapter;
    private RecyclerView list;
    private RecyclerView.LayoutManager layout_manager;
    private Toolbar toolbar;
    private AppCompatImageView img_empty;

    /**
     * field_id and field_txt hold the caller's extras from initValue on; getStringExtra returns
     * null when an extra is absent, so both can be null.
     */
    private String form_title = "Select", field_id = "", field_txt = "";
    /**
     * Replaced by the extra's list on every bindList; the search filter reads it as the unfiltered
     * source.
     */
    private List<SysSelectlist> data_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initValue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);
        MenuItem searchItem = menu.findItem(R.id.button_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Only text changes filter. Submitting returns false, so the SearchView's default submit
        // handling runs.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String nextText) {
                // Matching is a case-insensitive substring test on both name and txt. Each
                // keystroke filters the full data_list rather than the previous result. An empty
                // query matches every row and restores the whole list.
                // Without the option list extra there is no list to filter and no adapter.
                if (data_list == null) return true;
                nextText = nextText.toLowerCase();
                List<SysSelectlist> data_filter = new ArrayList<>();
                for (SysSelectlist data : data_list) {
                    String name = data.getName().toLowerCase();
                    String txt = data.getTxt().toLowerCase();
                    if (name.contains(nextText) || txt.contains(nextText)) data_filter.add(data);
                }
                adapter.setFilter(data_filter);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Refresh opens SysSyncActivity on top without finishing this screen. Search returns true
        // because its SearchView action view takes the input. Other items, including the home/up
        // arrow enabled in initUI, go to the superclass.
        if (id == R.id.button_refresh) {
            Intent intent = new Intent(getApplicationContext(), SysSyncActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.button_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*********************************************************************************************
     * UI
     *********************************************************************************************/
    private void initUI() {
        setContentView(R.layout.activity_sys_selectlist);
        toolbar = findViewById(R.id.toolbar);
        img_empty = findViewById(R.id.img_empty);
        list = findViewById(R.id.data_list);
        // This layout manager is replaced by bindList whenever the option list is present.
        list.setLayoutManager(new LinearLayoutManager(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initValue() {
        field_id = getIntent().getStringExtra("field_id");
        field_txt = getIntent().getStringExtra("field_txt");
        // The title names the field being chosen; for example, field_txt "Status" gives "Select
        // Status".
        getSupportActionBar().setTitle("Select " + field_txt);
        bindList();
    }

    /**
     * Runs from initValue and again from every onResume, so on first start it runs twice. Each run
     * re-reads the extra and builds a fresh adapter over the full list, so returning to this
     * screen shows every row again rather than the last search result. A missing extra and an
     * empty list both show img_empty in place of the RecyclerView.
     */
    private void bindList() {
        data_list = (List<SysSelectlist>) getIntent().getSerializableExtra("option_list");
        if (data_list != null) {
            adapter = new StatusSelectlistAdapter(StatusSelectlistActivity.this, data_list);
            layout_manager = new LinearLayoutManager(getApplicationContext());
            list.setLayoutManager(layout_manager);
            list.setItemAnimator(new DefaultItemAnimator());
            list.setAdapter(adapter);
            if (data_list.isEmpty()) {
                img_empty.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
            }
        } else {
            img_empty.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the adapter's row click. The result carries result_from "status_list" to tag
     * this picker, the caller's field_id, and the chosen row's id and name; the row's txt is not
     * returned.
     */
    public void selectData(SysSelectlist data) {
        Intent intent = new Intent();
        intent.putExtra("result_from", "status_list");
        intent.putExtra("field_id", field_id);
        intent.putExtra("selected_id", data.getRowId());
        intent.putExtra("selected_name", data.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

}
