package com.pelredex.libraries;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.pelredex.models.SysSpinner;

import java.util.List;

/**
 * Spinner adapter over SysSpinner rows; each row shows its name (SysSpinner.toString) in the item
 * layout, which must be a TextView.
 */
public class AdapterSpinner extends ArrayAdapter<SysSpinner> {

    public AdapterSpinner(Context context, int resource, List<SysSpinner> list) {
        super(context, resource, list);
    }
}
