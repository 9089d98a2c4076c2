/*
 * Carries a record of a name, a geoname id, an optional county, a sweden flag, temperature
 * extremes, sunrise and sunset strings, a time series array and an optional polar label, and moves
 * it through kotlinx.serialization. Decoding collects values plus a bitmask of the indices that
 * appeared, then calls the bitmask constructor. That constructor enforces required elements and
 * supplies defaults for county, sweden and polarLabel. Encoding runs through writeSelf inside a
 * structure opened by Serializer.serialize. Indices 0 to 10 are shared by the descriptor,
 * childSerializers, writeSelf and both decode paths, and here timeSerie sits at index 9.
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
public final class ShortTerm extends Cacheable {
    /**
     * Required element 1; hashCode and toString use it without a null check.
     */
    private final String name;
    private final int geonameId;
    /**
     * Optional element 3: null when the input omits it, and writeSelf omits it again while it is
     * null.
     */
    private final String county;
    /**
     * Element 4; absence gives FALSE, while an explicit null in the input stays null, which is why
     * hashCode guards it.
     */
    private final Boolean sweden;
    private final int maxTemp;
    private final int minTemp;
    private final String sunrise;
    private final String sunset;
    /**
     * Required element 9, read and written as an array through ReferenceArraySerializer with the
     * ShortTermTimeserie item serializer.
     */
    private final ShortTermTimeserie[] timeSerie;
    private final String polarLabel;

    /**
     * Exposes the single Serializer.INSTANCE through serializer().
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final KSerializer<ShortTerm> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Builds an instance from decoded values and seen0, where bit 1 << index records each element
     * present in the input. The Cacheable constructor receives fromCache and seen0 first. Then
     * required elements are checked, and county, sweden and polarLabel fall back to their defaults
     * whenever their bit is clear, ignoring the argument.
     */
    public ShortTerm(int seen0, boolean fromCache, String name, int geonameId,
                                     String county, Boolean sweden, int maxTemp, int minTemp,
                                     String sunrise, String sunset, ShortTermTimeserie[] timeSerie,
                                     String polarLabel, SerializationConstructorMarker serializationConstructorMarker) {
        super(seen0, fromCache, serializationConstructorMarker);
        // 998 sets bits 1, 2, 5, 6, 7, 8 and 9, the indices added with isOptional false. Example:
        // input lacking timeSerie misses bit 512, so seen0 & 998 is 486 and a
        // MissingFieldException built from the descriptor is thrown.
        if ((998 != (seen0 & 998))) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 998, ShortTerm.Serializer.INSTANCE.getDescriptor());
        }

        this.name = name;
        this.geonameId = geonameId;
        // Bit 8 is index 3, county; a clear bit leaves it null.
        if ((seen0 & 8) == 0) {
            this.county = null;
        } else {
            this.county = county;
        }

        // Bit 16 is index 4; a clear bit turns sweden into FALSE instead of the null deserialize
        // passed.
        if ((seen0 & 16) == 0) {
            this.sweden = Boolean.FALSE;
        } else {
            this.sweden = sweden;
        }

        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.timeSerie = timeSerie;
        // Bit 1024 is index 10; a clear bit leaves polarLabel null.
        if ((seen0 & 1024) == 0) {
            this.polarLabel = null;
        } else {
            this.polarLabel = polarLabel;
        }
    }

    /**
     * Emits elements 1 to 10 in index order into a structure the caller opened, after
     * Cacheable.writeSelf writes the inherited part. Each optional element equal to its default is
     * left out unless shouldEncodeElementDefault says the format wants defaults; decoding restores
     * the same default, so the value survives a round trip either way.
     */
    public static final  void writeSelf(ShortTerm self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        Cacheable.writeSelf(self, output, serialDesc);
        output.encodeStringElement(serialDesc, 1, self.name);
        output.encodeIntElement(serialDesc, 2, self.geonameId);
        // county goes out only when set or when defaults are requested.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.county != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.county);
        }

        // A null sweden counts as different from FALSE, so it is encoded as an explicit null and
        // decodes back as null.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(self.sweden, Boolean.FALSE)) {
            output.encodeNullableSerializableElement(serialDesc, 4, BooleanSerializer.INSTANCE, self.sweden);
        }

        output.encodeIntElement(serialDesc, 5, self.maxTemp);
        output.encodeIntElement(serialDesc, 6, self.minTemp);
        output.encodeStringElement(serialDesc, 7, self.sunrise);
        output.encodeStringElement(serialDesc, 8, self.sunset);
        // The array serializer is rebuilt per call; its item serializer must match index 9 in
        // childSerializers and in both decode paths.
        output.encodeSerializableElement(serialDesc, 9, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(ShortTermTimeserie.class), ShortTermTimeserie.Serializer.INSTANCE), self.timeSerie);
        // polarLabel is written only when non-null or when the format requests defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 10) || self.polarLabel != null) {
            output.encodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, self.polarLabel);
        }
    }

    public final int getGeonameId() {
        return this.geonameId;
    }

    public final int getMaxTemp() {
        return this.maxTemp;
    }

    /**
     * Checks the ten fields of this class in declaration order, returning false at the first
     * mismatch; the fromCache value passed to Cacheable is not part of this comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShortTerm)) {
            return false;
        }
        ShortTerm other = (ShortTerm) o;
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!(this.geonameId == other.geonameId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.county, other.county)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sweden, other.sweden)) {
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
        if (!Intrinsics.areEqual(this.timeSerie, other.timeSerie)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.polarLabel, other.polarLabel)) {
            return false;
        }
        return true;
    }

    public final int getMinTemp() {
        return this.minTemp;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Combines fields in declaration order with the multiply-by-31 step, hashing null county,
     * sweden or polarLabel as 0 and arrays by content through Arrays.hashCode. Example: name "b"
     * (hash 98) and geonameId 1 give 98 * 31 + 1 = 3039, and a null county then makes 3039 * 31 +
     * 0 = 94209.
     */
    @Override
    public int hashCode() {
        int result = this.name.hashCode() * 31 + this.geonameId;
        String county = this.county;
        int countyHash = county == null ? 0 : county.hashCode();
        Boolean sweden = this.sweden;
        String polarLabel = this.polarLabel;
        return (((((((result * 31 + countyHash) * 31 + (sweden == null ? 0 : sweden.hashCode())) * 31
                + this.maxTemp) * 31 + this.minTemp) * 31 + this.sunrise.hashCode()) * 31
                + this.sunset.hashCode()) * 31 + Arrays.hashCode(this.timeSerie)) * 31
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

    public final Boolean getSweden() {
        return this.sweden;
    }

    public final ShortTermTimeserie[] getTimeSerie() {
        return this.timeSerie;
    }

    /**
     * Prints every field with the time series expanded by Arrays.toString; geonameId appears under
     * its serial name geonameid.
     */
    @Override
    public String toString() {
        return "ShortTerm(name=" + this.name + ", geonameid=" + this.geonameId + ", county=" + this.county + ", sweden=" + this.sweden + ", maxTemp=" + this.maxTemp + ", minTemp=" + this.minTemp + ", sunrise=" + this.sunrise + ", sunset=" + this.sunset + ", timeSerie=" + Arrays.toString(this.timeSerie) + ", polarLabel=" + this.polarLabel + ')';
    }

    /**
     * Singleton serializer whose static block fills INSTANCE and the 11-element descriptor once;
     * the bitmask constructor uses that descriptor to report missing fields.
     */
    public static final class Serializer implements GeneratedSerializer<ShortTerm> {
        public static final Serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        private Serializer() {
        }

        static {
            ShortTerm.Serializer serializer = new ShortTerm.Serializer();
            INSTANCE = serializer;
            // The element count is 11; each following addElement takes the next index from 0, and
            // its boolean marks the element optional. The names given are the keys used in encoded
            // data.
            PluginGeneratedSerialDescriptor elements = new PluginGeneratedSerialDescriptor("se.garlania.app.smhi_weather_app.model.ShortTerm", serializer, 11);
            elements.addElement("fromCache", true);
            elements.addElement("name", false);
            elements.addElement("geonameid", false);
            elements.addElement("county", true);
            elements.addElement("sweden", true);
            elements.addElement("maxTemp", false);
            elements.addElement("minTemp", false);
            elements.addElement("sunrise", false);
            elements.addElement("sunset", false);
            elements.addElement("timeSerie", false);
            elements.addElement("polarLabel", true);
            descriptor = elements;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * One serializer per index in descriptor order; nullable wrappers at 3, 4 and 10 allow
         * explicit nulls for county, sweden and polarLabel.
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
            serializers[3] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[4] = BuiltinSerializersKt.getNullable(booleanSerializer);
            serializers[5] = intSerializer;
            serializers[6] = intSerializer;
            serializers[7] = stringSerializer;
            serializers[8] = stringSerializer;
            serializers[9] = new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(ShortTermTimeserie.class), ShortTermTimeserie.Serializer.INSTANCE);
            serializers[10] = BuiltinSerializersKt.getNullable(stringSerializer);
            return serializers;
        }

        /**
         * ShortTerm has no type parameters, so the interface default applies.
         */
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Opens the structure, then decodes either every element in order or only the elements the
         * input supplies, in whatever order they come. It closes the structure before
         * constructing, so defaults and the required-element check apply to the full set of values
         * read.
         */
        @Override
        public ShortTerm deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            int seen = 0;
            boolean fromCache;
            String name;
            int geonameId;
            String county;
            Boolean sweden;
            int maxTemp;
            int minTemp;
            String sunrise;
            String sunset;
            // Held as Object and cast to ShortTermTimeserie[] when the constructor is called.
            Object timeSerie;
            String polarLabel;
            // On the sequential path the format guarantees all elements in index order, so each is
            // read directly and every presence bit is set.
            if (input.decodeSequentially()) {
                fromCache = input.decodeBooleanElement(desc, 0);
                name = input.decodeStringElement(desc, 1);
                geonameId = input.decodeIntElement(desc, 2);
                // One StringSerializer reference serves both county and polarLabel on this path.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                county = input.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
                sweden = input.decodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, null);
                maxTemp = input.decodeIntElement(desc, 5);
                minTemp = input.decodeIntElement(desc, 6);
                sunrise = input.decodeStringElement(desc, 7);
                sunset = input.decodeStringElement(desc, 8);
                timeSerie = input.decodeSerializableElement(desc, 9, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(ShortTermTimeserie.class), ShortTermTimeserie.Serializer.INSTANCE), null);
                polarLabel = input.decodeNullableSerializableElement(desc, 10, stringSerializer, null);
                // all 11 elements present
                seen = 2047;
            } else {
                // Starting values for elements the input may never send; the constructor replaces
                // missing optional ones with defaults and rejects missing required ones.
                fromCache = false;
                name = null;
                geonameId = 0;
                county = null;
                sweden = null;
                maxTemp = 0;
                minTemp = 0;
                sunrise = null;
                sunset = null;
                timeSerie = null;
                polarLabel = null;
                boolean reading = true;
                while (reading) {
                    // Elements arrive in any order until DECODE_DONE. Each read sets bit 1 << index, and an
                    // index outside 0–10 throws UnknownFieldException.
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
                            // The current value is passed back as the previous value; a repeated
                            // index re-sets the same bit.
                            county = input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, county);
                            seen |= 8;
                            break;
                        case 4:
                            sweden = input.decodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, sweden);
                            seen |= 16;
                            break;
                        case 5:
                            maxTemp = input.decodeIntElement(desc, 5);
                            seen |= 32;
                            break;
                        case 6:
                            minTemp = input.decodeIntElement(desc, 6);
                            seen |= 64;
                            break;
                        case 7:
                            sunrise = input.decodeStringElement(desc, 7);
                            seen |= 128;
                            break;
                        case 8:
                            sunset = input.decodeStringElement(desc, 8);
                            seen |= 256;
                            break;
                        case 9:
                            timeSerie = input.decodeSerializableElement(desc, 9, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(ShortTermTimeserie.class), ShortTermTimeserie.Serializer.INSTANCE), timeSerie);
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

            // Must pair with the beginStructure call above, after all element reads.
            input.endStructure(desc);
            // seen lets the constructor decide which defaults apply and whether a required element
            // is missing.
            return new ShortTerm(seen, fromCache, name, geonameId, county, sweden, maxTemp, minTemp, sunrise, sunset,
                    (ShortTermTimeserie[]) timeSerie, polarLabel, null);
        }

        /**
         * Opens a structure with the shared descriptor, lets writeSelf fill it and closes it;
         * writeSelf never opens one itself.
         */
        @Override
        public void serialize(Encoder encoder, ShortTerm value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            ShortTerm.writeSelf(value, output, desc);
            output.endStructure(desc);
        }
    }
}
