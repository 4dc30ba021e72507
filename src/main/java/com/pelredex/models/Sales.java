/*
 * Holds one sales record as strings bound to JSON keys through Gson's @SerializedName. It carries
 * references to a customer, product, department, parts, status and action, each paired with a _txt
 * value, plus photos, a signature, a location, a quantity, an amount and custom fields. Most
 * fields start null, but the four extra photo fields start as empty strings. Many fields have two
 * accessor pairs, one in camel case and one using the underscore name, and both pairs read and
 * write the same field, so a value set through one is seen through the other.
 */
package com.pelredex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sales implements Serializable {

  @Expose
  @SerializedName("id")
  private String id;

  /**
   * Reached through both getRowId/setRowId and getRow_id/setRow_id, which share this field.
   */
  @Expose
  @SerializedName("row_id")
  private String row_id ;

  /**
   * row_code has both getRowCode and getRow_code, and they return the same value.
   */
  @Expose
  @SerializedName("row_code")
  private String row_code;

  /**
   * Mapped to the JSON key "action_data" and kept as one opaque string; this class does not parse
   * it.
   */
  @Expose
  @SerializedName("action_data")
  private String action_data;

  /**
   * state and status are separate fields with separate JSON keys, and status_id below is a third
   * one.
   */
  @Expose
  @SerializedName("state")
  private String state;

  @Expose
  @SerializedName("status_sync")
  private String status_sync;

  @Expose
  @SerializedName("status")
  private String status;

  @Expose
  @SerializedName("created_date")
  private String created_date;

  /**
   * trans_date and created_date are both free text; no date format is checked or converted here.
   */
  @Expose
  @SerializedName("trans_date")
  private String trans_date;

  /**
   * title is free text with only camel-case accessors.
   */
  @Expose
  @SerializedName("title")
  private String title;

  /**
   * Each id and its _txt companion are stored independently. Setting one never updates the other,
   * so callers must keep the pair in step.
   */
  @Expose
  @SerializedName("customer_id")
  private String customer_id;

  @Expose
  @SerializedName("customer_id_txt")
  private String customer_id_txt;

  @Expose
  @SerializedName("product_id")
  private String product_id;

  @Expose
  @SerializedName("product_id_txt")
  private String product_id_txt;

  /**
   * serial_number has both getSerialNumber and getSerial_number over this one field.
   */
  @Expose
  @SerializedName("serial_number")
  private String serial_number;

  /**
   * The first photo has only camel-case accessors, getPhotoProduct and setPhotoProduct. Photos two
   * to five have only underscore ones, such as getPhoto_product_2.
   */
  @Expose
  @SerializedName("photo_product")
  private String photo_product;

  /**
   * Starts as an empty string rather than null. Gson builds the object through its no-argument
   * constructor, so when the JSON lacks the "photo_product2" key the field stays empty. The JSON
   * key has no underscore before the digit, unlike the field name.
   */
  @Expose
  @SerializedName("photo_product2")
  private String photo_product_2 = "";

  @Expose
  @SerializedName("photo_product3")
  private String photo_product_3 = "";

  @Expose
  @SerializedName("photo_product4")
  private String photo_product_4 = "";

  @Expose
  @SerializedName("photo_product5")
  private String photo_product_5 = "";

  /**
   * path_photo_product has both camel-case and underscore accessors. The four numbered path fields
   * below have only underscore accessors and, unlike the numbered photo fields, start null.
   */
  @Expose
  @SerializedName("path_photo_product")
  private String path_photo_product;

  @Expose
  @SerializedName("path_photo_product2")
  private String path_photo_product_2;

  @Expose
  @SerializedName("path_photo_product3")
  private String path_photo_product_3;

  @Expose
  @SerializedName("path_photo_product4")
  private String path_photo_product_4;

  @Expose
  @SerializedName("path_photo_product5")
  private String path_photo_product_5;

  /**
   * qty and amount are held as text. No total is computed from them here, and any numeric use
   * requires parsing by the caller.
   */
  @Expose
  @SerializedName("qty")
  private String qty;

  @Expose
  @SerializedName("amount")
  private String amount;

  /**
   * remark has only camel-case accessors.
   */
  @Expose
  @SerializedName("remark")
  private String remark;

  /**
   * The signature is reachable as getCustomerSignature/setCustomerSignature and as
   * getSign_customer/setSign_customer, all on this one field. path_sign_customer is paired the
   * same way.
   */
  @Expose
  @SerializedName("sign_customer")
  private String sign_customer;

  @Expose
  @SerializedName("path_sign_customer")
  private String path_sign_customer;

  /**
   * department_id and department_id_txt, like the other id pairs, each have two accessor pairs.
   */
  @Expose
  @SerializedName("department_id")
  private String department_id;

  @Expose
  @SerializedName("department_id_txt")
  private String department_id_txt;

  /**
   * company_id has no _txt companion, unlike the other reference ids.
   */
  @Expose
  @SerializedName("company_id")
  private String company_id;

  @Expose
  @SerializedName("parts_id")
  private String parts_id;

  @Expose
  @SerializedName("parts_id_txt")
  private String parts_id_txt;

  /**
   * status_id is a reference with its own _txt value, kept apart from the state and status strings
   * above.
   */
  @Expose
  @SerializedName("status_id")
  private String status_id;

  @Expose
  @SerializedName("status_id_txt")
  private String status_id_txt;

  /**
   * action_id and action_id_txt are independent strings; neither setter derives one from the
   * other.
   */
  @Expose
  @SerializedName("action_id")
  private String action_id;

  @Expose
  @SerializedName("action_id_txt")
  private String action_id_txt;

  /**
   * Latitude and longitude are strings, so no range check or numeric conversion happens in this
   * class.
   */
  @Expose
  @SerializedName("latitude")
  private String latitude;

  @Expose
  @SerializedName("longitude")
  private String longitude;

  /**
   * The four custom fields have only underscore-style accessors, and their JSON keys match the
   * field names exactly.
   */
  @Expose
  @SerializedName("customfield_1")
  private String customfield_1;

  @Expose
  @SerializedName("customfield_2")
  private String customfield_2;

  @Expose
  @SerializedName("customfield_3")
  private String customfield_3;

  @Expose
  @SerializedName("customfield_4")
  private String customfield_4;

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

  public String getRowCode() {
    return row_code;
  }

  public void setRowCode(String _row_code) {
    this.row_code = _row_code;
  }

  public String getActionData() {
    return action_data;
  }

  public void setActionData(String _action_data) {
    this.action_data = _action_data;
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

  /**
   * Returns the "status" value, not status_id or state.
   */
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

  public String getTransDate() {
    return trans_date;
  }

  public void setTransDate(String _trans_date) {
    this.trans_date = _trans_date;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String _title) {
    this.title = _title;
  }

  public String getCustomerId() {
    return customer_id;
  }

  /**
   * Stores the id only; customer_id_txt keeps whatever it held before.
   */
  public void setCustomerId(String _customer_id) {
    this.customer_id = _customer_id;
  }

  public String getCustomerIdTxt() {
    return customer_id_txt;
  }

  public void setCustomerIdTxt(String _customer_id_txt) {
    this.customer_id_txt = _customer_id_txt;
  }

  public String getProductId() {
    return product_id;
  }

  public void setProductId(String _product_id) {
    this.product_id = _product_id;
  }

  public String getProductIdTxt() {
    return product_id_txt;
  }

  public void setProductIdTxt(String _product_id_txt) {
    this.product_id_txt = _product_id_txt;
  }

  public String getSerialNumber() {
    return serial_number;
  }

  public void setSerialNumber(String _serial_number) {
    this.serial_number = _serial_number;
  }

  public String getPhotoProduct() {
    return photo_product;
  }

  /**
   * Writes the same field that the JSON key "photo_product" fills. There is no setPhoto_product.
   */
  public void setPhotoProduct(String _photo_product) {
    this.photo_product = _photo_product;
  }

  public String getPathPhotoProduct() {
    return path_photo_product;
  }

  public void setPathPhotoProduct(String _path_photo_product) {
    this.path_photo_product = _path_photo_product;
  }

  /**
   * Returns the raw text, which may be null, empty or not a number.
   */
  public String getQty() {
    return qty;
  }

  public void setQty(String _qty) {
    this.qty = _qty;
  }

  public String getAmount() {
    return amount;
  }

  public void setAmount(String _amount) {
    this.amount = _amount;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String _remark) {
    this.remark = _remark;
  }

  /**
   * Returns the same field as getSign_customer.
   */
  public String getCustomerSignature() {
    return sign_customer;
  }

  public void setCustomerSignature(String _sign_customer) {
    this.sign_customer = _sign_customer;
  }

  public String getPathCustomerSignature() {
    return path_sign_customer;
  }

  /**
   * Writes the same field as setPath_sign_customer.
   */
  public void setPathCustomerSignature(String _path_sign_customer) {
    this.path_sign_customer = _path_sign_customer;
  }

  public String getDepartmentId() {
    return department_id;
  }

  public void setDepartmentId(String _department_id) {
    this.department_id = _department_id;
  }

  public String getDepartmentIdTxt() {
    return department_id_txt;
  }

  public void setDepartmentIdTxt(String _department_id_txt) {
    this.department_id_txt = _department_id_txt;
  }

  public String getCompanyId() {
    return company_id;
  }

  public void setCompanyId(String _company_id) {
    this.company_id = _company_id;
  }

  public String getPartsId() {
    return parts_id;
  }

  public void setPartsId(String _parts_id) {
    this.parts_id = _parts_id;
  }

  public String getPartsIdTxt() {
    return parts_id_txt;
  }

  public void setPartsIdTxt(String _parts_id_txt) {
    this.parts_id_txt = _parts_id_txt;
  }

  public String getStatusId() {
    return status_id;
  }

  public void setStatusId(String _status_id) {
    this.status_id = _status_id;
  }

  public String getStatusIdTxt() {
    return status_id_txt;
  }

  public void setStatusIdTxt(String _status_id_txt) {
    this.status_id_txt = _status_id_txt;
  }

  public String getActionId() {
    return action_id;
  }

  public void setActionId(String _action_id) {
    this.action_id = _action_id;
  }

  public String getActionIdTxt() {
    return action_id_txt;
  }

  public void setActionIdTxt(String _action_id_txt) {
    this.action_id_txt = _action_id_txt;
  }

  public String getLatitude() {
    return latitude;
  }

  /**
   * Stores the text as given, so a caller holding a number must convert it to text first.
   */
  public void setLatitude(String _latitude) {
    this.latitude = _latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public void setLongitude(String _longitude) {
    this.longitude = _longitude;
  }

  public String getCustomfield_1() {
    return customfield_1;
  }

  /**
   * Sets the value that Gson writes under the key "customfield_1".
   */
  public void setCustomfield_1(String customfield_1) {
    this.customfield_1 = customfield_1;
  }

  public String getCustomfield_2() {
    return customfield_2;
  }

  public void setCustomfield_2(String customfield_2) {
    this.customfield_2 = customfield_2;
  }

  public String getCustomfield_3() {
    return customfield_3;
  }

  public void setCustomfield_3(String customfield_3) {
    this.customfield_3 = customfield_3;
  }

  public String getCustomfield_4() {
    return customfield_4;
  }

  public void setCustomfield_4(String customfield_4) {
    this.customfield_4 = customfield_4;
  }

  /**
   * Reads the same field as getRowId, so the two can never disagree.
   */
  public String getRow_id() {
    return row_id;
  }

  public void setRow_id(String row_id) {
    this.row_id = row_id;
  }

  public String getRow_code() {
    return row_code;
  }

  public void setRow_code(String row_code) {
    this.row_code = row_code;
  }

  public String getAction_data() {
    return action_data;
  }

  public void setAction_data(String action_data) {
    this.action_data = action_data;
  }

  /**
   * Same field as getStatusSync.
   */
  public String getStatus_sync() {
    return status_sync;
  }

  public void setStatus_sync(String status_sync) {
    this.status_sync = status_sync;
  }

  public String getCreated_date() {
    return created_date;
  }

  /**
   * Writes the same field as setCreatedDate, so whichever of the two is called last wins.
   */
  public void setCreated_date(String created_date) {
    this.created_date = created_date;
  }

  public String getTrans_date() {
    return trans_date;
  }

  public void setTrans_date(String trans_date) {
    this.trans_date = trans_date;
  }

  public String getCustomer_id() {
    return customer_id;
  }

  public void setCustomer_id(String customer_id) {
    this.customer_id = customer_id;
  }

  public String getCustomer_id_txt() {
    return customer_id_txt;
  }

  public void setCustomer_id_txt(String customer_id_txt) {
    this.customer_id_txt = customer_id_txt;
  }

  public String getProduct_id() {
    return product_id;
  }

  public void setProduct_id(String product_id) {
    this.product_id = product_id;
  }

  public String getProduct_id_txt() {
    return product_id_txt;
  }

  public void setProduct_id_txt(String product_id_txt) {
    this.product_id_txt = product_id_txt;
  }

  public String getSerial_number() {
    return serial_number;
  }

  public void setSerial_number(String serial_number) {
    this.serial_number = serial_number;
  }

  /**
   * Returns an empty string unless a value, possibly null, was set or read from JSON.
   */
  public String getPhoto_product_2() {
    return photo_product_2;
  }

  /**
   * Passing null replaces the empty default, so later reads return null.
   */
  public void setPhoto_product_2(String photo_product_2) {
    this.photo_product_2 = photo_product_2;
  }

  public String getPhoto_product_3() {
    return photo_product_3;
  }

  public void setPhoto_product_3(String photo_product_3) {
    this.photo_product_3 = photo_product_3;
  }

  public String getPhoto_product_4() {
    return photo_product_4;
  }

  public void setPhoto_product_4(String photo_product_4) {
    this.photo_product_4 = photo_product_4;
  }

  /**
   * Last of the numbered photo getters; its field also starts empty.
   */
  public String getPhoto_product_5() {
    return photo_product_5;
  }

  public void setPhoto_product_5(String photo_product_5) {
    this.photo_product_5 = photo_product_5;
  }

  /**
   * Same field as getPathPhotoProduct.
   */
  public String getPath_photo_product() {
    return path_photo_product;
  }

  public void setPath_photo_product(String path_photo_product) {
    this.path_photo_product = path_photo_product;
  }

  /**
   * Same field as getCustomerSignature.
   */
  public String getSign_customer() {
    return sign_customer;
  }

  public void setSign_customer(String sign_customer) {
    this.sign_customer = sign_customer;
  }

  public String getPath_sign_customer() {
    return path_sign_customer;
  }

  public void setPath_sign_customer(String path_sign_customer) {
    this.path_sign_customer = path_sign_customer;
  }

  public String getDepartment_id() {
    return department_id;
  }

  public void setDepartment_id(String department_id) {
    this.department_id = department_id;
  }

  public String getDepartment_id_txt() {
    return department_id_txt;
  }

  public void setDepartment_id_txt(String department_id_txt) {
    this.department_id_txt = department_id_txt;
  }

  /**
   * Same field as getCompanyId.
   */
  public String getCompany_id() {
    return company_id;
  }

  public void setCompany_id(String company_id) {
    this.company_id = company_id;
  }

  public String getParts_id() {
    return parts_id;
  }

  public void setParts_id(String parts_id) {
    this.parts_id = parts_id;
  }

  public String getParts_id_txt() {
    return parts_id_txt;
  }

  /**
   * Writes the same field as setPartsIdTxt.
   */
  public void setParts_id_txt(String parts_id_txt) {
    this.parts_id_txt = parts_id_txt;
  }

  public String getStatus_id() {
    return status_id;
  }

  public void setStatus_id(String status_id) {
    this.status_id = status_id;
  }

  public String getStatus_id_txt() {
    return status_id_txt;
  }

  public void setStatus_id_txt(String status_id_txt) {
    this.status_id_txt = status_id_txt;
  }

  public String getAction_id() {
    return action_id;
  }

  public void setAction_id(String action_id) {
    this.action_id = action_id;
  }

  public String getAction_id_txt() {
    return action_id_txt;
  }

  public void setAction_id_txt(String action_id_txt) {
    this.action_id_txt = action_id_txt;
  }

  /**
   * Returns null until set, unlike getPhoto_product_2, whose field starts empty.
   */
  public String getPath_photo_product_2() {
    return path_photo_product_2;
  }

  public void setPath_photo_product_2(String path_photo_product_2) {
    this.path_photo_product_2 = path_photo_product_2;
  }

  public String getPath_photo_product_3() {
    return path_photo_product_3;
  }

  public void setPath_photo_product_3(String path_photo_product_3) {
    this.path_photo_product_3 = path_photo_product_3;
  }

  public String getPath_photo_product_4() {
    return path_photo_product_4;
  }

  public void setPath_photo_product_4(String path_photo_product_4) {
    this.path_photo_product_4 = path_photo_product_4;
  }

  public String getPath_photo_product_5() {
    return path_photo_product_5;
  }

  /**
   * Last of the numbered path setters. It stores the value as given, with no check that a matching
   * photo is set.
   */
  public void setPath_photo_product_5(String path_photo_product_5) {
    this.path_photo_product_5 = path_photo_product_5;
  }
}
