/*
 * Recycler adapter that draws each option's name and txt and forwards a tapped row to
 * SysSelectlistActivity.selectData. It starts on the activity's own list and switches to a private
 * copy whenever setFilter is called.
 */
package com.pelredex.activities.sysselectlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.R;

import java.util.ArrayList;
import java.util.List;

public class SysSelectlistAdapter extends RecyclerView.Adapter<SysSelectlistAdapter.ViewHolder> {
    private SysSelectlistActivity activity;
    private List<SysSelectlist> data_list;

    public SysSelectlistAdapter(SysSelectlistActivity _activity, List<SysSelectlist> _data_list){
        this.activity  = _activity;
        // Keeps the same list object the activity holds, not a copy, until the first setFilter.
        this.data_list = _data_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_sys_selectlist, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SysSelectlist row = data_list.get(position);
        holder.txt_name.setText(row.getName());
        holder.txt_txt.setText(row.getTxt());

        // The listener captures the row bound at this position, so a recycled view always reports
        // the row it currently shows.
        holder.data_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.selectData(row);
            }
        });
    }

    @Override
    public int getItemCount(){
        return data_list.size();
    }

    void setFilter(List<SysSelectlist> filter_list){
        // A new list is made instead of clearing the old one, because before the first filter the
        // old one is the activity's full option list, and clearing it would empty the source for
        // later searches.
        data_list = new ArrayList<>();
        data_list.addAll(filter_list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public LinearLayoutCompat data_row;
        public AppCompatTextView txt_name, txt_txt;

        public ViewHolder (View view){
            super(view);
            // Link View
            data_row = view.findViewById(R.id.data_row);
            txt_name = view.findViewById(R.id.txt_name);
            txt_txt  = view.findViewById(R.id.txt_txt);
        }
    }
}
