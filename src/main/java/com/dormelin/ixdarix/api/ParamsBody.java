/*
 * Wraps an OkHttp FormBody in a RequestBody subclass so that every call here can use one builder.
 * The Builder collects name and value pairs into a FormBody.Builder. Each RequestBody method of
 * the built object then delegates to the wrapped form.
 */
package com.dormelin.ixdarix.api;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * 包装 FormBody 的参数类型请求体
 *
 */
public class ParamsBody extends RequestBody {

    public final FormBody formBody;

    public ParamsBody(FormBody formBody) {
        this.formBody = formBody;
    }

    @Override
    public MediaType contentType() {
        return formBody.contentType();
    }

    @Override
    public long contentLength() {
        // Length and writeTo both delegate to the same FormBody, which keeps the declared length
        // equal to the bytes written.
        return formBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        formBody.writeTo(sink);
    }

    @Override
    public String toString() {
        return formBody.toString();
    }

    public static final class Builder {
        public final FormBody.Builder formBuilder;

        public Builder() {
            this(null);
        }

        public Builder(Charset charset) {
            formBuilder = new FormBody.Builder(charset);
        }

        /**
         * Pairs are appended in call order, and a repeated name is added again rather than
         * replacing the earlier value.
         */
        public Builder add(String name, String value) {
            formBuilder.add(name, value);
            return this;
        }

        public ParamsBody build() {
            return new ParamsBody(formBuilder.build());
        }
    }
}
