/*
 * Holds one notice that Gson fills from a JSON object, binding each field to its SerializedName
 * key, with plain getters and setters; being Serializable lets a notice travel in an Intent or
 * Bundle.
 */
package com.pelredex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One employee notice, keyed as the ENOTICE table's columns. enotice holds the notice as HTML.
 */
public class Enotice implements Serializable {

  /**
   * Gson matches the key, not the Java name, so a field can be renamed without changing the JSON;
   * a missing key leaves null.
   */
  @Expose
  @SerializedName("row_id")
  private String row_id;

  @Expose
  @SerializedName("enotice")
  private String enotice;

  @Expose
  @SerializedName("subject")
  private String subject;

  @Expose
  @SerializedName("row_code")
  private String row_code;


  /**
   * Returns null when the parsed reply had no row_id; every getter here behaves the same way.
   */
  public String getRowId() {
    return row_id;
  }

  public void setRowId(String _row_id) {
    this.row_id = _row_id;
  }

  public String getEnotice() {
    return enotice;
  }

  public void setEnotice(String _enotice) {
    this.enotice = _enotice;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String _subject) {
    this.subject = _subject;
  }

  public String getRowCode() {
    return row_code;
  }

  public void setRowCode(String _row_code) {
    this.row_code = _row_code;
  }

}
