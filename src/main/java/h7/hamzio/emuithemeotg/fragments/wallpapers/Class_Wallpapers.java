/*
 * Carries one wallpaper entry as public fields (its download link, preview link and name) and lets
 * it pass between screens as a Parcelable or Serializable.
 */
package h7.hamzio.emuithemeotg.fragments.wallpapers;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Class_Wallpapers implements Serializable, Parcelable {
    public String url;
    public String previewUrl;
    public String name;
    @Override
    public String toString() {
        return "Class_Wallpapers{" +
                "url='" + url + '\'' +
                ", previewurl='" + previewUrl + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Leaves all three fields null; toString then prints the text null for each.
     */
    public Class_Wallpapers() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(previewUrl);
        dest.writeString(name);
    }

    public static final Creator<Class_Wallpapers> CREATOR = new Creator<Class_Wallpapers>() {
        @Override
        public Class_Wallpapers createFromParcel(Parcel in) {
            return new Class_Wallpapers(in);
        }

        @Override
        public Class_Wallpapers[] newArray(int size) {
            return new Class_Wallpapers[size];
        }
    };

    public Class_Wallpapers(String url, String previewUrl, String name) {
        this.url = url;
        this.previewUrl = previewUrl;
        this.name = name;
    }

    /**
     * Reads the strings back by position, in the order writeToParcel wrote them: url, previewUrl,
     * name. Changing the order on one side only swaps the fields without any error.
     */
    public Class_Wallpapers(Parcel in) {
        url = in.readString();
        previewUrl = in.readString();
        name = in.readString();
    }
}
