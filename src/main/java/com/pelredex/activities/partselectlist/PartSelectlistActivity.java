/*
 * Lets the user pick one option from a list passed in the "option_list" extra and returns the
 * choice to the caller. initValue reads field_id and field_txt, sets the title and binds the list,
 * and onResume binds it again from the same extra. The search box filters data_list by name or txt
 * and passes the matching rows to the adapter. A row click in the adapter calls selectData, which
 * returns RESULT_OK with the chosen row and finishes. When the list is missing or empty, the
 * placeholder image takes the place of the list.
 */
package com.pelredex.activities.partselectlist;

import android.app.Activity;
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

public class PartSelectlistActivity extends BaseActivity{

    // toolbar
    private Toolbar toolbar;
    private AppCompatImageView img_empty;

    // form title
    private String form_title = "Select";

    // list
    private RecyclerView list;
    private RecyclerView.LayoutManager layout_manager;
    private PartSelectlistAdapter adapter;

    // from
    private String field_id = "";
    private String field_txt = "";

    // data list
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

        // bindList builds a new adapter from the intent extra, so any search filter is dropped
        // whenever the screen resumes; on first start it runs once in initValue and again here.
        bindList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list, menu);

        MenuItem searchItem = menu.findItem(R.id.button_search);
        // The action view is cast to the AndroidX SearchView, so the menu item must declare that
        // class.
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens on each text change below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String nextText) {
                // Both sides are lowercased, so the match ignores case. Empty text matches every
                // row, because contains("") is true.
                // Without the option list extra there is no list to filter and no adapter.
                if (data_list == null) return true;
                nextText = nextText.toLowerCase();
                List<SysSelectlist> data_filter = new ArrayList<>();
                for (SysSelectlist data : data_list) {
                    String name = data.getName().toLowerCase();
                    String txt = data.getTxt().toLowerCase();
                    // For example, typing "Bo" becomes "bo", which matches a row named "Bolt" or a
                    // row whose txt is "elbow".
                    if (name.contains(nextText) || txt.contains(nextText)) {
                        data_filter.add(data);
                    }
                }
                // data_list is left unchanged and still holds every row, so each new query filters
                // the full set, not the previous result.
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
            //open sync form
            Intent intent = new Intent(getApplicationContext(), SysSyncActivity.class);
            startActivity(intent);

            return true;
        }

        if (id == R.id.button_search) {
            // Returning true keeps the base class from handling the search item.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initUI() {
        setContentView(R.layout.activity_sys_selectlist);

        toolbar = findViewById(R.id.toolbar);
        img_empty = findViewById(R.id.img_empty);

        //view
        list = findViewById(R.id.data_list);

        // set layout manager
        list.setLayoutManager(new LinearLayoutManager(this));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initValue() {
        // field_id is only stored here and is sent back unchanged in selectData, so the caller can
        // tell which field the choice belongs to.
        field_id = getIntent().getStringExtra("field_id");
        field_txt = getIntent().getStringExtra("field_txt");

        // set title
        getSupportActionBar().setTitle("Select " + field_txt);

        //bind list
        bindList();
    }

    private void bindList() {
        //initial value
        data_list = (List<SysSelectlist>) getIntent().getSerializableExtra("option_list");
        if(data_list != null) {
            // create initial adapter
            adapter = new PartSelectlistAdapter(this, data_list);

            // set layout manager
            layout_manager = new LinearLayoutManager(getApplicationContext());
            // This replaces the layout manager set in initUI.
            list.setLayoutManager(layout_manager);

            // set animation
            list.setItemAnimator(new DefaultItemAnimator());
            list.setAdapter(adapter);

            //handle empty row
            if (data_list.isEmpty()) {
                img_empty.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);

            }

        } else {
            img_empty.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }

    }

    public void selectData(SysSelectlist data){

        Intent intent = new Intent();
        // The result carries the fixed tag "parts_list", the field_id received at launch, and the
        // chosen row's id and name.
        intent.putExtra("result_from", "parts_list");
        intent.putExtra("field_id", field_id);
        intent.putExtra("selected_id", data.getRowId());
        intent.putExtra("selected_name", data.getName());

        setResult(Activity.RESULT_OK, intent);
        // finish closes this screen, and the caller then receives the result set above.
        finish();
    }
}
