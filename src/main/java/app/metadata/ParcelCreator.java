/*
 * Rebuilds objects from an Android Parcel and creates typed arrays for them, with the type chosen
 * by the kind fixed at construction. Kinds 0 to 28 map to media metadata, messaging and ad
 * configuration classes, and every other value falls through to SAReferral. newArray and
 * createFromParcel switch on the same kind numbers, so a case added or renumbered in one must be
 * mirrored in the other, or arrays and decoded objects would disagree in type. Most kinds hand the
 * parcel to the target class's own constructor; a few read their fields here, and that read order
 * must match the write order.
 */
package app.metadata;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry;
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

import tv.superawesome.lib.samodelspace.referral.SAReferral;
import tv.superawesome.sdk.publisher.managed.ManagedAdConfig;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selects the target class for both methods; values outside 0 to 28 select SAReferral.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new AppInfoTable[size];
            case 1:
                return new RemoteMessage[size];
            case 2:
                return new EventMessage[size];
            case 3:
                return new PictureFrame[size];
            case 4:
                return new VorbisComment[size];
            case 5:
                return new ManagedAdConfig[size];
            case 6:
                return new IcyHeaders[size];
            case 7:
                return new IcyInfo[size];
            case 8:
                return new ApicFrame[size];
            case 9:
                return new BinaryFrame[size];
            case 10:
                return new ChapterFrame[size];
            case 11:
                return new ChapterTocFrame[size];
            case 12:
                return new CommentFrame[size];
            case 13:
                return new GeobFrame[size];
            case 14:
                return new InternalFrame[size];
            case 15:
                return new MlltFrame[size];
            case 16:
                return new PrivFrame[size];
            case 17:
                return new TextInformationFrame[size];
            case 18:
                return new UrlLinkFrame[size];
            case 19:
                return new MdtaMetadataEntry[size];
            case 20:
                return new MotionPhotoMetadata[size];
            case 21:
                return new SmtaMetadataEntry[size];
            case 22:
                return new PrivateCommand[size];
            case 23:
                return new SpliceInsertCommand[size];
            case 24:
                return new SpliceNullCommand[size];
            case 25:
                return new SpliceScheduleCommand[size];
            case 26:
                return new TimeSignalCommand[size];
            case 27:
                // This is a different VorbisComment class from kind 4, written in full to avoid
                // clashing with the imported one.
                return new com.google.android.exoplayer2.metadata.vorbis.VorbisComment[size];
            case 28:
                return new DrmInitData[size];
            default:
                // Every kind not listed above, including negative values, ends up here.
                return new SAReferral[size];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // The string is read before the int, so the writer must emit them in that order; a
                // null string throws here through requireNonNull.
                String url = parcel.readString();
                Objects.requireNonNull(url);
                int appId = parcel.readInt();
                // The int goes into the first constructor slot, the same slot AitDecoder fills
                // with the control code, and the string becomes the URL.
                return new AppInfoTable(appId, url);
            case 1:
                // validateObjectHeader returns the data position where this object's fields end,
                // which bounds the loop below.
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                Bundle readBundle = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    // Only field 2 carries the Bundle; other field ids are skipped using their
                    // header, so fields may come in any order and a repeated field 2 overwrites
                    // the earlier one.
                    if (SafeParcelReader.getFieldId(readHeader) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        readBundle = SafeParcelReader.createBundle(parcel, readHeader);
                    }
                }
                // Throws if reading stopped anywhere other than the object's end.
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // If field 2 never appeared, the message is built with a null Bundle.
                return new RemoteMessage(readBundle);
            case 2:
                // From here on, each kind passes the parcel to the class's own Parcel constructor,
                // which sets the field order itself.
                return new EventMessage(parcel);
            case 3:
                return new PictureFrame(parcel);
            case 4:
                return new VorbisComment(parcel);
            case 5:
                return new ManagedAdConfig(parcel);
            case 6:
                return new IcyHeaders(parcel);
            case 7:
                return new IcyInfo(parcel);
            case 8:
                return new ApicFrame(parcel);
            case 9:
                return new BinaryFrame(parcel);
            case 10:
                return new ChapterFrame(parcel);
            case 11:
                return new ChapterTocFrame(parcel);
            case 12:
                return new CommentFrame(parcel);
            case 13:
                return new GeobFrame(parcel);
            case 14:
                return new InternalFrame(parcel);
            case 15:
                return new MlltFrame(parcel);
            case 16:
                return new PrivFrame(parcel);
            case 17:
                return new TextInformationFrame(parcel);
            case 18:
                return new UrlLinkFrame(parcel);
            case 19:
                return new MdtaMetadataEntry(parcel);
            case 20:
                return new MotionPhotoMetadata(parcel);
            case 21:
                return new SmtaMetadataEntry(parcel);
            case 22:
                return new PrivateCommand(parcel);
            case 23:
                return new SpliceInsertCommand(parcel);
            case 24:
                // Reads nothing from the parcel, so this kind must have been written with no
                // fields.
                return new SpliceNullCommand();
            case 25:
                return new SpliceScheduleCommand(parcel);
            case 26:
                // Java evaluates arguments left to right, so the first long read becomes the first
                // constructor argument.
                return new TimeSignalCommand(parcel.readLong(), parcel.readLong());
            case 27:
                return new com.google.android.exoplayer2.metadata.vorbis.VorbisComment(parcel);
            case 28:
                return new DrmInitData(parcel);
            default:
                SAReferral sAReferral = new SAReferral(0);
                sAReferral.a = -1;
                sAReferral.b = -1;
                sAReferral.c = -1;
                sAReferral.d = -1;
                sAReferral.e = -1;
                // Five ints are read in field order a through e, and this must match the order in
                // which they were written.
                int readInt = parcel.readInt();
                sAReferral.a = readInt;
                int readInt2 = parcel.readInt();
                sAReferral.b = readInt2;
                int readInt3 = parcel.readInt();
                sAReferral.c = readInt3;
                int readInt4 = parcel.readInt();
                sAReferral.d = readInt4;
                int readInt5 = parcel.readInt();
                sAReferral.e = readInt5;
                return sAReferral;
        }
    }
}
