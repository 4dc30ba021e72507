/*
 * A Parcelable holder for an option row with row_id, name and txt, matching the getters the
 * selection list uses. writeToParcel writes the three strings, and the Parcel constructor, reached
 * through CREATOR, reads them back.
 */
package com.pelredex.activities.statusselectlist;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusSelectlistParcelable implements Parcelable {
    /**
     * The fields are public as well as exposed through setters, so either path can change them.
     */
    public String row_id, name, txt;

    public StatusSelectlistParcelable(){
        row_id = "";
        name = "";
        txt = "";
    }

    /**
     * Reads in the same order writeToParcel writes: row_id, name, txt. Reordering either side
     * would swap values between fields.
     */
    public StatusSelectlistParcelable(Parcel parcel){
        row_id = parcel.readString();
        name = parcel.readString();
        txt = parcel.readString();
    }

    public String getRowId() { return row_id; }
    public void setRowId(String _row_id) {
        row_id = _row_id;
    }

    public String getName() { return name; }
    public void setName(String _name) {
        name = _name;
    }

    public String getTxt() { return txt; }
    public void setTxt(String _txt) {
        txt = _txt;
    }

    public static final Creator<StatusSelectlistParcelable> CREATOR = new Creator<StatusSelectlistParcelable>() {
        @Override
        public StatusSelectlistParcelable createFromParcel(Parcel in) {
            return new StatusSelectlistParcelable(in);
        }

        @Override
        public StatusSelectlistParcelable[] newArray(int size) {
            return new StatusSelectlistParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(row_id);
        dest.writeString(name);
        dest.writeString(txt);
    }
}
