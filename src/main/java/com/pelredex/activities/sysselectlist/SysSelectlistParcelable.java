/*
 * Parcelable form of an option row with the same three fields, each starting as "". The Parcel
 * constructor reads row_id, name and txt in the same order writeToParcel writes them; changing one
 * order without the other shifts values between fields.
 */
package com.pelredex.activities.sysselectlist;

import android.os.Parcel;
import android.os.Parcelable;

public class SysSelectlistParcelable implements Parcelable {
    public String row_id = "";
    public String name   = "";
    public String txt    = "";

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SysSelectlistParcelable> CREATOR = new Parcelable.Creator<SysSelectlistParcelable>(){
        public SysSelectlistParcelable createFromParcel(Parcel in){
            return new SysSelectlistParcelable(in);
        }

        public SysSelectlistParcelable[] newArray(int size){
            return new SysSelectlistParcelable[size];
        }
    };

    public SysSelectlistParcelable(){ }

    public SysSelectlistParcelable(Parcel in){
        row_id = in.readString();
        name   = in.readString();
        txt    = in.readString();
    }

    public String getRowId(){
        return this.row_id;
    }

    public void setRowId(String _row_id){
        this.row_id = _row_id;
    }

    public String getName(){
        return this.name;
    }

    public void setName(String _name){
        this.name  = _name;
    }

    public String getTxt(){
        return this.txt;
    }

    public void setTxt(String _txt){
        this.txt = _txt;
    }

    @Override
    public int describeContents(){
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag){
        dest.writeString(row_id);
        dest.writeString(name);
        dest.writeString(txt);
    }

}
