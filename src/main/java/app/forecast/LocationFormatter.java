/*
 * Builds a display string for a Location from its administrative names, prefixed by a label when
 * the first type code has one.
 */
package app.forecast;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import se.garlania.app.smhi_weather_app.model.Location;

public final class LocationFormatter {

    /**
     * Type codes mapped to the label placed before the name; codes not listed add no prefix.
     */
    private static final Map<String, String> PLACE_TYPE_NAMES = MapsKt.mapOf(
            TuplesKt.to("LK", "Sjö"),
            TuplesKt.to("MT", "Berg"),
            TuplesKt.to("BAY", "Bukt"),
            TuplesKt.to("AMUS", "Nöjespark"),
            TuplesKt.to("ZOO", "Djurpark"),
            TuplesKt.to("ISL", "Ö"),
            TuplesKt.to("LTHSE", "Fyr"),
            TuplesKt.to("COVE", "Vik"),
            TuplesKt.to("FJD", "Fjord"),
            TuplesKt.to("PEN", "Halvö"),
            TuplesKt.to("INLT", "Inlopp"),
            TuplesKt.to("BCH", "Strand"),
            TuplesKt.to("RSRT", "Hotell"),
            TuplesKt.to("SD", "Sund")
    );

    /**
     * Starts from country, lets a county differing from the place replace it, then lets
     * municipality replace that; when municipality equals the place, county is used instead, or an
     * empty string if there is none. Example: place and municipality "X", county "Y", type ["LK"]
     * gives "Sjö, Y".
     */
    public static final String formatName(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        String formattedName = location.getCountry();
        if (location.getCounty() != null && !Intrinsics.areEqual(location.getCounty(), location.getPlace())) {
            formattedName = location.getCounty();
        }

        if (location.getMunicipality() != null) {
            formattedName = location.getMunicipality();
            if (Intrinsics.areEqual(location.getMunicipality(), location.getPlace())) {
                formattedName = location.getCounty();
                if (formattedName == null) {
                    formattedName = "";
                }
            }
        }

        if (location.getType().length != 0) {
            String firstType = location.getType()[0];
            String extendedName = PLACE_TYPE_NAMES.get(firstType);
            if (extendedName != null) {
                formattedName = extendedName + ", " + formattedName;
            }
        }

        return formattedName;
    }
}
