/*
 * Holds one action record as strings bound to JSON keys through Gson's @SerializedName. Every
 * field starts null, and each getter or setter reads or writes its own field directly, with no
 * checks.
 */
package com.pelredex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Action implements Serializable {

  @Expose
  @SerializedName("id")
  private String id;

  @Expose
  @SerializedName("row_id")
  private String row_id ;

  /**
   * Filled from the JSON key "name" even though the field is called action. Only getAction and
   * setAction read and write it.
   */
  @Expose
  @SerializedName("name")
  private String action;

  @Expose
  @SerializedName("status_sync")
  private String status_sync;

  @Expose
  @SerializedName("status")
  private String status;

  @Expose
  @SerializedName("created_date")
  private String created_date;


  public String getId() {
    return id;
  }

  public void setId(String _id) {
    this.id = _id;
  }

  public String getRowId() {
    return row_id;
  }

  public void setRowId(String _row_id) {
    this.row_id = _row_id;
  }

  /**
   * Returns null until a value is set or Gson reads a "name" key.
   */
  public String getAction() {
    return action;
  }

  public void setAction(String _action) {
    this.action = _action;
  }

  public String getStatusSync() {
    return status_sync;
  }

  public void setStatusSync(String _status_sync) {
    this.status_sync = _status_sync;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String _status) {
    this.status = _status;
  }

  public String getCreatedDate() {
    return created_date;
  }

  public void setCreatedDate(String _created_date) {
    this.created_date = _created_date;
  }

}
