/*
 * Holds one department record as strings mapped to JSON keys through Gson's @SerializedName,
 * including the key of the record it belongs to. Each field starts null, and each accessor reads
 * or writes one field with no checks.
 */
package com.pelredex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Department implements Serializable {

  @Expose
  @SerializedName("id")
  private String id;

  @Expose
  @SerializedName("row_id")
  private String row_id ;

  /**
   * state and status are separate fields with separate JSON keys.
   */
  @Expose
  @SerializedName("state")
  private String state ;

  /**
   * The JSON "name" value is read and set through getDepartment and setDepartment.
   */
  @Expose
  @SerializedName("name")
  private String name;

  /**
   * Filled from the JSON key "company_id" even though the field and its accessors, getCustomerId
   * and setCustomerId, say customer. Code that builds the JSON by hand must use "company_id".
   */
  @Expose
  @SerializedName("company_id")
  private String customer_id;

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

  /**
   * Returns the value that Gson reads from or writes to "company_id".
   */
  public String getCustomerId() {
    return customer_id;
  }

  public void setCustomerId(String _customer_id) {
    this.customer_id = _customer_id;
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

  public String getDepartment() {
    return name;
  }

  public void setDepartment(String _name) {
    this.name = _name;
  }

}
