/*
 * Maps a VAST Linear element onto public fields with Simple XML and passes it between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must keep the same
 * field order: three strings, the media files, the tracking items, the VideoClicks parcelable,
 * then the icons. If the order differs, reading picks up the wrong values. Duration and skip
 * offset stay raw text; AdUtils.parseTimeMs turns the HH:MM:SS form into milliseconds and gives -1
 * for anything else.
 */
package com.cyrono.vrix.vast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A video ad: duration, skip offset, media files, tracking pixels, click-through and icons.
 */
@Root(name = "Linear", strict = false)
public class Linear implements Parcelable {
    /**
     * Raw VAST text, either a time or a percentage; null when the attribute is absent.
     */
    @Attribute(name = "skipoffset", required = false)
    public String skipOffset;

    /** "skip": a click-through also ends the ad. */
    @Attribute(name = "clicktype", required = false)
    public String clickType;

    @Element(name = "Duration", required = false)
    public String duration;

    @ElementList(name = "MediaFiles", entry = "MediaFile", required = false)
    public List<MediaFile> mediaFileList;

    @ElementList(name = "TrackingEvents", entry = "Tracking", required = false)
    public List<TrackingItem> trackingEventList;

    @Element(name = "VideoClicks", required = false)
    public VideoClicks videoClicks;

    @ElementList(name = "Icons", entry = "Icon", required = false)
    public List<Icon> iconList;

    @Root(strict = false)
    public static class VideoClicks implements Parcelable {
        @Element(name = "ClickThrough", required = false)
        public ClickTracking clickThrough;

        public VideoClicks() {
        }

        private VideoClicks(Parcel in) {
            // Uses ClickTracking's class loader so the nested object can be rebuilt; a null
            // written by writeParcelable comes back as null.
            clickThrough = in.readParcelable(ClickTracking.class.getClassLoader());
        }

        public static final Creator<VideoClicks> CREATOR = new Creator<VideoClicks>() {
            @Override
            public VideoClicks createFromParcel(Parcel in) {
                return new VideoClicks(in);
            }

            @Override
            public VideoClicks[] newArray(int size) {
                return new VideoClicks[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are held, so there are no special contents to flag.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(clickThrough, flags);
        }
    }

    public Linear() {
    }

    private Linear(Parcel in) {
        skipOffset = in.readString();
        clickType = in.readString();
        duration = in.readString();
        // A list written as null by writeTypedList comes back null here, so a section missing from
        // the XML stays null after parcelling.
        mediaFileList = in.createTypedArrayList(MediaFile.CREATOR);
        trackingEventList = in.createTypedArrayList(TrackingItem.CREATOR);
        videoClicks = in.readParcelable(VideoClicks.class.getClassLoader());
        iconList = in.createTypedArrayList(Icon.CREATOR);
    }

    public static final Creator<Linear> CREATOR = new Creator<Linear>() {
        @Override
        public Linear createFromParcel(Parcel in) {
            return new Linear(in);
        }

        @Override
        public Linear[] newArray(int size) {
            return new Linear[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skipOffset);
        dest.writeString(clickType);
        dest.writeString(duration);
        dest.writeTypedList(mediaFileList);
        dest.writeTypedList(trackingEventList);
        // VideoClicks parcels itself, so its own field order sits in writeToParcel and its private
        // constructor.
        dest.writeParcelable(videoClicks, flags);
        dest.writeTypedList(iconList);
    }
}
