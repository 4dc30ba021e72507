/*
 * Reply from a server call as Gson reads it: status and message text, plus row_id and row_code,
 * all as Strings.
 */
package com.pelredex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SysResponse implements Serializable {

    /**
     * Stored as text, so callers compare status values as strings, not numbers.
     */
    @Expose
    @SerializedName(value = "status_id")
    private String status_id;

    @Expose
    @SerializedName(value = "message")
    private String message;

    /**
     * Fields missing from a reply stay null, and Gson ignores JSON keys that no field names, so
     * extra keys do no harm.
     */
    @Expose
    @SerializedName(value = "row_id")
    private String row_id;

    @Expose
    @SerializedName(value = "row_code")
    private String row_code;

    public String getStatusId(){ return status_id; }
    public void setStatusId(String _status_id){status_id=_status_id;}


    public String getMessage() {
        return message;
    }

    public void setMessage(String _message) {
        message = _message;
    }

    public String getRowId() {
        return row_id;
    }

    public void setRowId(String _row_id) {
        row_id = _row_id;
    }

    public String getRowCode() {
        return row_code;
    }

    public void setRowCode(String _row_code) {
        row_code = _row_code;
    }
}
