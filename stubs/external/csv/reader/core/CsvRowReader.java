// Stands in for the CSV row reader (external.csv.reader.core.CsvRowReader) that TeamUtils2 uses
// to read the league files in assets; the original library is served by no registry here.
package external.csv.reader.core;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads comma-separated rows: fields may be double-quoted, and a quoted field may hold commas,
 * line breaks and doubled quotes ("" for one "). Rows end at \n, \r\n or \r.
 */
public class CsvRowReader {

    private final Reader reader;
    private int pushedBack = -2;

    public CsvRowReader(Reader reader) {
        this.reader = reader;
    }

    /**
     * Returns the next row's fields, or null when the input is used up.
     */
    public String[] readRow() throws IOException {
        int c = read();
        if (c == -1) {
            return null;
        }
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        while (true) {
            if (quoted) {
                if (c == -1) {
                    break;
                } else if (c == '"') {
                    int next = read();
                    if (next == '"') {
                        field.append('"');
                    } else {
                        quoted = false;
                        c = next;
                        continue;
                    }
                } else {
                    field.append((char) c);
                }
            } else if (c == -1 || c == '\n') {
                break;
            } else if (c == '\r') {
                int next = read();
                if (next != '\n') {
                    unread(next);
                }
                break;
            } else if (c == ',') {
                fields.add(field.toString());
                field.setLength(0);
            } else if (c == '"') {
                quoted = true;
            } else {
                field.append((char) c);
            }
            c = read();
        }
        fields.add(field.toString());
        return fields.toArray(new String[0]);
    }

    private int read() throws IOException {
        if (pushedBack != -2) {
            int c = pushedBack;
            pushedBack = -2;
            return c;
        }
        return reader.read();
    }

    private void unread(int c) {
        pushedBack = c;
    }
}
