package b0.i0.a;

import b0.d0;
import b0.j;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import w.d.c.z_2;

import z.c0;
import z.f0;

/*
 * Creates Gson-backed converters for request and response bodies.
 * */
public final class a extends j.a {

    public final w.d.c.j a;

    public a(w.d.c.j gson) {
        this.a = gson;
    }

    // converter for response bodies
    @Override
    public j<f0, ?> b(Type type, Annotation[] annotations, d0 retrofit) {
        // Resolves the adapter for the full generic type, so a parameterized type such as a list
        // of a model type keeps its element type.
        z_2<?> adapter = a.b(new w.d.c.d0.a<>(type));
        return new c<>(a, adapter);
    }

    // converter for request bodies
    @Override
    public j<?, c0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, d0 retrofit) {
        // Same adapter lookup as for responses; only the converter that wraps it differs.
        z_2<?> adapter = a.b(new w.d.c.d0.a<>(type));
        return new b<>(a, adapter);
    }
}
