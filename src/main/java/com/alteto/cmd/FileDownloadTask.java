/*
 * Fetches a URL with HTTP GET and writes the body to a named file under the external storage
 * download folder, reporting through HodoCmd's handler. It posts msgDownloading before connecting,
 * msgSavedWithPath once the stream ends, and msgDone after cleanup. Any exception skips msgDone.
 * run blocks on network I/O.
 */
package com.alteto.cmd;

import android.os.Environment;
import android.os.Message;

import com.alteto.unit.ReLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class FileDownloadTask implements Runnable {
    final HodoCmd hodoCmd;
    private final String url;
    private final String fileName;

    FileDownloadTask(HodoCmd hodoCmd, String url, String fileName)
    {
        this.hodoCmd = hodoCmd;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void run()
    {
        HttpURLConnection conn = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            Message message = new Message();
            message.what = HodoCmd.msgDownloading;
            hodoCmd.handler.sendMessage(message);
            conn = (HttpURLConnection)(new URL(url)).openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            String SDCardPath = Environment.getExternalStorageDirectory().toString();
            File imageFile = new File(SDCardPath + "/download/" + fileName);
            File downloadDir = new File(SDCardPath + "/download/");
            // Both paths are resolved canonically, so a fileName with '..' or a link leading out
            // of the download folder is refused. The trailing separator stops a sibling folder
            // such as 'downloadX' from matching.
            if(!imageFile.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator))
                throw new IOException("invalid file name: " + fileName);
            if(!imageFile.exists())
                imageFile.createNewFile();
            fos = new FileOutputStream(imageFile);
            is = conn.getInputStream();
            // Copies in 1 KB chunks; read returns -1 at end of stream, which takes the else branch
            // and ends the loop.
            byte buffer[] = new byte[1024];
            do {
                int size = is.read(buffer);
                if(size > 0)
                    fos.write(buffer, 0, size);
                else
                {
                    // The file is closed before the message so it is complete when the handler
                    // reacts; the second close in finally does nothing on an already closed
                    // FileOutputStream.
                    fos.close();
                    Message message1 = new Message();
                    message1.what = HodoCmd.msgSavedWithPath;
                    hodoCmd.handler.sendMessage(message1);
                    break;
                }
            } while(true);
        } catch(Exception e) {
            ReLog.d("hodocmd", "download=" + e);
            // A failed download shows no "download complete" toast.
            return;
        } finally {
            // Runs on success and failure alike; close errors are swallowed so the connection is
            // still disconnected.
            try {
                if(is != null)
                    is.close();
                if(fos != null)
                    fos.close();
            } catch(IOException e) { }
            if(conn != null)
                conn.disconnect();
        }
        // Reached only when no exception occurred, since the catch returns first.
        Message message = new Message();
        message.what = HodoCmd.msgDone;
        hodoCmd.handler.sendMessage(message);
    }
}
