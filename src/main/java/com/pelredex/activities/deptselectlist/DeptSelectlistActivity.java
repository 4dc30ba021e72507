/*
 * A picker screen that lists the SysSelectlist rows passed in the option_list extra. It narrows
 * the rows by a search query and returns the tapped row's id and name to the calling screen.
 * bindList rebuilds the adapter from the intent on creation and on every resume. Search passes a
 * filtered copy to DeptSelectlistAdapter.setFilter, and the adapter calls selectData when a row is
 * tapped, which sets the result and finishes.
 */
package com.pelredex.activities.deptselectlist;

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

public class DeptSelectlistActivity extends BaseActivity {

    private Toolbar toolbar;
    private AppCompatImageView img_empty;

    private RecyclerView list;
    private RecyclerView.LayoutManager layout_manager;
    private DeptSelectlistAdapter adapter;

    private String form_title = "Select";

    /**
     * Both come from intent extras in initValue. field_id is sent back in the result so the caller
     * can tell which field the pick belongs to.
     */
    private String field_id = "";
    private String field_txt = "";
    /**
     * bindList replaces this list with the intent's list. It becomes null when the option_list
     * extra is missing.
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
        // On first launch this runs after initValue has already bound the list, so the list is
        // built twice. Each rebind reads the same intent extra, so the screen shows the rows the
        // caller passed and any active search filter is dropped.
        bindList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);

        MenuItem search_item = menu.findItem(R.id.button_search);
        SearchView searchView = (SearchView) search_item.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String new_text) {
                // Case-insensitive substring match on name or txt. An empty query matches every
                // row and restores the full list. Every row needs a non-null name and txt.
                // Without the option list extra there is no list to filter and no adapter.
                if (data_list == null) return true;
                new_text = new_text.toLowerCase();
                List<SysSelectlist> data_filter = new ArrayList<>();

                for (SysSelectlist data : data_list){
                    String name = data.getName().toLowerCase();
                    String txt = data.getTxt().toLowerCase();

                    if (name.contains(new_text) || txt.contains(new_text)){
                        data_filter.add(data);
                    }
                }

                // The adapter gets the filtered subset while data_list keeps every row. The next
                // query therefore filters the full set again, not the previous result.
                adapter.setFilter(data_filter);
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.button_refresh) {
            // The sync screen opens on top of this one. When it closes, onResume rebinds the list.
            Intent intent = new Intent(getApplicationContext(), SysSyncActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.button_search) {
            // The search item is consumed here so super does not handle it; its SearchView action
            // view provides the search behaviour.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void initUI() {
        // Reuses the layout of the system select list screen.
        setContentView(R.layout.activity_sys_selectlist);

        toolbar = findViewById(R.id.toolbar);
        img_empty = findViewById(R.id.img_empty);
        list = findViewById(R.id.data_list);

        list.setLayoutManager(new LinearLayoutManager(this));

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null at this point because the toolbar was installed on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initValue() {
        field_id = getIntent().getStringExtra("field_id");
        field_txt = getIntent().getStringExtra("field_txt");

        // String concatenation turns a missing field_txt extra into the title "Select null".
        getSupportActionBar().setTitle("Select " + field_txt);

        bindList();
    }

    private void bindList() {
        // Unchecked cast: the option_list extra must be a serializable List of SysSelectlist, such
        // as an ArrayList.
        data_list = (List<SysSelectlist>) this.getIntent().getSerializableExtra("option_list");

        if (data_list != null) {
            adapter = new DeptSelectlistAdapter(this, data_list);
            layout_manager = new LinearLayoutManager(getApplicationContext());
            list.setLayoutManager(layout_manager);
            list.setItemAnimator(new DefaultItemAnimator());
            list.setAdapter(adapter);

            // An empty list still gets an adapter, but the empty image replaces the list view, the
            // same as when the extra is missing.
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
     * Called from an adapter row click. The field_id extra must be present, because it is compared
     * here. Any casing of txt_customer_id, for example TXT_CUSTOMER_ID, gives customer_list, and
     * every other value gives dept_list.
     */
    public void selectData(SysSelectlist _data) {
        Intent result_intent = new Intent();

        if (field_id.equalsIgnoreCase("txt_customer_id")) {
            result_intent.putExtra("result_from", "customer_list");
        } else {
            result_intent.putExtra("result_from", "dept_list");
        }

        result_intent.putExtra("field_id", field_id);
        result_intent.putExtra("selected_id", _data.getRowId());
        result_intent.putExtra("selected_name", _data.getName());

        // RESULT_OK and these extras reach the screen that started this one for a result, and
        // finish then returns to it.
        setResult(RESULT_OK, result_intent);
        finish();
    }
}
