package app.ads;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

// One creator for several parcel types; the type is picked by the constructor argument
public final class TypedParcelCreator implements Parcelable.Creator {
  public final int type;

  public TypedParcelCreator(int type) {
    this.type = type;
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    switch (type) {
      case 0: {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case '\u0001':
              first = SafeParcelReader.u(parcel, header);
              break;
            case '\u0002':
              second = SafeParcelReader.u(parcel, header);
              break;
            default:
              SafeParcelReader.skipUnknownField(parcel, header);
              break;
          }
        }
        SafeParcelReader.B(parcel, end);
        return new StringPairParcel(first, second);
      }
      case 1: {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case '\u0002':
              value = SafeParcelReader.Y(parcel, header);
              break;
            default:
              SafeParcelReader.skipUnknownField(parcel, header);
              break;
          }
        }
        SafeParcelReader.B(parcel, end);
        return new IntParcel(value);
      }
      case 2: {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstInt = 0;
        int secondInt = 0;
        String text = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case '\u0001':
              firstInt = SafeParcelReader.Y(parcel, header);
              break;
            case '\u0002':
              secondInt = SafeParcelReader.Y(parcel, header);
              break;
            case '\u0003':
              text = SafeParcelReader.u(parcel, header);
              break;
            default:
              SafeParcelReader.skipUnknownField(parcel, header);
              break;
          }
        }
        SafeParcelReader.B(parcel, end);
        return new IntsAndStringParcel(firstInt, text, secondInt);
      }
      case 3: {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstText = null;
        String secondText = null;
        ChainedParcel nested = null;
        IBinder binder = null;
        int code = 0;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case '\u0001':
              code = SafeParcelReader.Y(parcel, header);
              break;
            case '\u0002':
              firstText = SafeParcelReader.u(parcel, header);
              break;
            case '\u0003':
              secondText = SafeParcelReader.u(parcel, header);
              break;
            case '\u0004':
              nested = (ChainedParcel) SafeParcelReader.t(parcel, header, ChainedParcel.CREATOR);
              break;
            case '\u0005':
              binder = SafeParcelReader.X(parcel, header);
              break;
            default:
              SafeParcelReader.skipUnknownField(parcel, header);
              break;
          }
        }
        SafeParcelReader.B(parcel, end);
        return new ChainedParcel(code, firstText, secondText, nested, binder);
      }
      case 4: {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int first = 0;
        int second = 0;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case '\u0001':
              first = SafeParcelReader.Y(parcel, header);
              break;
            case '\u0002':
              second = SafeParcelReader.Y(parcel, header);
              break;
            default:
              SafeParcelReader.skipUnknownField(parcel, header);
              break;
          }
        }
        SafeParcelReader.B(parcel, end);
        return new IntPairParcel(first, second);
      }
      case 5: {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case '\u000f':
              text = SafeParcelReader.u(parcel, header);
              break;
            default:
              SafeParcelReader.skipUnknownField(parcel, header);
              break;
          }
        }
        SafeParcelReader.B(parcel, end);
        return new StringParcel(text);
      }
      case 6: {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean first = false;
        boolean second = false;
        boolean third = false;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case '\u0002':
              first = SafeParcelReader.W(parcel, header);
              break;
            case '\u0003':
              second = SafeParcelReader.W(parcel, header);
              break;
            case '\u0004':
              third = SafeParcelReader.W(parcel, header);
              break;
            default:
              SafeParcelReader.skipUnknownField(parcel, header);
              break;
          }
        }
        SafeParcelReader.B(parcel, end);
        return new FlagsParcel(first, second, third);
      }
      case 7: {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long longField2 = 0L;
        long longField26 = 0L;
        int intField1 = 0;
        int intField4 = 0;
        boolean flagField6 = false;
        int intField7 = 0;
        boolean flagField8 = false;
        boolean flagField18 = false;
        int intField20 = 0;
        int intField23 = 0;
        int intField25 = 0;
        Bundle bundleField3 = null;
        ArrayList<String> listField5 = null;
        String stringField9 = null;
        StringParcel stringParcelField10 = null;
        Location location = null;
        String stringField12 = null;
        Bundle bundleField13 = null;
        Bundle bundleField14 = null;
        ArrayList<String> listField15 = null;
        String stringField16 = null;
        String stringField17 = null;
        StringPairParcel pairField19 = null;
        String stringField21 = null;
        ArrayList<String> listField22 = null;
        String stringField24 = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case '\u0001': {
              intField1 = SafeParcelReader.Y(parcel, header);
              break;
            }
            case '\u0002': {
              longField2 = SafeParcelReader.Z(parcel, header);
              break;
            }
            case '\u0003': {
              bundleField3 = SafeParcelReader.q(parcel, header);
              break;
            }
            case '\u0004': {
              intField4 = SafeParcelReader.Y(parcel, header);
              break;
            }
            case '\u0005': {
              listField5 = SafeParcelReader.w(parcel, header);
              break;
            }
            case '\u0006': {
              flagField6 = SafeParcelReader.W(parcel, header);
              break;
            }
            case '\u0007': {
              intField7 = SafeParcelReader.Y(parcel, header);
              break;
            }
            case '\b': {
              flagField8 = SafeParcelReader.W(parcel, header);
              break;
            }
            case '\t': {
              stringField9 = SafeParcelReader.u(parcel, header);
              break;
            }
            case '\n': {
              stringParcelField10 = (StringParcel) SafeParcelReader.t(parcel, header, StringParcel.CREATOR);
              break;
            }
            case '\u000b': {
              location = (Location) SafeParcelReader.t(parcel, header, Location.CREATOR);
              break;
            }
            case '\f': {
              stringField12 = SafeParcelReader.u(parcel, header);
              break;
            }
            case '\r': {
              bundleField13 = SafeParcelReader.q(parcel, header);
              break;
            }
            case '\u000e': {
              bundleField14 = SafeParcelReader.q(parcel, header);
              break;
            }
            case '\u000f': {
              listField15 = SafeParcelReader.w(parcel, header);
              break;
            }
            case '\u0010': {
              stringField16 = SafeParcelReader.u(parcel, header);
              break;
            }
            case '\u0011': {
              stringField17 = SafeParcelReader.u(parcel, header);
              break;
            }
            case '\u0012': {
              flagField18 = SafeParcelReader.W(parcel, header);
              break;
            }
            case '\u0013': {
              pairField19 = (StringPairParcel) SafeParcelReader.t(parcel, header, StringPairParcel.CREATOR);
              break;
            }
            case '\u0014': {
              intField20 = SafeParcelReader.Y(parcel, header);
              break;
            }
            case '\u0015': {
              stringField21 = SafeParcelReader.u(parcel, header);
              break;
            }
            case '\u0016': {
              listField22 = SafeParcelReader.w(parcel, header);
              break;
            }
            case '\u0017': {
              intField23 = SafeParcelReader.Y(parcel, header);
              break;
            }
            case '\u0018': {
              stringField24 = SafeParcelReader.u(parcel, header);
              break;
            }
            case '\u0019': {
              intField25 = SafeParcelReader.Y(parcel, header);
              break;
            }
            case '\u001a': {
              longField26 = SafeParcelReader.Z(parcel, header);
              break;
            }
            default: {
              SafeParcelReader.skipUnknownField(parcel, header);
            }
          }
        }
        SafeParcelReader.B(parcel, end);
        return new AdRequestParcel(intField1, longField2, bundleField3, intField4, listField5, flagField6, intField7, flagField8, stringField9, stringParcelField10, location, stringField12, bundleField13, bundleField14, listField15, stringField16, stringField17, flagField18, pairField19, intField20, stringField21, listField22, intField23, stringField24, intField25, longField26);
      }
      case 8: {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        int intField3 = 0;
        int intField4 = 0;
        int intField6 = 0;
        int intField7 = 0;
        boolean flagField5 = false;
        boolean flagField9 = false;
        boolean flagField10 = false;
        boolean flagField11 = false;
        boolean flagField12 = false;
        boolean flagField13 = false;
        boolean flagField14 = false;
        boolean flagField15 = false;
        boolean flagField16 = false;
        AdSizeParcel[] nestedSizes = null;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case '\u0002': {
              text = SafeParcelReader.u(parcel, header);
              break;
            }
            case '\u0003': {
              intField3 = SafeParcelReader.Y(parcel, header);
              break;
            }
            case '\u0004': {
              intField4 = SafeParcelReader.Y(parcel, header);
              break;
            }
            case '\u0005': {
              flagField5 = SafeParcelReader.W(parcel, header);
              break;
            }
            case '\u0006': {
              intField6 = SafeParcelReader.Y(parcel, header);
              break;
            }
            case '\u0007': {
              intField7 = SafeParcelReader.Y(parcel, header);
              break;
            }
            case '\b': {
              nestedSizes = (AdSizeParcel[]) SafeParcelReader.x(parcel, header, AdSizeParcel.CREATOR);
              break;
            }
            case '\t': {
              flagField9 = SafeParcelReader.W(parcel, header);
              break;
            }
            case '\n': {
              flagField10 = SafeParcelReader.W(parcel, header);
              break;
            }
            case '\u000b': {
              flagField11 = SafeParcelReader.W(parcel, header);
              break;
            }
            case '\f': {
              flagField12 = SafeParcelReader.W(parcel, header);
              break;
            }
            case '\r': {
              flagField13 = SafeParcelReader.W(parcel, header);
              break;
            }
            case '\u000e': {
              flagField14 = SafeParcelReader.W(parcel, header);
              break;
            }
            case '\u000f': {
              flagField15 = SafeParcelReader.W(parcel, header);
              break;
            }
            case '\u0010': {
              flagField16 = SafeParcelReader.W(parcel, header);
              break;
            }
            default: {
              SafeParcelReader.skipUnknownField(parcel, header);
            }
          }
        }
        SafeParcelReader.B(parcel, end);
        return new AdSizeParcel(text, intField3, intField4, flagField5, intField6, intField7, nestedSizes, flagField9, flagField10, flagField11, flagField12, flagField13, flagField14, flagField15, flagField16);
      }
      case 9: {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intField1 = 0;
        String text = null;
        int intField2 = 0;
        long longField4 = 0L;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case '\u0001':
              intField1 = SafeParcelReader.Y(parcel, header);
              break;
            case '\u0002':
              intField2 = SafeParcelReader.Y(parcel, header);
              break;
            case '\u0003':
              text = SafeParcelReader.u(parcel, header);
              break;
            case '\u0004':
              longField4 = SafeParcelReader.Z(parcel, header);
              break;
            default:
              SafeParcelReader.skipUnknownField(parcel, header);
              break;
          }
        }
        SafeParcelReader.B(parcel, end);
        return new EntryParcel(intField1, intField2, longField4, text);
      }
      case 10: {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringField1 = null;
        ChainedParcel nested = null;
        Bundle bundleField4 = null;
        String stringField5 = null;
        String stringField6 = null;
        String stringField7 = null;
        String stringField8 = null;
        long longField2 = 0L;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case '\u0001':
              stringField1 = SafeParcelReader.u(parcel, header);
              break;
            case '\u0002':
              longField2 = SafeParcelReader.Z(parcel, header);
              break;
            case '\u0003':
              nested = (ChainedParcel) SafeParcelReader.t(parcel, header, ChainedParcel.CREATOR);
              break;
            case '\u0004':
              bundleField4 = SafeParcelReader.q(parcel, header);
              break;
            case '\u0005':
              stringField5 = SafeParcelReader.u(parcel, header);
              break;
            case '\u0006':
              stringField6 = SafeParcelReader.u(parcel, header);
              break;
            case '\u0007':
              stringField7 = SafeParcelReader.u(parcel, header);
              break;
            case '\b':
              stringField8 = SafeParcelReader.u(parcel, header);
              break;
            default:
              SafeParcelReader.skipUnknownField(parcel, header);
              break;
          }
        }
        SafeParcelReader.B(parcel, end);
        return new ReportParcel(stringField1, longField2, nested, bundleField4, stringField5, stringField6, stringField7, stringField8);
      }
      default: {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
          int header = parcel.readInt();
          switch ((char) header) {
            case '\u0002':
              value = SafeParcelReader.Y(parcel, header);
              break;
            default:
              SafeParcelReader.skipUnknownField(parcel, header);
              break;
          }
        }
        SafeParcelReader.B(parcel, end);
        return new IntOptionParcel(value);
      }
    }
  }

  @Override
  public Object[] newArray(int size) {
    switch (type) {
    case 0:
     return new StringPairParcel[size];
    case 1:
     return new IntParcel[size];
    case 2:
     return new IntsAndStringParcel[size];
    case 3:
     return new ChainedParcel[size];
    case 4:
     return new IntPairParcel[size];
    case 5:
     return new StringParcel[size];
    case 6:
     return new FlagsParcel[size];
    case 7:
     return new AdRequestParcel[size];
    case 8:
     return new AdSizeParcel[size];
    case 9:
     return new EntryParcel[size];
    case 10:
     return new ReportParcel[size];
    default:
	 return new IntOptionParcel[size];
    }
  }
	
}
