/*
 * Holds a record of a name, a geoname id, a sweden flag, an interval series, a short-term time
 * series, temperature extremes, sunrise and sunset strings and an optional polar label, and
 * converts it to and from kotlinx.serialization formats. Serializer.deserialize reads elements
 * into locals while building a presence bitmask, then passes both to the bitmask constructor. That
 * constructor rejects input missing a required element and fills defaults for the optional ones.
 * Serializer.serialize opens a structure, lets writeSelf emit the elements by index and closes it.
 * The descriptor, childSerializers, writeSelf and deserialize share one index numbering from 0 to
 * 10, so they must change together.
 */
package app.forecast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.ReferenceArraySerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class IntervalHours extends Cacheable {
    /**
     * Required element 1; hashCode and toString read it with no null check.
     */
    private final String name;
    private final int geonameId;
    /**
     * Element 3, optional and nullable: it becomes FALSE when absent from the input, but an
     * explicit null in the input is kept as null, so readers see three states.
     */
    private final Boolean sweden;
    /**
     * Required element 4, read and written as an array through ReferenceArraySerializer with the
     * HoursIntervalSerie item serializer.
     */
    private final HoursIntervalSerie[] intervalSerie;
    private final ShortTermTimeserie[] timeSerie;
    private final int maxTemp;
    private final int minTemp;
    private final String sunrise;
    private final String sunset;
    /**
     * Optional element 10; null when the input leaves it out, and writeSelf leaves it out again
     * while it is null.
     */
    private final String polarLabel;

    /**
     * Gives callers the shared Serializer.INSTANCE through serializer(); no other serializer
     * instance is created.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final KSerializer<IntervalHours> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Builds an instance from decoded values plus seen0, a bitmask in which bit 1 << index marks
     * each element read from the input. fromCache and seen0 go to the Cacheable constructor first.
     * The required-element check runs next, and each optional element held here takes its default
     * when its bit is clear, whatever value was passed in.
     */
    public IntervalHours(int seen0, boolean fromCache, String name, int geonameId,
                                         Boolean sweden, HoursIntervalSerie[] intervalSerie,
                                         ShortTermTimeserie[] timeSerie, int maxTemp, int minTemp,
                                         String sunrise, String sunset, String polarLabel,
                                         SerializationConstructorMarker serializationConstructorMarker) {
        super(seen0, fromCache, serializationConstructorMarker);
        // 1014 has bits 1, 2, 4, 5, 6, 7, 8 and 9 set, exactly the indices registered with
        // isOptional false. Example: input without sunset lacks bit 512, so seen0 & 1014 is 502
        // and a MissingFieldException built from the descriptor is thrown.
        if ((1014 != (seen0 & 1014))) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 1014, IntervalHours.Serializer.INSTANCE.getDescriptor());
        }

        this.name = name;
        this.geonameId = geonameId;
        // Bit 8 is index 3; when it is clear, the null that deserialize left in sweden is replaced
        // by FALSE.
        if ((seen0 & 8) == 0) {
            this.sweden = Boolean.FALSE;
        } else {
            this.sweden = sweden;
        }

        this.intervalSerie = intervalSerie;
        this.timeSerie = timeSerie;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.sunrise = sunrise;
        this.sunset = sunset;
        // Bit 1024 is index 10; when it is clear polarLabel is null regardless of the argument.
        if ((seen0 & 1024) == 0) {
            this.polarLabel = null;
        } else {
            this.polarLabel = polarLabel;
        }
    }

    /**
     * Writes elements 1 through 10 in index order into a structure the caller has already opened,
     * after Cacheable.writeSelf handles the inherited part. Optional elements equal to their
     * default are skipped unless the format asks for defaults through shouldEncodeElementDefault;
     * the constructor restores the same default on decoding, so the round trip keeps the value.
     */
    public static final  void writeSelf(IntervalHours self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        Cacheable.writeSelf(self, output, serialDesc);
        output.encodeStringElement(serialDesc, 1, self.name);
        output.encodeIntElement(serialDesc, 2, self.geonameId);
        // A null sweden is not equal to FALSE, so it is written as an explicit null and decodes
        // back to null rather than FALSE.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.sweden, Boolean.FALSE)) {
            output.encodeNullableSerializableElement(serialDesc, 3, BooleanSerializer.INSTANCE, self.sweden);
        }

        // A fresh array serializer is built on each call; its item serializer must stay the same
        // as the one used for index 4 in childSerializers and deserialize.
        output.encodeSerializableElement(serialDesc, 4, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(HoursIntervalSerie.class), HoursIntervalSerie.HoursIntervalSerieSerializer.INSTANCE), self.intervalSerie);
        output.encodeSerializableElement(serialDesc, 5, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(ShortTermTimeserie.class), ShortTermTimeserie.Serializer.INSTANCE), self.timeSerie);
        output.encodeIntElement(serialDesc, 6, self.maxTemp);
        output.encodeIntElement(serialDesc, 7, self.minTemp);
        output.encodeStringElement(serialDesc, 8, self.sunrise);
        output.encodeStringElement(serialDesc, 9, self.sunset);
        // Written only when non-null or when the format requests defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 10) || self.polarLabel != null) {
            output.encodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, self.polarLabel);
        }

    }

    /**
     * Lists every field, expanding arrays through Arrays.toString; the geonameId key is spelled
     * geonameid, matching its serial name.
     */
    @Override
    public String toString() {
        return "IntervalHours(name=" + this.name + ", geonameid=" + this.geonameId + ", sweden=" + this.sweden + ", intervalSerie=" + Arrays.toString(this.intervalSerie) + ", timeSerie=" + Arrays.toString(this.timeSerie) + ", maxTemp=" + this.maxTemp + ", minTemp=" + this.minTemp + ", sunrise=" + this.sunrise + ", sunset=" + this.sunset + ", polarLabel=" + this.polarLabel + ')';
    }

    public final int getGeonameId() {
        return this.geonameId;
    }

    public final HoursIntervalSerie[] getIntervalSerie() {
        return this.intervalSerie;
    }

    public final Boolean getSweden() {
        return this.sweden;
    }

    /**
     * Compares the ten fields held in this class in declaration order and returns at the first
     * difference; fromCache, passed to Cacheable, is not compared here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntervalHours)) {
            return false;
        }
        IntervalHours other = (IntervalHours) o;
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!(this.geonameId == other.geonameId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sweden, other.sweden)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intervalSerie, other.intervalSerie)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeSerie, other.timeSerie)) {
            return false;
        }
        if (!(this.maxTemp == other.maxTemp)) {
            return false;
        }
        if (!(this.minTemp == other.minTemp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sunrise, other.sunrise)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sunset, other.sunset)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.polarLabel, other.polarLabel)) {
            return false;
        }
        return true;
    }

    public final int getMaxTemp() {
        return this.maxTemp;
    }

    public final int getMinTemp() {
        return this.minTemp;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Folds the fields in declaration order with the multiply-by-31 step, using 0 for a null
     * sweden or polarLabel and Arrays.hashCode for array contents. Example: name "a" (hash 97)
     * with geonameId 5 starts result at 97 * 31 + 5 = 3012. Int overflow wraps as usual.
     */
    @Override
    public int hashCode() {
        int result = this.name.hashCode() * 31 + this.geonameId;
        Boolean sweden = this.sweden;
        int swedenHash = sweden == null ? 0 : sweden.hashCode();
        String polarLabel = this.polarLabel;
        return (((((((result * 31 + swedenHash) * 31 + Arrays.hashCode(this.intervalSerie)) * 31
                + Arrays.hashCode(this.timeSerie)) * 31 + this.maxTemp) * 31 + this.minTemp) * 31
                + this.sunrise.hashCode()) * 31 + this.sunset.hashCode()) * 31
                + (polarLabel == null ? 0 : polarLabel.hashCode());
    }

    public final String getPolarLabel() {
        return this.polarLabel;
    }

    public final String getSunrise() {
        return this.sunrise;
    }

    public final String getSunset() {
        return this.sunset;
    }

    public final ShortTermTimeserie[] getTimeSerie() {
        return this.timeSerie;
    }

    /**
     * Singleton serializer: the static block creates INSTANCE and the 11-element descriptor once,
     * and the bitmask constructor reads that same descriptor when it reports missing fields.
     */
    public static final class Serializer implements GeneratedSerializer<IntervalHours> {
        public static final Serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        private Serializer() {
        }

        static {
            IntervalHours.Serializer serializer = new IntervalHours.Serializer();
            INSTANCE = serializer;
            // The third argument is the element count. Each addElement call below takes the next
            // index from 0, and its second argument marks the element optional. These serial
            // names, such as geonameid, are the keys seen in encoded data, not the Java field
            // names.
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("se.garlania.app.smhi_weather_app.model.IntervalHours", serializer, 11);
            elements.addElement("fromCache", true);
            elements.addElement("name", false);
            elements.addElement("geonameid", false);
            elements.addElement("sweden", true);
            elements.addElement("intervalSerie", false);
            elements.addElement("timeSerie", false);
            elements.addElement("maxTemp", false);
            elements.addElement("minTemp", false);
            elements.addElement("sunrise", false);
            elements.addElement("sunset", false);
            elements.addElement("polarLabel", true);
            descriptor = elements;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Returns one serializer per descriptor index in the same order; the nullable wrappers at
         * 3 and 10 let sweden and polarLabel carry explicit nulls.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer<?>[] serializers = new KSerializer<?>[11];
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            serializers[0] = booleanSerializer;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[1] = stringSerializer;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializers[2] = intSerializer;
            serializers[3] = BuiltinSerializersKt.getNullable(booleanSerializer);
            serializers[4] = new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(HoursIntervalSerie.class), HoursIntervalSerie.HoursIntervalSerieSerializer.INSTANCE);
            serializers[5] = new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(ShortTermTimeserie.class), ShortTermTimeserie.Serializer.INSTANCE);
            serializers[6] = intSerializer;
            serializers[7] = intSerializer;
            serializers[8] = stringSerializer;
            serializers[9] = stringSerializer;
            serializers[10] = BuiltinSerializersKt.getNullable(stringSerializer);
            return serializers;
        }

        /**
         * IntervalHours takes no type parameters, so the interface default is used.
         */
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Opens the structure and decodes either all elements in index order or whatever elements
         * the input supplies in any order. It then closes the structure and only after that builds
         * the object, so the required-element check sees everything the input held.
         */
        @Override
        public IntervalHours deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            int seen = 0;
            boolean fromCache;
            String name;
            int geonameId;
            Boolean sweden;
            // The arrays are held as Object and cast to their array types when passed to the
            // constructor.
            Object intervalSerie;
            Object timeSerie;
            int maxTemp;
            int minTemp;
            String sunrise;
            String sunset;
            String polarLabel;
            // decodeSequentially is true only for formats that promise every element in index
            // order, so no indices are requested and the mask is set to all bits.
            if (input.decodeSequentially()) {
                fromCache = input.decodeBooleanElement(desc, 0);
                name = input.decodeStringElement(desc, 1);
                geonameId = input.decodeIntElement(desc, 2);
                // null is passed as the previous value because nothing has been read yet on this
                // path.
                sweden = input.decodeNullableSerializableElement(desc, 3, BooleanSerializer.INSTANCE, null);
                intervalSerie = input.decodeSerializableElement(desc, 4, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(HoursIntervalSerie.class), HoursIntervalSerie.HoursIntervalSerieSerializer.INSTANCE), null);
                timeSerie = input.decodeSerializableElement(desc, 5, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(ShortTermTimeserie.class), ShortTermTimeserie.Serializer.INSTANCE), null);
                maxTemp = input.decodeIntElement(desc, 6);
                minTemp = input.decodeIntElement(desc, 7);
                sunrise = input.decodeStringElement(desc, 8);
                sunset = input.decodeStringElement(desc, 9);
                polarLabel = input.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, null);
                // all 11 elements present
                seen = 2047;
            } else {
                // Starting values for elements that may never arrive; the constructor swaps in
                // defaults for missing optional elements and throws for missing required ones.
                fromCache = false;
                name = null;
                geonameId = 0;
                sweden = null;
                intervalSerie = null;
                timeSerie = null;
                maxTemp = 0;
                minTemp = 0;
                sunrise = null;
                sunset = null;
                polarLabel = null;
                boolean reading = true;
                while (reading) {
                    // Elements arrive in any order until DECODE_DONE ends the structure, and each read sets
                    // bit 1 << index. An index outside 0–10 throws UnknownFieldException.
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case CompositeDecoder.DECODE_DONE:
                            reading = false;
                            break;
                        case 0:
                            fromCache = input.decodeBooleanElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            name = input.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            geonameId = input.decodeIntElement(desc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            // The value decoded so far is handed back as the previous value; a
                            // repeated index just sets the same bit again.
                            sweden = input.decodeNullableSerializableElement(desc, 3, BooleanSerializer.INSTANCE, sweden);
                            seen |= 8;
                            break;
                        case 4:
                            intervalSerie = input.decodeSerializableElement(desc, 4, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(HoursIntervalSerie.class), HoursIntervalSerie.HoursIntervalSerieSerializer.INSTANCE), intervalSerie);
                            seen |= 16;
                            break;
                        case 5:
                            timeSerie = input.decodeSerializableElement(desc, 5, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(ShortTermTimeserie.class), ShortTermTimeserie.Serializer.INSTANCE), timeSerie);
                            seen |= 32;
                            break;
                        case 6:
                            maxTemp = input.decodeIntElement(desc, 6);
                            seen |= 64;
                            break;
                        case 7:
                            minTemp = input.decodeIntElement(desc, 7);
                            seen |= 128;
                            break;
                        case 8:
                            sunrise = input.decodeStringElement(desc, 8);
                            seen |= 256;
                            break;
                        case 9:
                            sunset = input.decodeStringElement(desc, 9);
                            seen |= 512;
                            break;
                        case 10:
                            polarLabel = input.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, polarLabel);
                            seen |= 1024;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // Closes the structure opened above; beginStructure and endStructure must stay paired
            // around all element reads.
            input.endStructure(desc);
            // Passing seen lets the constructor apply defaults and the required-element check to
            // exactly what was read.
            return new IntervalHours(seen, fromCache, name, geonameId, sweden, (HoursIntervalSerie[]) intervalSerie,
                    (ShortTermTimeserie[]) timeSerie, maxTemp, minTemp, sunrise, sunset, polarLabel, null);
        }

        /**
         * Opens a structure with the shared descriptor, delegates element writing to writeSelf and
         * closes it; writeSelf relies on the structure already being open.
         */
        @Override
        public void serialize(Encoder encoder, IntervalHours value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            IntervalHours.writeSelf(value, output, desc);
            output.endStructure(desc);

        }
    }
}
