/*
 * An immutable holder of four update fields. writeToParcel and CREATOR must use the same order:
 * changelog, optional flag, store flag, URL. A Parcel is read back by position, not by name, and
 * both booleans travel as ints, 1 for true and 0 for false.
 */
package com.quanoro.application.updater;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

/**
 * The update that UpdateActivity shows, passed in the intent extra "version_info".
 */
public final class VersionInfo implements Parcelable {
    @NotNull()
    private final String changelog;
    private final boolean isOptionalUpdate;
    private final boolean isPlayStore;
    @NotNull()
    private final String downloadUrl;

    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads follow the write order;
            // swapping the two readInt calls would silently swap the two flags.
            return new VersionInfo(parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    public VersionInfo(@NotNull()
    String changelog, boolean isOptionalUpdate, boolean isPlayStore, @NotNull()
    String downloadUrl) {
        super();
        this.changelog = changelog;
        this.isOptionalUpdate = isOptionalUpdate;
        this.isPlayStore = isPlayStore;
        this.downloadUrl = downloadUrl;
    }

    @NotNull()
    public final String getChangelog() {
        return changelog;
    }

    public final boolean isOptionalUpdate() {
        return isOptionalUpdate;
    }

    public final boolean isPlayStore() {
        return isPlayStore;
    }

    @NotNull()
    public final String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int describeContents() {
        // Nothing in the contents is a file descriptor, so no flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(changelog);
        out.writeInt(isOptionalUpdate ? 1 : 0);
        out.writeInt(isPlayStore ? 1 : 0);
        out.writeString(downloadUrl);
    }
}
