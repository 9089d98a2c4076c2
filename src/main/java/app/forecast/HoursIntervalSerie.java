/*
 * Immutable record of two Strings and two ints, with the kotlinx.serialization code that writes
 * and reads it as a four-element structure. HoursIntervalSerieSerializer describes four required
 * elements. Its serialize hands the element writes to writeSelf, and its deserialize reads the
 * elements sequentially or by index while building a seen-bitmask. The mask-taking constructor,
 * the class's only one, rejects any mask missing a bit before it assigns the fields. equals,
 * hashCode and toString use all four fields.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class HoursIntervalSerie implements Serializable {
    public static final HoursIntervalSerieCompanion Companion = new HoursIntervalSerieCompanion(null);
    /**
     * All fields are final and set only by the mask-taking constructor.
     */
    private final int temp;
    private final String time;
    private final String timeOfDay;
    /**
     * Its element key is Wsymb2 with a capital W, which differs from the field name.
     */
    private final int wsymb2;

    // Used by the generated serializer; all four fields are required.
    public HoursIntervalSerie(int seen, String time, String timeOfDay, int wsymb2, int temp, SerializationConstructorMarker marker) {
        // 15 is 0b1111, one bit per index from 0 to 3. For example, input lacking temp gives seen
        // 7, and 15 & 7 = 7 ≠ 15. PluginExceptionsKt.throwMissingFieldException is then called with the seen and required
        // masks.
        if (15 != (seen & 15)) {
            // throwMissingFieldException always throws, so the fields below are assigned only
            // after a full mask.
            PluginExceptionsKt.throwMissingFieldException(seen, 15, HoursIntervalSerieSerializer.INSTANCE.getDescriptor());
        }
        this.time = time;
        this.timeOfDay = timeOfDay;
        this.wsymb2 = wsymb2;
        this.temp = temp;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTimeOfDay() {
        return this.timeOfDay;
    }

    public final int getWsymb2() {
        return this.wsymb2;
    }

    public final int getTemp() {
        return this.temp;
    }

    /**
     * Writes all four elements unconditionally, at indices that must match the addElement order.
     */
    public static final void writeSelf(HoursIntervalSerie self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        output.encodeStringElement(serialDesc, 0, self.time);
        output.encodeStringElement(serialDesc, 1, self.timeOfDay);
        output.encodeIntElement(serialDesc, 2, self.wsymb2);
        output.encodeIntElement(serialDesc, 3, self.temp);
    }

    public static final class HoursIntervalSerieSerializer implements GeneratedSerializer<HoursIntervalSerie> {
        /**
         * Initialized ahead of the static block, which runs afterwards in textual order and passes
         * this instance to the descriptor.
         */
        public static final HoursIntervalSerieSerializer INSTANCE = new HoursIntervalSerieSerializer();
        public static final SerialDescriptor descriptor;

        private HoursIntervalSerieSerializer() {
        }

        static {
            // Count argument 4 must equal the number of addElement calls below.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("se.garlania.app.smhi_weather_app.model.HoursIntervalSerie", INSTANCE, 4);
            // false marks each element required, matched by the constructor's mask of 15.
            desc.addElement("time", false);
            desc.addElement("timeOfDay", false);
            desc.addElement("Wsymb2", false);
            desc.addElement("temp", false);
            descriptor = desc;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Index order: String, String, int, int.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // No type parameters, so the library default applies.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, HoursIntervalSerie value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            // One descriptor opens, fills and closes the structure.
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            HoursIntervalSerie.writeSelf(value, output, getDescriptor());
            output.endStructure(getDescriptor());
        }

        @Override
        public HoursIntervalSerie deserialize(Decoder decoder) {
            int mask;
            int temp;
            int wsymb2;
            String timeOfDay;
            String time;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            // The descriptor fetched here is the one endStructure receives after decoding.
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            // When input.decodeSequentially() returns true, each field is read once in index order and all four
            // count as seen.
            if (input.decodeSequentially()) {
                // Sequential mode reads each element at its known index without asking the decoder
                // for one.
                time = input.decodeStringElement(getDescriptor(), 0);
                timeOfDay = input.decodeStringElement(getDescriptor(), 1);
                wsymb2 = input.decodeIntElement(getDescriptor(), 2);
                temp = input.decodeIntElement(getDescriptor(), 3);
                // 15 sets bits 0 to 3, so the constructor's check passes.
                mask = 15;
            } else {
                boolean decodeDone = true;
                time = null;
                wsymb2 = 0;
                temp = 0;
                mask = 0;
                timeOfDay = null;
                // Indices come from input.decodeElementIndex until DECODE_DONE. The bit for index i is 1 << i. A repeated
                // index overwrites the value, and an index above 3 throws. Unseen fields stay null
                // or 0 for the constructor's check to catch.
                while (decodeDone) {
                    int index = input.decodeElementIndex(getDescriptor());
                    if (index == CompositeDecoder.DECODE_DONE) {
                        decodeDone = false;
                    } else if (index == 0) {
                        time = input.decodeStringElement(getDescriptor(), 0);
                        // Arrival order is irrelevant: indices 3 then 0 give mask 8, then 9, and
                        // at that point only timeOfDay and Wsymb2 remain unset.
                        mask |= 1;
                    } else if (index == 1) {
                        timeOfDay = input.decodeStringElement(getDescriptor(), 1);
                        mask |= 2;
                    } else if (index == 2) {
                        wsymb2 = input.decodeIntElement(getDescriptor(), 2);
                        mask |= 4;
                    } else if (index == 3) {
                        temp = input.decodeIntElement(getDescriptor(), 3);
                        mask |= 8;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(desc);
            // The constructor applies the required-field check to mask.
            return new HoursIntervalSerie(mask, time, timeOfDay, wsymb2, temp, null);
        }
    }

    public static final class HoursIntervalSerieCompanion {
        private HoursIntervalSerieCompanion() {
        }

        public HoursIntervalSerieCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared singleton instead of a new serializer.
         */
        public final KSerializer<HoursIntervalSerie> serializer() {
            return HoursIntervalSerieSerializer.INSTANCE;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Returns at the first differing field; both Strings compare through Intrinsics.areEqual,
        // which accepts null.
        if (this == other) {
            return true;
        }
        if (!(other instanceof HoursIntervalSerie)) {
            return false;
        }
        HoursIntervalSerie hoursIntervalSerie = (HoursIntervalSerie) other;
        if (!Intrinsics.areEqual(this.time, hoursIntervalSerie.time)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeOfDay, hoursIntervalSerie.timeOfDay)) {
            return false;
        }
        if (this.wsymb2 != hoursIntervalSerie.wsymb2) {
            return false;
        }
        return this.temp == hoursIntervalSerie.temp;
    }

    @Override
    public int hashCode() {
        // Combines the four fields in equals order with multiplier 31, keeping the hashes of equal
        // objects identical.
        return (((((this.time.hashCode() * 31) + this.timeOfDay.hashCode()) * 31) + Integer.hashCode(this.wsymb2)) * 31) + Integer.hashCode(this.temp);
    }

    @Override
    public String toString() {
        // Prints the key Wsymb2 rather than the field name wsymb2.
        return "HoursIntervalSerie(time=" + this.time + ", timeOfDay=" + this.timeOfDay + ", Wsymb2=" + this.wsymb2 + ", temp=" + this.temp + ")";
    }
}
