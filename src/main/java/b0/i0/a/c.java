package b0.i0.a;

import a0.h;

import b0.j;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Objects;

import w.d.c.p;
import w.d.c.z_2;

import z.f0;
import z.u_2;

public final class c<T> implements j<f0, T> {
    public final w.d.c.j a;
    public final z_2<T> b_3;

    public c(w.d.c.j gson, z_2<T> adapter) {
        this.a = gson;
        this.b_3 = adapter;
    }

    @Override public T a(f0 value) throws IOException {
        // A reader already cached on the body is reused, so the charset is resolved only once per
        // body.
        Reader reader = value.f;
        w.d.c.j gson = this.a;
        if (reader == null) {
            h source = value.j();
            u_2 contentType = value.g();
            Charset charset = z.i0.c.i_2;
            // With no content type or no charset parameter, the default charset is kept.
            if(contentType != null) {
                try {
                    //convert content type to Charset
                    if (contentType.c != null) {
                        charset = Charset.forName(contentType.c);
                    }
                } catch (IllegalArgumentException ignored) {
                    charset = z.i0.c.i_2;
                }
            }
            reader = new f0.a(source, charset);
            // Caches the reader on the body so later reads share it.
            value.f = reader;
        }
        Objects.requireNonNull(gson);
        w.d.c.e0.a jsonReader = new w.d.c.e0.a(reader);
        // Carries the leniency setting over from the configured instance.
        jsonReader.g = gson.j;
        try {
            T result = b_3.a(jsonReader);
            // Trailing content after the first value is rejected rather than silently ignored.
            if (jsonReader.W() != w.d.c.e0.b.END_DOCUMENT) {
                throw new p("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed on success and on every failure, including the not-consumed
            // error.
            value.close();
        }
    }
}
