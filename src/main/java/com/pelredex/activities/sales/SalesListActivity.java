/*
 * Lists the sales records stored on the device, lets the user filter them by title, and opens
 * SalesFormActivity to add or edit one. onCreate builds the views and loads the list. onResume
 * reloads the list from local storage, so changes made in the form or by a sync show when the user
 * returns. The search box filters the activity's full list and hands the matches to the adapter,
 * and the refresh menu item opens SysSyncActivity.
 */
package com.pelredex.activities.sales;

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
import com.pelredex.activities.syssync.SysSyncActivity;
import com.pelredex.models.Sales;

import java.util.ArrayList;
import java.util.List;

public class SalesListActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private String form_title = "Service Details";
    private RecyclerView list;
    private RecyclerView.LayoutManager layout_manager;
    /**
     * Holds the full unfiltered list from the last bindList. Searches always filter from this
     * list, never from the adapter's current subset.
     */
    private List<Sales> data_list = new ArrayList<>();
    private SalesAdapter adapter;
    private FloatingActionButton button_create;
    private AppCompatImageView img_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI must run before bindList, because bindList uses the RecyclerView and the empty
        // image that initUI looks up. Since onResume follows onCreate, the list is loaded twice on
        // first launch.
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
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String nextText) {
                // Lowercasing both the query and the title makes the match case-insensitive. An
                // empty query matches every title and so restores the full list. For example,
                // typing "Pump" keeps a row titled "water pump repair".
                nextText = nextText.toLowerCase();
                List<Sales> data_filter = new ArrayList<>();
                for (Sales data : data_list) {
                    String title = data.getTitle().toLowerCase();
                    if (title.contains(nextText)) {
                        data_filter.add(data);
                    }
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
        if (id == R.id.button_refresh) {
            // open activity
            Intent intent = new Intent(getApplicationContext(), SysSyncActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.button_search) {
            // The search item works through its action view, so selecting it only needs to be
            // marked as consumed.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View clicked) {
        if (clicked == button_create) {
            openForm("add", null);
        }
    }

    private void initUI() {
        setContentView(R.layout.activity_sales_list);
        // init ui.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(form_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        img_empty = findViewById(R.id.img_empty);
        list = findViewById(R.id.data_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        button_create = findViewById(R.id.button_create);
        button_create.setOnClickListener(this);

    }

    private void initValue() {
        bindList();
    }

    private void bindList() {
        // Each call rereads storage and builds a new adapter and layout manager, replacing those
        // set in initUI. It also drops any search filter the old adapter held.
        data_list = helper().localDataAccess().getListSales("");
        adapter = new SalesAdapter(this, data_list);
        layout_manager = new LinearLayoutManager(getApplicationContext());
        list.setLayoutManager(layout_manager);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(adapter);
        // show/hide the image empty
        // With no rows, the list is hidden and the empty image is shown instead.
        if (data_list.isEmpty()) {
            img_empty.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        } else {
            img_empty.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * state is "add" with a null record when it comes from the create button, and "edit" with the
     * tapped row when it comes from the adapter. Passing a Sales through putExtra requires Sales
     * to be Parcelable or Serializable.
     */
    public void openForm(String state, Sales data) {
        Intent intent = new Intent(getApplicationContext(), SalesFormActivity.class);
        intent.putExtra("form_state", state);
        intent.putExtra("sales", data);
        startActivity(intent);
    }
}
