/*
 * Adapter that shows one row per notice with its subject, and opens the notice screen on tap. Its
 * list begins as the activity's list and is replaced by a copy whenever setFilter runs.
 */
package com.pelredex.activities.sysemployeenotice;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.R;
import com.pelredex.models.Enotice;

import java.util.ArrayList;
import java.util.List;

public class EmployeeNoticelistAdapter extends RecyclerView.Adapter<EmployeeNoticelistAdapter.ViewHolder> {
    private EmployeeNoticeListActivity activity;
    /**
     * Starts as the same list object the activity passed in. setFilter swaps in a new list, so the
     * activity's full list is never changed by filtering.
     */
    private List<Enotice> data_list;

    public EmployeeNoticelistAdapter(EmployeeNoticeListActivity activity, List<Enotice> _data_list){
        this.activity = activity;
        data_list = _data_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_sys_selectlist, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Enotice row = data_list.get(position);

        holder.txt_name.setText(row.getSubject());
        // Only the subject is shown, so the row's second text line is hidden.
        holder.txt_txt.setVisibility(View.GONE);

        // open the notice on row click
        holder.data_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the notice body as "enotice" and the subject as "ecode", which the notice
                // screen uses as its toolbar title.
                activity.startActivity(new Intent(activity, SysEmployeeNoticeActivity.class)
                        .putExtra("enotice", row.getEnotice())
                        .putExtra("ecode", row.getSubject()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }

    /**
     * Copies the filtered rows into a new list and redraws every row, since the set may have
     * changed arbitrarily.
     */
    void setFilter(List<Enotice> filter_list){
        data_list = new ArrayList<>();
        data_list.addAll(filter_list);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's click target and two text views, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // view
        public LinearLayoutCompat data_row;
        public AppCompatTextView txt_name, txt_txt;

        public ViewHolder(View view) {
            super(view);

            data_row = view.findViewById(R.id.data_row);
            txt_name = view.findViewById(R.id.txt_name);
            txt_txt = view.findViewById(R.id.txt_txt);
        }
    }
}
