/*
 * Maps weather symbol codes 0 to 27 to Swedish display names, which are exposed through one static
 * getter. The map is built once when the class initializes and is shared by every caller.
 */
package app.forecast;

import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class WeatherSymbols {
    /**
     * Maps numeric weather symbol codes to their corresponding Swedish name.
     */
    private static final Map<Integer, String> symbolNames = MapsKt.mapOf(TuplesKt.to(0, "ingen symbol"),
            TuplesKt.to(1, "Klart"), TuplesKt.to(2, "L\u00e4tt molnighet"), TuplesKt.to(3, "Halvklart"),
            TuplesKt.to(4, "Molnigt"), TuplesKt.to(5, "Mycket moln"), TuplesKt.to(6, "Mulet"),
            TuplesKt.to(7, "Dimma"), TuplesKt.to(8, "L\u00e4tt regnskur"), TuplesKt.to(9, "Regnskur"),
            TuplesKt.to(10, "Kraftig regnskur"), TuplesKt.to(11, "\u00c5skskur"),
            TuplesKt.to(12, "L\u00e4tt by av regn och sn\u00f6"), TuplesKt.to(13, "By av regn och sn\u00f6"),
            TuplesKt.to(14, "Kraftig by av regn och sn\u00f6"), TuplesKt.to(15, "L\u00e4tt sn\u00f6by"),
            TuplesKt.to(16, "Sn\u00f6by"), TuplesKt.to(17, "Kraftig sn\u00f6by"), TuplesKt.to(18, "L\u00e4tt regn"),
            TuplesKt.to(19, "Regn"), TuplesKt.to(20, "Kraftigt regn"), TuplesKt.to(21, "\u00c5ska"),
            TuplesKt.to(22, "L\u00e4tt sn\u00f6blandat regn"), TuplesKt.to(23, "Sn\u00f6blandat regn"),
            TuplesKt.to(24, "Kraftigt sn\u00f6blandat regn"), TuplesKt.to(25, "L\u00e4tt sn\u00f6fall"),
            TuplesKt.to(26, "Sn\u00f6fall"), TuplesKt.to(27, "Ymnigt sn\u00f6fall"));

    /**
     * Returns the same shared map on every call. Looking up a code outside 0 to 27, such as 28,
     * gives null from Map.get, so callers must handle a missing name.
     */
    public static final Map<Integer, String> getSymbolNames() {
        return symbolNames;
    }
}
