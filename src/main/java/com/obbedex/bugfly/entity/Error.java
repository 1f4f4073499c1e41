package com.obbedex.bugfly.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.obbedex.bugfly.core.Dockable;
import com.obbedex.bugfly.packages.Crash;
import com.obbedex.bugfly.packages.Value;
import com.obbedex.bugfly.proxy.LogProxy;
import com.obbedex.bugfly.util.PackageToolkit;
import com.obbedex.bugfly.util.ParcelabelToolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One crash report, kept in the upload table as a Parcel until the server has it.
 * crashType: 0 Java, 1 native, 2 ANR, above 2 the engine type of a CustomException.
 */
public class Error implements Parcelable {
    public static final int CRASH_TYPE_JAVA = 0;
    public static final int CRASH_TYPE_NATIVE = 1;
    public static final int CRASH_TYPE_ANR = 2;

    public String reportId;
    public int crashType;
    public long time;
    public String threadName;
    public String exceptionName;
    public String message;
    public String stack;
    public String symbolStack;
    public String userId;
    public String sessionId;
    /**
     * User data ("C03_" keys) and report details such as the crash.ini entries.
     */
    public Map<String, String> values = new HashMap<>();
    public List<Value> attachments = new ArrayList<>();

    /**
     * A new report stamped with the session, the user's id and data, and the user log so far.
     */
    public Error(int crashType) {
        Context context = Context.global();
        this.reportId = UUID.randomUUID().toString();
        this.crashType = crashType;
        this.time = System.currentTimeMillis();
        this.userId = context.getStaticInfo().UserId;
        this.sessionId = context.getUUID();
        for (Map.Entry<String, String> kv : context.getUserMap().entrySet()) {
            values.put("C03_" + kv.getKey(), kv.getValue());
        }
        addAttach(PackageToolkit.getValueFrom("userlog.txt", Dockable.instanceOf(LogProxy.class).loadLog()));
    }

    /**
     * Field order must match writeToParcel.
     */
    protected Error(Parcel in) {
        reportId = in.readString();
        crashType = in.readInt();
        time = in.readLong();
        threadName = in.readString();
        exceptionName = in.readString();
        message = in.readString();
        stack = in.readString();
        symbolStack = in.readString();
        userId = in.readString();
        sessionId = in.readString();
        values = ParcelabelToolkit.readStringMap(in);
        attachments = ParcelabelToolkit.readValueList(in);
    }

    /**
     * A native crash from the entries of its crash.ini ("key : value" lines).
     */
    public static Error fromNativeCrash(Map<String, String> crashIni) {
        Error error = new Error(CRASH_TYPE_NATIVE);
        error.values.putAll(crashIni);
        return error;
    }

    public void addAttach(Value value) {
        if (value != null) {
            attachments.add(value);
        }
    }

    public Crash toPackage() {
        Crash crash = new Crash();
        crash.crashId = reportId;
        crash.crashType = crashType;
        crash.crashTime = time;
        crash.threadName = threadName;
        crash.exceptionName = exceptionName;
        crash.exceptionMessage = message;
        crash.stack = stack;
        crash.symbolStack = symbolStack;
        crash.userId = userId;
        crash.sessionId = sessionId;
        crash.valueMap = values;
        crash.attachments = attachments;
        return crash;
    }

    public static final Creator<Error> CREATOR = new Creator<Error>() {
        /**
         * A blob without a report id is not a stored report: null.
         */
        @Override
        public Error createFromParcel(Parcel in) {
            Error error = new Error(in);
            return error.reportId == null ? null : error;
        }

        @Override
        public Error[] newArray(int size) {
            return new Error[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reportId);
        dest.writeInt(crashType);
        dest.writeLong(time);
        dest.writeString(threadName);
        dest.writeString(exceptionName);
        dest.writeString(message);
        dest.writeString(stack);
        dest.writeString(symbolStack);
        dest.writeString(userId);
        dest.writeString(sessionId);
        ParcelabelToolkit.writeStringMap(values, dest);
        ParcelabelToolkit.writeValueList(attachments, dest);
    }
}
