package b0.i0.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

public final class b<T> implements Converter<T, RequestBody> {
    public static final MediaType c = MediaType.get("application/json; charset=UTF-8");
    public static final Charset d = Charset.forName("UTF-8");

    public final Gson a;
    public final TypeAdapter<T> b;

    public b(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override public RequestBody convert(T value) throws IOException {
        // write the value as JSON into an in-memory buffer
        Buffer buffer = new Buffer();
        // Characters are encoded as UTF-8 into the buffer, matching the charset declared in the
        // media type.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), d);
        JsonWriter jsonWriter = a.newJsonWriter(writer);
        b.write(jsonWriter, value);
        // Closing flushes the writer chain; without it, buffered characters may be missing from
        // the body.
        jsonWriter.close();
        // The body takes a snapshot of the buffer, so the stream is no longer needed afterwards.
        return RequestBody.create(c, buffer.readByteString());
    }
}
