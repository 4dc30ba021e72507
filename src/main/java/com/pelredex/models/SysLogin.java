/*
 * Holds the signed-in user's session record as Gson reads it from JSON: identity, role, company,
 * project, auth value, login flag, refresh date and access code, all kept as Strings. Each field
 * binds to the JSON key in its SerializedName, and any key missing from the reply leaves that
 * field null. Being Serializable lets the whole record pass between Android components in one
 * Intent or Bundle.
 */
package com.pelredex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SysLogin implements Serializable {

    @Expose
    @SerializedName(value = "row_id")
    private String row_id;

    @Expose
    @SerializedName(value = "user_id")
    private String user_id;

    @Expose
    @SerializedName(value = "role_id")
    private String role_id;

    @Expose
    @SerializedName(value = "role_name")
    private String role_name;

    @Expose
    @SerializedName(value = "company_id")
    private String company_id;

    @Expose
    @SerializedName(value = "company_name")
    private String company_name;

    @Expose
    @SerializedName(value = "project_id")
    private String project_id;

    @Expose
    @SerializedName(value = "project_name")
    private String project_name;

    @Expose
    @SerializedName(value = "auth")
    private String auth;

    @Expose
    @SerializedName(value = "name")
    private String name;

    /**
     * Kept as a String rather than a boolean, so callers must compare its text; Gson still reads a
     * JSON boolean or number here as its text form.
     */
    @Expose
    @SerializedName(value = "is_login")
    private String is_login;

    /**
     * Stored as raw text and never parsed here, so its date format is whatever the JSON carries.
     */
    @Expose
    @SerializedName(value = "refresh_date")
    private String refresh_date;

    @Expose
    @SerializedName(value = "access_code")
    private String access_code;

    /**
     * These accessors do no checks or conversion: getters return the stored value, null included,
     * and setters overwrite it.
     */
    public String getAuth(){ return auth; }
    public void setAuth(String _auth){auth=_auth;}

    public String getRefreshDate(){ return refresh_date; }
    public void setRefreshDate(String _refresh_date){refresh_date=_refresh_date;}

    public String getIsLogin(){ return is_login; }
    public void setIsLogin(String _is_login){is_login=_is_login;}

    public String getName(){ return name; }
    public void setName(String _name){name=_name;}

    public String getRowId(){ return row_id; }
    public void setRowId(String _row_id){row_id=_row_id;}

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String _user_id) {
        user_id = _user_id;
    }

    public String getRoleId() {
        return role_id;
    }

    public void setRoleId(String _role_id) {
        role_id = _role_id;
    }

    public String getRoleName() {
        return role_name;
    }

    public void setRoleName(String _role_name) {
        role_name = _role_name;
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String _company_id) {
        company_id = _company_id;
    }

    public String getCompanyName() {
        return company_name;
    }

    public void setCompanyName(String _company_name) {
        company_name = _company_name;
    }

    public String getProjectId() {
        return project_id;
    }

    public void setProjectId(String _project_id) {
        project_id = _project_id;
    }

    public String getProjectName() {
        return project_name;
    }

    public void setProjectName(String _project_name) {
        project_name = _project_name;
    }
    /**
     * Renaming this Java member, like any other here, is harmless only while its SerializedName
     * key stays the same.
     */
    public String getAccessCode() {
        return access_code;
    }
    public void setAccessCode(String _access_code) {
        access_code = _access_code;
    }
}
