package b0.i0.a;

import a0.e_2;
import a0.f;

import b0.j;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import w.d.c.z_2;

import z.a0_2;
import z.c0;
import z.u_2;

public final class b<T> implements j<T, c0> {
    public static final u_2 c = u_2.a("application/json; charset=UTF-8");
    public static final Charset d = Charset.forName("UTF-8");

    public final w.d.c.j a;
    public final z_2<T> b;

    public b(w.d.c.j gson, z_2<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override public c0 a(T value) throws IOException {
        // write the value as JSON into an in-memory buffer
        f buffer = new f();
        // Characters are encoded as UTF-8 into the buffer, matching the charset declared in the
        // media type.
        Writer writer = new OutputStreamWriter(new e_2(buffer), d);
        w.d.c.e0.c jsonWriter = a.d(writer);
        b.b(jsonWriter, value);
        // Closing flushes the writer chain; without it, buffered characters may be missing from
        // the body.
        jsonWriter.close();
        // The body takes a snapshot of the buffer, so the stream is no longer needed afterwards.
        return new a0_2(c, buffer.B());
    }
}
