/*
 * Rebuilds parcelled cache keys and ad model objects, with kind choosing the type for both
 * createFromParcel and newArray. Each object case first sets every field to a default, then reads
 * the parcel in a fixed order that must match the order the fields were written. Nested objects
 * and lists are read through their own creators, and enum kinds are read as an ordinal index.
 */
package app.cache;

import android.os.Parcel;
import android.os.Parcelable;

import coil.memory.MemoryCache$Key;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.superawesome.lib.samodelspace.referral.SAReferral;
import tv.superawesome.lib.samodelspace.saad.SAAd;
import tv.superawesome.lib.samodelspace.saad.SACampaignType;
import tv.superawesome.lib.samodelspace.saad.SACreative;
import tv.superawesome.lib.samodelspace.saad.SACreativeFormat;
import tv.superawesome.lib.samodelspace.saad.SADetails;
import tv.superawesome.lib.samodelspace.saad.SAMedia;
import tv.superawesome.lib.samodelspace.saad.SAResponse;
import tv.superawesome.lib.samodelspace.vastad.SAVASTAd;
import tv.superawesome.lib.samodelspace.vastad.SAVASTAdType;
import tv.superawesome.lib.samodelspace.vastad.SAVASTEvent;
import tv.superawesome.lib.samodelspace.vastad.SAVASTMedia;

public final class ModelCreator implements Parcelable.Creator {
    /**
     * Selects the target type: 0 key, 1 SAAd, 2 SACampaignType, 3 SACreative, 4 SACreativeFormat,
     * 5 SADetails, 6 SAMedia, 7 SAResponse, 8 SAVASTAd, 9 SAVASTAdType, 10 SAVASTEvent, and any
     * other value SAVASTMedia.
     */
    public final int kind;

