/*
 * Item for an Android Spinner, read from JSON by Gson; unlike the other models here it is not
 * Serializable.
 */
package com.pelredex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SysSpinner {

    /**
     * Integer rather than int, so a missing row_id is null and unboxing it throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName(value = "row_id")
    private Integer row_id;

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "key_id")
    private String key_id;



    // to display object as a string in spinner
    @Override
    public String toString() {
        // Returns null when name is absent.
        return name;
    }

    public Integer getRowId(){return row_id;}
    public void setRowId(Integer _row_id){row_id=_row_id;}

    public String getName(){return name;}
    public void setName(String _name){name=_name;}

    public String getKeyId(){return key_id;}
    public void setKeyId(String _key_id){key_id=_key_id;}
}
