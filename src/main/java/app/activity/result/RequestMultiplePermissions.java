package app.activity.result;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import collections.ArrayHelpers;
import collections.EmptyMapHolder;
import collections.IterableHelpers;
import collections.MapHelpers;
import permissions.PermissionHelpers;
import sizing.CapacityHelpers;
import tuples.KeyValuePair;

public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    private static final String ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    private static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    private static final String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    @Override
    public final Intent createIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        Intent putExtra = new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public final Map parseResult(int resultCode, Intent intent) {
        Map map;
        // -1 is Activity.RESULT_OK. A cancelled request or a missing Intent gives an empty map,
        // never null.
        if (resultCode != -1 || intent == null) {
            return EmptyMapHolder.EMPTY;
        }
        String[] stringArrayExtra = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        int[] intArrayExtra = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
        // If either array is absent there is nothing to pair, so the result is empty.
        if (intArrayExtra == null || stringArrayExtra == null) {
            return EmptyMapHolder.EMPTY;
        }
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            // 0 is PackageManager.PERMISSION_GRANTED. Every other grant code counts as denied.
            arrayList.add(Boolean.valueOf(grantResult == 0));
        }
        List names = ArrayHelpers.toList(stringArrayExtra);
        Iterator it = names.iterator();
        Iterator it2 = arrayList.iterator();
        ArrayList arrayList2 = new ArrayList(Math.min(IterableHelpers.sizeOrDefault(names), IterableHelpers.sizeOrDefault(arrayList)));
        // Names and results are paired by position, and pairing stops at the shorter array. For
        // example, 3 names with 2 results give 2 entries.
        while (it.hasNext() && it2.hasNext()) {
            arrayList2.add(new KeyValuePair(it.next(), it2.next()));
        }
        map = MapHelpers.toMap(arrayList2);
        return map;
    }

    @Override
    public final ImmediateResult getImmediateResult(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // An empty request is answered at once with an empty map, so nothing is launched.
        if (input.length == 0) {
            return new ImmediateResult(EmptyMapHolder.EMPTY);
        }
        boolean allGranted = true;
        for (String permission : input) {
            // A single ungranted permission means the request has to be launched. Returning null
            // tells the caller to do that.
            if (PermissionHelpers.checkSelfPermission(context, permission) != 0) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            return null;
        }
        int capacity = CapacityHelpers.mapCapacity(input.length);
        // The map is never created with a capacity below 16.
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (String permission : input) {
            // A permission repeated in the input ends up as one entry, still TRUE.
            linkedHashMap.put(permission, Boolean.TRUE);
        }
        return new ImmediateResult(linkedHashMap);
    }
}
