/*
 * Holds one theme category: a title, a thumbnail string and a number. It can be passed between
 * components by Java serialization or as an Android Parcel.
 */
package h7.hamzio.emuithemeotg.fragments.themes;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements java.io.Serializable, Parcelable {
    /**
     * Rebuilds a category from a Parcel through the Parcel constructor, and supplies typed arrays
     * of a given size.
     */
    public static final Creator<Category> CREATOR = new Creator() {
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    public String title;
    public String thumb;
    public int num;

    public Category(String title, String thumb, int num) {
        super();
        this.title = title;
        this.thumb = thumb;
        this.num = num;
    }

    @Override
    public String toString() {
        return "Category{" +
                "title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", num=" + num +
                '}';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The fields are written in the order title, thumb, num. The Parcel constructor must read them
     * back in this same order.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(thumb);
        out.writeInt(num);
    }

    public Category(Parcel in) {
        title = in.readString();
        thumb = in.readString();
        num = in.readInt();
    }
}
