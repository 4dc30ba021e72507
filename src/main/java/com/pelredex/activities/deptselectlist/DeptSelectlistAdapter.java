/*
 * Adapter that shows SysSelectlist rows in a RecyclerView for DeptSelectlistActivity. Each item
 * shows the row's name; txt is bound but hidden. A tap hands the row to activity.selectData.
 * setFilter swaps in a copy of a filtered list and redraws every item.
 */
package com.pelredex.activities.deptselectlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.R;
import com.pelredex.activities.sysselectlist.SysSelectlist;

import java.util.ArrayList;
import java.util.List;

public class DeptSelectlistAdapter extends RecyclerView.Adapter<DeptSelectlistAdapter.ViewHolder> {

    private DeptSelectlistActivity activity;
    /**
     * At first this is the same list object the activity holds. setFilter replaces it with the
     * adapter's own copy, so filtering never changes the activity's full list.
     */
    private List<SysSelectlist> data_list;

    public DeptSelectlistAdapter(DeptSelectlistActivity _activity, List<SysSelectlist> _data_list) {
        this.activity = _activity;
        this.data_list = _data_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_sys_selectlist, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The final row is captured by the click listener, and rebinding a recycled holder sets a
        // fresh listener for the new row.
        final SysSelectlist row = data_list.get(position);

        holder.txt_name.setText(row.getName());
        holder.txt_txt.setText(row.getTxt());
        // txt stays hidden in the item, yet the activity's search still matches against it.
        holder.txt_txt.setVisibility(View.GONE);

        holder.data_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.selectData(row);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }

    void setFilter(List<SysSelectlist> _filter_list) {
        // Copying into a new list means later changes to the caller's list do not alter what the
        // adapter shows. notifyDataSetChanged redraws every item without per-row animations.
        data_list = new ArrayList<>();
        data_list.addAll(_filter_list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayoutCompat data_row;
        public AppCompatTextView txt_name;
        public AppCompatTextView txt_txt;

        public ViewHolder(View view) {
            super(view);

            // These ids must exist in the recyclerview_sys_selectlist layout, or findViewById
            // returns null.
            data_row = view.findViewById(R.id.data_row);
            txt_name = view.findViewById(R.id.txt_name);
            txt_txt = view.findViewById(R.id.txt_txt);
        }
    }
}
