/*
 * Collects a raw class and its type arguments in call order. build then wraps them in a
 * ParameterizedType that Gson and other reflection code can read.
 */
package com.torvetec.common.dataparse.typebuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a parameterized type at run time, such as ArrayList&lt;X&gt; for Gson.
 */
public class TypeBuilder {
    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw) {
        this.raw = raw;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw);
    }

    public TypeBuilder addTypeParam(Class<?> clazz) {
        args.add(clazz);
        return this;
    }

    public Type build() {
        // Snapshots the arguments, so params added after build do not change a type already built.
        final Type[] arguments = args.toArray(new Type[0]);
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                // Returns a copy, so callers cannot change the built type's arguments.
                return arguments.clone();
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                // Null marks a top-level type with no enclosing class.
                return null;
            }

            @Override
            public String toString() {
                // For ArrayList with one argument Foo this gives "java.util.ArrayList[class Foo]".
                return raw.getName() + Arrays.toString(arguments);
            }
        };
    }
}
