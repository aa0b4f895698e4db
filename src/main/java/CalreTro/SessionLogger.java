package CalreTro;

interface SessionLogger {

    void log(int level, String session, String text);
}
