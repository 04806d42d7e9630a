/*
 * Writer that collects written characters into lines in a buffer, ending a line at each newline
 * and at flush or close.
 */
package unnamed;

import java.io.Writer;

public final class LineLogWriter extends Writer {
    private StringBuilder buffer = new StringBuilder(128);
    private final String tag;

    public LineLogWriter(String tag) {
        this.tag = tag;
    }

    private void flushBuffer() {
        if (buffer.length() > 0) {
            // the finished line is built and then discarded
            buffer.toString();
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void close() {
        flushBuffer();
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    @Override
    public void write(char cbuf[], int off, int len) {
        // The newline is never buffered: writing "ab\ncd" ends the line "ab" and leaves "cd"
        // waiting for a newline, flush or close.
        for (int i = 0; i < len; i++) {
            char ch = cbuf[off + i];
            if (ch == '\n') {
                flushBuffer();
            } else {
                buffer.append(ch);
            }
        }
    }
}