    public ModelCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            // Layout is key string, entry count, then that many key and value string pairs;
            // getClass() makes a null string throw NullPointerException instead of entering the
            // key. For example, "img", 2, "w", "100", "h", "50" gives a key for "img" with extras
            // {w=100, h=50}.
            case 0:
                String key = parcel.readString();
                key.getClass();
                int readInt = parcel.readInt();
                // LinkedHashMap keeps the extras in the order they were read; a count of zero
                // leaves the map empty.
                Map map = new LinkedHashMap(readInt);
                for (int i = 0; i < readInt; i++) {
                    String key2 = parcel.readString();
                    key2.getClass();
                    String value = parcel.readString();
                    value.getClass();
                    map.put(key2, value);
                }
                return new MemoryCache$Key(key, map);
            case 1:
                // The defaults matter because p and u are never read from the parcel, so they stay
                // false and an empty HashMap.
                SAAd sAAd = new SAAd(0);
                sAAd.a = 0;
                sAAd.b = 0;
                sAAd.c = 0;
                sAAd.d = 0;
                sAAd.e = 0;
                sAAd.f = 0;
                sAAd.g = 0;
                sAAd.h = 0;
                sAAd.i = SACampaignType.CPM;
                sAAd.j = false;
                sAAd.k = false;
                sAAd.l = false;
                sAAd.m = false;
                sAAd.n = false;
                sAAd.o = false;
                sAAd.p = false;
                sAAd.q = null;
                sAAd.r = null;
                sAAd.s = new SACreative();
                sAAd.u = new HashMap<>();
                sAAd.v = null;
                sAAd.a = parcel.readInt();
                sAAd.b = parcel.readInt();
                sAAd.c = parcel.readInt();
                sAAd.d = parcel.readInt();
                sAAd.e = parcel.readInt();
                sAAd.f = parcel.readInt();
                sAAd.g = parcel.readInt();
                sAAd.h = parcel.readInt();
                // Nested enum and object fields come back through readParcelable, so they may be
                // null if null was written.
                sAAd.i = (SACampaignType) parcel.readParcelable(SACampaignType.class.getClassLoader());
                sAAd.j = parcel.readByte() != 0;
                sAAd.k = parcel.readByte() != 0;
                sAAd.l = parcel.readByte() != 0;
                sAAd.m = parcel.readByte() != 0;
                sAAd.n = parcel.readByte() != 0;
                // p is skipped here, so the next value read is q.
                sAAd.o = parcel.readByte() != 0 ? true : false;
                sAAd.q = parcel.readString();
                sAAd.r = parcel.readString();
                sAAd.s = (SACreative) parcel.readParcelable(SACreative.class.getClassLoader());
                sAAd.t = parcel.readLong();
                sAAd.v = parcel.readString();
                return sAAd;
            case 2:
                // The int is an ordinal; a value outside 0 to values().length - 1 throws
                // ArrayIndexOutOfBoundsException.
                return SACampaignType.values()[parcel.readInt()];
            case 3:
                SACreative sACreative = new SACreative(0);
                sACreative.a = 0;
                sACreative.b = null;
                sACreative.c = 0;
                sACreative.d = SACreativeFormat.invalid;
                sACreative.e = true;
                sACreative.f = true;
                sACreative.g = false;
                sACreative.h = null;
                sACreative.i = null;
                sACreative.j = null;
                sACreative.k = null;
                sACreative.l = null;
                sACreative.m = new ArrayList<>();
                sACreative.n = null;
                sACreative.o = new SAReferral();
                sACreative.p = new SADetails();
                // Fields a to p are read in order; the defaults above are replaced by whatever the
                // parcel holds, including null for the nested objects.
                sACreative.a = parcel.readInt();
                sACreative.b = parcel.readString();
                sACreative.c = parcel.readInt();
                sACreative.d = (SACreativeFormat) parcel.readParcelable(SACreativeFormat.class.getClassLoader());
                sACreative.e = parcel.readByte() != 0;
                sACreative.f = parcel.readByte() != 0;
                sACreative.g = parcel.readByte() != 0 ? true : false;
                sACreative.h = parcel.readString();
                sACreative.i = parcel.readString();
                sACreative.j = parcel.readString();
                sACreative.k = parcel.readString();
                sACreative.l = parcel.readString();
                // createStringArrayList replaces the empty default list, and may return null for a
                // list written as null.
                sACreative.m = parcel.createStringArrayList();
                sACreative.n = parcel.readString();
                sACreative.o = (SAReferral) parcel.readParcelable(SAReferral.class.getClassLoader());
                sACreative.p = (SADetails) parcel.readParcelable(SADetails.class.getClassLoader());
                return sACreative;
            case 4:
                return SACreativeFormat.values()[parcel.readInt()];
            case 5:
                // p is never read in this case, so it keeps its null default.
                SADetails details = new SADetails(0);
                details.a = 0;
                details.b = 0;
                details.c = null;
                details.d = null;
                details.e = 0;
                details.f = 0;
                details.g = 0;
                details.h = null;
                details.i = null;
                details.j = null;
                details.k = null;
                details.l = null;
                details.m = null;
                details.n = null;
                details.o = null;
                details.p = null;
                details.q = new SAMedia();
                details.a = parcel.readInt();
                details.b = parcel.readInt();
                details.c = parcel.readString();
                details.d = parcel.readString();
                details.e = parcel.readInt();
                details.f = parcel.readInt();
                details.g = parcel.readInt();
                details.h = parcel.readString();
                details.i = parcel.readString();
                details.j = parcel.readString();
                details.k = parcel.readString();
                details.l = parcel.readString();
                details.m = parcel.readString();
                details.n = parcel.readString();
                details.o = parcel.readString();
                // Reading q last replaces the default SAMedia built above; the parcel has no value
                // for p between o and q.
                details.q = (SAMedia) parcel.readParcelable(SAMedia.class.getClassLoader());
                return details;
            case 6:
                SAMedia sAMedia = new SAMedia(0);
                sAMedia.a = null;
                sAMedia.b = null;
                sAMedia.c = null;
                sAMedia.d = null;
                sAMedia.e = false;
                sAMedia.f = new SAVASTAd();
                sAMedia.a = parcel.readString();
                sAMedia.b = parcel.readString();
                sAMedia.c = parcel.readString();
                sAMedia.d = parcel.readString();
                sAMedia.e = parcel.readByte() != 0;
                sAMedia.f = (SAVASTAd) parcel.readParcelable(SAVASTAd.class.getClassLoader());
                return sAMedia;
            case 7:
                // The read order is b before a; reading a first would swap the two ints.
                SAResponse sAResponse = new SAResponse();
                sAResponse.a = 0;
                sAResponse.b = 0;
                sAResponse.c = SACreativeFormat.invalid;
                sAResponse.d = new ArrayList<>();
                sAResponse.b = parcel.readInt();
                sAResponse.a = parcel.readInt();
                // Each ad in the list is built by SAAd.CREATOR, which is expected to be a kind 1
                // creator like the case above.
                sAResponse.d = parcel.createTypedArrayList(SAAd.CREATOR);
                sAResponse.c = (SACreativeFormat) parcel.readParcelable(SACreativeFormat.class.getClassLoader());
                return sAResponse;
            case 8:
                SAVASTAd sAVASTAd = new SAVASTAd(0);
                sAVASTAd.a = null;
                sAVASTAd.b = SAVASTAdType.Invalid;
                sAVASTAd.c = null;
                sAVASTAd.d = new ArrayList<>();
                sAVASTAd.e = new ArrayList<>();
                sAVASTAd.a = parcel.readString();
                sAVASTAd.b = (SAVASTAdType) parcel.readParcelable(SAVASTAdType.class.getClassLoader());
                sAVASTAd.c = parcel.readString();
                // Media then events, each rebuilt by that type's own CREATOR, in this fixed order.
                sAVASTAd.d = parcel.createTypedArrayList(SAVASTMedia.CREATOR);
                sAVASTAd.e = parcel.createTypedArrayList(SAVASTEvent.CREATOR);
                return sAVASTAd;
            case 9:
                // Same ordinal lookup as the other enum cases, with the same out-of-range failure.
                return SAVASTAdType.values()[parcel.readInt()];
            case 10:
                SAVASTEvent sAVASTEvent = new SAVASTEvent(0);
                sAVASTEvent.a = null;
                sAVASTEvent.b = null;
                sAVASTEvent.a = parcel.readString();
                sAVASTEvent.b = parcel.readString();
                return sAVASTEvent;
            default:
                // Reached for every kind above 10 or below 0, not only for one specific value.
                SAVASTMedia sAVASTMedia = new SAVASTMedia();
                sAVASTMedia.a = null;
                sAVASTMedia.b = null;
                sAVASTMedia.c = 0;
                sAVASTMedia.d = 0;
                sAVASTMedia.e = 0;
                sAVASTMedia.a = parcel.readString();
                sAVASTMedia.b = parcel.readString();
                // c, d and e are read as three ints in that order.
                sAVASTMedia.c = parcel.readInt();
                sAVASTMedia.d = parcel.readInt();
                sAVASTMedia.e = parcel.readInt();
                return sAVASTMedia;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Array types follow the same kind mapping as createFromParcel, so the two switches must
        // change together.
        switch (this.kind) {
            case 0:
                return new MemoryCache$Key[i];
            case 1:
                return new SAAd[i];
            case 2:
                return new SACampaignType[i];
            case 3:
                return new SACreative[i];
            case 4:
                return new SACreativeFormat[i];
            case 5:
                return new SADetails[i];
            case 6:
                return new SAMedia[i];
            case 7:
                return new SAResponse[i];
            case 8:
                return new SAVASTAd[i];
            case 9:
                return new SAVASTAdType[i];
            case 10:
                return new SAVASTEvent[i];
            default:
                return new SAVASTMedia[i];
        }
    }
}
