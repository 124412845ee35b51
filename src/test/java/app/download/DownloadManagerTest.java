/*
 * Runs DownloadManager.start against a local MockWebServer and checks the listener's progress and
 * end callbacks, the bytes on disk and the Range headers the server saw. The dispatcher answers
 * HEAD with the size and, when ranges are on, serves each "bytes=from-to" slice of a fixed random
 * array. That lets block splitting, resuming from download_info rows and a .tmp file, a failing
 * block and a server without ranges each be traced through the recorded requests.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanveria.activity.BaseActivity;
import com.texas.download.DownloadDB;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Byte counts passed to onProgress, in order of arrival.
     */
    final List<Long> progress = new ArrayList<>();
    final List<String> ends = new ArrayList<>();
    CountDownLatch done;

    /**
     * The callbacks are synchronized because they may come from download threads while the lists
     * are plain ArrayLists; each end callback releases the latch that run waits on.
     */
    DownloadListener listener = new DownloadListener() {
        public synchronized void onProgress(int id, int group, long bytes, long total) {
            progress.add(bytes);
        }
        public synchronized void onFinished(int id, int group) {
            ends.add("finished " + id + " " + group);
            done.countDown();
        }
        public synchronized void onError(int id, int group, String error) {
            ends.add("error " + id + " " + group);
            done.countDown();
        }
    };

    /**
     * Clears the lists and starts one download with id 7 and group 3, then waits up to 20 s for
     * the first end callback. The 300 ms sleep lets any later callback land, so a second end would
     * show up in ends.
     */
    void run(String url, File file) throws Exception {
        progress.clear();
        ends.clear();
        done = new CountDownLatch(1);
        DownloadManager.getInstance().start(url, 7, 3, file.getPath(), listener);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        Thread.sleep(300);
    }

    @Test
    public void downloadsBlocksAndResumesSavedOnes() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // 1,200,000 bytes seeded with 1, so every run serves the same data. As the ranges below
        // show, this splits into the blocks 0-511999, 512000-1023999 and 1024000-1199999.
        byte[] data = new byte[1200000];
        new Random(1).nextBytes(data);
        List<String> ranges = new ArrayList<>();
        // Range header that the dispatcher answers with 500; it is set only for the last part of
        // the test.
        String[] failing = {""};
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) {
                if (r.getMethod().equals("HEAD")) {
                    return new MockResponse().setHeader("Accept-Ranges", "bytes").setHeader("Content-Length", data.length);
                }
                String range = r.getHeader("Range");
                synchronized (ranges) {
                    ranges.add(range);
                }
                if (range.equals(failing[0])) {
                    return new MockResponse().setResponseCode(500);
                }
                // Strips "bytes=" and serves the inclusive slice; for example,
                // bytes=512000-1023999 gives 512000 bytes starting at offset 512000.
                String[] ends = range.substring(6).split("-");
                int from = Integer.parseInt(ends[0]), to = Integer.parseInt(ends[1]);
                return new MockResponse().setResponseCode(206).setBody(new Buffer().write(data, from, to - from + 1));
            }
        });
        String url = server.url("/big.bin").toString();
        File file = new File(activity.getCacheDir(), "big.bin");

        run(url, file);
        assertEquals(List.of("finished 7 3"), ends);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // One GET per block, so three for 1,200,000 bytes.
        assertEquals(3, ranges.size());
        // Progress never goes backward and ends at the full size.
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) >= progress.get(i - 1));
        }
        assertEquals(1200000L, (long) progress.get(progress.size() - 1));

        // Block 1 was saved whole and block 2 in part: only the rest of 2 and all of 3 are asked.
        file.delete();
        ranges.clear();
        // Writes the first 612,000 bytes as the partial .tmp file. This matches the two rows
        // inserted next: block 1 with 512,000 of 512,000 done, and block 2 starting at 512,000
        // with 100,000 done.
        try (RandomAccessFile tmp = new RandomAccessFile(file.getPath() + ".tmp", "rw")) {
            tmp.write(data, 0, 612000);
        }
        DownloadDB.getInstance().openHelper.getWritableDatabase().execSQL("INSERT INTO download_info VALUES "
            + "(1, ?, 0, 512000, 512000), (2, ?, 512000, 100000, 512000)", new Object[] {url, url});
        run(url, file);
        assertEquals(List.of("finished 7 3"), ends);
        // Resumed progress starts at 512,000 + 100,000 = 612,000, so the first report already
        // counts the saved bytes.
        assertEquals(612000L, (long) progress.get(0));
        // Sorted because the two remaining blocks may be requested in either order.
        assertEquals(List.of("bytes=1024000-1199999", "bytes=612000-1023999"), ranges.stream().sorted().toList());
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));

        // One block failing while the others finish ends in one error.
        file.delete();
        // Makes the middle block's GET return 500 while the first and last blocks still succeed.
        failing[0] = "bytes=512000-1023999";
        run(url, file);
        assertEquals(List.of("error 7 3"), ends);
        server.shutdown();
    }

    @Test
    public void serverWithoutRangesSendsWholeFile() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) {
                // HEAD carries no Accept-Ranges header, and GET returns the whole body whatever
                // Range asks for.
                return r.getMethod().equals("HEAD") ? new MockResponse().setHeader("Content-Length", 5)
                    : new MockResponse().setBody("hello");
            }
        });
        String url = server.url("/plain.txt").toString();
        File file = new File(activity.getCacheDir(), "plain.txt");
        run(url, file);
        assertEquals(List.of("finished 7 3"), ends);
        assertEquals("hello", Files.readString(file.toPath()));

        // A saved part can't be resumed, as the server sends all of it again: it starts over.
        DownloadDB.getInstance().openHelper.getWritableDatabase().execSQL("INSERT INTO download_info VALUES "
            + "(1, ?, 0, 2, 5)", new Object[] {url});
        // The inserted row claims 2 of 5 bytes saved, yet the expected file is still just "hello",
        // not the saved bytes followed by a second full copy.
        run(url, file);
        assertEquals("hello", Files.readString(file.toPath()));
        server.shutdown();
    }

    @Test
    public void unreachableHostEndsInError() throws Exception {
        Robolectric.buildActivity(BaseActivity.class).setup();
        MockWebServer server = new MockWebServer();
        // Starting and then shutting down the server gives a URL on a port where nothing listens.
        server.start();
        String url = server.url("/gone").toString();
        server.shutdown();
        run(url, new File("gone.bin"));
        assertEquals(List.of("error 7 3"), ends);
    }
}
