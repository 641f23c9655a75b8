/*
 * Static helpers for the analytics code: named coroutine state markers, HTTP method
 * classification, synchronized persistence of events through EventStore sessions, wrapping and
 * unwrapping of result values, and C-style escaping of byte strings. Each persistence call opens a
 * session, stores each event with its serialized payload, then commits. Under CrashShield, a
 * flagged or failing call does nothing further. The instance also serves as a context accessor and
 * as a request listener whose callbacks only null-check the URL.
 */
package app.analytics;

import coroutines.BooleanResult;
import coroutines.CompletedWithHandler;
import coroutines.Failure;
import coroutines.Handle;
import coroutines.HandleWrapper;

import crashshield.CrashShield;

import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlinmisc.Result;

import kotlinutil.ContextAccessor;

import com.google.protobuf.ByteString;
import proto.ContextProvider;

import requests.RequestListener;
import requests.Url;

import symbols.State;

public final class EventUtils implements ContextAccessor, HeartBeatConsumer, RequestListener {
    
    public static final EventUtils INSTANCE = new EventUtils();
    /**
     * Each marker is a distinct State object named after its role; the two BooleanResult constants
     * hold shared false and true results.
     */
    public static final State COMPLETING_ALREADY;
    public static final State COMPLETING_WAITING_CHILDREN;
    public static final State COMPLETING_RETRY;
    public static final State TOO_LATE_TO_CANCEL;
    public static final State SEALED;
    public static final BooleanResult FALSE_RESULT;
    public static final BooleanResult TRUE_RESULT;
    public static final State EMPTY;
    public static final State OFFER_SUCCESS;
    public static final State OFFER_FAILED;
    public static final State POLL_FAILED;
    public static final State ENQUEUE_FAILED;
    public static final State ON_CLOSE_HANDLER_INVOKED;

    static {
        COMPLETING_ALREADY = new State("COMPLETING_ALREADY");
        COMPLETING_WAITING_CHILDREN = new State("COMPLETING_WAITING_CHILDREN");
        COMPLETING_RETRY = new State("COMPLETING_RETRY");
        TOO_LATE_TO_CANCEL = new State("TOO_LATE_TO_CANCEL");
        SEALED = new State("SEALED");
        FALSE_RESULT = new BooleanResult(false);
        TRUE_RESULT = new BooleanResult(true);
        EMPTY = new State("EMPTY");
        OFFER_SUCCESS = new State("OFFER_SUCCESS");
        OFFER_FAILED = new State("OFFER_FAILED");
        POLL_FAILED = new State("POLL_FAILED");
        ENQUEUE_FAILED = new State("ENQUEUE_FAILED");
        ON_CLOSE_HANDLER_INVOKED = new State("ON_CLOSE_HANDLER_INVOKED");
    }
    
    /**
     * Any method other than exactly GET or HEAD counts as having a body; the match is
     * case-sensitive, so both "get" and "POST" return true.
     */
    public static final boolean isBodyMethod(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return (!(Intrinsics.areEqual(method, "GET")) && !(Intrinsics.areEqual(method, "HEAD")));
    }
    
    /**
     * Synchronized on the class, so concurrent persists never interleave their open, store and
     * commit steps. If any step throws, CrashShield records it and the commit is not reached.
     */
    public static final synchronized void persistEvent(AppEvent appEvent, AppEventPayload payload) {
        if (CrashShield.isObjectCrashing(EventUtils.class)) {
            return;
        }
        try {
            PersistenceSession session = EventStore.open();
            session.store(appEvent, payload.serialize());
            EventStore.commit(session);
        } catch (Throwable throwable) {
            CrashShield.handleThrowable(throwable, EventUtils.class);
            return;
        }
    }
    
