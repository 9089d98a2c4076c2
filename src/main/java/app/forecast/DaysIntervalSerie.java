/*
 * Immutable record of one String, four ints and one double, together with the
 * kotlinx.serialization code that writes and reads it as a six-element structure.
 * DaysIntervalSerieSerializer holds a descriptor in which every element is required. Its serialize
 * delegates to writeSelf, which emits all six elements in index order, and its deserialize reads
 * them sequentially or by index while building a seen-bitmask. The mask-taking constructor, the
 * class's only constructor, checks that bitmask before assigning fields, so an instance exists
 * only when all six values were read. equals, hashCode and toString each cover all six fields.
 */
package app.forecast;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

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
public final class DaysIntervalSerie implements Serializable {
    public static final DaysIntervalSerieCompanion Companion = new DaysIntervalSerieCompanion(null);
    /**
     * Every field is final and assigned only in the mask-taking constructor.
     */
    private final int max;
    private final int min;
    private final int nightWsymb2;
    private final String time;
    private final double tp;
    /**
     * Encoded under the element name Wsymb2 with a capital W, so this field's name and its key in
     * named formats differ.
     */
    private final int wsymb2;

    // Used by the generated serializer; all six fields are required.
    public DaysIntervalSerie(int seen, String time, int max, int min, double tp, int wsymb2, int nightWsymb2, SerializationConstructorMarker marker) {
        // 63 is 0b111111, one bit per index from 0 to 5. For example, input without nightWsymb2
        // gives seen 31, and 63 & 31 = 31 ≠ 63. PluginExceptionsKt.throwMissingFieldException is then called with the seen
        // and required masks.
        if (63 != (seen & 63)) {
            // throwMissingFieldException always throws, so the assignments below run only for a
            // full mask.
            PluginExceptionsKt.throwMissingFieldException(seen, 63, DaysIntervalSerieSerializer.INSTANCE.getDescriptor());
        }
        this.time = time;
        this.max = max;
        this.min = min;
        this.tp = tp;
        this.wsymb2 = wsymb2;
        this.nightWsymb2 = nightWsymb2;
    }

    public final String getTime() {
        return this.time;
    }

    public final int getMax() {
        return this.max;
    }

    public final int getMin() {
        return this.min;
    }

    public final double getTp() {
        return this.tp;
    }

    public final int getWsymb2() {
        return this.wsymb2;
    }

    public final int getNightWsymb2() {
        return this.nightWsymb2;
    }

    /**
     * Writes all six elements with no shouldEncodeElementDefault check, since none is optional;
     * indices 0 to 5 must follow the addElement order in the descriptor.
     */
    public static final void writeSelf(DaysIntervalSerie self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        output.encodeStringElement(serialDesc, 0, self.time);
        output.encodeIntElement(serialDesc, 1, self.max);
        output.encodeIntElement(serialDesc, 2, self.min);
        output.encodeDoubleElement(serialDesc, 3, self.tp);
        output.encodeIntElement(serialDesc, 4, self.wsymb2);
        output.encodeIntElement(serialDesc, 5, self.nightWsymb2);
    }

    public static final class DaysIntervalSerieSerializer implements GeneratedSerializer<DaysIntervalSerie> {
        /**
         * Initialized before the static block runs, because static initializers execute in textual
         * order, so the descriptor built there can receive this instance.
         */
        public static final DaysIntervalSerieSerializer INSTANCE = new DaysIntervalSerieSerializer();
        public static final SerialDescriptor descriptor;

        private DaysIntervalSerieSerializer() {
        }

        static {
            // Count argument 6 must equal the number of addElement calls below.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("se.garlania.app.smhi_weather_app.model.DaysIntervalSerie", INSTANCE, 6);
            // false marks each element required; the constructor enforces this through mask 63.
            desc.addElement("time", false);
            desc.addElement("max", false);
            desc.addElement("min", false);
            desc.addElement("tp", false);
            desc.addElement("Wsymb2", false);
            desc.addElement("nightWsymb2", false);
            descriptor = desc;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Order follows element indices: String, int, int, double, int, int.
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, DoubleSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // No type parameters, so the library default from GeneratedSerializer applies.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, DaysIntervalSerie value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            // The same descriptor opens, fills and closes the structure.
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            DaysIntervalSerie.writeSelf(value, output, getDescriptor());
            output.endStructure(getDescriptor());
        }

