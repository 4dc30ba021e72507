/*
 * Shows locally stored sales rows in a RecyclerView and sends taps back to the owning
 * SalesListActivity. The activity builds the adapter with its list. RecyclerView then calls
 * onCreateViewHolder to inflate a row and onBindViewHolder to fill it. setFilter swaps in a copied
 * subset of rows chosen by the activity's search box.
 */
package com.pelredex.activities.sales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.R;
import com.pelredex.helpers.GlobalHelper;
import com.pelredex.models.Sales;

import java.util.ArrayList;
import java.util.List;

public class SalesAdapter extends RecyclerView.Adapter<SalesAdapter.ViewHolder> {
    private SalesListActivity activity;
    /**
     * Starts as the same list object the activity passed in; after setFilter it is a private copy
     * holding only the matching rows.
     */
    private List<Sales> data_list;
    private GlobalHelper helper;

    public SalesAdapter(SalesListActivity _activity, List<Sales> _data_list) {
        activity = _activity;
        data_list = _data_list;
        helper = new GlobalHelper(_activity);
    }

    /**
     * Looks up the row's views once per inflated row, so binding a recycled row does not search
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayoutCompat data_row;
        public AppCompatTextView txt_status_sync;
        public AppCompatTextView txt_created_date;
        public AppCompatTextView txt_trans_date;
        public AppCompatTextView txt_title;
        public AppCompatTextView txt_customer_id;
        public AppCompatTextView txt_product_id;
        public AppCompatTextView txt_serial_number;
        public AppCompatTextView txt_qty;
        public AppCompatTextView txt_amount;

        public ViewHolder(View view) {
            super(view);
            data_row = view.findViewById(R.id.data_row);
            txt_status_sync = view.findViewById(R.id.txt_status_sync);
            txt_created_date = view.findViewById(R.id.txt_created_date);
            txt_trans_date = view.findViewById(R.id.txt_trans_date);
            txt_title = view.findViewById(R.id.txt_title);
            txt_customer_id = view.findViewById(R.id.txt_customer_id);
            txt_product_id = view.findViewById(R.id.txt_product_id);
            txt_serial_number = view.findViewById(R.id.txt_serial_number);
            txt_qty = view.findViewById(R.id.txt_qty);
            txt_amount = view.findViewById(R.id.txt_amount);
        }
    }

    @Override
    public SalesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // parent, while RecyclerView itself attaches the view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_sales_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Sales data = data_list.get(position);
        holder.txt_status_sync.setText(data.getStatusSync());
        holder.txt_created_date.setText(data.getCreatedDate());
        holder.txt_trans_date.setText(data.getTransDate());
        holder.txt_title.setText(data.getTitle());
        holder.txt_customer_id.setText(data.getCustomerIdTxt());
        // A new listener is set on every bind because holders are recycled. It captures the row
        // bound now, so a reused row opens its current sales record in edit mode rather than an
        // earlier one.
        holder.data_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the form to edit this row
                activity.openForm("edit", data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }

    /**
     * Copies the given rows into a fresh list so later changes to the caller's list don't reach
     * the adapter, then redraws every row because any of them may have changed.
     */
    void setFilter(List<Sales> filter_list) {
        data_list = new ArrayList<>();
        data_list.addAll(filter_list);
        notifyDataSetChanged();
    }
}