    public static final synchronized void persistEvents(PendingEvents events) {
        if (CrashShield.isObjectCrashing(EventUtils.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(events, "eventsToPersist");
            PersistenceSession session = EventStore.open();
            // A key mapped to a null payload throws, which lands in the catch below and skips the
            // commit for the whole batch.
            Iterator iterator = events.keys().iterator();
            while (iterator.hasNext()) {
                AppEvent appEvent = (AppEvent)iterator.next();
                AppEventPayload payload = events.get(appEvent);
                if (payload == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                session.store(appEvent, payload.serialize());
            }
            EventStore.commit(session);
        } catch (Throwable throwable) {
            CrashShield.handleThrowable(throwable, EventUtils.class);
            return;
        }
    }
    
    public static final Object unwrapResult(Object value) {
        // A stored Failure is turned back into a Kotlin failure result carrying the same
        // exception; any other value passes through unchanged.
        return (value instanceof Failure) ? ResultKt.createFailure(((Failure)value).exception) : value;
    }
    
    /**
     * Reverse of unwrapResult: a failed result becomes a Failure holding its exception. A success
     * is kept as is, or is paired with the handler in CompletedWithHandler when one is given.
     */
    public static final Object wrapResult(Object value, Function1 handler) {
        Throwable exception = Result.exceptionOrNull(value);
        if (exception == null) {
            if (handler != null) {
                value = new CompletedWithHandler(value, handler);
            }
        } else {
            value = new Failure(exception);
        }
        return value;
    }
    
    /**
     * Replaces a HandleWrapper with its inner handle; a wrapper whose handle is null, and any
     * other value, is returned unchanged.
     */
    public static final Object unwrapHandle(Object value) {
        final HandleWrapper wrapper = (value instanceof HandleWrapper) ? (HandleWrapper)value : null;
        if (wrapper != null) {
            final Handle handle = wrapper.handle;
            if (handle != null) {
                value = handle;
            }
        }
        return value;
    }
    
    // Returns the value whose zero-based position equals n, or 1 when none matches
    public static int mapIndexToValue(int n) {
        final int[] values = {1, 2, 3};
        for (int index = 0; index < 3; ++index) {
            final int value = values[index];
            // Each value sits at position value minus one, so n = 2 matches value 3, while n = 5
            // matches nothing and falls through to the default 1.
            final int position = value - 1;
            if (value == 0) {
                throw null;
            }
            if (position == n) {
                return value;
            }
        }
        return 1;
    }
    
    /**
     * Builds a quoted-literal form of the bytes. Double quote, single quote and backslash get a
     * backslash, and common control bytes get their letter escapes. Printable ASCII is copied as
     * is, and any other byte becomes a backslash followed by three octal digits.
     */
    public static String escapeBytes(ByteString bytes) {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); ++i) {
            // byteAt yields a signed byte, so values 128 to 255 arrive negative and reach the
            // octal branch through the value < 32 test.
            int value = bytes.byteAt(i);
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            default: {
                                if (value < 32 || value > 126) {
                                    sb.append('\\');
                                    // The unsigned shift plus masks keep only the low eight bits:
                                    // byte 200, read as -56, gives digits 3, 1 and 0 and is
                                    // written as \310, while byte 1 becomes \001.
                                    sb.append((char)((value >>> 6 & 0x3) + 48));
                                    sb.append((char)((value >>> 3 & 0x7) + 48));
                                    sb.append((char)((value & 0x7) + 48));
                                } else {
                                    sb.append((char)value);
                                }
                                continue;
                            }
                            case 13: {
                                sb.append("\\r");
                                continue;
                            }
                            case 12: {
                                sb.append("\\f");
                                continue;
                            }
                            case 11: {
                                sb.append("\\v");
                                continue;
                            }
                            case 10: {
                                sb.append("\\n");
                                continue;
                            }
                            case 9: {
                                sb.append("\\t");
                                continue;
                            }
                            case 8: {
                                sb.append("\\b");
                                continue;
                            }
                            case 7: {
                                sb.append("\\a");
                                continue;
                            }
                        }
                    }
                    else {
                        sb.append("\\\\");
                    }
                }
                else {
                    sb.append("\\'");
                }
            }
            else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }
    
    @Override
    public Object getContext() {
        // Returns the value currently held by ContextProvider.instance.
        return ContextProvider.instance.get().value();
    }
    
    @Override
    public void onRequest(Url url) {
        // Only checks that url is non-null and does nothing else; the overload below also ignores
        // its list.
        Intrinsics.checkNotNullParameter(url, "url");
    }
    
    @Override
    public void onRequestWithParams(Url url, List list) {
        Intrinsics.checkNotNullParameter(url, "url");
    }
}
