/*
 * A Parcelable record of one chosen export: its full path, file name with extension, and title,
 * artist and album. The public constructor turns null metadata into empty strings. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so a change to one
 * needs the same change to the other.
 */
package com.galvolix.savefiledialog;

import android.os.Parcel;
import android.os.Parcelable;

public class ExportFileInfo implements Parcelable {

    public String filePath;
    public String title;
    public String artist;
    public String album;
    public String fileName;

    /**
     * Used only by CREATOR. The five reads must stay in writeToParcel's order.
     */
    protected ExportFileInfo(Parcel in) {
        this.filePath = in.readString();
        this.title = in.readString();
        this.artist = in.readString();
        this.album = in.readString();
        this.fileName = in.readString();
    }

    public ExportFileInfo(String filePath, String title, String artist, String album, String fileName) {
        this.filePath = filePath;
        this.title = title != null ? title : "";
        this.artist = artist != null ? artist : "";
        this.album = album != null ? album : "";
        this.fileName = fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.filePath);
        parcel.writeString(this.title);
        parcel.writeString(this.artist);
        parcel.writeString(this.album);
        parcel.writeString(this.fileName);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ExportFileInfo> CREATOR = new Creator<ExportFileInfo>() {
        @Override
        public ExportFileInfo createFromParcel(Parcel in) {
            return new ExportFileInfo(in);
        }

        @Override
        public ExportFileInfo[] newArray(int size) {
            return new ExportFileInfo[size];
        }
    };
}