        @Override
        public DaysIntervalSerie deserialize(Decoder decoder) {
            int mask;
            double tp;
            int min;
            String time;
            int max;
            int wsymb2;
            int nightWsymb2;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            // beginStructure opens the structure with this descriptor, and endStructure at the end
            // must close it with the same one.
            CompositeDecoder input = decoder.beginStructure(desc);
            // When input.decodeSequentially() returns true, each field is read once in index order and all six
            // count as seen.
            if (input.decodeSequentially()) {
                // Sequential mode relies on the decoder to supply elements in descriptor order, so
                // no index is requested.
                time = input.decodeStringElement(getDescriptor(), 0);
                max = input.decodeIntElement(getDescriptor(), 1);
                min = input.decodeIntElement(getDescriptor(), 2);
                tp = input.decodeDoubleElement(getDescriptor(), 3);
                wsymb2 = input.decodeIntElement(getDescriptor(), 4);
                nightWsymb2 = input.decodeIntElement(getDescriptor(), 5);
                // 63 sets bits 0 through 5, one per element, so the constructor's check passes.
                mask = 63;
            } else {
                // Starting values for the indexed loop; any element never read leaves its bit
                // clear, and the constructor then throws before these values reach an instance.
                tp = 0.0d;
                boolean decodeDone = true;
                time = null;
                max = 0;
                wsymb2 = 0;
                nightWsymb2 = 0;
                mask = 0;
                min = 0;
                // Indices come from input.decodeElementIndex until DECODE_DONE. The bit for index i is 1 << i. A repeated
                // index overwrites the earlier value, and an index above 5 throws
                // UnknownFieldException.
                while (decodeDone) {
                    int index = input.decodeElementIndex(getDescriptor());
                    switch (index) {
                        case CompositeDecoder.DECODE_DONE:
                            decodeDone = false;
                            break;
                        case 0:
                            time = input.decodeStringElement(getDescriptor(), 0);
                            // Arrival order does not matter, only the final bits: indices 1 then 0
                            // give mask 2, then 3.
                            mask |= 1;
                            break;
                        case 1:
                            max = input.decodeIntElement(getDescriptor(), 1);
                            mask |= 2;
                            break;
                        case 2:
                            min = input.decodeIntElement(getDescriptor(), 2);
                            mask |= 4;
                            break;
                        case 3:
                            tp = input.decodeDoubleElement(getDescriptor(), 3);
                            mask |= 8;
                            break;
                        case 4:
                            wsymb2 = input.decodeIntElement(getDescriptor(), 4);
                            mask |= 16;
                            break;
                        case 5:
                            nightWsymb2 = input.decodeIntElement(getDescriptor(), 5);
                            mask |= 32;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(desc);
            // The constructor performs the required-field check on mask before assigning anything.
            return new DaysIntervalSerie(mask, time, max, min, tp, wsymb2, nightWsymb2, null);
        }
    }

    public static final class DaysIntervalSerieCompanion {
        private DaysIntervalSerieCompanion() {
        }

        public DaysIntervalSerieCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<DaysIntervalSerie> serializer() {
            // Returns the shared singleton rather than a new serializer.
            return DaysIntervalSerieSerializer.INSTANCE;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Checks fields one by one and returns at the first mismatch; time goes through
        // Intrinsics.areEqual, which also handles null.
        if (this == other) {
            return true;
        }
        if (!(other instanceof DaysIntervalSerie)) {
            return false;
        }
        DaysIntervalSerie daysIntervalSerie = (DaysIntervalSerie) other;
        if (!Intrinsics.areEqual(this.time, daysIntervalSerie.time)) {
            return false;
        }
        if (this.max != daysIntervalSerie.max) {
            return false;
        }
        if (this.min != daysIntervalSerie.min) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, and
        // it agrees with Double.hashCode below.
        if (Double.compare(this.tp, daysIntervalSerie.tp) != 0) {
            return false;
        }
        if (this.wsymb2 != daysIntervalSerie.wsymb2) {
            return false;
        }
        return this.nightWsymb2 == daysIntervalSerie.nightWsymb2;
    }

    @Override
    public int hashCode() {
        // Folds the same six fields in equals order with multiplier 31, so objects that are equal
        // hash alike.
        return (((((((((this.time.hashCode() * 31) + Integer.hashCode(this.max)) * 31) + Integer.hashCode(this.min)) * 31) + Double.hashCode(this.tp)) * 31) + Integer.hashCode(this.wsymb2)) * 31) + Integer.hashCode(this.nightWsymb2);
    }

    @Override
    public String toString() {
        // Shows the key Wsymb2, not the field name.
        return "DaysIntervalSerie(time=" + this.time + ", max=" + this.max + ", min=" + this.min + ", tp=" + this.tp + ", Wsymb2=" + this.wsymb2 + ", nightWsymb2=" + this.nightWsymb2 + ")";
    }
}
