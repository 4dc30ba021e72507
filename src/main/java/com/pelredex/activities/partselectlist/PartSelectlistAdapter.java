package com.pelredex.activities.partselectlist;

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

/**
 * Adapter for the part picker. It shows each option's name, and a tap passes that row back to the
 * activity.
 */
public class PartSelectlistAdapter extends RecyclerView.Adapter<PartSelectlistAdapter.ViewHolder> {
    private PartSelectlistActivity activity;

    // rows shown in the list
    private List<SysSelectlist> data_list;


    public PartSelectlistAdapter(PartSelectlistActivity _activity, List<SysSelectlist> _data_list) {
        activity = _activity;
        // The activity's list is shared here until setFilter swaps in a copy.
        data_list = _data_list;
    }

    // ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayoutCompat data_row;
        public AppCompatTextView txt_name;
        public AppCompatTextView txt_txt;

        public ViewHolder(View view) {
            super(view);

            data_row = view.findViewById(R.id.data_row);
            txt_name = view.findViewById(R.id.txt_name);
            txt_txt = view.findViewById(R.id.txt_txt);
        }

    }

    @Override
    public PartSelectlistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate the custom layout
        View view = inflater.inflate(R.layout.recyclerview_sys_selectlist, parent, false);

        // Return a new holder instance
        return new ViewHolder(view);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(PartSelectlistAdapter.ViewHolder holder, int position) {
        // Get the data model based on position
        final SysSelectlist row = data_list.get(position);

        // Set item views based on your views and data model
        holder.txt_name.setText(row.getName());
        holder.txt_txt.setText(row.getTxt());
        // txt is bound but hidden. The search in the activity still matches against it.
        holder.txt_txt.setVisibility(View.GONE);

        // The listener captures this bind's row, so a rebound holder returns its current row.
        holder.data_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // return the selected row
                activity.selectData(row);
            }
        });
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        return data_list.size();
    }

    /**
     * The filter results are copied into a new list, so the activity's list is never aliased or
     * changed by filtering.
     */
    void setFilter(List<SysSelectlist> filter_list) {
        data_list = new ArrayList<>();
        data_list.addAll(filter_list);
        notifyDataSetChanged();
    }
}
