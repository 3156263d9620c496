/*
 * Writes text to files. save writes a whole string as UTF-8 to a named file in a given folder.
 * saveLogs appends one timestamped line to a per-day file at the root of external storage.
 * getFileName makes a KLog_ name that is unlikely to repeat, for callers of save. No method
 * throws: failures are printed and show only as a false return from save, or not at all.
 */
package com.velnetor.tools.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 保存文件的工具类
 *
 */
public class FileHelper {
    /**
     * 保存文件名
     */
    public static String getFileName() {
        StringBuilder fileName = new StringBuilder("KLog_");
        Random random = new Random();
        // A random offset below 10000 ms is added, and the first four digits are cut off, e.g.
        // 1234567890123 + 500 = 1234567890623 gives KLog_567890623.txt.
        long time = System.currentTimeMillis() + random.nextInt(10000);
        String randomNum = Long.toString(time).substring(4);
        fileName.append(randomNum);
        fileName.append(".txt");
        return fileName.toString();
    }

    /**
     * 保存文件
     * @param folder
     * @param fileName
     * @param content
     * @return
     */
    public static boolean save(File folder, String fileName, final String content) {
        // An existing file of the same name is overwritten; true is returned only after the
        // content is written, flushed and closed, and any IOException gives false.
        File file = new File(folder, fileName);
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            outputStreamWriter.write(content);
            outputStreamWriter.flush();
            fileOutputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存日志
     * @param msg
     */
    public static void saveLogs(String msg) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // The time is joined to msg with no separator, so callers should start msg with a space or
        // delimiter.
        String message = time + msg + "\n";
        String fileName = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + ".txt";
        File file = null;


        // When external storage is not mounted, the line is silently discarded.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            String path = Environment.getExternalStorageDirectory().getPath() + "";

            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream fos = null;
            try {
                // Append mode keeps earlier lines, so all calls on the same day add to one
                // yyyy-MM-dd.txt file.
                fos = new FileOutputStream(path + File.separator + fileName, true);
                fos.write(message.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

}
