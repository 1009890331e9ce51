/*
 * Schedule entry that Gson fills from the server and that Android components can pass as a
 * Parcelable. Besides the annotated JSON fields it has three fields without @SerializedName
 * (all-day flag, section, start day), which Gson matches only by their Java names. writeToParcel
 * and the Parcel constructor must stay in step, and eventType and linkList are not written, so
 * they come back null after unparceling.
 */
package com.ixretor.whosfan.data.star;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleData implements Parcelable {
    @SerializedName("idx")
    public int idx;

    @SerializedName("title")
    public String title;

    @SerializedName("contents")
    public String contents;

    @SerializedName("location")
    public String location;

    @SerializedName("sdate")
    public String sdate;

    @SerializedName("edate")
    public String edate;

    @SerializedName("calendar_title")
    public String calendar_title;

    @SerializedName("event_type")
    public EventType eventType;

    @SerializedName("link_list")
    public List<EventType> linkList;

    public boolean isAllday = false;

    public int section;

    public String eventStartDay;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.idx);
        dest.writeString(this.title);
        dest.writeString(this.contents);
        dest.writeString(this.location);
        dest.writeString(this.sdate);
        dest.writeString(this.edate);
        dest.writeString(this.calendar_title);
        // The flag is written as one byte, 1 for true, and read back as true for any nonzero byte.
        dest.writeByte((byte) (this.isAllday ? 1 : 0));
        dest.writeInt(this.section);
        dest.writeString(this.eventStartDay);
    }

    public ScheduleData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a new field has to go at the
     * same position in both methods or every later read shifts.
     */
    protected ScheduleData(Parcel in) {
        this.idx = in.readInt();
        this.title = in.readString();
        this.contents = in.readString();
        this.location = in.readString();
        this.sdate = in.readString();
        this.edate = in.readString();
        this.calendar_title = in.readString();
        this.isAllday = in.readByte() != 0;
        this.section = in.readInt();
        this.eventStartDay = in.readString();
    }

    /**
     * Lets Parcel rebuild single instances and arrays of this type, as Parcelable requires.
     */
    public static final Parcelable.Creator<ScheduleData> CREATOR = new Parcelable.Creator<ScheduleData>() {
        @Override
        public ScheduleData createFromParcel(Parcel source) {
            return new ScheduleData(source);
        }

        @Override
        public ScheduleData[] newArray(int size) {
            return new ScheduleData[size];
        }
    };
}
