package nl.bravobit.ffmpeg;

/**
 * Stand-in for the FFmpeg wrapper's command callback (nl.bravobit.ffmpeg): the stand-in FFmpeg
 * calls these on the main thread, in the order onStart, onProgress per output line, onSuccess or
 * onFailure, onFinish.
 */
public interface FFcommandExecuteResponseHandler {

    /** Called with the program's whole output when it exits with status 0. */
    void onSuccess(String message);

    /** Called with each line the program writes (its log and progress lines). */
    void onProgress(String message);

    /** Called with the program's output (or the reason it could not run) on any other outcome. */
    void onFailure(String message);

    /** Called before the program starts. */
    void onStart();

    /** Called last, after onSuccess or onFailure. */
    void onFinish();
}
