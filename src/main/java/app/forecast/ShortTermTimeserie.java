/*
 * Holds one forecast time step as an immutable value and lets kotlinx.serialization read and write
 * it. The nested Serializer owns the descriptor, whose element order 0 to 8 must line up with
 * childSerializers, writeSelf and deserialize. serialize opens a structure, hands it to writeSelf
 * and closes it. deserialize collects the nine values and a bitmask of the indices it saw, then
 * passes both to the marker constructor, which rejects any missing element. Five fields use
 * different serial names: weatherSymbol is Wsymb2, precipitation is tp, windDirection is wd,
 * windSpeed is ws and feelsLike is feels.
 */
package app.forecast;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class ShortTermTimeserie implements Serializable {
    /**
     * Shared singleton whose only job is to hand out the Serializer instance.
     */
    public static final Companion Companion = new Companion(null);
    private final String time;
    private final String timeOfDay;
    private final int temp;
    private final int weatherSymbol;
    private final int gust;
    private final double precipitation;
    private final int windDirection;
    private final int windSpeed;
    private final int feelsLike;

    /**
     * Called by deserialize; seen is a bitmask where bit i is set once element i of the descriptor
     * has been decoded. The marker argument only gives this constructor a signature of its own and
     * is passed as null.
     */
    public ShortTermTimeserie(int seen, String time, String timeOfDay, int temp, int weatherSymbol, int gust,
            double precipitation, int windDirection, int windSpeed, int feelsLike,
            SerializationConstructorMarker marker) {
        // All nine elements are required.
        if (511 != (seen & 0x1ff)) {
            // The exception is built from the descriptor, so the missing element names come from
            // the serial names, such as tp rather than precipitation.
            PluginExceptionsKt.throwMissingFieldException(seen, 511, Serializer.INSTANCE.getDescriptor());
        }
        this.time = time;
        this.timeOfDay = timeOfDay;
        this.temp = temp;
        this.weatherSymbol = weatherSymbol;
        this.gust = gust;
        this.precipitation = precipitation;
        this.windDirection = windDirection;
        this.windSpeed = windSpeed;
        this.feelsLike = feelsLike;
    }

    /**
     * The caller must already have begun the structure. Every element is written unconditionally
     * and in index order, because none is optional; each index here must match its position in the
     * descriptor's static block.
     */
    public static final void writeSelf(ShortTermTimeserie self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.time);
        output.encodeStringElement(serialDesc, 1, self.timeOfDay);
        output.encodeIntElement(serialDesc, 2, self.temp);
        output.encodeIntElement(serialDesc, 3, self.weatherSymbol);
        output.encodeIntElement(serialDesc, 4, self.gust);
        output.encodeDoubleElement(serialDesc, 5, self.precipitation);
        output.encodeIntElement(serialDesc, 6, self.windDirection);
        output.encodeIntElement(serialDesc, 7, self.windSpeed);
        output.encodeIntElement(serialDesc, 8, self.feelsLike);
    }

    public final int getFeelsLike() {
        return feelsLike;
    }

    public final int getGust() {
        return gust;
    }

    public final int getTemp() {
        return temp;
    }

    public final String getTime() {
        return time;
    }

    public final String getTimeOfDay() {
        return timeOfDay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShortTermTimeserie)) {
            return false;
        }
        // All nine fields take part; the strings go through Intrinsics.areEqual, which also treats
        // two nulls as equal.
        ShortTermTimeserie other = (ShortTermTimeserie) o;
        if (!Intrinsics.areEqual(time, other.time)) {
            return false;
        }
        if (!Intrinsics.areEqual(timeOfDay, other.timeOfDay)) {
            return false;
        }
        if (temp != other.temp) {
            return false;
        }
        if (weatherSymbol != other.weatherSymbol) {
            return false;
        }
        if (gust != other.gust) {
            return false;
        }
        // Double.compare, not ==, so NaN equals NaN and 0.0 differs from -0.0, which agrees with
        // Double.hashCode in hashCode.
        if (Double.compare(precipitation, other.precipitation) != 0) {
            return false;
        }
        if (windDirection != other.windDirection) {
            return false;
        }
        if (windSpeed != other.windSpeed) {
            return false;
        }
        return feelsLike == other.feelsLike;
    }

    public final double getPrecipitation() {
        return precipitation;
    }

    public final int getWindDirection() {
        return windDirection;
    }

    public final int getWindSpeed() {
        return windSpeed;
    }

    @Override
    public int hashCode() {
        // Folds the same nine fields as equals, in declaration order, with multiplier 31. time and
        // timeOfDay are dereferenced directly; deserialized instances always have both set, since
        // a missing string fails the constructor's mask check.
        return (((((((time.hashCode() * 31 + timeOfDay.hashCode()) * 31 + temp) * 31 + weatherSymbol) * 31 + gust) * 31
                + Double.hashCode(precipitation)) * 31 + windDirection) * 31 + windSpeed) * 31 + feelsLike;
    }

    public final int getWeatherSymbol() {
        return weatherSymbol;
    }

    @Override
    public String toString() {
        // Labels the renamed fields with their serial names, for example Wsymb2 and tp, not the
        // Java field names.
        return "ShortTermTimeserie(time=" + time + ", timeOfDay=" + timeOfDay + ", temp=" + temp + ", Wsymb2="
                + weatherSymbol + ", gust=" + gust + ", tp=" + precipitation + ", wd=" + windDirection + ", ws="
                + windSpeed + ", feels=" + feelsLike + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the stateless singleton, so every caller shares one descriptor.
         */
        public final KSerializer<ShortTermTimeserie> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Stateless; all state is the static descriptor, built once when the class initializes.
     */
    public static final class Serializer implements GeneratedSerializer<ShortTermTimeserie> {
        public static final ShortTermTimeserie.Serializer INSTANCE = new ShortTermTimeserie.Serializer();
        public static final SerialDescriptor descriptor;

        static {
            // Element order here fixes the indices used by childSerializers, writeSelf and
            // deserialize. The count 9 must equal the number of elements added. The serial name is
            // independent of the Java package.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "se.garlania.app.smhi_weather_app.model.ShortTermTimeserie", INSTANCE, 9);
            // The second argument false marks the element as required, which matches the 511 mask
            // in the constructor.
            serialDescriptor.addElement("time", false);
            serialDescriptor.addElement("timeOfDay", false);
            serialDescriptor.addElement("temp", false);
            // The serial key Wsymb2 holds the weatherSymbol field.
            serialDescriptor.addElement("Wsymb2", false);
            serialDescriptor.addElement("gust", false);
            serialDescriptor.addElement("tp", false);
            serialDescriptor.addElement("wd", false);
            serialDescriptor.addElement("ws", false);
            serialDescriptor.addElement("feels", false);
            descriptor = serialDescriptor;
        }

        private Serializer() {}

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One entry per descriptor index; replacing a type here without changing the matching
            // encode and decode calls would break round trips.
            KSerializer[] serializers = new KSerializer[9];
            // The chained assignment puts the string serializer at both index 0 and index 1.
            serializers[1] = serializers[0] = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializers[2] = intSerializer;
            serializers[3] = intSerializer;
            serializers[4] = intSerializer;
            serializers[5] = DoubleSerializer.INSTANCE;
            serializers[6] = intSerializer;
            serializers[7] = intSerializer;
            serializers[8] = intSerializer;
            return serializers;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class is not generic, so the library's default implementation is used.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public ShortTermTimeserie deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // When the decoder reports sequential mode, all elements arrive in index order, so
            // they are read directly and the mask is set to 511 without tracking.
            boolean sequential = composite.decodeSequentially();
            int fieldsSet = 0;
            String time;
            int windSpeed;
            int windDirection;
            int feelsLike;
            int weatherSymbol;
            int gust;
            int temp;
            String timeOfDay;
            double precipitation;
            if (sequential) {
                time = composite.decodeStringElement(desc, 0);
                timeOfDay = composite.decodeStringElement(desc, 1);
                temp = composite.decodeIntElement(desc, 2);
                weatherSymbol = composite.decodeIntElement(desc, 3);
                gust = composite.decodeIntElement(desc, 4);
                precipitation = composite.decodeDoubleElement(desc, 5);
                windDirection = composite.decodeIntElement(desc, 6);
                windSpeed = composite.decodeIntElement(desc, 7);
                feelsLike = composite.decodeIntElement(desc, 8);
                fieldsSet = 511;
            } else {
                // Placeholders only. Any element left unread keeps its bit clear, and the
                // constructor then throws, so these defaults never reach a built object.
                time = null;
                timeOfDay = null;
                precipitation = 0.0;
                windSpeed = 0;
                windDirection = 0;
                feelsLike = 0;
                weatherSymbol = 0;
                gust = 0;
                temp = 0;
                boolean decoding = true;
                while (decoding) {
                    // DECODE_DONE signals the end of the structure. A repeated key overwrites
                    // the earlier value and sets the same bit again. Any index outside 0 to 8
                    // throws.
                    int index = composite.decodeElementIndex(desc);
                    switch (index) {
                        // continue skips the rest of the loop body and re-tests decoding, which is
                        // now false, so the loop ends.
                        case CompositeDecoder.DECODE_DONE:
                            decoding = false;
                            continue;
                        case 0:
                            time = composite.decodeStringElement(desc, 0);
                            // Index i sets bit 1 << i; for example, case 5 below sets 0x20, which
                            // is 32, or 1 << 5.
                            fieldsSet |= 1;
                            continue;
                        case 1:
                            timeOfDay = composite.decodeStringElement(desc, 1);
                            fieldsSet |= 2;
                            continue;
                        case 2:
                            temp = composite.decodeIntElement(desc, 2);
                            fieldsSet |= 4;
                            continue;
                        case 3:
                            weatherSymbol = composite.decodeIntElement(desc, 3);
                            fieldsSet |= 8;
                            continue;
                        case 4:
                            gust = composite.decodeIntElement(desc, 4);
                            fieldsSet |= 0x10;
                            continue;
                        case 5:
                            precipitation = composite.decodeDoubleElement(desc, 5);
                            fieldsSet |= 0x20;
                            continue;
                        case 6:
                            windDirection = composite.decodeIntElement(desc, 6);
                            fieldsSet |= 0x40;
                            continue;
                        case 7:
                            windSpeed = composite.decodeIntElement(desc, 7);
                            fieldsSet |= 0x80;
                            continue;
                        case 8:
                            feelsLike = composite.decodeIntElement(desc, 8);
                            fieldsSet |= 0x100;
                            continue;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before the object is built, so if the constructor throws on
            // a missing element, the decoder has already finished this structure.
            composite.endStructure(desc);
            // The mask is passed through unchanged, and the constructor decides whether it is
            // complete.
            return new ShortTermTimeserie(fieldsSet, time, timeOfDay, temp, weatherSymbol, gust, precipitation,
                    windDirection, windSpeed, feelsLike, null);
        }

        @Override
        public void serialize(Encoder encoder, ShortTermTimeserie value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(desc);
            // writeSelf runs between beginStructure and endStructure, which bracket it on the same
            // descriptor.
            ShortTermTimeserie.writeSelf(value, composite, desc);
            composite.endStructure(desc);
        }
    }
}
