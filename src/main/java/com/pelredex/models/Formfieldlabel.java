package com.pelredex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One field of the sales form as the server describes it (get_fieldlabel): its type, label and
 * whether it is mandatory. Gson maps each member by its
 * SerializedName key, so Java names can change without changing the JSON keys. The Expose marks
 * only matter when Gson is built to skip unannotated fields. Being Serializable lets an instance
 * go into an Intent or Bundle.
 */
public class Formfieldlabel implements Serializable {

    @Expose
    @SerializedName(value = "row_id")
    private String row_id;

    @Expose
    @SerializedName(value = "field_name")
    private String field_name;

    @Expose
    @SerializedName(value = "field_type")
    private String field_type;

    @Expose
    @SerializedName(value = "field_value")
    private String field_value;

    @Expose
    @SerializedName(value = "field_mandatory")
    private String field_mandatory;

    @Expose
    @SerializedName(value = "field_data")
    private String field_data;

    @Expose
    @SerializedName(value = "app_name")
    private String app_name;

    // opening text
    @Expose
    @SerializedName(value = "opening_text")
    private String opening_text;

    // closing text
    @Expose
    @SerializedName(value = "closing_text")
    private String closing_text;

    // img_logo
    @Expose
    @SerializedName(value = "img_logo")
    private String img_logo;

    // photo file
    @Expose
    @SerializedName(value = "photo_file")
    private String photo_file;

    // photo path
    @Expose
    @SerializedName(value = "photo_path")
    private String photo_path;

    /**
     * Any getter returns null when its key was absent from the parsed JSON.
     */
    public String getRowId() {
        return row_id;
    }

    public void setRowId(String _row_id) {
        row_id = _row_id;
    }


    public String getFieldName() {
        return field_name;
    }

    public void setFieldName(String _field_name) {
        field_name = _field_name;
    }

    public String getFieldType() {
        return field_type;
    }

    public void setFieldType(String _field_type) {
        field_type = _field_type;
    }

    public String getFieldValue() {
        return field_value;
    }

    public void setFieldValue(String _field_value) {
        field_value = _field_value;
    }

    /**
     * Kept as text like every member here, so the caller must parse any flag value. A key missing
     * from the JSON leaves null.
     */
    public String getFieldMandatory() {
        return field_mandatory;
    }

    public void setFieldMandatory(String _field_mandatory) {
        field_mandatory = _field_mandatory;
    }

    public String getFieldData() {
        return field_data;
    }

    public void setFieldData(String _field_data) {
        field_data = _field_data;
    }

    public String getAppName() {
        return app_name;
    }

    public void setAppName(String _app_name) {
        app_name = _app_name;
    }

    public String getOpeningText() {
        return opening_text;
    }

    public void setOpeningText(String _opening_text) {
        opening_text = _opening_text;
    }

    public String getClosingText() {
        return closing_text;
    }

    public void setClosingText(String _closing_text) {
        closing_text = _closing_text;
    }

    public String getImgLogo() {
        return img_logo;
    }

    public void setImgLogo(String _img_logo) {
        img_logo = _img_logo;
    }

    public String getPhotoFile() {
        return photo_file;
    }

    public void setPhotoFile(String _photo_file) {
        photo_file = _photo_file;
    }

    public String getPhotoPath() {
        return photo_path;
    }

    public void setPhotoPath(String _photo_path) {
        photo_path = _photo_path;
    }



}
