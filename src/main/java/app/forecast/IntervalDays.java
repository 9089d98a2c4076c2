/*
 * Subclass of Cacheable that adds ten fields, including two arrays of nested records and two
 * optional nullable values, sweden and polarLabel, and serializes all eleven values as one
 * structure. IntervalDaysSerializer places the inherited fromCache at index 0. writeSelf and the
 * mask-taking constructor each hand index 0 to Cacheable before handling indices 1 to 10, so both
 * classes must agree on that slot. deserialize builds a seen-bitmask while reading; the
 * constructor then demands the eight required bits and supplies defaults for sweden and polarLabel
 * when their bits are clear. equals, hashCode and toString cover the ten own fields but not
 * fromCache.
 */
package app.forecast;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

import kotlinx.serialization.KSerializer;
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

@kotlinx.serialization.Serializable
public final class IntervalDays extends Cacheable {

    /**
     * Static access to IntervalDaysSerializer.INSTANCE through serializer().
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Serialized through ReferenceArraySerializer, with the DaysIntervalSerie serializer handling
     * each element.
     */
    private final DaysIntervalSerie[] intervalSerie;
    private final int geonameid;
    private final int maxTemp;

    private final int minTemp;
    private final String name;
    /**
     * Optional and nullable: absent input leaves it null, unlike the required sunrise and sunset.
     */
    private final String polarLabel;
    private final String sunrise;
    private final String sunset;
    /**
     * Nullable Boolean: absent input yields false, while an explicit null in the input stays null.
     */
    private final Boolean sweden;
    /**
     * Elements are serialized through ShortTermTimeserie.Serializer.INSTANCE.
     */
    private final ShortTermTimeserie[] timeSerie;

