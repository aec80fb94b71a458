// Stand-in for opensubtitles-android's service (the library is not served by the registry): search asks the OpenSubtitles
// REST address built by OpenSubtitlesUrlBuilder and reads its JSON array of results; download fetches a result's gzipped
// SubDownloadLink and writes the subtitle, under its SubFileName, into the given folder.
package com.masterwok.opensubtitlesandroid.services;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OpenSubtitlesService {
    private static final OkHttpClient client = new OkHttpClient();

    private OpenSubtitlesService() {
    }

    public static ArrayList<OpenSubtitleItem> search(String url) {
        try (Response response = get(url)) {
            ArrayList<OpenSubtitleItem> items = new ArrayList<>();
            for (JsonElement element : JsonParser.parseString(response.body().string()).getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                items.add(new OpenSubtitleItem(item.get("SubFileName").getAsString(), item.get("SubDownloadLink").getAsString()));
            }
            return items;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Uri download(Context context, String destinationDirectory, OpenSubtitleItem subtitle) throws IOException {
        File file = new File(destinationDirectory, subtitle.getSubFileName());
        try (Response response = get(subtitle.getSubDownloadLink());
             InputStream in = new GZIPInputStream(response.body().byteStream());
             OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        return Uri.fromFile(file);
    }

    private static Response get(String url) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).header("X-User-Agent", "TemporaryUserAgent").build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response;
    }
}
