package com.pelredex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The get_fieldlabel reply: the form's field labels. The list starts empty, so an absent key gives
 * an empty list.
 */
public class SysGetFieldResponse implements Serializable {

    @Expose
    @SerializedName(value = "formfieldlabel_list")
    private List<Formfieldlabel> formfieldlabel_list = new ArrayList<>();

    public List<Formfieldlabel> getFormfieldlabelList(){ return formfieldlabel_list; }
}
