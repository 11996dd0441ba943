/*
 * Builds per-user audio file paths, writes audio bytes to them and reads audio files back into
 * byte arrays. getAudioPath first checks storage through checkDiskAvaliable, which shows a toast
 * on failure, and saveAudioResourceToFile writes bytes to the path it returns. The two readers
 * handle failure differently: one swallows every error and returns null, the other returns null
 * only for a missing file and throws other I/O errors.
 */
package cn.com.jalmevan.audio;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.FileUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioUtils {

    public static final int MAX_SOUND_RECORD_TIME = 60;
    public static final int CANCLE_TH = 180;

    /**
     * 根据userId及当前时间生成语音文件对应的文件路径
     */
    public static String getAudioPath(String userId) {
        if (checkDiskAvaliable()) {
            // For userId "42" at time 1700 ms the path is AUDIO_PATH followed by "42_1700.spx";
            // two calls for one user within the same millisecond yield the same path.
            String path = Constant.AUDIO_PATH + userId + "_" + System.currentTimeMillis() + ".spx";
            File file = new File(path);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            return path;
        } else {
            return null;
        }
    }

    /**
     * 检查磁盘可用
     */
    private static boolean checkDiskAvaliable() {
        if (!FileUtils.isSDCardAvaliable()) {
            AlyToast.show("SD卡不可用");
            return false;
        }
        // Anything under 10, as reported by FileUtils.getAvailabletorage, counts as too little
        // space.
        if (FileUtils.getAvailabletorage() < 10) {
            AlyToast.show("SD卡空间不足");
            return false;
        }

        return true;
    }

    /**
     * 音频文件转换为byte[]
     */
    public static byte[] getFileContent(String fileName) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(fileName);
            // The buffer size comes from available(), and the content is taken in a single read
            // call.
            int length = in.available();

            LogUtils.e("debug", "lenght:" + length);
            byte[] content = new byte[length];

            in.read(content);
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取文件到byte[]
     *
     * @param fileName 文件名
     * @return 文件存在时byte[]的长度大于等于0.不存在时返回null。
     * @throws java.io.IOException
     */
    public static byte[] readFileToByte(String fileName) throws IOException {
        File fbyte = new File(fileName);
        if (!fbyte.exists()) {
            return null;
        }
        // The output stream is presized to the file length; an empty existing file yields a
        // zero-length array, not null.
        ByteArrayOutputStream baos = new ByteArrayOutputStream((int) fbyte.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(fbyte));
            byte[] buffer = new byte[1024];
            int len;
            while (-1 != (len = in.read(buffer, 0, buffer.length))) {
                baos.write(buffer, 0, len);
            }
            return baos.toByteArray();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            baos.close();
        }
    }

    /**
     * 将audio byte[]保存到本地文件，并返回path
     */
    public static String saveAudioResourceToFile(byte[] contents, String userId) {
        try {

            String path = AudioUtils.getAudioPath(userId);
            // If getAudioPath returned null, the File constructor throws, and the catch below
            // turns that into a null return, as it does for write failures.
            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(contents);
            fos.flush();
            fos.close();
            return path;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
