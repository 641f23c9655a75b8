/*
 * Holds one loaded ad for a unit with its load outcome and timestamp.
 */
package com.smart.app.ts.mybean

data class TsAdCache(var unit: TsAdUnit,var ad: Any?, var success: Boolean,
                     var time: Long) {
}
