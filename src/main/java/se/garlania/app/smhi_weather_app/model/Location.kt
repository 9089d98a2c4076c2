/*
 * Holds one place decoded from JSON by kotlinx.serialization. Municipality, county and district
 * may be absent and then default to null. The class also implements java.io.Serializable. Equality
 * and hashing are written by hand so the type array is compared by its contents rather than by
 * reference.
 */
package se.garlania.app.smhi_weather_app.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Location (
    @SerialName("geonameid") val geonameid: Int,
    @SerialName("place") val place: String,
    @SerialName("population") val population: Int,
    @SerialName("lon") val lon: Double,
    @SerialName("lat") val lat: Double,
    @SerialName("type") val type: Array<String>,
    @SerialName("municipality") val municipality: String? = null,
    @SerialName("county") val county: String? = null,
    @SerialName("country") val country: String,
    @SerialName("district") val district: String? = null,
) :  java.io.Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Location) return false

        if (geonameid != other.geonameid) return false
        if (place != other.place) return false
        if (population != other.population) return false
        // compareTo uses a total order, so a NaN coordinate equals another NaN, which keeps equals
        // consistent with hashCode.
        if (lon.compareTo(other.lon) != 0) return false
        if (lat.compareTo(other.lat) != 0) return false
        // contentEquals compares the elements in order, while the array's default equality would
        // only match the same instance.
        if (!type.contentEquals(other.type)) return false
        if (municipality != other.municipality) return false
        if (county != other.county) return false
        if (country != other.country) return false
        if (district != other.district) return false

        return true
    }

    /**
     * Must stay in step with equals: every field compared there is folded in with the multiplier
     * 31, and null fields add 0.
     */
    override fun hashCode(): Int {
        var result = geonameid
        result = 31 * result + place.hashCode()
        result = 31 * result + population
        result = 31 * result + lon.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + type.contentHashCode()
        result = 31 * result + (municipality?.hashCode() ?: 0)
        result = 31 * result + (county?.hashCode() ?: 0)
        result = 31 * result + country.hashCode()
        result = 31 * result + (district?.hashCode() ?: 0)
        return result
    }
}
