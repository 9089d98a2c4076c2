/*
 * Wraps a single WarningType as a Cacheable subclass with kotlinx.serialization support. Element
 * 0, fromCache, is optional and is handed to Cacheable's constructor; element 1, level, is
 * required and checked here. The nested Serializer builds its descriptor in that order, and
 * serialize delegates to writeSelf. writeSelf first runs Cacheable.writeSelf and then encodes the
 * level through an EnumSerializer over WarningType.values(). equals and hashCode look only at
 * level.
 */
package app.forecast;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@kotlinx.serialization.Serializable
public final class WarningLevel extends Cacheable {
    public static final WarningLevel.Companion Companion = new WarningLevel.Companion(null);
    private final WarningType level;

    /**
     * Here bit 0 of seen stands for fromCache and bit 1 for level. For example, seen = 1 means
     * only fromCache was read, 1 & 2 is 0, and construction throws; seen = 2 passes, with
     * fromCache left false.
     */
    public WarningLevel(int seen, boolean fromCache, WarningType level, SerializationConstructorMarker marker) {
        super(seen, fromCache, marker);
        // "level" (bit 2) is required, "fromCache" is optional.
        if (2 != (seen & 2)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 2, Serializer.INSTANCE.getDescriptor());
        }
        this.level = level;
    }

    public static final void writeSelf(WarningLevel self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // The superclass part is written first, then level as element 1; both use the same
        // descriptor and composite encoder.
        Cacheable.writeSelf(self, output, serialDesc);
        output.encodeSerializableElement(serialDesc, 1,
                new EnumSerializer<>("se.garlania.app.smhi_weather_app.model.Level", WarningType.values()), self.level);
    }

    public final WarningType getLevel() {
        return level;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WarningLevel)) {
            return false;
        }
        WarningLevel other = (WarningLevel) o;
        // Two instances with the same level are equal whatever their fromCache value; enum
        // constants compare by identity.
        return level == other.level;
    }

    @Override
    public int hashCode() {
        // Uses only level, which keeps it consistent with equals.
        return level.hashCode();
    }

    @Override
    public String toString() {
        return "WarningLevel(level=" + level + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<WarningLevel> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer<WarningLevel> {
        public static final WarningLevel.Serializer INSTANCE = new WarningLevel.Serializer();
        public static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "se.garlania.app.smhi_weather_app.model.WarningLevel", INSTANCE, 2);
            // true makes fromCache optional, so input that lacks it still decodes, with fromCache
            // false.
            serialDescriptor.addElement("fromCache", true);
            serialDescriptor.addElement("level", false);
            descriptor = serialDescriptor;
        }

        private Serializer() {}

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{BooleanSerializer.INSTANCE,
                    new EnumSerializer<>("se.garlania.app.smhi_weather_app.model.Level", WarningType.values())};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public WarningLevel deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            boolean fromCache;
            WarningType level;
            int fieldsSet;
            if (composite.decodeSequentially()) {
                fromCache = composite.decodeBooleanElement(desc, 0);
                // Sequential mode has no earlier value to merge with, so null is passed as the
                // previous value and both mask bits are set, giving 3.
                level = composite.decodeSerializableElement(desc, 1,
                        new EnumSerializer<>("se.garlania.app.smhi_weather_app.model.Level", WarningType.values()), null);
                fieldsSet = 3;
            } else {
                level = null;
                // This default survives when index 0 never appears; bit 0 stays clear, and
                // Cacheable's constructor receives that mask.
                fromCache = false;
                fieldsSet = 0;
                boolean decoding = true;
                while (decoding) {
                    int index = composite.decodeElementIndex(desc);
                    // DECODE_DONE ends the structure. Indices other than 0 and 1 throw
                    // UnknownFieldException.
                    switch (index) {
                        case CompositeDecoder.DECODE_DONE:
                            decoding = false;
                            break;
                        case 0:
                            fromCache = composite.decodeBooleanElement(desc, 0);
                            fieldsSet |= 1;
                            break;
                        case 1:
                            // The value already decoded is passed as the previous value, so a
                            // repeated key hands the earlier level to the serializer.
                            level = composite.decodeSerializableElement(desc, 1,
                                    new EnumSerializer<>("se.garlania.app.smhi_weather_app.model.Level", WarningType.values()),
                                    level);
                            fieldsSet |= 2;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            composite.endStructure(desc);
            // The raw mask goes to the constructor, which throws if bit 1, level, is missing.
            return new WarningLevel(fieldsSet, fromCache, level, null);
        }

        @Override
        public void serialize(Encoder encoder, WarningLevel value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(desc);
            WarningLevel.writeSelf(value, composite, desc);
            composite.endStructure(desc);
        }
    }
}
