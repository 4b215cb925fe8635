/*
 * Stand-in for the video SDK's downloader (com.koo96.sdk.DownloadManager). A plain stand-in for a
 * host that is not rebuilt here: it really fetches files over HTTP (HttpURLConnection) on one
 * background thread, into the download directory given to init.
 *
 * API (all static):
 *   void init(String downloadDir, OnDownloaderInitCompleteListener l)
 *       Creates or verifies the directory, then calls l.onComplete(), or l.onError(e) when it cannot
 *       be created or written (for example without the storage permission). Never throws. The
 *       listener is called on the main thread, after the caller's current work. A later start() tries the directory again.
 *   void setDownloadListener(DownloadListener l)
 *       The one listener of every task (null for none). Its methods are called on the download
 *       thread, not the main thread.
 *   void start(String downloadId, String url)
 *       Starts or resumes a task. Resuming sends "Range: bytes=<partial length>-" and appends to
 *       the partial file; a server that answers 200 instead of 206 makes it start over. A task that
 *       is WAITING or DOWNLOADING is left alone; a FINISHED file is reported again by onFinish.
 *       Tasks run one at a time, in the order started; a task waits in WAITING.
 *   void pause(String downloadId)      WAITING or DOWNLOADING -> PAUSED; the partial file stays.
 *   void pauseAll()                    pause() for every task.
 *   void delete(String downloadId)     Cancels the task and removes its partial and finished files
 *                                      before it returns; the state becomes NONE.
 *   int getState(String downloadId)    One of the STATE_ values. For an id that has no task since
 *                                      the process started, it is read from the files: FINISHED if
 *                                      the file is there, PAUSED if a partial file is, else NONE.
 *   String getFilePath(String downloadId)  The finished file's path, or null if it is not there.
 *
 * Files: <downloadDir>/<downloadId> when finished, <downloadDir>/<downloadId>.part while not;
 * characters other than letters, digits, '.', '_' and '-' in the id become '_'.
 * DownloadListener: onProgress(id, bytes, total) at the start, at most every 300 ms, and at the end
 * (total is -1 when the server sends no length); onFinish(id, filePath) once the file is complete;
 * onError(id, error) when the request or the file fails, after which the state is ERROR and the
 * partial file stays for a later start(). A paused or deleted task reports nothing more.
 */
package com.koo96.sdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files by id into the download directory, with pause, resume and delete.
 */
public final class DownloadManager {

    public static final int STATE_NONE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_ERROR = 5;

    private static final int TIMEOUT_MS = 15000;
    private static final long PROGRESS_INTERVAL_MS = 300;

