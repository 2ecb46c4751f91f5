package nl.bravobit.ffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the FFmpeg wrapper's entry point (nl.bravobit.ffmpeg.FFmpeg): instead of a bundled
 * binary it runs the host's ffmpeg program, named by the system property albebex.ffmpeg
 * (default "ffmpeg", found on the PATH), and reports to the caller's handler on the main thread.
 */
public class FFmpeg {

    private static FFmpeg instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private FFmpeg() {
    }

    /** The one instance; the context is not needed by the stand-in. */
    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** True when the program can be started and answers "-version" with status 0. */
    public boolean isSupported() {
        try {
            Process p = new ProcessBuilder(program(), "-version").redirectErrorStream(true).start();
            p.getOutputStream().close();
            drain(p);
            if (!p.waitFor(10, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                return false;
            }
            return p.exitValue() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Runs the program with the given arguments on a background thread. "-y" (overwrite the
     * output, so a leftover file from an earlier failed run does not stop it) and "-nostdin" are
     * put before them; nothing else is changed. The handler hears onStart, each output line as
     * onProgress, then onSuccess (status 0) or onFailure, then onFinish, all on the main thread.
     */
    public void execute(final String[] cmd, final FFcommandExecuteResponseHandler handler) {
        final List<String> command = new ArrayList<>();
        command.add(program());
        command.add("-y");
        command.add("-nostdin");
        if (cmd != null) {
            for (String arg : cmd) {
                command.add(arg);
            }
        }
        post(handler, new Call() {
            public void to(FFcommandExecuteResponseHandler h) {
                h.onStart();
            }
        });
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder output = new StringBuilder();
                boolean ok;
                try {
                    Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
                    p.getOutputStream().close();
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    while ((line = in.readLine()) != null) {
                        output.append(line).append('\n');
                        final String progress = line;
                        post(handler, new Call() {
                            public void to(FFcommandExecuteResponseHandler h) {
                                h.onProgress(progress);
                            }
                        });
                    }
                    int status = p.waitFor();
                    ok = status == 0;
                    if (!ok) {
                        output.append("ffmpeg exited with status ").append(status);
                    }
                } catch (IOException e) {
                    ok = false;
                    output.append("cannot run ").append(command.get(0)).append(": ").append(e.getMessage());
                } catch (InterruptedException e) {
                    ok = false;
                    output.append("interrupted");
                }
                final boolean success = ok;
                final String message = output.toString();
                post(handler, new Call() {
                    public void to(FFcommandExecuteResponseHandler h) {
                        if (success) {
                            h.onSuccess(message);
                        } else {
                            h.onFailure(message);
                        }
                        h.onFinish();
                    }
                });
            }
        }, "ffmpeg");
        worker.setDaemon(true);
        worker.start();
    }

    private interface Call {
        void to(FFcommandExecuteResponseHandler h);
    }

    private void post(final FFcommandExecuteResponseHandler handler, final Call call) {
        if (handler == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                call.to(handler);
            }
        });
    }

    private static String program() {
        String p = System.getProperty("albebex.ffmpeg");
        return p == null || p.trim().isEmpty() ? "ffmpeg" : p.trim();
    }

    private static void drain(Process p) throws IOException {
        byte[] buf = new byte[8192];
        while (p.getInputStream().read(buf) >= 0) {
            // discard
        }
    }
}
