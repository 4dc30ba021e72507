/*
 * Status and message pair read by Gson; because unknown keys are ignored, a reply shaped like
 * SysResponse also parses into it, dropping the row fields.
 */
package com.pelredex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SysStatus implements Serializable {

    @Expose
    @SerializedName(value = "status_id")
    private String status_id;

    @Expose
    @SerializedName(value = "message")
    private String message;


    public String getStatusId(){return status_id;}
    public void setStatusId(String _status_id){status_id=_status_id;}

    public String getMessage(){return message;}
    public void setMessage(String _message){message=_message;}

}
