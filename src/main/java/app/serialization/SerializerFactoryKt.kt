/*
 * Gives call sites one way to obtain serializers: extension functions on the companion objects of
 * built-in types, and plain factory functions. The no-argument ones name a serializer directly
 * with no construction here. The ones taking key, value or element serializers build a new
 * instance on each call around the serializers passed in. makeNullable adapts any serializer to
 * accept null. The last group attaches serializer() to imported types so that they are called in
 * the same style as Int.serializer().
 */
package app.serialization

import app.serialization.core.Serializer
import app.serialization.ArraySerializer
import app.serialization.BooleanSerializer
import app.serialization.ByteArraySerializer
import app.serialization.ByteSerializer
import app.serialization.CharSerializer
import app.serialization.DateSerializer
import app.serialization.DecimalSerializer
import app.serialization.DoubleSerializer
import app.serialization.DurationSerializer
import app.serialization.ElementSerializer
import app.serialization.EmptySerializer
import app.serialization.FloatSerializer
import app.serialization.HashMapSerializer
import app.serialization.InstantSerializer
import app.serialization.IntArraySerializer
import app.serialization.IntSerializer
import app.serialization.LinkedHashMapSerializer
import app.serialization.ListSerializer
import app.serialization.LongArraySerializer
import app.serialization.LongSerializer
import app.serialization.MapEntrySerializer
import app.serialization.NothingSerializer
import app.serialization.NullableSerializer
import app.serialization.NullableWrapperSerializer
import app.serialization.PolymorphicSerializer
import app.serialization.SequenceSerializer
import app.serialization.ShortArraySerializer
import app.serialization.ShortSerializer
import app.serialization.StringSerializer
import app.serialization.TimeSerializer
import app.serialization2.TripleSerializer
import app.serialization.UByteSerializer
import app.serialization.UIntSerializer
import app.serialization.UShortSerializer
import app.serialization.UnitSerializer
import app.serialization.UuidSerializer
import j9.k_2
import j9.m_2
import j9.o_2
import j9.r_2
import kotlin.reflect.KClass
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Defining these on Boolean.Companion and the others lets callers write Boolean.serializer() as if
 * it were a member of the type.
 */
fun Boolean.Companion.serializer():Serializer = BooleanSerializer

fun Byte.Companion.serializer(): Serializer = ByteSerializer

fun Char.Companion.serializer(): Serializer = CharSerializer

fun Double.Companion.serializer(): Serializer = DoubleSerializer

fun Float.Companion.serializer(): Serializer = FloatSerializer

fun Int.Companion.serializer(): Serializer = IntSerializer

fun Long.Companion.serializer(): Serializer = LongSerializer

fun Short.Companion.serializer(): Serializer = ShortSerializer

fun String.Companion.serializer(): Serializer = StringSerializer

/**
 * Uuid is marked experimental, so using it here needs this opt-in.
 */
@OptIn(ExperimentalUuidApi::class)
fun Uuid.Companion.serializer(): Serializer = UuidSerializer

/**
 * Inlining a function with no lambda parameters brings no gain, and the compiler warns about that;
 * this suppression silences the warning. Each call still builds a new PolymorphicSerializer for
 * the given class.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun polymorphicSerializer(kClass: KClass<*>, elementSerializer: Serializer): Serializer {
    return PolymorphicSerializer(kClass, elementSerializer)
}

fun unitSerializer(): Serializer = UnitSerializer

fun nothingSerializer(): Serializer = NothingSerializer

fun emptySerializer(): Serializer = EmptySerializer

fun byteArraySerializer(): Serializer = ByteArraySerializer

fun arraySerializer(): Serializer = ArraySerializer

fun intArraySerializer(): Serializer = IntArraySerializer

/**
 * The result is itself a Serializer, so calls can nest, for example
 * listSerializer(listSerializer(Int.serializer())).
 */
fun listSerializer(elementSerializer: Serializer): Serializer = ListSerializer(elementSerializer)

fun longArraySerializer(): Serializer = LongArraySerializer

/**
 * The key serializer comes first, then the value serializer; swapping them still compiles because
 * both have the type Serializer.
 */
fun hashMapSerializer(keySerializer: Serializer, valueSerializer: Serializer): Serializer =
    HashMapSerializer(keySerializer, valueSerializer)

fun linkedHashMapSerializer(keySerializer: Serializer, valueSerializer: Serializer): Serializer =
    LinkedHashMapSerializer(keySerializer, valueSerializer)

fun nullableSerializer(): Serializer = NullableSerializer

fun mapEntrySerializer(keySerializer: Serializer, valueSerializer: Serializer): Serializer {
    return MapEntrySerializer(keySerializer, valueSerializer)
}

fun elementSerializer(): Serializer = ElementSerializer

/**
 * The arguments reach TripleSerializer in the order given; that class comes from
 * app.serialization2, not from app.serialization like the rest.
 */
fun tripleSerializer(aSerializer: Serializer, bSerializer: Serializer, cSerializer: Serializer): Serializer {
    return TripleSerializer(aSerializer, bSerializer, cSerializer)
}

fun shortArraySerializer(): Serializer = ShortArraySerializer

fun uByteSerializer(): Serializer = UByteSerializer

fun uShortSerializer(): Serializer = UShortSerializer

fun uIntSerializer(): Serializer = UIntSerializer

/** Wraps this serializer so it accepts null, unless its descriptor already does. */
fun Serializer.makeNullable(): Serializer =
    if (!descriptor.isNullable)
        /**
         * A serializer that is already nullable comes back as the same object, so calling
         * makeNullable twice does not wrap it twice.
         */
        NullableWrapperSerializer(this)
    else this

/**
 * The receiver is never read; each of these extensions only returns a fixed serializer, so it can
 * be called as TypeName.serializer() like the built-in ones.
 */
fun F9.a_2.a_3.serializer(): Serializer = DurationSerializer

fun k_2.a_2.serializer(): Serializer = SequenceSerializer

fun m_2.a_2.serializer(): Serializer = DateSerializer

fun o_2.a_2.serializer(): Serializer = TimeSerializer

fun r_2.a_2.serializer(): Serializer = InstantSerializer

/**
 * Unlike the others, this extends the Unit object itself rather than a companion; it returns the
 * same serializer as unitSerializer().
 */
fun Unit.serializer(): Serializer = UnitSerializer
