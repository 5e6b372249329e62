package b0.i0.a;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class c<T> implements Converter<ResponseBody, T> {
    public final Gson a;
    public final TypeAdapter<T> b_3;

    public c(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b_3 = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        // The body's own reader resolves the charset from the content type, UTF-8 by default.
        Reader reader = value.charStream();
        Gson gson = this.a;
        Objects.requireNonNull(gson);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = b_3.read(jsonReader);
            // Trailing content after the first value is rejected rather than silently ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed on success and on every failure, including the not-consumed
            // error.
            value.close();
        }
    }
}
