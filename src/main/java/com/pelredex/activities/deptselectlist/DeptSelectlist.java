/*
 * A Gson-mapped list row made of row_id, name and txt. Each field carries @Expose and a matching
 * JSON key, and the class is Serializable so its rows can travel as intent extras.
 */
package com.pelredex.activities.deptselectlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeptSelectlist implements Serializable {
    @Expose
    @SerializedName("row_id")
    private String row_id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("txt")
    private String txt;


    public String getRowId() {
        return row_id;
    }
    public void setRowId(String _row_id) {
        row_id = _row_id;
    }

    public String getName() {
        return name;
    }
    public void setName(String _name) {
        name = _name;
    }

    public String getTxt() {
        return txt;
    }
    public void setTxt(String _txt) {
        txt = _txt;
    }
}
