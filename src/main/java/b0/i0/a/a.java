package b0.i0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/*
 * Creates Gson-backed converters for request and response bodies.
 * */
public final class a extends Converter.Factory {

    public final Gson a;

    public a(Gson gson) {
        this.a = gson;
    }

    // converter for response bodies
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Resolves the adapter for the full generic type, so a parameterized type such as a list
        // of a model type keeps its element type.
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new c<>(a, adapter);
    }

    // converter for request bodies
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Same adapter lookup as for responses; only the converter that wraps it differs.
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new b<>(a, adapter);
    }
}
