/*
 * Holds a row id, name and txt, each defaulting to "", so they can be passed between Android
 * components as a Parcel. writeToParcel writes the three strings in the order row_id, name, txt.
 * The Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.pelredex.activities.partselectlist;

import android.os.Parcel;
import android.os.Parcelable;

public class PartSelectlistParcelable implements Parcelable{

    public String row_id = "";
    public String name = "";
    public String txt = "";

    public  PartSelectlistParcelable(){

    }

    /**
     * The reads must follow the write order in writeToParcel; changing one order without the other
     * would swap the fields.
     */
    public  PartSelectlistParcelable(Parcel in){
        row_id = in.readString();
        name = in.readString();
        txt = in.readString();
    }

    public String getRowId() {
        return row_id;
    }

    public void setRowId(String _row_id) {
        row_id = _row_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String _name) {
        name = _name;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String _txt) {
        txt = _txt;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds instances through this public static final field named CREATOR.
     */
    public static final Creator<PartSelectlistParcelable> CREATOR = new Creator<PartSelectlistParcelable>() {
        @Override
        public PartSelectlistParcelable createFromParcel(Parcel source) {
            return new  PartSelectlistParcelable(source);
        }

        @Override
        public  PartSelectlistParcelable[] newArray(int size) {
            return new  PartSelectlistParcelable[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(row_id);
        dest.writeString(name);
        dest.writeString(txt);
    }

}
