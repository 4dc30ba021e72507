/*
 * Binds SysSelectlist rows into RecyclerView items for StatusSelectlistActivity and reports a
 * tapped row back through the activity's selectData. The adapter starts on the activity's own list
 * object and, after setFilter, holds a private copy of the filtered rows.
 */
package com.pelredex.activities.statusselectlist;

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

public class StatusSelectlistAdapter extends RecyclerView.Adapter<StatusSelectlistAdapter.ViewHolder> {

    private StatusSelectlistActivity activity;
    private List<SysSelectlist> data_list;

    public StatusSelectlistAdapter(StatusSelectlistActivity _activity, List<SysSelectlist> _data_list) {
        activity = _activity;
        data_list = _data_list;
    }

    /**
     * Holds the row container, which takes the click, and the two text views of
     * recyclerview_sys_selectlist.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayoutCompat data_row;
        public AppCompatTextView txt_name, txt_txt;

        public ViewHolder(View view) {
            super(view);
            data_row = view.findViewById(R.id.data_row);
            txt_name = view.findViewById(R.id.txt_name);
            txt_txt = view.findViewById(R.id.txt_txt);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_sys_selectlist, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SysSelectlist row = data_list.get(position);
        holder.txt_name.setText(row.getName());
        // txt is set and then hidden, so each row shows only the name even though the activity's
        // search still matches on txt.
        holder.txt_txt.setText(row.getTxt());
        holder.txt_txt.setVisibility(View.GONE);
        // The listener captures this row at bind time; a recycled holder gets a new listener on
        // its next bind.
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

    /*********************************************************************************************
     * Create filter data
     *********************************************************************************************/
    void setFilter(List<SysSelectlist> filter_list) {
        data_list = new ArrayList<>();
        data_list.addAll(filter_list);
        notifyDataSetChanged();
    }


}
