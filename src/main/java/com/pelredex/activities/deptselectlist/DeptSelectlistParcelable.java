/*
 * A Parcelable row holding row_id, name and txt so it can be passed through Android intents and
 * bundles. writeToParcel writes the three strings, and CREATOR rebuilds the object through the
 * Parcel constructor, which reads them back.
 */
package com.pelredex.activities.deptselectlist;

import android.os.Parcel;
import android.os.Parcelable;

public class DeptSelectlistParcelable implements Parcelable {
    public String row_id;
    public String name;
    public String txt;

    /**
     * Empty strings as defaults mean the getters return non-null until a setter stores null.
     */
    public DeptSelectlistParcelable() {
        row_id = "";
        name = "";
        txt = "";
    }

    /**
     * Reads must follow the same order as writeToParcel (row_id, name, txt), or the values land in
     * the wrong fields.
     */
    public DeptSelectlistParcelable(Parcel in) {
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
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(row_id);
        dest.writeString(name);
        dest.writeString(txt);
    }

    /**
     * Android looks up a static field named exactly CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<DeptSelectlistParcelable> CREATOR = new Creator<DeptSelectlistParcelable>() {
        @Override
        public DeptSelectlistParcelable createFromParcel(Parcel in) {
            return new DeptSelectlistParcelable(in);
        }

        @Override
        public DeptSelectlistParcelable[] newArray(int size) {
            return new DeptSelectlistParcelable[size];
        }
    };
}
