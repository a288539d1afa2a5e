/*
 * Copies an input stream line by line to standard output on a thread of its own until the stream
 * ends, prefixing each line with the stream's name in brackets.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StreamLogger implements Runnable {
    private String streamName;
    private InputStream stream;
    private Thread thread;

    public StreamLogger(final String n, final InputStream is) {
        this.streamName = n;
        this.stream = is;
    }

    /**
     * Each call creates and starts a new thread that reads the same stream.
     */
    public final void start() {
        (this.thread = new Thread(this)).start();
    }

    public final void startLogging() { start(); }

    @Override
    public final void run() {
        try {
            final InputStreamReader isr = new InputStreamReader(this.stream);
            final BufferedReader br = new BufferedReader(isr);
            String s;
            while ((s = br.readLine()) != null) {
                // A stream named "err" with the line "x" prints "[err] x".
                System.out.println("[" + this.streamName + "] " + s);
            }
            this.stream.close();
            br.close();
        }
        catch (Exception ex) {
            System.out.println("Problem reading stream " + this.streamName + "... :" + ex);
            ex.printStackTrace();
        }
    }
}
