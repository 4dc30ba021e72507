/*
 * Minimal id, row_id and txt record read from JSON by Gson, each value kept as a String and left
 * null when its key is absent.
 */
package com.pelredex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SysMaster implements Serializable {

    /**
     * id and row_id come from separate JSON keys and nothing here links them.
     */
    @Expose
    @SerializedName(value = "id")
    private String id;

    @Expose
    @SerializedName(value = "row_id")
    private String row_id;

    @Expose
    @SerializedName(value = "txt")
    private String txt;

    public String getId(){return id;}
    public void setId(String _id){id=_id;}

    public String getRowId(){return row_id;}
    public void setRowId(String _row_id){row_id=_row_id;}

    public String getTxt(){return txt;}
    public void setTxt(String _txt){txt=_txt;}
}
