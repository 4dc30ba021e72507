/*
 * Holds one status record as strings mapped to JSON keys through Gson's @SerializedName. Each
 * field starts null, and each accessor reads or writes one field with no checks.
 */
package com.pelredex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Status implements Serializable {

  @Expose
  @SerializedName("id")
  private String id;

  @Expose
  @SerializedName("row_id")
  private String row_id ;

  @Expose
  @SerializedName("state")
  private String state ;

  /**
   * Mapped to the JSON key "name" and reached through getStatus_text and setStatus_text. It is a
   * separate value from the status field below.
   */
  @Expose
  @SerializedName("name")
  private String name;

  @Expose
  @SerializedName("status_sync")
  private String status_sync;

  /**
   * Mapped to the JSON key "status"; getStatus returns this field, not the name.
   */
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

  public String getState() {
    return state;
  }

  public void setState(String _state) {
    this.state = _state;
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

  /**
   * Returns null until a name is set or read from JSON.
   */
  public String getStatus_text() {
    return name;
  }

  public void setStatus_text(String _name) {
    this.name = _name;
  }

}
