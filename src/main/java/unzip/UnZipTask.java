/*
 * Runnable that reads zipPath and outPath from its JSON data and writes each archive entry under
 * outPath, then answers Lua by id. Any failure stops the extraction and leaves result 0, and files
 * already written stay on disk.
 */
package unzip;

import com.lanveria.entity.luaManager.LuaCallManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * Mode 1: extracts the archive at data's "zipPath" into the folder "outPath" and answers Lua
 * under id with {"result":1}, or {"result":0} when the data or the archive cannot be read.
 */
public final class UnZipTask implements Runnable {
    public final int id;
    public final String data;
    public final int mode;

    public UnZipTask(int id, String data, int mode) {
        this.id = id;
        this.data = data;
        this.mode = mode;
    }

    @Override
    public void run() {
        int result = 0;
        try {
            JSONObject json = new JSONObject(data);
            File outDir = new File(json.getString("outPath"));
            byte[] buffer = new byte[8192];
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(json.getString("zipPath")))) {
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    File file = new File(outDir, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    // An archive need not list a file's directory before the file, so each file
                    // creates its own parent folders.
                    file.getParentFile().mkdirs();
                    // A file already at this path is overwritten.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // zip.read returns only the current entry's bytes and -1 at its end, so
                        // this loop copies exactly one entry.
                        for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
            // Set only after every entry was written and the archive closed without error.
            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(id, "{\"result\":" + result + "}");
    }
}