    // Used by the generated serializer; fromCache, sweden and polarLabel are optional.
    public IntervalDays(int seen, boolean fromCache, String name, int geonameid, Boolean sweden, DaysIntervalSerie[] intervalSerie, ShortTermTimeserie[] timeSerie, int maxTemp, int minTemp, String sunrise, String sunset, String polarLabel, SerializationConstructorMarker marker) {
        // Cacheable reads bit 0 of the same mask for fromCache, so index 0 of this descriptor must
        // remain fromCache.
        super(seen, fromCache, marker);
        // 1014 = 2+4+16+32+64+128+256+512, the bits for indices 1, 2 and 4 to 9; only fromCache
        // (1), sweden (8) and polarLabel (1024) are left out. Example: input lacking sunset gives
        // a seen value without 512, so seen & 1014 ≠ 1014 and the call throws.
        if (1014 != (seen & 1014)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1014, IntervalDaysSerializer.INSTANCE.getDescriptor());
        }
        this.name = name;
        this.geonameid = geonameid;
        // Bit 8 is index 3; when it is set, a decoded null is kept as null.
        if ((seen & 8) == 0) {
            this.sweden = false;
        } else {
            this.sweden = sweden;
        }
        this.intervalSerie = intervalSerie;
        this.timeSerie = timeSerie;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.sunrise = sunrise;
        this.sunset = sunset;
        // Bit 1024 is index 10; an absent polarLabel becomes null.
        if ((seen & 1024) == 0) {
            this.polarLabel = null;
        } else {
            this.polarLabel = polarLabel;
        }
    }

    public final String getName() {
        return this.name;
    }

    public final int getGeonameid() {
        return this.geonameid;
    }

    public final Boolean getSweden() {
        return this.sweden;
    }

    public final DaysIntervalSerie[] getIntervalSerie() {
        return this.intervalSerie;
    }

    public final ShortTermTimeserie[] getTimeSerie() {
        return this.timeSerie;
    }

    public final int getMaxTemp() {
        return this.maxTemp;
    }

    public final int getMinTemp() {
        return this.minTemp;
    }

    public final String getSunrise() {
        return this.sunrise;
    }

    public final String getSunset() {
        return this.sunset;
    }

    public final String getPolarLabel() {
        return this.polarLabel;
    }

    public static final void writeSelf(IntervalDays self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        // Must run first with this class's descriptor, so that fromCache is written at index 0
        // before indices 1 to 10.
        Cacheable.writeSelf(self, output, serialDesc);
        output.encodeStringElement(serialDesc, 1, self.name);
        output.encodeIntElement(serialDesc, 2, self.geonameid);
        // Set here but consulted only for polarLabel further down; sweden uses its own inline
        // test.
        boolean writePolarLabel = true;
        // Written when defaults are requested or when sweden is anything but false. null fails
        // areEqual(null, false) and is written as an explicit null, while false is skipped,
        // matching the constructor's default.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.sweden, false)) {
            output.encodeNullableSerializableElement(serialDesc, 3, BooleanSerializer.INSTANCE, self.sweden);
        }
        // A fresh ReferenceArraySerializer is built on each call, given the element KClass and the
        // element serializer.
        output.encodeSerializableElement(serialDesc, 4, new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(DaysIntervalSerie.class), DaysIntervalSerie.DaysIntervalSerieSerializer.INSTANCE), self.intervalSerie);
        output.encodeSerializableElement(serialDesc, 5, new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(ShortTermTimeserie.class), ShortTermTimeserie.Serializer.INSTANCE), self.timeSerie);
        // The required int and String elements at indices 6 to 9 are always written.
        output.encodeIntElement(serialDesc, 6, self.maxTemp);
        output.encodeIntElement(serialDesc, 7, self.minTemp);
        output.encodeStringElement(serialDesc, 8, self.sunrise);
        output.encodeStringElement(serialDesc, 9, self.sunset);
        // polarLabel is left out only when it is null and output.shouldEncodeElementDefault(serialDesc, 10) returns false.
        if (!output.shouldEncodeElementDefault(serialDesc, 10) && self.polarLabel == null) {
            writePolarLabel = false;
        }
        if (writePolarLabel) {
            // encodeNullableSerializableElement writes an explicit null when polarLabel is null
            // and defaults are requested.
            output.encodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, self.polarLabel);
        }
    }

    public static final class IntervalDaysSerializer implements GeneratedSerializer<IntervalDays> {

        /**
         * Initialized before the static block, which follows it in textual order and passes
         * INSTANCE to the descriptor.
         */
        public static final IntervalDaysSerializer INSTANCE = new IntervalDaysSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // Count argument 11 must equal the number of addElement calls below.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("se.garlania.app.smhi_weather_app.model.IntervalDays", INSTANCE, 11);
            // true marks the three optional elements, fromCache, sweden and polarLabel, which are
            // exactly the bits absent from the required mask 1014.
            desc.addElement("fromCache", true);
            desc.addElement("name", false);
            desc.addElement("geonameid", false);
            desc.addElement("sweden", true);
            desc.addElement("intervalSerie", false);
            desc.addElement("timeSerie", false);
            desc.addElement("maxTemp", false);
            desc.addElement("minTemp", false);
            desc.addElement("sunrise", false);
            desc.addElement("sunset", false);
            desc.addElement("polarLabel", true);
            descriptor = desc;
        }

        private IntervalDaysSerializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // sweden and polarLabel get nullable wrappers so that null values can be written and
            // read.
            KSerializer<?> nullableBoolean = BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Eleven entries in element index order, matching the serializers that writeSelf and
            // deserialize use.
            return new KSerializer[]{BooleanSerializer.INSTANCE, stringSerializer, IntSerializer.INSTANCE, nullableBoolean, new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(DaysIntervalSerie.class), DaysIntervalSerie.DaysIntervalSerieSerializer.INSTANCE), new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(ShortTermTimeserie.class), ShortTermTimeserie.Serializer.INSTANCE), IntSerializer.INSTANCE, IntSerializer.INSTANCE, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // No type parameters, so the library default applies.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, IntervalDays value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            // One descriptor opens, fills and closes the structure.
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            IntervalDays.writeSelf(value, output, getDescriptor());
            output.endStructure(getDescriptor());
        }

        @Override
        public IntervalDays deserialize(Decoder decoder) {
            int mask;
            int maxTemp;
            String sunset;
            String name;
            String polarLabel;
            String sunrise;
            int minTemp;
            ShortTermTimeserie[] timeSerie;
            DaysIntervalSerie[] intervalSerie;
            Boolean sweden;
            boolean fromCache;
            int geonameid;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            // When input.decodeSequentially() returns true, every element is read once in index order. The mask is
            // then 2047, all eleven bits, so no optional default is applied.
            if (input.decodeSequentially()) {
                // Sequential mode reads every element at its fixed index, including the optional
                // ones, without asking for an index.
                fromCache = input.decodeBooleanElement(getDescriptor(), 0);
                name = input.decodeStringElement(getDescriptor(), 1);
                geonameid = input.decodeIntElement(getDescriptor(), 2);
                sweden = input.decodeNullableSerializableElement(getDescriptor(), 3, BooleanSerializer.INSTANCE, null);
                // The cast narrows the generic result of decodeSerializableElement to the array
                // type; the null argument is the previous value, and there is none on this path.
                intervalSerie = (DaysIntervalSerie[]) input.decodeSerializableElement(getDescriptor(), 4, new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(DaysIntervalSerie.class), DaysIntervalSerie.DaysIntervalSerieSerializer.INSTANCE), null);
                timeSerie = (ShortTermTimeserie[]) input.decodeSerializableElement(getDescriptor(), 5, new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(ShortTermTimeserie.class), ShortTermTimeserie.Serializer.INSTANCE), null);
                maxTemp = input.decodeIntElement(getDescriptor(), 6);
                minTemp = input.decodeIntElement(getDescriptor(), 7);
                sunrise = input.decodeStringElement(getDescriptor(), 8);
                sunset = input.decodeStringElement(getDescriptor(), 9);
                polarLabel = input.decodeNullableSerializableElement(getDescriptor(), 10, StringSerializer.INSTANCE, null);
                mask = 2047;
            } else {
                // Starting values for the indexed loop. Unread required elements leave their bits
                // clear and make the constructor throw, while unread optional ones are replaced by
                // defaults there.
                intervalSerie = null;
                polarLabel = null;
                timeSerie = null;
                fromCache = false;
                sweden = null;
                name = null;
                sunrise = null;
                geonameid = 0;
                boolean decodeDone = true;
                maxTemp = 0;
                minTemp = 0;
                mask = 0;
                sunset = null;
                // Indices come from input.decodeElementIndex until DECODE_DONE. The bit for index i is 1 << i, so index 10
                // is 1024. For sweden, polarLabel and the two arrays, the previous value is passed
                // back into input.decodeNullableSerializableElement or input.decodeSerializableElement. Other fields are simply overwritten. Indices above
                // 10 throw UnknownFieldException.
                while (decodeDone) {
                    int index = input.decodeElementIndex(getDescriptor());
                    switch (index) {
                        case CompositeDecoder.DECODE_DONE:
                            decodeDone = false;
                            break;
                        case 0:
                            // fromCache belongs to Cacheable but is decoded here; its bit 1
                            // travels with the mask to the superclass constructor.
                            fromCache = input.decodeBooleanElement(getDescriptor(), 0);
                            mask |= 1;
                            break;
                        case 1:
                            name = input.decodeStringElement(getDescriptor(), 1);
                            mask |= 2;
                            break;
                        case 2:
                            geonameid = input.decodeIntElement(getDescriptor(), 2);
                            mask |= 4;
                            break;
                        case 3:
                            sweden = input.decodeNullableSerializableElement(getDescriptor(), 3, BooleanSerializer.INSTANCE, sweden);
                            // Bits 8 and 1024 are the only optional bits besides 1; if neither
                            // arrives, the constructor sets sweden to false and polarLabel to
                            // null.
                            mask |= 8;
                            break;
                        case 4:
                            intervalSerie = (DaysIntervalSerie[]) input.decodeSerializableElement(getDescriptor(), 4, new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(DaysIntervalSerie.class), DaysIntervalSerie.DaysIntervalSerieSerializer.INSTANCE), intervalSerie);
                            mask |= 16;
                            break;
                        case 5:
                            timeSerie = (ShortTermTimeserie[]) input.decodeSerializableElement(getDescriptor(), 5, new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(ShortTermTimeserie.class), ShortTermTimeserie.Serializer.INSTANCE), timeSerie);
                            mask |= 32;
                            break;
                        case 6:
                            maxTemp = input.decodeIntElement(getDescriptor(), 6);
                            mask |= 64;
                            break;
                        case 7:
                            minTemp = input.decodeIntElement(getDescriptor(), 7);
                            mask |= 128;
                            break;
                        case 8:
                            sunrise = input.decodeStringElement(getDescriptor(), 8);
                            mask |= 256;
                            break;
                        case 9:
                            sunset = input.decodeStringElement(getDescriptor(), 9);
                            mask |= 512;
                            break;
                        case 10:
                            polarLabel = input.decodeNullableSerializableElement(getDescriptor(), 10, StringSerializer.INSTANCE, polarLabel);
                            mask |= 1024;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Closes the structure before the constructor validates the mask.
            input.endStructure(desc);
            // Example: input with only the eight required elements gives mask 1014, producing
            // fromCache false, sweden false and polarLabel null.
            return new IntervalDays(mask, fromCache, name, geonameid, sweden, intervalSerie, timeSerie, maxTemp, minTemp, sunrise, sunset, polarLabel, null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<IntervalDays> serializer() {
            // Returns the shared singleton, not a new serializer.
            return IntervalDaysSerializer.INSTANCE;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Compares the ten fields declared in this class and returns at the first mismatch;
        // fromCache is not compared, so instances that differ only in that flag are equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntervalDays)) {
            return false;
        }
        IntervalDays intervalDays = (IntervalDays) other;
        if (!Intrinsics.areEqual(this.name, intervalDays.name)) {
            return false;
        }
        if (this.geonameid != intervalDays.geonameid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sweden, intervalDays.sweden)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intervalSerie, intervalDays.intervalSerie)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeSerie, intervalDays.timeSerie)) {
            return false;
        }
        if (this.maxTemp != intervalDays.maxTemp) {
            return false;
        }
        if (this.minTemp != intervalDays.minTemp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sunrise, intervalDays.sunrise)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sunset, intervalDays.sunset)) {
            return false;
        }
        return Intrinsics.areEqual(this.polarLabel, intervalDays.polarLabel);
    }

    @Override
    public int hashCode() {
        // prefix folds name and geonameid with multiplier 31, and each later field continues the
        // same fold.
        int prefix = ((this.name.hashCode() * 31) + Integer.hashCode(this.geonameid)) * 31;
        Boolean sweden = this.sweden;
        // Arrays.hashCode hashes array contents element by element; sweden contributes 0 when
        // null, as polarLabel does below.
        int upToSunset = (((((((((((((prefix + (sweden == null ? 0 : sweden.hashCode())) * 31) + Arrays.hashCode(this.intervalSerie)) * 31) + Arrays.hashCode(this.timeSerie)) * 31) + Integer.hashCode(this.maxTemp)) * 31) + Integer.hashCode(this.minTemp)) * 31) + this.sunrise.hashCode()) * 31) + this.sunset.hashCode()) * 31;
        String polarLabel = this.polarLabel;
        return upToSunset + (polarLabel != null ? polarLabel.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array elements rather than the array identity; fromCache is
        // omitted.
        return "IntervalDays(name=" + this.name + ", geonameid=" + this.geonameid + ", sweden=" + this.sweden + ", intervalSerie=" + Arrays.toString(this.intervalSerie) + ", timeSerie=" + Arrays.toString(this.timeSerie) + ", maxTemp=" + this.maxTemp + ", minTemp=" + this.minTemp + ", sunrise=" + this.sunrise + ", sunset=" + this.sunset + ", polarLabel=" + this.polarLabel + ")";
    }
}
