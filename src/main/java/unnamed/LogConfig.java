package unnamed;

public class LogConfig {
    /** When false, LogcatLogger leaves out its verbose, info and first debug levels. */
    public static boolean debugEnabled;
}
