/*
 * Shows the employee notices held in local data as a list whose rows open the full notice. The
 * list is reloaded from local data on every resume, so returning from the sync screen shows new
 * notices. A search field in the options menu filters the visible rows by subject through the
 * adapter. The create button and openForm point at the sales form, but the button is hidden.
 */
package com.pelredex.activities.sysemployeenotice;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelredex.BaseActivity;
import com.pelredex.R;
import com.pelredex.activities.sales.SalesFormActivity;
import com.pelredex.activities.syssync.SysSyncActivity;
import com.pelredex.models.Enotice;
import com.pelredex.models.Sales;

import java.util.ArrayList;
import java.util.List;

public class EmployeeNoticeListActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Shown as the toolbar title in initUI.
     */
    private String form_title = "Employee Notice";

    // UI
    private FloatingActionButton button_create;
    private Toolbar toolbar;
    private AppCompatImageView img_empty;
    private RecyclerView list;
    private RecyclerView.LayoutManager layout_manager;
    private EmployeeNoticelistAdapter adapter;
    /**
     * The full, unfiltered list from the last bindList. The search filter always scans this list,
     * while the adapter keeps its own filtered copy.
     */
    private List<Enotice> data_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        // initValue calls bindList, and onResume runs right after onCreate and calls it again, so
        // on first launch the list loads twice.
        initValue();
    }

    @Override
    protected void onResume(){
        super.onResume();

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
                // Both the query and each subject are lowercased, which makes matching a
                // case-insensitive substring test. For example, "hol" matches "Holiday Schedule".
                // Empty text matches every subject and so restores the full list.
                nextText = nextText.toLowerCase();

                List<Enotice> data_filter = new ArrayList<>();
                for (Enotice data : data_list) {
                    String subject = data.getSubject().toLowerCase();
                    if (subject.contains(nextText)) {
                        data_filter.add(data);
                    }
                }
                // Because onResume builds a new adapter, the filter applies to whichever adapter
                // bindList attached last.
                adapter.setFilter(data_filter);

                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Opens the sync screen. Its results appear when this screen resumes and bindList reloads.
        if (id == R.id.button_refresh){
            Intent intent = new Intent(getApplicationContext(), SysSyncActivity.class);
            startActivity(intent);
            return true;
        }
        else if (id == R.id.button_search) {
            // Consumed here because the SearchView in the menu item handles expanding itself.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View clicked) {
        if(clicked == button_create){
            openForm("add", null);
        }
    }

    /**
     * Unlike the adapter's row click, this passes no "ecode" extra, so the notice screen gets no
     * subject for its title.
     */
    public void selectData(Enotice data){
        startActivity(new Intent(this, SysEmployeeNoticeActivity.class)
                .putExtra("enotice", data.getEnotice()));
    }

    private void initUI(){
        // Reuses the sales list layout, which supplies the toolbar, empty image, list and create
        // button looked up below.
        setContentView(R.layout.activity_sales_list);

        // set toolbar as actionbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(form_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);// back button action
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        img_empty = findViewById(R.id.img_empty);

        list = findViewById(R.id.data_list);
        list.setLayoutManager(new LinearLayoutManager(this));

        // set button
        button_create = findViewById(R.id.button_create);
        button_create.setOnClickListener(this);
        // The button is wired to onClick but hidden, so the add form cannot be opened from this
        // screen's UI.
        button_create.setVisibility(View.GONE);
    }

    private void initValue(){
        bindList();
    }

    private void bindList(){
        // set list value
        data_list = helper().localDataAccess().getListENotice("");

        adapter = new EmployeeNoticelistAdapter(EmployeeNoticeListActivity.this, data_list);
        layout_manager = new LinearLayoutManager(getApplicationContext());
        list.setLayoutManager(layout_manager);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(adapter);

        // With no notices, the placeholder image replaces the list. Otherwise the list is shown.
        if (data_list.isEmpty()) {
            img_empty.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
        else{
            img_empty.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the sales form with the given state and Sales record. onClick passes "add" and null.
     */
    public void openForm(String state, Sales data){
        Intent intent = new Intent(getApplicationContext(), SalesFormActivity.class);
        intent.putExtra("form_state", state);
        intent.putExtra("sales", data);
        startActivity(intent);
    }
}
