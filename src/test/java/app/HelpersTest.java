/*
 * Robolectric tests that pin the behaviour of small shared helpers: callbacks that log instead of
 * delivering once cancelled, null-tolerant list utilities, memoizing providers with a recursion
 * guard, quiet closing of a response source, fragment and theme lookups on a real activity, string
 * builders and the encoder's failure paths. Each test builds its own inputs and state. The
 * Android-bound tests depend on Robolectric supplying an activity, a window, a theme and a
 * captured log.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.callback.Callback;
import app.callback.ErrorMessage;
import app.callback.ErrorResponse;
import app.callback.SafeCallback;
import app.collections.CollectionUtils;
import app.encoding.proto.MetadataEncoder;
import app.jalribex.JalribexUtils;
import app.util.CommonUtils;
import com.google.common.util.concurrent.ListenableFuture;
import di.provider.DoubleCheckProvider;
import di.provider.SingleCheckProvider;
import green.app.R;
import http.FixedResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /** SafeCallback delivers while live, and logs through Logger when cancelled or without a delegate. */
    @Test
    public void safeCallbackDeliversOrLogs() {
        // One list records both successes and error responses from the delegate, so a single size
        // check shows whether anything got through on either path.
        List<Object> got = new ArrayList<>();
        SafeCallback<String> callback = new SafeCallback<>(new Callback<String>() {
            @Override public void onSuccess(String result) { got.add(result); }
            @Override public void onError(ErrorResponse errorResponse) { got.add(errorResponse); }
        });
        callback.onSuccess("ok");
        assertEquals(Arrays.asList("ok"), got);
        // cancelled is a plain public field. Once it is set, both onSuccess and onError must skip
        // the delegate and log instead.
        callback.cancelled = true;
        callback.onSuccess("late");
        callback.onError(new ErrorMessage("boom"));
        // A SafeCallback with a null delegate also logs instead of throwing.
        new SafeCallback<String>(null).onSuccess("none");
        assertEquals(1, got.size());
        // The three entries come in call order: the late success, the error, then the
        // null-delegate success. Index 1 is the error, logged by Logger.logError through its
        // ErrorMessage branch, hence the bare text "boom" rather than the object's string form.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SafeZendeskCallback");
        assertEquals(3, logs.size());
        assertEquals("boom", logs.get(1).msg);
    }

    @Test
    public void collectionUtils() {
        // A null source yields an empty list rather than a NullPointerException.
        assertEquals(0, CollectionUtils.map(null, x -> x).size());
        assertEquals(Arrays.asList(2, 4), CollectionUtils.map(Arrays.asList(1, 2), x -> x * 2));
        assertEquals(Arrays.asList(2), CollectionUtils.filter(Arrays.asList(1, 2, 3), x -> x == 2));
        List<Integer> source = new ArrayList<>(Arrays.asList(1));
        // Adding to source after copying must not show up in copy, so copyList has to build a
        // separate list.
        List<Integer> copy = CollectionUtils.copyList(source);
        source.add(2);
        assertEquals(Arrays.asList(1), copy);
        // For a non-empty list emptyIfEmpty hands back the very same instance.
        assertSame(source, CollectionUtils.emptyIfEmpty(source));
        assertTrue(CollectionUtils.isNotEmpty(source) && CollectionUtils.isNullOrEmpty(null));
    }

    /** Both providers call their delegate once; DoubleCheckProvider rejects a recursive, different result. */
    @Test
    public void providersCacheAndCheckRecursion() {
        // The counter is a one-element array because a lambda can only capture effectively final
        // locals. Each call to counting increments it and returns the new value.
        int[] calls = {0};
        Provider<Integer> counting = () -> ++calls[0];
        Provider<Integer> single = new SingleCheckProvider<>(counting);
        Provider<Integer> doubled = DoubleCheckProvider.of(counting);
        // Worked trace: single's first get calls counting once and caches 1, and its second get
        // returns the cached 1. doubled's first get calls counting again and caches 2, so its
        // second get still returns 2 and counting ran only twice in total.
        assertEquals(Integer.valueOf(1), single.get());
        assertEquals(Integer.valueOf(1), single.get());
        assertEquals(Integer.valueOf(2), doubled.get());
        assertEquals(Integer.valueOf(2), doubled.get());
        // Wrapping an existing DoubleCheckProvider returns it as is instead of nesting a second
        // cache layer.
        assertSame(doubled, DoubleCheckProvider.of((DoubleCheckProvider<Integer>) doubled));

        // The inner provider re-enters the wrapper during its first get. The nested call sees
        // inner set and returns one new Object, which gets cached. The outer call then returns a
        // different new Object, which the wrapper rejects with an IllegalStateException whose
        // message mentions "recursively".
        Provider<Object>[] self = new Provider[1];
        self[0] = DoubleCheckProvider.of(new Provider<Object>() {
            boolean inner;
            @Override public Object get() {
                if (inner) return new Object();
                inner = true;
                self[0].get();
                return new Object();
            }
        });
        try {
            self[0].get();
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("recursively"));
        }
    }

    /** close() closes the source and swallows its IOException. */
    @Test
    public void responseBodyCloseClosesQuietly() {
        // The flag sits in an array for the same capture reason as the counter above.
        boolean[] closed = {false};
        // The source's close records the call and then throws. body.close() must reach that close
        // and still return normally, which reaching the assertion proves.
        FixedResponseBody body = new FixedResponseBody(null, 3, Okio.buffer(new ForwardingSource(new Buffer()) {
            @Override public void close() throws IOException {
                closed[0] = true;
                throw new IOException("closing");
            }
        }));
        body.close();
        assertTrue(closed[0]);
    }

    @Test
    public void jalribexUtils() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Fragment commits are deferred, so the pending transaction is executed before the second
        // call. That call must then find the attached fragment and return the same object instead
        // of adding another.
        Object first = JalribexUtils.attachImageStreamFragment(activity);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(first, JalribexUtils.attachImageStreamFragment(activity));
        // Counts the decor view's direct children of that view type. After two attach calls
        // exactly one must be present, alongside exactly one fragment.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int views = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            views += decor.getChildAt(i) instanceof h.a.c0 ? 1 : 0;
        }
        assertEquals(1, views);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        try {
            // A null value makes requireSet throw, naming the required type by its full class name
            // followed by "must be set".
            JalribexUtils.requireSet(null, String.class);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("java.lang.String must be set", expected.getMessage());
        }
        // navGraph resolves to no color in this theme and yields Color.BLACK, while colorAccent
        // resolves to the theme's design_default_color_secondary resource.
        assertEquals(android.graphics.Color.BLACK, JalribexUtils.resolveColorAttr(activity, R.attr.navGraph));
        assertEquals(activity.getColor(R.color.design_default_color_secondary),
                JalribexUtils.resolveColorAttr(activity, R.attr.colorAccent));
        assertTrue(JalribexUtils.isMutatingMethod("get") && !JalribexUtils.isMutatingMethod("HEAD"));
        // buildUrl keeps the path and adds the query only when one is present, so a bare path gets
        // no trailing "?".
        assertEquals("/a?x=1", JalribexUtils.buildUrl(HttpUrl.get("http://localhost/a?x=1")));
        assertEquals("/a", JalribexUtils.buildUrl(HttpUrl.get("http://localhost/a")));

        // setToolbarVisible looks the toolbar up by the image_stream_toolbar id beneath the given
        // root, so a plain FrameLayout holding a view with that id is enough to exercise it.
        FrameLayout root = new FrameLayout(activity);
        View toolbar = new View(activity);
        toolbar.setId(R.id.image_stream_toolbar);
        root.addView(toolbar);
        JalribexUtils.setToolbarVisible(root, false);
        assertEquals(View.GONE, toolbar.getVisibility());
    }

    @Test
    public void commonUtilsArithmeticAndBuilders() throws Exception {
        assertEquals(11f, CommonUtils.scaleAndOffset(5, 1, 2, 3), 0f);
        assertEquals(11, CommonUtils.scaleInt(7, 3, 2, 1));
        StringBuilder sb = new StringBuilder("x");
        // appendTwo and appendThree mutate the same StringBuilder and return its contents, so the
        // second call continues from "xab" and yields "xabcde".
        assertEquals("xab", CommonUtils.appendTwo(sb, "a", "b"));
        assertEquals("xabcde", CommonUtils.appendThree(sb, "c", "d", "e"));
        assertEquals("id42", CommonUtils.buildStringInt(1, "id", 42));
        // emitText fails the completer with an exception carrying the given text. future.get wraps
        // that failure in an ExecutionException whose cause holds the message "failed".
        ListenableFuture<Object> future = CallbackToFutureAdapter.getFuture(completer -> {
            CommonUtils.emitText("failed", completer);
            return "emit";
        });
        try {
            future.get();
            fail();
        } catch (ExecutionException expected) {
            assertEquals("failed", expected.getCause().getMessage());
        }
    }

    /** MetadataEncoder's static set-up runs; encode fails as written. */
    @Test
    public void metadataEncoder() throws IOException {
        // Reaching INSTANCE forces MetadataEncoder's static set-up to run. The two calls pin the
        // exception types for a null object and for a String, which is not a ProtoMessage.
        try {
            MetadataEncoder.INSTANCE.encode(null, null);
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            MetadataEncoder.INSTANCE.encode("text", null);
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
