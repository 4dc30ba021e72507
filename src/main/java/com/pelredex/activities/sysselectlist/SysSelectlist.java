/*
 * Gson model for one option row, with row_id, name and txt read from JSON keys of the same names.
 * It is Serializable so a list of these can travel as the option_list intent extra that
 * SysSelectlistActivity reads and filters.
 */
package com.pelredex.activities.sysselectlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SysSelectlist implements Serializable {

    @SerializedName("row_id")
    @Expose
    private String row_id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Starts as "" because the pickers' search lowercases it; status and customer rows set none.
     */
    @SerializedName("txt")
    @Expose
    private String txt = "";

    public String getRowId() {
        return row_id;
    }

    public void setRowId(String _row_id) {
        this.row_id = _row_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String _name) {
        this.name = _name;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String _txt) {
        this.txt = _txt;
    }

}
