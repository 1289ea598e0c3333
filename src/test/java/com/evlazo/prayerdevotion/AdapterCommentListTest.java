/*
 * Tests AdapterCommentList under Robolectric. It installs a Picasso singleton that logs each
 * requested image URI and fails every download, then builds and recycles rows through getView. The
 * checks cover three things: a comment's name, message and Unix-seconds date fill the row; an
 * ordinary avatar is fetched from Constant.AVATARS_URL; and the default avatar gets a local
 * drawable without any request.
 */
package com.evlazo.prayerdevotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterCommentListTest {

    @Test
    public void rowsShowCommentsAndTheirAvatars() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Final so the anonymous transformer can append to it; URIs are kept in the order Picasso
        // is asked for them.
        final List<Uri> requested = new ArrayList<>();
        // Records what the adapter asks Picasso for, and keeps it off the network.
        Picasso.setSingletonInstance(new Picasso.Builder(activity)
                .requestTransformer(new Picasso.RequestTransformer() {
                    // Picasso passes each request here as it is created, before any download is
                    // tried.
                    public Request transformRequest(Request request) {
                        requested.add(request.uri);
                        return request;
                    }
                })
                .downloader(new Downloader() {
                    public okhttp3.Response load(okhttp3.Request request) throws IOException {
                        throw new IOException("offline");
                    }

                    public void shutdown() {
                    }
                }).build());
        // CommentItem takes seconds, so millis / 1000 minus 120 puts the date two minutes back,
        // which the row must show as "2 minutes ago".
        String twoMinutesAgo = String.valueOf(System.currentTimeMillis() / 1000 - 120);
        AdapterCommentList adapter = new AdapterCommentList(activity, Arrays.asList(
                new CommentItem("Ann", "Amen", twoMinutesAgo, "default_avatar.jpg"),
                new CommentItem("Ben", "Praying", twoMinutesAgo, "ben.jpg")));
        ListView parent = new ListView(activity);

        // A null convertView makes the adapter inflate a fresh row; the request for ben.jpg is
        // recorded before getView returns.
        View row = adapter.getView(1, null, parent);
        assertEquals(Arrays.asList(Uri.parse(Constant.AVATARS_URL + "ben.jpg")), requested);
        assertEquals("Ben", text(row, R.id.name));

        // A recycled row is filled anew, with the local placeholder for the default avatar.
        assertSame(row, adapter.getView(0, row, parent));
        assertEquals("Ann", text(row, R.id.name));
        assertEquals("Amen", text(row, R.id.message));
        assertEquals("2 minutes ago", text(row, R.id.date));
        assertEquals(R.drawable.ic_avtar_dummy,
                shadowOf(((ImageView) row.findViewById(R.id.avatar)).getDrawable()).getCreatedFromResId());
        // Still one entry: filling the recycled row for Ann asked Picasso for nothing.
        assertEquals(1, requested.size());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