    private static final Map<String, Task> TASKS = new ConcurrentHashMap<>();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "koo96-download");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile String downloadDir;
    private static volatile DownloadListener downloadListener;

    private DownloadManager() {
    }

    public interface OnDownloaderInitCompleteListener {
        void onError(Exception error);

        void onComplete();
    }

    public interface DownloadListener {
        void onProgress(String downloadId, long bytes, long total);

        void onFinish(String downloadId, String filePath);

        void onError(String downloadId, Exception error);
    }

    public static void init(String dir, OnDownloaderInitCompleteListener listener) {
        downloadDir = dir;
        Exception error = null;
        try {
            checkDir();
        } catch (Exception e) {
            error = e;
        }
        if (listener != null) {
            // reported on the main thread once the caller's current work is done, as an SDK that
            // initialises in the background would
            final Exception result = error;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (result == null) listener.onComplete();
                else listener.onError(result);
            });
        }
    }

    public static void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public static void start(String downloadId, String url) {
        Task task = new Task(downloadId, url);
        synchronized (TASKS) {
            Task old = TASKS.get(downloadId);
            if (old != null && (old.state == STATE_WAITING || old.state == STATE_DOWNLOADING)) {
                return;
            }
            TASKS.put(downloadId, task);
        }
        WORKER.execute(() -> run(task));
    }

    public static void pause(String downloadId) {
        Task task = TASKS.get(downloadId);
        if (task != null) {
            synchronized (task) {
                if (task.state == STATE_WAITING || task.state == STATE_DOWNLOADING) {
                    task.stopped = true;
                    task.state = STATE_PAUSED;
                }
            }
        }
    }

    public static void pauseAll() {
        for (String downloadId : TASKS.keySet()) {
            pause(downloadId);
        }
    }

    public static void delete(String downloadId) {
        Task task = TASKS.remove(downloadId);
        if (task != null) {
            synchronized (task) {
                task.stopped = true;
                task.deleted = true;
            }
        }
        deleteFiles(downloadId);
    }

    public static int getState(String downloadId) {
        Task task = TASKS.get(downloadId);
        if (task != null) {
            return task.state;
        }
        if (downloadDir == null) {
            return STATE_NONE;
        }
        if (finishedFile(downloadId).isFile()) {
            return STATE_FINISHED;
        }
        return partFile(downloadId).isFile() ? STATE_PAUSED : STATE_NONE;
    }

    public static String getFilePath(String downloadId) {
        if (downloadDir == null) {
            return null;
        }
        File file = finishedFile(downloadId);
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    /** One start() of one id. state and the flags change under the task's lock. */
    private static final class Task {
        final String id;
        final String url;
        volatile int state = STATE_WAITING;
        volatile boolean stopped;
        volatile boolean deleted;

        Task(String id, String url) {
            this.id = id;
            this.url = url;
        }
    }

    /** Runs on the download thread. */
    private static void run(Task task) {
        synchronized (task) {
            if (task.stopped) {
                return;
            }
            task.state = STATE_DOWNLOADING;
        }
        try {
            File finished = fetch(task);
            synchronized (task) {
                if (finished == null) {
                    // stopped on the way; a delete may have raced with the opening of the file
                    if (task.deleted) deleteFiles(task.id);
                    return;
                }
                if (task.deleted) {
                    deleteFiles(task.id);
                    return;
                }
                task.state = STATE_FINISHED;
            }
            DownloadListener l = downloadListener;
            if (l != null) l.onFinish(task.id, finished.getAbsolutePath());
        } catch (Exception e) {
            synchronized (task) {
                if (task.stopped) {
                    if (task.deleted) deleteFiles(task.id);
                    return;
                }
                task.state = STATE_ERROR;
            }
            DownloadListener l = downloadListener;
            if (l != null) l.onError(task.id, e);
        }
    }

    /**
     * Fetches the rest of the file into the partial file and renames it when complete. Returns the
     * finished file, or null when the task was stopped on the way.
     */
    private static File fetch(Task task) throws IOException {
        File dir = checkDir();
        File finished = new File(dir, safeName(task.id));
        File part = new File(dir, safeName(task.id) + ".part");
        if (finished.isFile()) {
            report(task, finished.length(), finished.length());
            return finished;
        }
        if (task.url == null || task.url.isEmpty()) {
            throw new IOException("no url for download " + task.id);
        }
        long have = part.isFile() ? part.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            long total;
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                total = totalOfRange(connection.getHeaderField("Content-Range"), have, connection.getContentLengthLong());
            } else if (code == HttpURLConnection.HTTP_OK) {
                have = 0;
                total = connection.getContentLengthLong();
            } else if (code == 416 && have > 0 && totalOfRange(connection.getHeaderField("Content-Range"), -1, -1) == have) {
                // 416: the partial file already holds the whole resource
                total = have;
            } else {
                throw new IOException("HTTP " + code + " for " + task.url);
            }
            report(task, have, total);
            if (total < 0 || have < total) {
                long lastReport = System.currentTimeMillis();
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(part, have > 0)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (task.stopped) {
                            return null;
                        }
                        out.write(buffer, 0, n);
                        have += n;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            report(task, have, total);
                        }
                    }
                }
                if (task.stopped) {
                    return null;
                }
                if (total >= 0 && have != total) {
                    throw new IOException("download " + task.id + " ended at " + have + " of " + total + " bytes");
                }
                report(task, have, total);
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(finished)) {
            throw new IOException("cannot rename " + part + " to " + finished);
        }
        return finished;
    }

    /** Total length from "bytes a-b/total", else fallbackStart + fallbackLength (or -1). */
    private static long totalOfRange(String contentRange, long fallbackStart, long fallbackLength) {
        if (contentRange != null) {
            int slash = contentRange.lastIndexOf('/');
            if (slash >= 0) {
                try {
                    return Long.parseLong(contentRange.substring(slash + 1).trim());
                } catch (NumberFormatException ignored) {
                    // "*" or garbage: fall back
                }
            }
        }
        return fallbackLength < 0 ? -1 : fallbackStart + fallbackLength;
    }

    private static void report(Task task, long bytes, long total) {
        DownloadListener l = downloadListener;
        if (l != null && !task.stopped) l.onProgress(task.id, bytes, total);
    }

    /** The download directory, created if needed; throws if it is not set, not made or not writable. */
    private static File checkDir() throws IOException {
        String path = downloadDir;
        if (path == null || path.isEmpty()) {
            throw new IOException("download directory is not set; call init first");
        }
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create download directory " + path);
        }
        if (!dir.canWrite()) {
            throw new IOException("cannot write to download directory " + path);
        }
        return dir;
    }

    private static File finishedFile(String downloadId) {
        return new File(downloadDir, safeName(downloadId));
    }

    private static File partFile(String downloadId) {
        return new File(downloadDir, safeName(downloadId) + ".part");
    }

    private static void deleteFiles(String downloadId) {
        if (downloadDir != null) {
            finishedFile(downloadId).delete();
            partFile(downloadId).delete();
        }
    }

    private static String safeName(String downloadId) {
        return String.valueOf(downloadId).replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
