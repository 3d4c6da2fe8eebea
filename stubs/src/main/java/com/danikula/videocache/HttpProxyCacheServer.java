// Stand-in for VideoCache (com.danikula.videocache.HttpProxyCacheServer): caches remote media on disk; no local proxy.
package com.danikula.videocache;

import android.content.Context;

import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpProxyCacheServer {

    /** Downloads through the server setting (ServerOverrideInterceptor), as the app's other clients do. */
    private static final OkHttpClient CLIENT = ServerOverrideInterceptor.install(new OkHttpClient.Builder())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private final File cacheDirectory;
    private final ExecutorService downloader = Executors.newSingleThreadExecutor();
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());

    private HttpProxyCacheServer(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    /**
     * The path of the cached copy when the URL is fully cached; otherwise the URL itself, and the
     * download into the cache starts in the background so a later call gets the copy.
     */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.isFile()) {
            return file.getAbsolutePath();
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (downloading.add(url)) {
                downloader.execute(() -> {
                    try {
                        download(url, file);
                    } finally {
                        downloading.remove(url);
                    }
                });
            }
        }
        return url;
    }

    private File cacheFile(String url) {
        // VideoCache's default file name keeps the URL's extension after the MD5 hash, but this
        // name has none. Nothing here caps the cache size, unlike VideoCache's default size-based
        // trimming.
        return new File(cacheDirectory, md5(url));
    }

    private void download(String url, File target) {
        File partial = new File(target.getPath() + ".download");
        cacheDirectory.mkdirs();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!partial.renameTo(target)) {
                partial.delete();
            }
        } catch (IOException | IllegalArgumentException e) {
            partial.delete();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private File cacheDirectory;

        public Builder(Context context) {
            cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheDirectory);
        }
    }
}
