/*
 * Gson factory that handles Collection types so that malformed collection values do not fail
 * parsing. create declines standard value types, arrays and non-collections, then builds an
 * Adapter from the element type's adapter and a constructor for the concrete collection. The
 * Adapter reads a JSON array element by element, but turns null and any scalar or object value
 * into a new empty collection. Writing emits a plain array, with a null collection written as JSON
 * null.
 */
package com.example.baselib.utils.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Supplies the ObjectConstructor that creates a new target collection on each read.
     */
    private final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        // Rebuilt on every create call and matched by exact raw class through contains.
        List list = new ArrayList();
        list.add(String.class);
        list.add(Integer.class);
        list.add(Boolean.class);
        list.add(Byte.class);
        list.add(Short.class);
        list.add(Long.class);
        list.add(Double.class);
        list.add(Float.class);
        list.add(Number.class);
        list.add(AtomicInteger.class);
        list.add(AtomicBoolean.class);
        list.add(AtomicLong.class);
        list.add(AtomicLongArray.class);
        list.add(AtomicIntegerArray.class);
        list.add(Character.class);
        list.add(StringBuilder.class);
        list.add(StringBuffer.class);
        list.add(BigDecimal.class);
        list.add(BigInteger.class);
        list.add(URL.class);
        list.add(URI.class);
        list.add(UUID.class);
        list.add(Currency.class);
        list.add(Locale.class);
        list.add(InetAddress.class);
        list.add(BitSet.class);
        list.add(Date.class);
        list.add(GregorianCalendar.class);
        list.add(Calendar.class);
        list.add(Time.class);
        list.add(java.sql.Date.class);
        list.add(Timestamp.class);
        list.add(Class.class);
        // Returning null tells Gson this factory does not handle the type, so Gson asks the next
        // registered factory.
        if (list.contains(rawType)) {
            return null;
        }
        // Arrays such as String[], or a generic array such as List<String>[], are declined here.
        if (typeToken.getType() instanceof GenericArrayType
                || (typeToken.getType() instanceof Class && (((Class) typeToken.getType()).isArray()))) {
            return null;
        }
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }
        // For List<String> the element type is String, and its adapter comes from the same Gson,
        // so adapters registered for elements still apply.
        Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
        TypeAdapter<?> elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType));
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);
        @SuppressWarnings({"unchecked", "rawtypes"})
        TypeAdapter<T> result = new Adapter(gson, elementType, elementTypeAdapter, constructor);
        return result;
    }

    private static final class Adapter<E> extends TypeAdapter<Collection<E>> {
        private final TypeAdapter<E> elementTypeAdapter;
        private final ObjectConstructor<? extends Collection<E>> constructor;

        public Adapter(Gson context, Type elementType,
                       TypeAdapter<E> elementTypeAdapter,
                       ObjectConstructor<? extends Collection<E>> constructor) {
            this.elementTypeAdapter =
                    new TypeAdapterRuntimeTypeWrapper<>(context, elementTypeAdapter, elementType);
            this.constructor = constructor;
        }

        @Override
        public Collection<E> read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // Gson's own collection adapter returns null for a JSON null; this one returns a
                // fresh empty collection instead.
                return constructor.construct();
            }
            // Anything other than an array is skipped and yields an empty collection
            if (in.peek() == JsonToken.BEGIN_OBJECT) {
                GsonTools.readObject(in);
                return constructor.construct();
            } else if (in.peek() == JsonToken.NUMBER) {
                // Each scalar is consumed with its matching reader call so the stream moves past
                // the value. For example, "tags": "" and "tags": 0 both yield an empty collection.
                in.nextDouble();
                return constructor.construct();
            } else if (in.peek() == JsonToken.STRING) {
                in.nextString();
                return constructor.construct();
            } else if (in.peek() == JsonToken.NAME) {
                // Only the property name is consumed, and an empty collection is returned.
                in.nextName();
                return constructor.construct();
            } else if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return constructor.construct();
            } else {
                // Any remaining token must start an array, because beginArray throws
                // IllegalStateException otherwise, for example at END_ARRAY. For [1,2] two
                // elements are read and added in order.
                Collection<E> collection = constructor.construct();
                in.beginArray();
                while (in.hasNext()) {
                    E instance = elementTypeAdapter.read(in);
                    collection.add(instance);
                }
                in.endArray();
                return collection;
            }
        }

        @Override
        public void write(JsonWriter out, Collection<E> collection) throws IOException {
            // A null collection written here and read back becomes an empty collection, not null.
            if (collection == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            // Elements are written in iteration order through the same wrapped adapter that
            // reading uses.
            for (E element : collection) {
                elementTypeAdapter.write(out, element);
            }
            out.endArray();
        }
    }
}
