/*
 * Shows a list of options passed in by the caller, lets the user narrow it with a search box, and
 * returns the chosen row. The launch intent supplies field_id, field_txt for the title, and
 * option_list. bindList builds a fresh adapter over option_list, and the search listener filters
 * that full list into the adapter. Tapping a row calls selectData through the adapter, which
 * returns field_id with the chosen row id and name and closes the screen. The refresh menu item
 * opens the sync screen.
 */
package com.pelredex.activities.sysselectlist;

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
import com.pelredex.activities.syssync.SysSyncActivity;

import java.util.ArrayList;
import java.util.List;

public class SysSelectlistActivity extends BaseActivity {
    private Toolbar toolbar;
    private AppCompatImageView img_empty;

    private String form_title = "Select";
    private String field_id    = "";
    private String field_txt   = "";

    // Recycler View Init
    private RecyclerView.LayoutManager layout_manager;
    private RecyclerView list;
    private SysSelectlistAdapter adapter;
    /**
     * Holds the full option list from the intent; the search always filters from this list, never
     * from the adapter's current, already filtered rows.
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
        // bindList also runs from initValue, so on first start the list is built twice; on each
        // return to this screen the adapter is recreated over the full list, which clears any
        // filtered view.
        bindList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);

        MenuItem searchItem = menu.findItem(R.id.button_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String nextText) {
                // Matching ignores case and checks both name and txt. An empty query matches every
                // row.
                // Without the option list extra there is no list to filter and no adapter.
                if (data_list == null) return true;
                String s = nextText.toLowerCase();
                final List<SysSelectlist> data_filter = new ArrayList<>();
                for(SysSelectlist data : data_list){
                    String name = data.getName().toLowerCase();
                    String txt  = data.getTxt().toLowerCase();
                    // Example: for rows named "Apple" and "Banana", the query "AN" is lowercased
                    // to "an" and keeps only "Banana".
                    if(name.contains(s) || txt.contains(s)){
                        data_filter.add(data);
                    }
                }
                // setFilter copies the matches into the adapter's own list, leaving data_list
                // intact for the next query.
                adapter.setFilter(data_filter);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.button_refresh){
            Intent intent = new Intent(getApplicationContext(), SysSyncActivity.class);
            startActivity(intent);
            return true;
        }

        // Consumed here; the SearchView action view does the searching itself.
        if(id == R.id.button_search){
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initUI(){
        setContentView(R.layout.activity_sys_selectlist);
        toolbar   = findViewById(R.id.toolbar);
        img_empty = findViewById(R.id.img_empty);
        list      = findViewById(R.id.data_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initValue(){
        field_id  = getIntent().getStringExtra("field_id");
        field_txt = getIntent().getStringExtra("field_txt");
        getSupportActionBar().setTitle("Select " + field_txt);
        bindList();
    }

    private void bindList() {
        // The extra is cast unchecked, so callers must put a List of SysSelectlist under
        // option_list.
        data_list = (List<SysSelectlist>) getIntent().getSerializableExtra("option_list");
        if(data_list != null){
            adapter = new SysSelectlistAdapter(this, data_list);
            layout_manager = new LinearLayoutManager(getApplicationContext());
            list.setLayoutManager(layout_manager);
            list.setItemAnimator(new DefaultItemAnimator());
            list.setAdapter(adapter);
            // An empty list hides the recycler and shows the empty image; a missing extra does the
            // same in the else branch.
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
     * Called by the adapter when a row is tapped; result_from "select_list" tells this reply apart
     * from the scanner's.
     */
    public void selectData(SysSelectlist data){
        Intent intent = new Intent();
        intent.putExtra("result_from", "select_list");
        intent.putExtra("field_id", field_id);
        intent.putExtra("selected_id", data.getRowId());
        intent.putExtra("selected_name", data.getName());
        setResult(RESULT_OK, intent);
        finish();
    }
}
