/*
 * Runnable that writes a byte array to a file path, creating the immediate parent directory first
 * if the file does not exist. Failures are printed and the output stream is closed in every case.
 */
package ads.web;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileWriteTask implements Runnable {
    public final byte[] data;
    public final String path;

    public FileWriteTask(byte[] data, String path) {
        this.data = data;
        this.path = path;
    }

    @Override
    public void run() {
        InputStream input = new ByteArrayInputStream(this.data);
        File file = new File(this.path);
        // The path must contain '/'. For "/data/app/win/a.gif" the parent is "/data/app/win".
        String dirPath = this.path.substring(0, this.path.lastIndexOf("/"));
        if (!file.exists()) {
            // mkdir creates only the last directory level, so the grandparent directory must
            // already exist.
            new File(dirPath).mkdir();
        }

        FileOutputStream output = null;

        try {
            output = new FileOutputStream(file);
            // Copies in 1024-byte chunks. read returns -1 at the end of the array, which triggers
            // the flush and ends the loop.
            byte[] buffer = new byte[1024];

            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    output.flush();
                    break;
                }

                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the partially written file is left in place; the finally block still
            // closes the stream.
            return;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }
}
